/*
 * Stateless singleton observer that takes String resources, null included, and ignores every value
 * it receives.
 */
package tv.cybenex.cybenex.ui

import androidx.lifecycle.Observer
import tv.cybenex.cybenex.resource.wrapper.Resource

internal object EmptyResourceObserver: Observer<Resource<String>> {

    override fun onChanged(resource: Resource<String>?) {
        onEmptyResource(resource)
    }

    fun onEmptyResource(resource: Resource<String>?) = Unit
}
