/*
 * Supplies search data as LiveData of Resource. Hot keywords come through the enveloped
 * ApiService. Per-keyword counts and result lists come from SearchApi as unwrapped lists, which is
 * why they use SimpleNetworkResource. loadSearchVods also routes its request through a
 * MediatorLiveData kept in vodList. Each call replaces that mediator, so the field always refers
 * to the latest search only.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.api.SearchApi
import tv.cybenex.cybenex.data.model.Keyword
import tv.cybenex.cybenex.data.model.SearchCount
import tv.cybenex.cybenex.data.model.SearchVod
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.repository.SimpleNetworkResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

class SearchRepository : BaseRepository{
    /**
     * Set only by loadSearchVods, and unset until that method first runs; nothing else in the
     * class reads it.
     */
    private lateinit var vodList: MediatorLiveData<Resource<List<SearchVod>>>
    private val appExecutors: AppExecutors
    private val cybenexService:ApiService
    private val cybenexSearchService:SearchApi

    constructor(appExecutors: AppExecutors, cybenexService: ApiService, cybenexSearchService: SearchApi){
        this.appExecutors = appExecutors
        this.cybenexService = cybenexService
        this.cybenexSearchService = cybenexSearchService
    }

    fun loadKeywords(): LiveData<Resource<List<Keyword>>> {
        return object : NetworkOnlyResource<List<Keyword>, List<Keyword>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<Keyword>>>> {
                return cybenexService.getHotKeyword()
            }
        }.asLiveData
    }

    /**
     * keyword goes to getSearchCount unchanged; a blank or empty keyword is not rejected here.
     */
    fun loadSearchCounts(keyword: String): LiveData<Resource<List<SearchCount>>> {
        return object : SimpleNetworkResource<List<SearchCount>, List<SearchCount>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<List<SearchCount>>> {
                return cybenexSearchService.getSearchCount(keyword)
            }
        }.asLiveData
    }

    /**
     * type and keyword are passed as given to getSearchResult; the mediator observes its source
     * only while it has active observers, so it emits nothing until someone observes it.
     */
    fun loadSearchVods(type:String, keyword: String): LiveData<Resource<List<SearchVod>>> {
        vodList = MediatorLiveData()
        vodList.addSource(object : SimpleNetworkResource<List<SearchVod>, List<SearchVod>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<List<SearchVod>>> {
                return cybenexSearchService.getSearchResult(type, keyword)
            }
        }.asLiveData, object : Observer<Resource<List<SearchVod>>> {
            // Each Resource, null included, is reposted unchanged; postValue delivers on the main
            // thread, and if several values are posted before delivery only the last reaches
            // observers.
            override fun onChanged(resource: Resource<List<SearchVod>>?) {
                vodList.postValue(resource)
            }
        })
        return vodList
    }
}
