/*
 * Declares two keyword queries against the search service, one for counts and one for the results
 * of a given type. The LiveData return type needs a LiveData call adapter registered on the
 * Retrofit instance.
 */
package tv.cybenex.cybenex.api

import androidx.lifecycle.LiveData
import retrofit2.http.GET
import retrofit2.http.Query
import tv.cybenex.cybenex.data.model.SearchCount
import tv.cybenex.cybenex.data.model.SearchVod

/**
 * Search service (base URL from PropertyKeys.getProviderUrl()); answers bare lists.
 */
interface SearchApi {

    @GET("/Search/GetSearchCount")
    fun getSearchCount(
        @Query("keyword") keyword: String
    ): LiveData<ApiResponse<List<SearchCount>>>

    @GET("/Search/GetSearchResult")
    fun getSearchResult(
        @Query("type") type: String,
        @Query("keyword") keyword: String
    ): LiveData<ApiResponse<List<SearchVod>>>
}
