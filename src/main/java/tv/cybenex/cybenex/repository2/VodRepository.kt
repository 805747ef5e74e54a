/*
 * Gives VOD data to callers in two ways: catalogue lists and single VOD rows read from Room
 * through VodDao, and episode, related-VOD, play URL and logging requests sent through ApiService.
 * loadDramas, loadShows and loadVodByNo each wrap a DAO query in a new MediatorLiveData stored in
 * a field, replacing the previous one on every call. loadEpisode mixes both sources through
 * NetworkBoundResource: its createCall reads the episode row from EpisodeDao, and its fetchData
 * and saveCallResult get the episode from the network and store it with episodeDao.update. Methods
 * taking vodType pick drama endpoints when it equals "01" and show endpoints otherwise.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import org.json.JSONObject
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.data.model.DramaType
import tv.cybenex.cybenex.data.model.EpisodeResult
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.dao.EpisodeDao
import tv.cybenex.cybenex.data.room.dao.VodDao
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.repository.NetworkBoundResource
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors
import tv.cybenex.cybenex.utils.DebugLog

class VodRepository : BaseRepository {

    /**
     * Each of these mediators is set only by its own loader, holds the latest one returned, and
     * stays unset before that loader's first call.
     */
    private lateinit var vodData: MediatorLiveData<VodEntity>
    private lateinit var showList: MediatorLiveData<List<VodEntity>>
    private lateinit var dramaList: MediatorLiveData<List<VodEntity>>
    private val appExecutors: AppExecutors
    private val cybenexService:ApiService
    private val vodDao:VodDao
    private val episodeDao:EpisodeDao

    constructor(
            appExecutors: AppExecutors,
            cybenexService: ApiService,
            vodDao: VodDao,
            episodeDao: EpisodeDao
    ){
        this.appExecutors = appExecutors
        this.cybenexService = cybenexService
        this.vodDao = vodDao
        this.episodeDao = episodeDao
    }

    fun loadDramaTypes(): LiveData<Resource<List<DramaType>>> {
        return object : NetworkOnlyResource<List<DramaType>, List<DramaType>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<DramaType>>>> {
                return cybenexService.getVodDramaType()
            }
        }.asLiveData
    }

    fun loadDramas(type:String, sort:String): LiveData<List<VodEntity>> {
        dramaList = MediatorLiveData()
        // getDrama receives (sort, type), which is the reverse of this method's own parameter
        // order.
        dramaList.addSource(vodDao.getDrama(sort, type), object: Observer<List<VodEntity>>{
            override fun onChanged(list: List<VodEntity>?) {
                // Each list the DAO emits, null included, is reposted, so dramaList mirrors the
                // query; postValue may merge rapid emissions into the last one.
                dramaList.postValue(list)
            }
        })
        return dramaList
    }

    fun loadShows(sort:String): LiveData<List<VodEntity>> {
        showList = MediatorLiveData()
        // Same pattern as loadDramas, but the query is filtered only by sort.
        showList.addSource(vodDao.getShow(sort), object: Observer<List<VodEntity>>{
            override fun onChanged(list: List<VodEntity>?) {
                showList.postValue(list)
            }
        })
        return showList
    }

    fun loadVodByNo(vodNo: String): LiveData<VodEntity> {
        vodData = MediatorLiveData()
        // Whatever the DAO LiveData emits for vodNo is forwarded as is, including null.
        vodData.addSource(vodDao.getVodByVodNo(vodNo), object : Observer<VodEntity>{
            override fun onChanged(entity: VodEntity?) {
                vodData.postValue(entity)
            }
        })
        return vodData
    }

    fun loadEpisodes(vodNo: String, vodType: String): LiveData<Resource<EpisodeResult>>{
        return object : NetworkOnlyResource<EpisodeResult, EpisodeResult>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<EpisodeResult>>> {
                // "01" selects the drama endpoints, anything else the show endpoints
                return if(vodType == "01")
                    cybenexService.getVodDramaEpisode(vodNo)
                else
                    cybenexService.getVodShowEpisode(vodNo)

            }
        }.asLiveData
    }

    fun loadEpisode(vodNo: String, episodeSeq: Int, vodType: String): LiveData<Resource<EpisodeEntity>> {
        return object : NetworkBoundResource<EpisodeEntity, EpisodeEntity>(appExecutors){
            override fun saveCallResult(item: EpisodeEntity) {
                // The message is the fixed text saveCallResult:item; the entity itself is not
                // printed.
                DebugLog.logVerbose("Ash", "saveCallResult:" + "item")
                // The fetched entity is written back with episodeDao.update, the same DAO whose
                // query createCall returns.
                episodeDao.update(item)
            }

            /**
             * A fetch is needed when no row is cached or the cached row's episodeId has length 0;
             * a row whose episodeId has any characters is used as is.
             */
            override fun shouldFetch(data: EpisodeEntity?): Boolean {
                return data == null || data.episodeId.length == 0
            }

            /**
             * Unlike the NetworkOnlyResource loaders, createCall here is the local source: the
             * EpisodeDao query keyed by vodNo and episodeSeq.
             */
            override fun createCall(): LiveData<EpisodeEntity> {
                return episodeDao.getEpisodeDetailByVodNoAndSeq(vodNo, episodeSeq)
            }

            override fun fetchData(): LiveData<ApiResponse<ApiEnvelope<EpisodeEntity>>> {
                // The same "01" rule applies, and vodNo and episodeSeq are the same values that
                // key the cached query.
                return if(vodType == "01")
                    cybenexService.getVodDramaEpisodeDetail(vodNo, episodeSeq)
                else
                    cybenexService.getVodShowEpisodeDetail(vodNo, episodeSeq)
            }
        }.asLiveData
    }

    /**
     * Returns the VODs related to vodNo, from the drama or show endpoint by the same "01" rule.
     */
    fun loadVods(vodNo: String, vodType:String): LiveData<Resource<List<Vod>>>{
        return object : NetworkOnlyResource<List<Vod>, List<Vod>> (appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<List<Vod>>>> {
                return if(vodType == "01")
                    cybenexService.getVodDramaRelated(vodNo)
                else
                    cybenexService.getVodShowRelated(vodNo)
            }
        }.asLiveData
    }

    fun loadPlayInfo(json: JSONObject) : LiveData<Resource<UrlResult>> {
        return object : NetworkOnlyResource<UrlResult, UrlResult>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<UrlResult>>> {
                // The caller's JSON is sent as built, with no keys added or checked; toRequestBody
                // converts it when createCall runs.
                return cybenexService.getVodUrl(toRequestBody(json))
            }
        }.asLiveData

    }

    fun addVodPageView(json: JSONObject): LiveData<Resource<String>>{

        return object : NetworkOnlyResource<String, String>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                // Same pattern as loadPlayInfo: the caller's JSON goes to addVodPageView, and the
                // result is the envelope's string payload.
                return cybenexService.addVodPageView(toRequestBody(json))
            }
        }.asLiveData
    }

    fun addLog(json: JSONObject): LiveData<Resource<String>>{

        return object : NetworkOnlyResource<String, String>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                // The caller's JSON is sent to addLog unchanged, with the same String result as
                // addVodPageView.
                return cybenexService.addLog(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Calls setClientVar with the caller's JSON and returns its string
     * payload.
     */
    fun setClientVar(json: JSONObject): LiveData<Resource<String>>{

        return object : NetworkOnlyResource<String, String>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.setClientVar(toRequestBody(json))
            }
        }.asLiveData
    }
}
