package com.app.storytimeai.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.util.UserInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assume.assumeTrue
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

/** Test helpers of the Discover, player and playlist tests: a signed-in user with a profile, screens by class name. */
object Discover {
    const val PKG = "com.app.storytimeai"
    /** A phone screen tall enough to show whole lists without scrolling. */
    const val TALL = "w400dp-h2400dp"
    val app get() = RuntimeEnvironment.getApplication()

    /** The stand-in's answer to a form POST, as the app's Retrofit calls send them. */
    fun post(path: String, token: String, vararg form: Pair<String, Any>): JsonObject {
        val c = URI(StubServer.HOST + "user/v2/" + path).toURL().openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { o -> o.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode("${it.second}", "UTF-8") }.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    fun postJson(path: String, token: String, json: String): JsonObject {
        val c = URI(StubServer.HOST + "user/v2/" + path).toURL().openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** A new account with one profile, made through the stand-in as the sign-up screens make it. */
    class Account(val token: String, val userId: Int, val profileId: Int, val credits: Float)

    fun account(email: String, name: String = "Mia"): Account {
        val d = post("socialSignup", "", "login_type" to "google", "social_id" to email, "email" to email, "name" to name)
            .getAsJsonObject("data")
        val token = d["token"].asString
        val profile = post("createProfile", token, "name" to name, "age" to 6, "language_id" to 1, "voice_id" to 1)
            .getAsJsonObject("data")
        return Account(token, d["user_id"].asInt, profile["id"].asInt, d["available_credits"].asFloat)
    }

    /** Signs in on this device as a new account (the session the sign-up screen stores). */
    fun signIn(email: String, name: String = "Mia"): Account {
        val acc = account(email, name)
        UserInfo.setToken(app, acc.token)
        UserInfo.setUserId(app, acc.userId)
        UserInfo.setProfileId(app, acc.profileId)
        UserInfo.settName(app, name)
        UserInfo.setEmail(app, email)
        UserInfo.setLoginType(app, "google")
        UserInfo.setIsGuest(app, false)
        UserInfo.setSignupComplete(app, true)
        UserInfo.setNotificationPermission(app, true)
        UserInfo.setAvailableCredit(app, acc.credits)
        return acc
    }

    /** The app's screen of that class name, skipping the test while it is left out of the build (build/excluded.txt). */
    fun screen(name: String, vararg extras: Pair<String, String>): Intent {
        assumeTrue("$name is not in the build yet", runCatching { Class.forName("$PKG.$name") }.isSuccess)
        return Intent().setClassName(PKG, "$PKG.$name").apply { extras.forEach { putExtra(it.first, it.second) } }
    }

    /** Texts of the visible TextViews under v, depth first. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is android.widget.TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view of that id and type under v (phone and tablet layouts hold both). */
    inline fun <reified T : View> shown(v: View, id: Int): T = all(v).first { it.id == id && it is T && it.isShown } as T

    fun all(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** A new book of the account's profile (the stand-in writes it from these inputs). */
    fun book(by: Account, hero: String, language: Int = 1): stub.server.Store.Story {
        stub.server.Store.tokens[by.token]!!.credits += 20  // enough for the book and its video
        postJson("createStory", by.token, """{"profile_id":${by.profileId},"language_id":"$language","story_length":"1",
            "character_name":["$hero"],"character_desc":["A brave little fox"],"setting":"A snowy hill",
            "plot":"Finding a lost kite","theme":"Sharing","vocabulary":"kite","image_style":"Cartoon","voice_id":"1"}""")
        return stub.server.Store.stories.values.last()
    }

    /** A new book, submitted to the public library in the category; its title. */
    fun publish(by: Account, hero: String, category: Int, language: Int = 1): String {
        val story = book(by, hero, language)
        post("submitStory", by.token, "story_id" to story.story_id, "type" to "book", "category_id" to category)
        calm(by)
        return story.story_title
    }

    /** A new video of a new book of the account. */
    fun video(by: Account, hero: String): stub.server.Store.Video {
        val story = book(by, hero)
        post("video/v1/video", by.token, "story_id" to story.story_id, "profile_id" to by.profileId)
        calm(by)
        return stub.server.Store.videos.values.last()
    }

    /** A new video, submitted to the public library in the category. */
    fun publishVideo(by: Account, hero: String, category: Int): stub.server.Store.Video =
        video(by, hero).also { post("submitStory", by.token, "story_id" to it.id, "type" to "video", "category_id" to category); calm(by) }

    fun titleOf(v: stub.server.Store.Video) = stub.server.Store.stories.values.first { it.story_id == v.story_id }.story_title

    /** A tap on the shown text: on the view showing it or the nearest ancestor that takes taps. */
    fun tap(root: View, text: String) {
        var v: View? = all(root).first { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        com.app.storytimeai.AppRun.idle(300)
    }

    /** The app's next started screen, brought up as the system would. */
    fun next(ms: Long = 3000): Activity {
        val intent = com.app.storytimeai.AppRun.nextStarted(ms) ?: throw AssertionError("no screen was started")
        return com.app.storytimeai.AppRun.bringUp(intent).get().also { com.app.storytimeai.AppRun.idle(2000) }
    }

    /** The views of the dialog or bottom sheet shown last. */
    fun dialog(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    /** A new playlist of the account, made through the stand-in; its id. */
    fun playlist(by: Account, name: String): Int =
        post("createPlaylist", by.token, "profile_id" to by.profileId, "playlist_name" to name).getAsJsonObject("data")["playlist_id"]
            .asInt.also { calm(by) }

    /**
     * A badge point earned by a fixture makes Home pulse its badge button, an animation that
     * restarts itself and never lets the Robolectric looper go idle; fixtures leave it off.
     */
    fun calm(by: Account) { stub.server.Store.tokens[by.token]!!.is_pulsating = "0" }

    /** A pull to refresh: what the swipe gesture calls when released. */
    fun pull(v: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val f = v.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(v) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Two taps on a tile's heart: the stand-in marks the story a favourite of the account's profile, then unmarks it, and the heart shows each. */
    fun heartTwice(heart: () -> View, by: Account, storyId: Int) {
        for (marked in listOf(true, false)) {
            heart().performClick()
            com.app.storytimeai.AppRun.idle(1000)
            org.junit.Assert.assertEquals(marked, stub.server.Store.favourites.contains("${by.profileId}:$storyId"))
            org.junit.Assert.assertEquals(if (marked) com.app.storytimeai.R.drawable.heart_fill2 else com.app.storytimeai.R.drawable.heart_unfill2,
                org.robolectric.Shadows.shadowOf((heart() as android.widget.ImageView).drawable).createdFromResId)
        }
    }

    /** The item view at position of the list, laid out first. */
    fun RecyclerView.item(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
