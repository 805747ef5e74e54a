/*
 * Fetches all promos from ApiService.getPromo with no arguments and exposes them as LiveData of
 * Resource holding a List of Promo.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

class PromoRepository(private val appExecutors: AppExecutors, private val cybenexService: ApiService) {
    /**
     * Each call builds a new NetworkOnlyResource, so repeated calls yield separate LiveData rather
     * than one shared stream.
     */
    fun fetchPromos(): LiveData<Resource<List<Promo>>> {
        return object : NetworkOnlyResource<List<Promo>, List<Promo>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<Promo>>>> {
                return cybenexService.getPromo()
            }
        }.asLiveData
    }
}
