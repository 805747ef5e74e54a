/*
 * Activity that only runs the base class's onCreate and adds no behaviour or layout of its own.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import tv.cybenex.cybenex.base.BaseActivity

class VodSubOldActivity : BaseActivity() {
    companion object {
        private val TAG: String = VodSubOldActivity::class.java.simpleName
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
