/*
 * Declares the app's HTTP API as a Retrofit interface. Each method issues one request and delivers
 * its result asynchronously as LiveData holding an ApiResponse around an ApiEnvelope of the typed
 * payload. POST methods take a ready-made okhttp RequestBody, so callers serialize the request
 * themselves. GET methods fill only path segments. The LiveData return type needs a matching call
 * adapter on the Retrofit instance that creates this interface. Every path starts with a slash, so
 * Retrofit resolves it against the root of the base URL's host and drops any path part of the base
 * URL.
 */
package tv.cybenex.cybenex.api

import androidx.lifecycle.LiveData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import tv.cybenex.cybenex.data.model.AccountInfo
import tv.cybenex.cybenex.data.model.AccountStatus
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.Channel
import tv.cybenex.cybenex.data.model.DramaType
import tv.cybenex.cybenex.data.model.EpisodeResult
import tv.cybenex.cybenex.data.model.Keyword
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.data.model.UpdateContentResult
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.model.VodIndexResult
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity

interface ApiService {

    // login/register
    @POST("/AppAccount/GetAccountStatus")
    fun getAccountStatus(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<AccountStatus>>>

    @POST("/AppAccount/SignIn")
    fun signIn(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/App/AddFeedBack")
    fun addFeedBack(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/AppAccount/GetAccountIsLink")
    fun getAccountIsLink(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/AppAccount/AccountLink")
    fun accountLink(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @GET("/Web/GetPromo")
    fun getPromo(): LiveData<ApiResponse<ApiEnvelope<List<Promo>>>>

    /**
     * The argument is named id but fills the {position} segment, and Retrofit URL-encodes it. For
     * example, "top" requests /Web/GetBanner/top.
     */
    @GET("/Web/GetBanner/{position}")
    fun getBanner(
        @Path("position") id: String
    ): LiveData<ApiResponse<ApiEnvelope<List<Banner>>>>

    @POST("/AppAccount/GetAccountPromoEligible")
    fun getAccountPromoEligible(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/AppAccount/AccountPromo")
    fun accountPromo(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/App/RegisterCoupon")
    fun registerCoupon(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    // check signIn
    @POST("/AppAccount/AccountIsLogin")
    fun accountIsLogin(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    // account
    @POST("/AppAccount/ResetPassword")
    fun resetPassword(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    // Send Account Passcode
    @POST("/AppAccount/GetPasscode")
    fun getPasscode(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    // Confirm Passcode
    @POST("/AppAccount/ConfirmPasscode")
    fun confirmPasscode(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    // register
    @POST("/AppAccount/Register")
    fun register(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/AppAccount/GetAccountInfo")
    fun getAccountInfo(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<AccountInfo>>>

    @POST("/AppAccount/SetAccountInfo")
    fun setAccountInfo(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @GET("/Web/GetHotKeyword")
    fun getHotKeyword(): LiveData<ApiResponse<ApiEnvelope<List<Keyword>>>>

    @POST("/Log/AddLog")
    fun addLog(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @POST("/App/SetClientVar")
    fun setClientVar(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    /**
     * The platform segment is fixed to mobile in the path, so this call takes no arguments.
     */
    @GET("/Channel/GetAllChannel/mobile")
    fun getAllChannel(): LiveData<ApiResponse<ApiEnvelope<List<Channel>>>>

    /**
     * The Long is written into the path in decimal form, so 1024 requests
     * /App/GetUpdateContent/1024.
     */
    @GET("/App/GetUpdateContent/{fnVodUpdate}")
    fun getUpdateContent(
        @Path("fnVodUpdate") id: Long
    ): LiveData<ApiResponse<ApiEnvelope<UpdateContentResult>>>

    /**
     * The response is converted straight into Room entity objects, so the entity's fields must
     * match the JSON names the converter expects.
     */
    @GET("/Channel/GetChannelSet")
    fun getChannelSet(): LiveData<ApiResponse<ApiEnvelope<List<ChannelSetEntity>>>>

    /**
     * Channel and VOD playback URLs share the UrlResult payload type; only the request body says
     * which stream is wanted.
     */
    @POST("/App/GetChannelUrl")
    fun getChannelUrl(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<UrlResult>>>

    /**
     * Reports a channel page view; the VOD counterpart is addVodPageView below.
     */
    @POST("/Channel/AddChannelPageView")
    fun addChannelPageView(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    /**
     * Show and drama index screens use separate endpoints but the same VodIndexResult shape.
     */
    @GET("/Vod/GetMobileVodShowIndex")
    fun getMobileVodShowIndex(): LiveData<ApiResponse<ApiEnvelope<VodIndexResult>>>

    @GET("/Vod/GetMobileVodDramaIndex")
    fun getMobileVodDramaIndex(): LiveData<ApiResponse<ApiEnvelope<VodIndexResult>>>

    @GET("/Vod/GetVodDramaType")
    fun getVodDramaType(): LiveData<ApiResponse<ApiEnvelope<List<DramaType>>>>

    /**
     * Related, episode-list and episode-detail lookups come in show and drama pairs with identical
     * signatures. Calling the wrong member of a pair still compiles but queries the other
     * catalogue.
     */
    @GET("/Vod/GetVodShowRelated/{fsVOD_NO}")
    fun getVodShowRelated(
        @Path("fsVOD_NO") id: String
    ): LiveData<ApiResponse<ApiEnvelope<List<Vod>>>>

    @GET("/Vod/GetVodDramaRelated/{fsVOD_NO}")
    fun getVodDramaRelated(
        @Path("fsVOD_NO") id: String
    ): LiveData<ApiResponse<ApiEnvelope<List<Vod>>>>

    @POST("/Vod/AddVodPageView")
    fun addVodPageView(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<String>>>

    @GET("/Vod/GetVodDramaEpisode/{fsVOD_NO}")
    fun getVodDramaEpisode(
        @Path("fsVOD_NO") id: String
    ): LiveData<ApiResponse<ApiEnvelope<EpisodeResult>>>

    @GET("/Vod/GetVodShowEpisode/{fsVOD_NO}")
    fun getVodShowEpisode(
        @Path("fsVOD_NO") id: String
    ): LiveData<ApiResponse<ApiEnvelope<EpisodeResult>>>

    /**
     * Arguments are positional: id fills {fsVOD_NO} and id2 fills {fnSEQ}. So
     * getVodShowEpisodeDetail("A1", 3) requests /Vod/GetVodShowEpisodeDetail/A1/3.
     */
    @GET("/Vod/GetVodShowEpisodeDetail/{fsVOD_NO}/{fnSEQ}")
    fun getVodShowEpisodeDetail(
        @Path("fsVOD_NO") id: String,
        @Path("fnSEQ") id2: Int
    ): LiveData<ApiResponse<ApiEnvelope<EpisodeEntity>>>

    @GET("/Vod/GetVodDramaEpisodeDetail/{fsVOD_NO}/{fnSEQ}")
    fun getVodDramaEpisodeDetail(
        @Path("fsVOD_NO") id: String,
        @Path("fnSEQ") id2: Int
    ): LiveData<ApiResponse<ApiEnvelope<EpisodeEntity>>>

    @POST("/App/GetVodUrl")
    fun getVodUrl(
        @Body body: RequestBody
    ): LiveData<ApiResponse<ApiEnvelope<UrlResult>>>
}
