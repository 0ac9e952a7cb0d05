package com.app.storytimeai.dashboard

import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.util.UserInfo
import org.robolectric.RuntimeEnvironment
import stub.server.Store

/**
 * A user who signed up with Google and made a profile at the stand-in earlier, stored on the
 * device as the app's sign-up stores it (tutorial done, notifications allowed, premium popup
 * already seen this run).
 */
object SignedInUser {
    fun create(email: String = "parent${System.nanoTime()}@example.com"): Store.User {
        val app = RuntimeEnvironment.getApplication()
        val api = RetrofitUtil.getInstance()
        val auth = api.socialSignUp(hashMapOf("email" to email, "social_id" to email, "login_type" to "google",
            "name" to "Parent", "lang" to "en", "device_type" to "android", "UUID" to "")).execute().body()!!.data
        val profile = api.createProfile("Bearer ${auth.token}", hashMapOf("name" to "Maya", "age" to "6",
            "language_id" to "1", "voice_id" to "1", "default_color" to "#FF3F51B5")).execute().body()!!.data
        UserInfo.setToken(app, auth.token)
        UserInfo.setIsGuest(app, false)
        UserInfo.setLoginType(app, "google")
        UserInfo.setUserId(app, auth.user_id)
        UserInfo.setProfileId(app, profile.id)
        UserInfo.settName(app, profile.name)
        UserInfo.setProfileColor(app, profile.default_color)
        UserInfo.setLanguageCode(app, "en")
        UserInfo.setIsTutorialDone(app, true)
        UserInfo.setNotificationPermission(app, true)
        UserInfo.setIsAppKilledPremiumPopUp(app, true)
        return Store.tokens[auth.token]!!
    }
}
