/*
 * Walks the launch chain one screen at a time: Robolectric builds and sets up each activity, the
 * intent it records as started becomes the next activity, and the loop stops only on MainActivity.
 * The StandInRule field provides waitFor, used to poll for each started intent, and settle, called
 * once the main screen is reached. show and screenshot both read the window's decor view, so they
 * need an activity that has already been set up.
 */
package tv.cybenex.cybenex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.cybenex.ui.ConsentActivity
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.SplashActivity
import java.io.File

/**
 * Starts the app as Android does: the launcher activity of the manifest, in the manifest's Application, against the
 * backend stand-in on 127.0.0.1. Prints each screen reached (activity and visible texts), agrees to the terms on
 * the first-run consent screen, and saves a screenshot of the last screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val standIn = StandInRule()

    @Test fun startsFromTheLauncherToTheMainScreen() {
        // Both checks run before any activity exists, so a broken Application or an unstarted Koin
        // context fails here rather than inside a screen.
        assertTrue(RuntimeEnvironment.getApplication() is CybenexApplication)
        assertTrue(GlobalContext.getOrNull() != null)
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)

        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        show(activity)
        // nextStartedActivity takes the recorded intent off Robolectric's queue, so each pass sees
        // only what the current screen started since the previous pass.
        while (activity !is MainActivity) {
            var next: Intent? = null
            // The lambda both tests for a started intent and keeps it in next, which is why next
            // is a var captured from outside.
            standIn.waitFor(30_000) { next = shadowOf(activity).nextStartedActivity; next != null }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next!!.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            show(activity)
            // The first-run consent screen starts nothing until its agree button is pressed, so
            // without this click the next waitFor would find no intent.
            if (activity is ConsentActivity) activity.findViewById<View>(R.id.btn_agree).performClick()
        }
        standIn.settle()
        show(activity)
        screenshot(activity, File("target/start-screen.png"))
    }

    private fun show(activity: Activity) {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false for a hidden view or one under a hidden ancestor, so whole hidden
            // subtrees are skipped and only visible texts are printed.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("screen: ${activity.javaClass.simpleName} ${texts.joinToString(" | ")}")
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so a decor view that has not been laid out
        // (0 x 0) gets a 1 x 1 bitmap instead.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even when
        // compress fails.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
