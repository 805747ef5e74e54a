/*
 * Fetches the banner list for a screen position from ApiService.getBanner and exposes it as
 * LiveData of Resource holding a List of Banner.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

class BannerRepository(private val appExecutors: AppExecutors, private val cybenexService: ApiService) {
    /**
     * The position string goes to getBanner as a plain argument, so no JSON body or BaseRepository
     * helper is used.
     */
    fun getBanners(position: String): LiveData<Resource<List<Banner>>> {
        return object : NetworkOnlyResource<List<Banner>, List<Banner>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<Banner>>>> {
                return cybenexService.getBanner(position)
            }
        }.asLiveData
    }
}
