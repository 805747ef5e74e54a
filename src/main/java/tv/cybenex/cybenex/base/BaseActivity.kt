/*
 * Gives every activity built on it shared plumbing: a Koin-supplied analytics tracker, a
 * one-second click throttle, and a push receiver that listens for the local broadcast action
 * CloudMessage only between onStart and onStop. Its isResultSuccess method turns a failed Resource
 * into the matching error dialog. Smaller helpers set up a transparent status bar and toggle
 * TextInputLayout errors.
 */
package tv.cybenex.cybenex.base

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.get
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.AnalyticsTracker
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.utils.PushReceiver

open class BaseActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first access, not at construction, so the Koin container only has to
     * be ready when the tracker is first used.
     */
    val analyticsTracker by lazy { get<AnalyticsTracker>() }

    private var lastClickTime = 0L
    lateinit var receiver: PushReceiver

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one; rejected
     * clicks do not move the window. Taps at 5000, 5600 and 6100 ms give true, false, true.
     */
    fun canTriggerClick(): Boolean {
        var can = false
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            can = true
        }
        return can
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // support <Vector Drawable> on below lollipop
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Built here so the lateinit field is set before onStart registers it.
        receiver = PushReceiver(this)
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, IntentFilter("CloudMessage"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(receiver)
    }

    /**
     * With ignore999, any code except 999 counts as success even without SUCCESS status, so code
     * 500 returns true silently. Otherwise SUCCESS returns true. Failures return false, with a
     * dialog only for 403, or for 500 while the network is up.
     */
    fun isResultSuccess(resource: Resource<*>, ignore999: Boolean = false): Boolean {
        if (ignore999 && resource.code != 999)
            return true

        if (resource.status == Status.SUCCESS)
            return true

        if (resource.code == 403) {
            MaterialDialog(this@BaseActivity).show {
                cancelable(false)
                title(R.string.dialog_title_header_error)
                message(R.string.dialog_content_header_error)
                // Dismissing this 403 dialog finishes the activity, unlike the 500 dialogs below,
                // whose positive button does nothing.
                positiveButton(R.string.dialog_button_got_it, click = { _ ->
                    finish()
                })
                negativeButton(R.string.dialog_button_go_setting, click = { _ ->
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                })
            }
        } else if (resource.code == 500) {
            if (NetworkUtils.isNetworkAvailable(this@BaseActivity)) {
                // Exact string match on the error message; any other 500 message gets the generic
                // service dialog.
                if (resource.message == "Chain validation failed") {
                    MaterialDialog(this@BaseActivity).show {
                        cancelable(false)
                        title(R.string.dialog_title_header_error)
                        message(R.string.dialog_content_header_error)
                        positiveButton(R.string.dialog_button_got_it, click = { _ ->
                        })
                        negativeButton(R.string.dialog_button_go_setting, click = { _ ->
                            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                        })
                    }
                } else {
                    MaterialDialog(this@BaseActivity).show {
                        cancelable(false)
                        title(R.string.dialog_title_service_error)
                        message(R.string.dialog_content_service_error)
                        positiveButton(R.string.dialog_button_got_it, click = { _ ->
                        })
                    }
                }
            }
        }

        return false
    }

    fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Lets content lay out beneath the status bar, which adjustToolbarForStatusBar in
            // ToolbarBaseActivity compensates for. Below KitKat nothing changes.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun showInputError(layout: TextInputLayout, error: String?) {
        if (error == null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.isErrorEnabled = true
            layout.error = error
        }
    }
}
