package com.app.storytimeai.create

import com.app.storytimeai.AppRun
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.util.UserInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import stub.server.Store
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Test helper: a user signed up on the stand-in with profiles, stored as the app's sign-in stores it. */
object Signed {
    fun call(method: String, path: String, token: String, form: Map<String, Any> = emptyMap(), json: String? = null): JsonObject {
        val body = json ?: form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode("${it.value}", "UTF-8") }
        val c = URL("http://127.0.0.1:7931/user/v2/$path" + if (method == "GET") "?$body" else "").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (method != "GET") {
            c.doOutput = true
            if (json != null) c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()).asJsonObject
    }

    fun profile(token: String, name: String, language: Int = 1, color: String = "#ff001ee2") =
        call("POST", "createProfile", token, mapOf("name" to name, "age" to 5, "language_id" to language, "voice_id" to 0,
            "default_color" to color))["data"].asJsonObject["id"].asInt

    /** Signs up [email] with a profile per name (the first one active, if any) and [credits]; returns the token. */
    fun inAs(email: String, credits: Int, vararg names: String): String {
        val token = call("POST", "socialSignup", "", mapOf("email" to email, "social_id" to email, "login_type" to "google",
            "name" to names.firstOrNull().orEmpty()))["data"].asJsonObject["token"].asString
        val ids = names.map { profile(token, it) }
        Store.tokens[token]!!.credits = credits
        val c = RuntimeEnvironment.getApplication()
        UserInfo.setToken(c, token)
        UserInfo.setProfileId(c, ids.firstOrNull() ?: AppConstant.defaultIdValue.toInt())
        UserInfo.settName(c, names.firstOrNull().orEmpty())
        UserInfo.setProfileColor(c, "#ff001ee2")
        UserInfo.setDefaultLanguage(c, 1)
        UserInfo.setAvailableCredit(c, credits.toFloat())
        UserInfo.setLanguageCode(c, "en")
        UserInfo.setIsTutorialDone(c, true)
        UserInfo.setNotificationPermission(c, true)
        UserInfo.setIsAppKilledPremiumPopUp(c, true)
        // the device has been up a while (the app's throttles count from boot) and the tutorials were seen
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        UserInfo.set1PageTutorialAvailability(c, true)
        UserInfo.setSettingTutorialAvailability(c, true)
        UserInfo.setToneTutorialAvailability(c, true)
        // the device plays the stand-in's voice samples (Robolectric's player needs to know them)
        for (v in 1..12) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:7931/media/voices/$v.wav"),
            ShadowMediaPlayer.MediaInfo(1000, 0))
        return token
    }

    fun idle(ms: Long = 1500) = AppRun.idle(ms)

    /** Row [i] of the list [id], scrolled to as the user would. */
    fun row(a: android.app.Activity, id: Int, i: Int): android.view.View = a.findViewById<RecyclerView>(id).let {
        it.scrollToPosition(i)
        idle(100)
        it.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
