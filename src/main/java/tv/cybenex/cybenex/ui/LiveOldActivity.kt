/*
 * Activity whose only behaviour is what it inherits from BaseActivity.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import tv.cybenex.cybenex.base.BaseActivity

class LiveOldActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
