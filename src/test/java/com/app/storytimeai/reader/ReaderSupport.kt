package com.app.storytimeai.reader

import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.model.CreateStoryInputModel
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.server.Store
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import javax.imageio.ImageIO

/** The reader's tests: a signed-in user whose story was made by the app's own createStory call. */
object Reading {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A fresh start: the reader's process-wide state as the app starts with it. */
    private fun freshProcess() {
        AppConstant.isPlaying = false
        AppConstant.highlightWord = ""
        AppConstant.IS_PUBLIC_LIBRARY = false
        AppConstant.GO_TO_LIBRARY = false
        // badge points and tier limits as Home loads them from the stand-in for a new user
        AppConstant.GAMIFICATION_MILESTONE_TYPE = ""
        AppConstant.BADGE_4_POINT = 0
        AppConstant.BADGE_6_POINT = 0
        AppConstant.BADGE_7_POINT = 0
        val badge = Store.data.getAsJsonObject("badge")
        AppConstant.BADGE_BRONZE_POINTS_LIMIT = badge.get("bronze_point").asInt
        AppConstant.BADGE_SILVER_POINTS_LIMIT = badge.get("silver_point").asInt
        AppConstant.BADGE_GOLD_POINTS_LIMIT = badge.get("gold_point").asInt
        // the app's throttles compare with the time since boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
    }

    /** Signs up through the stand-in with a child profile and stores the session as sign-in does. */
    fun signIn(email: String): String {
        freshProcess()
        val api = RetrofitUtil.instance
        val token = api.socialSignUp(hashMapOf("social_id" to "", "email" to email, "login_type" to "google",
            "name" to "", "lang" to "en")).execute().body()!!.data.token
        val profile = api.createProfile("Bearer $token", hashMapOf("name" to "Mia", "age" to 6)).execute().body()!!.data.id
        UserInfo.setToken(app, token)
        UserInfo.setProfileId(app, profile)
        UserInfo.setLanguageCode(app, "en")
        UserInfo.setReferalCode(app, Store.tokens[token]!!.referal_code)
        UserInfo.setIsTTSTutorialDone(app, true)
        UserInfo.setRedrawImageInfoShown(app, true)
        UserInfo.setConvertToVideoPopUpShown(app, true)
        return token
    }

    /** A signed-in user with one story made by the app's createStory call, in the given language. */
    fun userWithStory(email: String, languageId: String = "1"): Int {
        val token = signIn(email)
        RetrofitUtil.instance.createStory(token, CreateStoryInputModel(UserInfo.getProfileId(app).toString(), languageId,
            "1", "1", "Watercolor", "finds a lost lantern", "a quiet forest", "friendship", "lantern,river",
            arrayListOf("Mia"), arrayListOf("a brave girl"), "en", "", arrayListOf(), 0, 0, 0, 0, "1.0", "android",
            "14", "test", "1")).execute()
        return libraryRow().story_id!!
    }

    /** The profile's library of books or videos, as the Library's tabs get it. */
    fun library(type: String): List<PersonalLibraryApiResponseModel.Data> =
        RetrofitUtil.instance.getPersonalLibrary("Bearer ${UserInfo.getToken(app)}",
            hashMapOf("id" to UserInfo.getProfileId(app), "type" to type, "offset" to 0, "lang" to "en"))
            .execute().body()!!.data

    fun libraryRow(): PersonalLibraryApiResponseModel.Data = library("book").first()

    /** The reader opened on a book of the personal library, with the extras the library's tap gives. */
    fun openFromLibrary(row: PersonalLibraryApiResponseModel.Data = libraryRow()): ActivityController<ReaderActivity> {
        AppConstant.story_id = row.story_id!!
        row.redraw_limit?.let { AppConstant.REDRAW_LIMIT = it }
        val intent = Intent(app, ReaderActivity::class.java)
            .putExtra("is_remix", row.is_remix)
            .putExtra("STORY_LENGTH_TYPE ", row.story_type)
            .putExtra("is_submit", row.is_submit)
            .putExtra("vocabulary_data", row.vocabulary)
            .putExtra("created_by", row.user_profile?.name)
            .putExtra("created_by_profile", row.profile_id)
            .putExtra("story_id", row.story_id)
            .putExtra("coverImage", row.cover_image)
            .putExtra("title", row.story_title)
            .putExtra("pdf", row.pdf_url)
            .putExtra("story_lang", row.language?.language)
            .putExtra("on_reader_activity_from", "from_personal_library")
            .putExtra("STORY_COVER_IMAGE_PROMPT", row.cover_prompt)
            .putExtra("STORY_COVER_EDITED_IMAGE_PROMPT", row.edited_cover_prompt)
            .putExtra("storyArray", Gson().toJson(row.story_creation_contents,
                object : TypeToken<ArrayList<StoryContent>>() {}.rawType))
        return open(intent, row.story_id)
    }

