/*
 * Lets an implementer that supplies a Toolbar reuse default menu and navigation wiring. enableMenu
 * inflates a menu and routes its items, and setUpAction installs a white back arrow; both send
 * other actions to the caller's up lambda.
 */
package tv.cybenex.cybenex.utils

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import org.jetbrains.anko.startActivity
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.ui.FeaturesActivity
import tv.cybenex.cybenex.ui.SearchActivity

interface ToolbarHost {
    val toolbar: Toolbar

    fun enableMenu(menuId: Int = R.menu.menu_home, up: () -> Unit) {
        toolbar.inflateMenu(menuId)
        // Search and features open their activities. Every other item id calls up, and returning
        // true marks each click as handled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> toolbar.context.startActivity<SearchActivity>()
                R.id.action_features -> toolbar.context.startActivity<FeaturesActivity>()
                else -> up()
            }
            true
        }
    }

    fun setUpAction(up: () -> Unit) {
        toolbar.navigationIcon = createBackIcon()
        toolbar.setNavigationOnClickListener { up() }
    }

    private fun createBackIcon(): Drawable {
        val backArrow = DrawerArrowDrawable(toolbar.context)
        // DrawerArrowDrawable draws a hamburger at progress 0 and an arrow at 1, so 1f fixes it as
        // a back arrow.
        backArrow.progress = 1f

        val color = ContextCompat.getColor(toolbar.context, R.color.color_white_FFFFFF)
        backArrow.color = color

        return backArrow
    }
}
