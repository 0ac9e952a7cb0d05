package com.app.storytimeai.library

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.Store

/**
 * Test helper: the views a user sees across every window on screen (activities, dialogs, popup
 * menus), newest window first, and taps on them.
 */
object Screen {
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).reversed()
    }

    /** The shown view with this id in the newest window that has one. */
    fun find(id: Int): View = roots().firstNotNullOf { r -> r.findViewById<View>(id)?.takeIf { it.isShown } }

    fun text(id: Int): String = (find(id) as TextView).text.toString()

    fun tap(id: Int, ms: Long = 2000) = tap(find(id), ms)

    fun tap(view: View, ms: Long = 2000) {
        view.performClick()
        AppRun.idle(ms)
    }

    /**
     * Lets the app run until the condition on what the stand-in holds is met (at most 15 s of real
     * time, for slow answers); returns it. Read under the stand-in's lock.
     */
    fun await(condition: () -> Boolean): Boolean {
        val met = { synchronized(Store::class.java) { condition() } }
        val end = System.currentTimeMillis() + 15_000
        while (!met() && System.currentTimeMillis() < end) AppRun.idle(100)
        return met()
    }

    /** The next screen the app starts, waited for like [await]. */
    fun started(): Intent {
        var next: Intent? = null
        await { next = next ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /** The laid-out tile at this position of a list. */
    fun tile(list: RecyclerView, position: Int): View {
        AppRun.idle(200)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
