/*
 * Receives string resource updates through onChanged and ignores them, since onResourceReceived
 * has an empty body.
 */
package tv.cybenex.cybenex.ui

import androidx.lifecycle.Observer
import tv.cybenex.cybenex.resource.wrapper.Resource

internal object NoopStringObserver : Observer<Resource<String>> {
    override fun onChanged(resource: Resource<String>) {
        onResourceReceived(resource)
    }
    fun onResourceReceived(resource: Resource<String>) {
    }
}
