/*
 * Sets a view's height from the screen size, with width MATCH_PARENT, or collapses it to zero
 * height.
 */
package tv.cybenex.cybenex.utils

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout

object LayoutSizer {
    fun setResponsiveHeight(context: Context, view: View) {
        val displayMetrics = context.resources.displayMetrics

        val height: Int
        val orientation = context.resources.configuration.orientation
        // In landscape the height is a quarter of the width: 1920 wide gives 480. In portrait it
        // is half the width: 1080 gives 540. When not landscape but wider than tall, half the
        // height is used.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = displayMetrics.widthPixels / 4
        } else if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            height = displayMetrics.heightPixels / 2
        } else {
            height = displayMetrics.widthPixels / 2
        }
        // The view's layout params are replaced with new LinearLayout.LayoutParams, so earlier
        // margins or weight are lost, and the parent is expected to be a LinearLayout.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
    }

    fun collapseHeight(context: Context, view: View) {
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
    }

}
