/*
 * Builds LiveData streams of Resource results for update content, channel sets, channels,
 * programs, login checks and VOD indexes. Each method creates an anonymous NetworkOnlyResource or
 * SimpleNetworkResource, whose createCall picks the endpoint, and returns that object's
 * asLiveData. Endpoints whose ApiResponse wraps an ApiEnvelope are called on cybenexService. The
 * program list arrives as a bare list from cybenexProgramService, so it is paired with
 * SimpleNetworkResource. Only the three constructor collaborators are kept as state, so repeated
 * calls do not share results.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import org.json.JSONObject
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.api.ProgramApi
import tv.cybenex.cybenex.data.model.Channel
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.data.model.UpdateContentResult
import tv.cybenex.cybenex.data.model.VodIndexResult
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.repository.SimpleNetworkResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

class ChannelRepository : BaseRepository {

    /**
     * These are assigned once in the constructor and read by every loader when it builds its
     * request.
     */
    private val appExecutors: AppExecutors
    private val cybenexService:ApiService
    private val cybenexProgramService:ProgramApi

    constructor(appExecutors: AppExecutors, cybenexService: ApiService, cybenexProgramService: ProgramApi){
        this.appExecutors = appExecutors
        this.cybenexService = cybenexService
        this.cybenexProgramService = cybenexProgramService
    }

    /**
     * updateTime is passed straight into getUpdateContent, with no check or conversion here.
     */
    fun loadUpdateContent(updateTime: Long): LiveData<Resource<UpdateContentResult>>{
        return object : NetworkOnlyResource<UpdateContentResult, UpdateContentResult>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<UpdateContentResult>>> {
                return cybenexService.getUpdateContent(updateTime)
            }
        }.asLiveData
    }

    /**
     * The channel sets are typed as the Room entity ChannelSetEntity but are only read from the
     * network here; nothing in this method saves them.
     */
    fun loadChannelSets(): LiveData<Resource<List<ChannelSetEntity>>>{
        return object : NetworkOnlyResource<List<ChannelSetEntity>, List<ChannelSetEntity>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<ChannelSetEntity>>>> {
                return cybenexService.getChannelSet()
            }
        }.asLiveData
    }

    fun loadChannels(): LiveData<Resource<List<Channel>>>{
        return object : NetworkOnlyResource<List<Channel>, List<Channel>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<Channel>>>> {
                return cybenexService.getAllChannel()
            }
        }.asLiveData
    }

    /**
     * This is the one loader here whose ApiResponse holds a plain List<Program> with no
     * ApiEnvelope, so it must use SimpleNetworkResource and the separate ProgramApi service.
     */
    fun loadPrograms(): LiveData<Resource<List<Program>>> {
        return object : SimpleNetworkResource<List<Program>, List<Program>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<List<Program>>> {
                return cybenexProgramService.getProgramList()
            }
        }.asLiveData
    }

    fun loadAccountIsLogin(token:String, uuid:String): LiveData<Resource<String>>{
        return object : NetworkOnlyResource<String, String>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                // The body is rebuilt inside createCall with token under fsVALUE and uuid under
                // fsENC_KEY, then converted by toRequestBody; each call to loadAccountIsLogin
                // captures its own pair of values.
                var json = JSONObject()
                json.put("fsVALUE", token)
                json.put("fsENC_KEY", uuid)
                return cybenexService.accountIsLogin(toRequestBody(json))
            }
        }.asLiveData
    }

    fun  loadVodIndex():LiveData<Resource<VodIndexResult>>{
        return object : NetworkOnlyResource<VodIndexResult, VodIndexResult>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<VodIndexResult>>> {
                // Although the name is generic, this loader reads the drama index, and its result
                // type is shared with loadShowIndex.
                return cybenexService.getMobileVodDramaIndex()
            }
        }.asLiveData
    }

    /**
     * Reads the show index endpoint, while loadVodIndex reads the drama
     * index.
     */
    fun  loadShowIndex():LiveData<Resource<VodIndexResult>>{
        return object : NetworkOnlyResource<VodIndexResult, VodIndexResult>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<VodIndexResult>>> {
                return cybenexService.getMobileVodShowIndex()
            }
        }.asLiveData
    }
}
