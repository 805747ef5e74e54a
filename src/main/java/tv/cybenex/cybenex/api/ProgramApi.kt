package tv.cybenex.cybenex.api

import androidx.lifecycle.LiveData
import retrofit2.http.GET
import retrofit2.http.Path
import tv.cybenex.cybenex.data.model.Program

/**
 * Programme guide service (base URL property "WEB_URL"); answers bare lists without an envelope.
 */
interface ProgramApi {

    /**
     * The leading slash resolves against the host root, so any path in the base URL is dropped.
     */
    @GET("/Program/GetProgramList")
    fun getProgramList(): LiveData<ApiResponse<List<Program>>>

    @GET("/Program/GetProgramList/{fs4GTV_ID}")
    fun getProgramListByAsset(
        @Path("fs4GTV_ID") assetId: String
    ): LiveData<ApiResponse<List<Program>>>
}
