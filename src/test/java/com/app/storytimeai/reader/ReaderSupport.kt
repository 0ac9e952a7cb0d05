package com.app.storytimeai.reader

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.server.Store
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The reader's tests: a signed-in user whose story was made by the app's own createStory call. */
object Reading {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs up through the stand-in, makes a child profile and a story, and stores the session as sign-in does. */
    fun userWithStory(email: String): Int {
        // the app's throttles compare with the time since boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val api = RetrofitUtil.instance
        val user = api.socialSignUp(hashMapOf("social_id" to "", "email" to email, "login_type" to "google",
            "name" to "", "lang" to "en")).execute().body()!!.data
        val token = user.token
        val profile = api.createProfile("Bearer $token", hashMapOf("name" to "Mia", "age" to 6)).execute().body()!!.data.id
        UserInfo.setToken(app, token)
        UserInfo.setProfileId(app, profile)
        UserInfo.setLanguageCode(app, "en")
        UserInfo.setIsTTSTutorialDone(app, true)
        UserInfo.setRedrawImageInfoShown(app, true)
        UserInfo.setConvertToVideoPopUpShown(app, true)
        api.createStory(token, CreateStoryInputModel(profile.toString(), "1", "1", "1", "Watercolor",
            "finds a lost lantern", "a quiet forest", "friendship", "lantern,river", arrayListOf("Mia"),
            arrayListOf("a brave girl"), "en", "", arrayListOf(), 0, 0, 0, 0, "1.0", "android", "14", "test", "1")).execute()
        return libraryRow().story_id!!
    }

    /** The newest book of the profile's library, as the library list gets it. */
    fun libraryRow(): PersonalLibraryApiResponseModel.Data =
        RetrofitUtil.instance.getPersonalLibrary("Bearer ${UserInfo.getToken(app)}",
            hashMapOf("id" to UserInfo.getProfileId(app), "type" to "book", "offset" to 0, "lang" to "en"))
            .execute().body()!!.data.first()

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
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        AppRun.idle(1_000)
        playableNarration(Store.stories[row.story_id]!!.story_creation_contents.map { it.audio_url }.filter { it.isNotEmpty() })
        return reader
    }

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

val ReaderActivity.endPage: Int get() = binding.bookView.adapter!!.itemCount - 1

fun ReaderActivity.endPageTap(id: Int) {
    binding.bookView.setCurrentItem(endPage, false)
    AppRun.idle(1_000)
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
