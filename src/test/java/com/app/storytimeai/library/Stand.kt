package com.app.storytimeai.library

import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.util.UserInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import stub.server.Store
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Test helper: what a user did before a test starts (signed up, created books and videos), done
 * through the backend stand-in's own endpoints.
 */
object Stand {
    private const val API = "http://127.0.0.1:7931/user/v2/"

    fun call(method: String, url: String, token: String = "", form: Map<String, Any> = emptyMap(), json: JsonObject? = null): JsonObject {
        val body = json?.toString()
            ?: form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
        val full = (if (url.startsWith("http")) url else API + url) + if (method == "GET") "?$body" else ""
        val c = URL(full).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        if (method != "GET") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val s = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return JsonParser.parseString(s).asJsonObject
    }

    /** Home's signed-in user (Google sign-up, a first profile) with this e-mail and balance; returns the token. */
    fun signIn(email: String, credits: Int = 100): String {
        val app = RuntimeEnvironment.getApplication()
        SignedInUser.create(email).credits = credits
        UserInfo.setEmail(app, email)
        UserInfo.setAvailableCredit(app, credits.toFloat())
        return UserInfo.getToken(app)
    }

    /** A finished standard book of the signed-in profile, as the create wizard sends it; returns its story id. */
    fun book(token: String, hero: String): Int {
        val pid = UserInfo.getProfileId(RuntimeEnvironment.getApplication())
        val body = JsonObject().apply {
            for ((k, v) in mapOf("profile_id" to "$pid", "language_id" to "1", "tone_id" to "", "story_length" to "1",
                "image_style" to "Watercolor", "plot" to "Searching for a lost treasure", "setting" to "A moonlit forest",
                "theme" to "Friendship", "vocabulary" to "owl", "lang" to "en", "audio_identifier" to "", "voice_id" to "1"))
                addProperty(k, v)
            add("character_name", com.google.gson.JsonArray().apply { add(hero) })
            add("character_desc", com.google.gson.JsonArray().apply { add("A brave child") })
            add("character_id", com.google.gson.JsonArray().apply { add(101) })
            addProperty("plot_id", 0); addProperty("theme_id", 0); addProperty("setting_id", 0); addProperty("image_style_id", 601)
        }
        call("POST", "createStory", token, json = body)
        return Store.stories.values.last { it.profile_id == pid }.story_id
    }

    /** The book converted to a video, as the library's "convert to video" sends it. */
    fun video(token: String, storyId: Int) {
        val pid = UserInfo.getProfileId(RuntimeEnvironment.getApplication())
        call("POST", "http://127.0.0.1:4329/video/v1/video", token,
            mapOf("lang" to "en", "story_id" to storyId, "created_by" to "user", "profile_id" to pid))
    }
}
