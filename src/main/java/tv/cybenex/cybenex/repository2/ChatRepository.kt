/*
 * Groups channel and chat network calls: stream URL, page views, logging and the air-message
 * checks go through ApiService, while room state, message history and chat sign-in go through
 * ChatApi. Every method wraps one call in an anonymous NetworkOnlyResource and returns its
 * asLiveData. Methods that take a JSONObject build the body with the inherited toRequestBody; the
 * others pass their strings as plain arguments. No state is shared between calls apart from the
 * three injected dependencies.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import org.json.JSONObject
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.api.ChatApi
import tv.cybenex.cybenex.data.model.ChatItem
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

class ChatRepository(private val appExecutors: AppExecutors,
                     private val cybenexService: ApiService,
                     private val cybenexAirMsgService: ChatApi) : BaseRepository() {

    /**
     * Returns a UrlResult model rather than a String, typed through both NetworkOnlyResource
     * parameters.
     */
    fun fetchUrl(json: JSONObject): LiveData<Resource<UrlResult>> {
        return object : NetworkOnlyResource<UrlResult, UrlResult>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<UrlResult>>> {
                return cybenexService.getChannelUrl(toRequestBody(json))
            }
        }.asLiveData
    }

    fun addChannelPageView(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.addChannelPageView(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Calls ApiService.getAccountPromoEligible; the reply is read as a String.
     */
    fun fetchAirMsgStatus(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.getAccountPromoEligible(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Calls ApiService.accountPromo; the reply is read as a String.
     */
    fun fetchAirMsgToken(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.accountPromo(toRequestBody(json))
            }
        }.asLiveData
    }

    fun addLog(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.addLog(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Sends the asset id as a plain argument to ChatApi.isChatRoomOpen, not as a JSON body.
     */
    fun fetchChatRoomOpen(assetId: String): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexAirMsgService.isChatRoomOpen(assetId)
            }
        }.asLiveData
    }

    /**
     * count and page are converted with toString, so count 50 and page 2 go out as "50" and "2";
     * startDate is passed unchanged.
     */
    fun fetchChatMessages(roomId: String, count: Int, page: Int, startDate: String): LiveData<Resource<List<ChatItem>>> {
        return object : NetworkOnlyResource<List<ChatItem>, List<ChatItem>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<ChatItem>>>> {
                return cybenexAirMsgService.getPrevMessages(roomId, count.toString(), page.toString(), startDate)
            }
        }.asLiveData
    }

    /**
     * Uses ChatApi.signIn, not ApiService.signIn, so it reaches the chat service rather than the
     * one AccountRepository signs in to.
     */
    fun signInChat(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexAirMsgService.signIn(toRequestBody(json))
            }
        }.asLiveData
    }
}
