/*
 * Adds a toolbar, found lazily by R.id.toolbar, to BaseActivity and forwards ToolbarHost's menu
 * and up-action calls to that interface's defaults. navigateBack wires the up action to
 * onBackPressed.
 */
package tv.cybenex.cybenex.base

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.utils.ToolbarHost

/**
 * ToolbarHost.kt delegation of implementation pattern
 */
open class ToolbarBaseActivity : BaseActivity(), ToolbarHost {

    /**
     * First access must follow setContentView with a layout that contains R.id.toolbar, or the
     * cast fails.
     */
    override val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) as Toolbar }

    override fun enableMenu(menuRes: Int, up: () -> Unit) = super.enableMenu(menuRes, up)

    override fun setUpAction(up: () -> Unit) = super.setUpAction(up)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun navigateBack() {
        setUpAction {
            onBackPressed()
        }
    }

    open fun resetUpAction() {
        enableMenu(up = {})
    }

    open fun adjustToolbarForStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Extend the toolbar beneath the translucent status bar
            val layoutParams = toolbar.layoutParams
            // Adds the status-bar height on every call, so call it once. A 56 px toolbar under a
            // 24 px bar becomes 80 px tall with 24 px top padding.
            layoutParams.height += getStatusBarHeight()
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }

    private fun getStatusBarHeight(): Int {
        val resId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }
}
