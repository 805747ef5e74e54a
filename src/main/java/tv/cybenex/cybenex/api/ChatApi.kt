package tv.cybenex.cybenex.api

import androidx.lifecycle.LiveData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.cybenex.cybenex.data.model.ChatItem

/**
 * Chat room service (base URL from PropertyKeys.getAuthUrl()).
 */
interface ChatApi {

    // "Y" when the room has history to load first
    @GET("/Chat/IsChatRoomOpen/{fs4GTV_ID}")
    fun isChatRoomOpen(
        @Path("fs4GTV_ID") assetId: String
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    // startDate is "yyyy/MM/dd HH:mm:ss"
    @GET("/Chat/GetPrevMessages")
    fun getPrevMessages(
        @Query("roomId") roomId: String,
        @Query("count") count: String,
        @Query("page") page: String,
        @Query("startDate") startDate: String
    ): LiveData<ApiResponse<ApiEnvelope<List<ChatItem>>>>

    /**
     * The body goes out as given, so the caller sets its media type. As on every path here, the
     * leading slash resolves against the host root and drops any path in the base URL.
     */
    @POST("/Chat/SignIn")
    fun signIn(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>
}
