/*
 * Loads the program list for one asset from ProgramApi and exposes it as LiveData of Resource.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ProgramApi
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.repository.SimpleNetworkResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

class ProgramRepository(private val appExecutors: AppExecutors,
                        private val cybenexProgramService: ProgramApi) : BaseRepository() {

    fun fetchPrograms(assetId: String): LiveData<Resource<List<Program>>> {
        // Uses SimpleNetworkResource, whose createCall returns ApiResponse<List<Program>>
        // directly, without the ApiEnvelope wrapper the other repositories use.
        return object : SimpleNetworkResource<List<Program>, List<Program>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<List<Program>>> {
                return cybenexProgramService.getProgramListByAsset(assetId)
            }
        }.asLiveData
    }

}
