package tv.cybenex.cybenex.ui

import android.os.Bundle
import tv.cybenex.cybenex.base.BaseActivity

/**
 * Adds nothing beyond the base activity's onCreate behaviour.
 */
class VodSubOldActivity : BaseActivity() {
    companion object {
        private final val TAG: String = VodSubOldActivity::class.java.getSimpleName()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
