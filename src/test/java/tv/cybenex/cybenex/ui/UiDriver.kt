package tv.cybenex.cybenex.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.cybenex.cybenex.testing.StandInRule

/** What a user sees and touches: screens started, texts shown, taps and dialogs (Robolectric, main looper). */
internal val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Looks up a single from the Koin context the Application started.
 */
internal inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/**
 * The intent's component must be set; the class is loaded by name. setup() creates, starts and
 * resumes it.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Activity> launch(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/**
 * Only String extras can be passed this way.
 */
internal inline fun <reified T : Activity> launch(vararg extras: Pair<String, String>): T =
    launch(Intent(app, T::class.java).apply { extras.forEach { (k, v) -> putExtra(k, v) } })

/** The data binding of a screen's layout. */
internal fun <T : ViewDataBinding> binding(a: Activity): T =
    DataBindingUtil.getBinding(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

/** The next activity some screen started (waits for it). */
internal fun StandInRule.nextStarted(): Intent {
    // nextStartedActivity takes the intent off the queue, so each start is returned once.
    var next: Intent? = null
    waitFor { next = shadowOf(app).nextStartedActivity; next != null }
    return next!!
}

/**
 * Peeks, so the queue is left as it is.
 */
internal fun startedNothing() = shadowOf(app).peekNextStartedActivity() == null

/** Texts of the shown views under [v], in layout order. */
internal fun texts(v: View): List<String> = when {
    // Hidden views and everything under them are skipped.
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

internal fun texts(a: Activity) = texts(a.window.decorView)

/**
 * Depth-first in layout order. The first match wins, and hidden subtrees are skipped.
 */
internal fun find(v: View, match: (View) -> Boolean): View? = when {
    !v.isShown -> null
    match(v) -> v
    v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), match) }.firstOrNull()
    else -> null
}

/**
 * Taps the shown text containing [text]: the click goes to the nearest view (itself or an ancestor) that takes clicks,
 * or, [asTouch], a touch at the text's centre goes to its window, so a view lying over it takes the touch.
 */
internal fun StandInRule.tap(root: View, text: String, asTouch: Boolean = false) {
    var target: View? = null
    // A substring match, so the first text containing it in layout order is taken.
    waitFor { target = find(root) { it is TextView && it.text.contains(text) }; target != null }
    var v = target!!
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps are seconds apart: past the click debounce
    if (asTouch) {
        // Window coordinates, because the events go to the root view.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Both events share one time, making an instant tap.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
    } else {
        // Reaching the window root without a clickable view ends in a cast failure.
        while (!v.hasOnClickListeners() && !v.isClickable) v = v.parent as View
        v.performClick()
    }
    // The screen a tap leads to gets time to start and load.
    settle()
}

/** The dialog on screen once one shows. */
internal fun StandInRule.dialog(): Dialog {
    // Waits for the latest dialog to be showing; an earlier, dismissed one does not count.
    waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}