    /** The reader opened from a shared link, with the extras the dashboard gives after getStory. */
    fun openFromLink(storyId: Int, sharerProfile: Int): ActivityController<ReaderActivity> {
        val story = RetrofitUtil.instance.getStory(storyId.toString(), UserInfo.getProfileId(app).toString(), "en",
            "1.0", "android", "14", "test").execute().body()!!.data
        val intent = Intent(app, ReaderActivity::class.java)
            .putExtra("created_by", story.user_profile.name)
            .putExtra("story_id", story.story_id)
            .putExtra("is_remix", story.is_remix)
            .putExtra("vocabulary_data", story.vocabulary)
            .putExtra("created_by_profile", story.profile_id)
            .putExtra("on_reader_activity_from", "from_link")
            .putExtra("share_user_id", sharerProfile.toString())
            .putExtra("shared_story_id", storyId.toString())
            .putExtra("is_Saved", story.is_shared)
            .putExtra("STORY_LENGTH_TYPE ", story.story_type)
            .putExtra("coverImage", story.cover_image)
            .putExtra("title", story.story_title)
            .putExtra("pdf", story.pdf_url)
            .putExtra("story_lang", story.language.language)
            .putExtra("storyArray", Gson().toJson(story.story_creation_contents, object : TypeToken<ArrayList<Any>>() {}.rawType))
        return open(intent, storyId)
    }

    private val opened = ArrayList<ActivityController<ReaderActivity>>()

    private fun open(intent: Intent, storyId: Int): ActivityController<ReaderActivity> {
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        opened += reader
        // the pages come with the categories; narration, where the language has it, with audioGeneration
        val narrated = Store.stories[storyId]!!.story_creation_contents.all { it.aws_speechmarks != null }
        until(10_000) { reader.get().binding.bookView.adapter != null && (reader.get().isAudioAvailable || !narrated) }
        AppRun.idle(1_000)
        playableNarration(Store.stories[storyId]!!.story_creation_contents.map { it.audio_url }.filter { it.isNotEmpty() })
        return reader
    }

    /** Ends the readers a test opened, as the device does when their task goes (their narration timers stop). */
    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** Lets narration play for ms, the highlighting timer (real time) ticking at each step of app time. */
    fun narrate(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(150)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the app run until the condition holds (the stand-in answering in real time), at most ms of app time. */
    fun until(ms: Long, condition: () -> Boolean) {
        var left = ms
        while (!condition() && left > 0) {
            AppRun.idle(AppRun.STEP)
            left -= AppRun.STEP
        }
    }

    /** A view of the dialog on show. */
    fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    fun dialogText(id: Int = R.id.tv1): String = dialogView<TextView>(id).text.toString()

    /** The texts of a view in every dialog on show. */
    fun dialogTexts(id: Int): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /** The colour of the picture an image view shows (its centre), and of the stand-in's image at url. */
    fun shownColour(image: ImageView): Int? = (image.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    fun colourAt(url: String): Int = ImageIO.read(URL(url)).let { it.getRGB(it.width / 2, it.height / 2) }

    /** The titles of the public library's books in the category submissions go to, as Discover lists them. */
    fun discoverTitles(): List<String> =
        RetrofitUtil.instance.getStoryByCategoryId(hashMapOf("category_id" to Store.data.get("submit_category_id").asInt,
            "type" to "book", "offset" to 0, "language_id" to 0, "lang" to "en")).execute().body()!!.data.map { it.story.storyTitle }

    /** Lets MediaPlayer (a shadow here) play each stand-in WAV for the length its header gives. */
    private fun playableNarration(urls: List<String>) {
        for (url in urls) {
            val wav = ByteBuffer.wrap(URL(url).readBytes()).order(ByteOrder.LITTLE_ENDIAN)
            val ms = wav.getInt(40) * 1000L / wav.getInt(28)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(ms.toInt(), 0))
        }
    }
}

/** The view of page position as the pager shows it. */
fun ReaderActivity.page(position: Int): View =
    (binding.bookView.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

/** Drags the seek bar to a page and lets the pager settle. */
fun ReaderActivity.seekTo(position: Int) {
    binding.seekbarFont.progress = position
    AppRun.idle(1_000)
}

/** Taps a view, then lets the app run. */
fun View.tap(ms: Long = 1_000) {
    performClick()
    AppRun.idle(ms)
}

/** Swipes to a page (the seek bar stops at the last story page). */
fun ReaderActivity.swipeTo(position: Int) {
    binding.bookView.setCurrentItem(position, false)
    AppRun.idle(1_000)
}

val ReaderActivity.endPage: Int get() = binding.bookView.adapter!!.itemCount - 1

/** Swipes to the end page and taps one of its views. */
fun ReaderActivity.endPageTap(id: Int) {
    swipeTo(endPage)
    page(endPage).findViewById<View>(id).tap()
}

/**
 * The end page's share button zooms in and out in a loop that restarts its AnimatorSet from
 * onAnimationEnd; under Robolectric's frame clock that restart ends at once and spins inside one
 * frame, so the reader's tests leave AnimatorSets unstarted (nothing they check is animated).
 */
@Implements(AnimatorSet::class)
class ShadowInertAnimatorSet {
    @Implementation
    fun start() = Unit
}
