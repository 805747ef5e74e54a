/*
 * Computes a screen-based height and checks network connectivity. The height uses the same rules
 * as LayoutSizer.setResponsiveHeight but returns the value instead of applying it.
 */
package tv.cybenex.cybenex.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import tv.cybenex.cybenex.R

object NetworkUtils {
    fun getResponsiveHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics

        val height: Int
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = displayMetrics.widthPixels / 4
        } else if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            height = displayMetrics.heightPixels / 2
        } else {
            height = displayMetrics.widthPixels / 2
        }

        return height
    }

    /**
     * With a null context no check is made and the method returns true. Otherwise it returns
     * false, with an optional toast, when there is no connected active network.
     */
    fun isNetworkAvailable(context: Context?, showToast: Boolean = true): Boolean {
        var isConnected = true
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, which takes the else
            // branch.
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo

            if (activeNetwork != null && activeNetwork.isConnected) {
                isConnected = activeNetwork.isConnected
            } else {
                if (showToast) {
                    Toast.makeText(context, R.string.toast_network_error, Toast.LENGTH_SHORT).show()
                }
                isConnected = false
            }
        }

        return isConnected
    }
}
