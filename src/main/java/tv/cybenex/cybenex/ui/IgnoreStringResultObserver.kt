/*
 * Observer for string resources that takes no action; each change reaches onResourceReceived,
 * which does nothing with it.
 */
package tv.cybenex.cybenex.ui

import androidx.lifecycle.Observer
import tv.cybenex.cybenex.resource.wrapper.Resource

internal object IgnoreStringResultObserver : Observer<Resource<String>> {
    override fun onChanged(resource: Resource<String>) {
        onResourceReceived(resource)
    }
    fun onResourceReceived(resource: Resource<String>) {
    }
}
