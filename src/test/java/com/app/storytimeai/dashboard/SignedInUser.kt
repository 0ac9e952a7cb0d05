package com.app.storytimeai.dashboard

import android.content.Context
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.model.CreateStoryInputModel
import com.app.storytimeai.util.UserInfo
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import stub.server.Store
import stub.server.StubServer
import java.time.Duration

/**
 * A user who signed up with Google and made a profile at the stand-in earlier, stored on the
 * device as the app's sign-up stores it (tutorial done, notifications allowed, premium popup
 * already seen this run).
 */
object SignedInUser {
    /** Before a Dashboard test: a fresh process on a device up for a minute, with the stand-in serving. */
    fun serve() {
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        // a device up for a minute: the app's 10 s and 12 s request throttles count from boot
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        freshProcess()
        StubServer.start()
    }

    /** After a Dashboard test: answers still on their way land in this test, not the next; then the stand-in stops. */
    fun stop() {
        AppRun.idle(1_000)
        StubServer.stop()
    }

    /**
     * Process-wide values the Dashboard and Home keep in AppConstant, as a freshly started process
     * has them (tests share one process).
     */
    fun freshProcess() {
        AppConstant.IS_DIALOG = false
        AppConstant.IS_UPDATE_POP_UP = false
        AppConstant.CURRENT_APP_VERSION = ""
        AppConstant.IS_MANDATORY_UPDATE = ""
        AppConstant.POPUP_SIGN_UP = false
        AppConstant.NOTIFICATION_COUNT = "0"
        AppConstant.REWARD_TIME = ""
    }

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
        UserInfo.setReferalCode(app, auth.referal_code)
        UserInfo.setAccountName(app, auth.name)
        UserInfo.setProfileId(app, profile.id)
        UserInfo.settName(app, profile.name)
        UserInfo.setProfileColor(app, profile.default_color)
        UserInfo.setLanguageCode(app, "en")
        UserInfo.setIsTutorialDone(app, true)
        UserInfo.setNotificationPermission(app, true)
        UserInfo.setIsAppKilledPremiumPopUp(app, true)
        return Store.tokens[auth.token]!!
    }

    /** The signed-in user makes a short story at the stand-in, as the wizard's last step sends it. */
    fun createStory() {
        val app = RuntimeEnvironment.getApplication()
        RetrofitUtil.getInstance().createStory("Bearer ${UserInfo.getToken(app)}", CreateStoryInputModel(
            UserInfo.getProfileId(app).toString(), "1", "1", "1", "Watercolor", "finds a lost kite", "a windy beach", "friendship",
            "kite", arrayListOf("Maya"), arrayListOf("a curious girl"), "en", "", arrayListOf(1), 1, 1, 1, 1, "1.0", "android", "", "", "1"
        )).execute()
    }
}

/** FCM has issued this device a token: the SDK keeps it in its own store, where getToken() finds it without a round trip. */
object FcmToken {
    fun issued(token: String) {
        val app = RuntimeEnvironment.getApplication()
        val fcm = FirebaseMessaging::class.java
        fcm.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val store = fcm.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), token, versionCode)
    }
}
