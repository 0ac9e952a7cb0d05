package com.app.storytimeai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.io.File

/**
 * The start command (README "Start"), not a test: `mvn -B test -Dtest=AppStart`. Starts the backend
 * stand-in, launches the manifest's launcher activity with the launcher intent and lets the app's
 * own code run for a bounded app time (-Dstart.seconds, default 30); each activity the app starts
 * is brought up as the device would. Prints each screen that comes up and saves a PNG of it under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        StubServer.start()
        try {
            val end = SystemClock.uptimeMillis() + System.getProperty("start.seconds", "30").toLong() * 1000
            var intent: Intent? = AppRun.launcherIntent()
            var previous: ActivityController<Activity>? = null
            var count = 0
            while (intent != null) {
                previous?.get()?.let { if (!it.isFinishing) previous!!.pause() }
                val current = AppRun.bringUp(intent)
                previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.stop() }
                previous = current
                AppRun.idle(500)
                show(current.get(), ++count)
                intent = AppRun.nextStarted(end - SystemClock.uptimeMillis())
            }
            println("start: ${count} screen(s); PNGs in target/screens/")
        } finally {
            StubServer.stop()
        }
    }

    private fun show(activity: Activity, count: Int) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filter { it.isVisible }
            .joinToString { it.javaClass.simpleName }
        println("screen $count: ${activity.javaClass.name}" + if (fragments.isEmpty()) "" else " [$fragments]")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screens/%02d-%s.png".format(count, activity.javaClass.simpleName))
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
