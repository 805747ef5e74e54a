/*
 * Checks the first count URLs of the activity's url result in order and stops at the first
 * reachable one. It then hands that pick to playStream on the UI thread. urlResult and its urls
 * must be set before run, and count must not exceed the list size.
 */
package tv.cybenex.cybenex.ui

import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.utils.FormUtils

internal class UrlRouterCoroutine(private val count: Int, private val activity: VodSubActivity) : Runnable {
    override fun run() {
        // Pick the first reachable URL; stays empty when none answers.
        var selectedItem: String = ""
        for (i in 0 until this.count) {
            if (FormUtils.isUrlReachable(this.activity.urlResult!!.urls!![i])) {
                selectedItem = this.activity.urlResult!!.urls!![i]
                break
            }
        }
        this.activity.runOnUiThread {
            DebugLog.logVerbose(VodSubActivity.TAG, "m3u8: " + selectedItem)
            this.activity.playStream(selectedItem)
        }
    }
}
