/*
 * A base fragment that subclasses use to throttle taps and to turn a failed Resource into a dialog
 * for the user. isClickAllowed keeps the time of the last accepted click in lastClickTime, so
 * every caller in the fragment shares one window. isResultSuccess checks the Resource's status and
 * code. On failure it may show a non-cancelable MaterialDialog, then returns false, and callers
 * branch on that boolean.
 */
package tv.cybenex.cybenex.base

import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import org.koin.android.ext.android.inject
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.AnalyticsTracker
import tv.cybenex.cybenex.utils.NetworkUtils

open class ResultFragment : Fragment() {
    val analyticsTracker: AnalyticsTracker by inject()

    private var lastClickTime: Long = 0

    // Allows at most one click per second.
    fun isClickAllowed(): Boolean {
        // elapsedRealtime counts from boot, so changes to the wall clock do not move the window.
        // The gap must be strictly over 1000 ms: after a click at 5000, a call at 6000 is refused
        // and one at 6001 is accepted.
        return if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            true
        } else {
            false
        }
    }

    // Returns true on success; for codes 403 and 500 an error dialog is shown instead.
    fun isResultSuccess(
        resource: Resource<*>,
        ignoreErrorCodeNotAuth: Boolean = false
    ): Boolean {
        // With the flag set, any code but 999 counts as success even if the status is not SUCCESS.
        // Only 999 goes on to the checks below.
        if (ignoreErrorCodeNotAuth && resource.code != 999) return true
        if (resource.status == Status.SUCCESS) return true

        // The dialog needs a context, so nothing is shown while the fragment is detached, and
        // false is still returned.
        if (resource.code == 403 && context != null) {
            val dialog = MaterialDialog(context!!).apply {
                cancelable(false)
                title(res = R.string.dialog_title_header_error)
                message(res = R.string.dialog_content_header_error)
                positiveButton(res = R.string.dialog_button_got_it) { }
                negativeButton(res = R.string.dialog_button_go_setting) {
                    // Opens the system date and time settings screen.
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
            }
            dialog.show()
        } else if (resource.code == 500 && context != null &&
            NetworkUtils.isNetworkAvailable(context!!)
        ) {
            // The match is exact, and a message of this text gets the same date-settings dialog as
            // code 403.
            if (resource.message == "Chain validation failed") {
                val dialog = MaterialDialog(context!!).apply {
                    cancelable(false)
                    title(res = R.string.dialog_title_header_error)
                    message(res = R.string.dialog_content_header_error)
                    positiveButton(res = R.string.dialog_button_got_it) { }
                    negativeButton(res = R.string.dialog_button_go_setting) {
                        startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                    }
                }
                dialog.show()
            } else {
                // Any other 500 seen while the network is up gets a service-error dialog with only
                // an acknowledge button.
                val dialog = MaterialDialog(context!!).apply {
                    cancelable(false)
                    title(res = R.string.dialog_title_service_error)
                    message(res = R.string.dialog_content_service_error)
                    positiveButton(res = R.string.dialog_button_got_it) { }
                }
                dialog.show()
            }
        }

        // Every other code, a 500 with no network and a detached fragment all reach here with no
        // dialog shown.
        return false
    }
}
