package com.app.storytimeai.reader

import android.widget.TextView
import com.app.storytimeai.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowInertAnimatorSet::class])
class ReaderTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** D1: the book opens on its cover, then its pages, then the end page; narration is generated. */
    @Test
    fun opensCoverPagesAndEndPage() {
        val story = Store.stories[Reading.userWithStory("ava@example.com")]!!
        val reader = Reading.openFromLibrary().get()

        assertEquals(story.story_title, reader.page(0).findViewById<TextView>(R.id.storyTitle).text.toString())
        assertEquals(story.story_creation_contents.size + 2, reader.binding.bookView.adapter!!.itemCount)
        reader.seekTo(1)
        assertEquals("1/5", reader.binding.tv1.text.toString() + reader.binding.tv2.text)
        assertEquals(story.story_creation_contents[0].paragraph_text, reader.page(1).findViewById<TextView>(R.id.pages).text.toString())
        reader.binding.bookView.setCurrentItem(reader.endPage, false)
        com.app.storytimeai.AppRun.idle(1_000)
        assertEquals(story.story_title, reader.page(reader.endPage).findViewById<TextView>(R.id.bookName).text.toString())
        assert(story.story_creation_contents.all { it.audio_url.isNotEmpty() })
    }
}
