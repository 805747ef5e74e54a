/*
 * Backs a VOD detail and playback screen: loads the VOD record, its episodes, related VODs and a
 * play URL from VodRepository, and posts page views, playback errors and watch progress back
 * through it. Requests that need the user's identity embed a JSON object built from the UserPrefs
 * token and AppPreferences UUID. Episode choice flows through selectedEpisode: selectEpisode sets
 * it and the LiveData from getEpisodeEntity switches to the repository query for that episode.
 * splitEpisodesIntoGroups chunks episode lists into BigEpisode groups, and ad timing and mute
 * state pass straight through to AppPreferences.
 */
package tv.cybenex.cybenex.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.data.model.BigEpisode
import tv.cybenex.cybenex.data.model.Episode
import tv.cybenex.cybenex.data.model.EpisodeResult
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.repository2.VodRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

class VodDetailViewModel(
    private val userDataManager: UserPrefs,
    private val sharedPreferenceManager: AppPreferences,
    private val vodRepository: VodRepository
) : ViewModel() {

    /**
     * The load methods reassign these fields on each call, so every call returns a new repository
     * LiveData while earlier observers stay on the old one.
     */
    private var vodEntity: LiveData<VodEntity> = MutableLiveData()
    private var episodeResult: LiveData<Resource<EpisodeResult>> = MutableLiveData()
    private var vodList: LiveData<Resource<List<Vod>>> = MutableLiveData()
    private var urlResult: LiveData<Resource<UrlResult>> = MutableLiveData()
    /**
     * The only source this class writes to itself; selectEpisode feeds it and getEpisodeEntity
     * reacts to it.
     */
    private val selectedEpisode : MutableLiveData<Episode> = MutableLiveData()

    fun loadVodEntity(vodNo: String) : LiveData<VodEntity> {
        vodEntity = MutableLiveData()
        vodEntity = vodRepository.loadVodByNo(vodNo)
        return vodEntity
    }

    fun loadEpisodes(vodNo: String, vodType: String) : LiveData<Resource<EpisodeResult>> {
        episodeResult = MutableLiveData()
        episodeResult = vodRepository.loadEpisodes(vodNo, vodType)
        return episodeResult
    }

    fun getEpisodeEntity(vodType: String) : LiveData<Resource<EpisodeEntity>> {
        // switchMap reruns the lambda on each emission and drops the previous episode source;
        // vodType is fixed by this call, so every later selection is loaded with that same type.
        val data: LiveData<Resource<EpisodeEntity>> = Transformations.switchMap(selectedEpisode) {
            // A null selection makes the lambda return null, which switchMap treats as no source,
            // so the result stays silent until a real episode is selected.
            selectedEpisode.value?.let { vodRepository.loadEpisode(it.vodNo, it.seq, vodType) }
        }
        return data
    }

    fun selectEpisode(episode: Episode) {
        selectedEpisode.value = episode
    }

    fun loadVodList(vodNo: String, vodType: String) : LiveData<Resource<List<Vod>>> {
        vodList = MutableLiveData()
        vodList = vodRepository.loadVods(vodNo, vodType)
        return vodList
    }

    fun loadPlayUrl(assetId: String, vodType: String) : LiveData<Resource<UrlResult>> {
        urlResult = MutableLiveData()
        val json = JSONObject()
        // "01" becomes "drama"; every other value, including an empty one, becomes "show".
        json.put("fsMEDIA_TYPE", if (vodType == "01") "drama" else "show")
        json.put("fsASSET_ID", assetId)
        json.put("fsDEVICE_TYPE","mobile")
        val identity = JSONObject()
        identity.put("fsVALUE", userDataManager.getToken())
        identity.put("fsENC_KEY", sharedPreferenceManager.getUuid())
        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", identity)
        urlResult = vodRepository.loadPlayInfo(json)
        return urlResult
    }

    /**
     * Unlike loadPlayUrl and reportWatchProgress, no identity object is attached here.
     */
    fun reportPageView(vodNo: String, seq: Int): LiveData<Resource<String>> {
        val json = JSONObject()
            .put("fsVOD_NO", vodNo)
            .put("fnSEQ", seq)
        return vodRepository.addVodPageView(json)
    }

    fun reportPlaybackError(message: String, episodeEntity: EpisodeEntity): LiveData<Resource<String>> {
        // Example: message "timeout", vodNo "V1", episodeId 3 yields "ErrorMsg:timeout;Vod:V1 3;"
        // followed by account, token, UUID, device model and OS release, separated by semicolons.
        val content = "ErrorMsg:" + message + ";Vod:" + episodeEntity.vodNo + " " + episodeEntity.episodeId + ";" + userDataManager.getAccount() + ";" + userDataManager.getToken() + ";" + sharedPreferenceManager.getUuid() + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE
        val json = JSONObject()
            .put("fsTYPE", "ERROR")
            .put("fsNAME", "VodError")
            .put("fsCONTENT", content)
            .put("fsCREATED_BY", "4gtv-Android")
        return vodRepository.addLog(json)
    }

    /**
     * playbackPosition is sent unchanged as fnTIME, and seq is sent as fnSEQ.
     */
    fun reportWatchProgress(channelType: String, vodNo: String, seq: Int, part: String, playbackPosition: Long): LiveData<Resource<String>> {
        val json = JSONObject()
            .put("fsTYPE", channelType)
            .put("fsVOD_NO", vodNo)
            .put("fnSEQ", seq)
            .put("fsPART", part)
            .put("fnTIME", playbackPosition)
        val identity = JSONObject()
        identity.put("fsVALUE", userDataManager.getToken())
        identity.put("fsENC_KEY", sharedPreferenceManager.getUuid())
        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", identity)
        return vodRepository.setClientVar(json)
    }

    /**
     * Splits the list, in its given order, into consecutive groups of 20 for vodType "01" and 12
     * otherwise; each BigEpisode receives the last member's episode value first and the first
     * member's second. Example: 45 episodes of type "01" give cnt 2 and remain 5, so groups cover
     * indices 0–19, 20–39 and 40–44.
     */
    fun splitEpisodesIntoGroups(list: List<Episode>, vodType: String): ArrayList<BigEpisode> {
        var groupSize = 0

        if (vodType == "01") {
            groupSize = 20
        } else {
            groupSize = 12
        }

        val results = ArrayList<BigEpisode>()
        val size = list.size
        val cnt = size / groupSize//組數
        val remain = size % groupSize//餘數
        // Fewer episodes than one group produce a single group spanning the whole list; this
        // branch assumes at least one episode, because list[size - 1] is read.
        if (cnt == 0)
        {
            val big = BigEpisode(list[size - 1].episode, list[0].episode)
            for (i in 0 until size) {
                big.array.add(list[i])
            }
            results.add(big)
            return results
        }
        for (i in 0 until cnt) {
            // Group i covers indices i*groupSize through i*groupSize+groupSize-1, for example 20
            // to 39 when i is 1 and groupSize is 20.
            val big = BigEpisode(list[groupSize - 1 + i * groupSize].episode, list[i * groupSize].episode)
            for (j in 0 until groupSize) {
                big.array.add(list[i * groupSize + j])
            }
            results.add(big)
        }
        // An exact multiple, such as 40 episodes with groupSize 20, leaves remain 0 and adds no
        // tail group.
        if (remain != 0) {
            val big = BigEpisode(list[cnt * groupSize + remain - 1].episode, list[cnt * groupSize].episode)
            for (j in 0 until remain) {
                big.array.add(list[cnt * groupSize + j])
            }
            results.add(big)
        }
        return results
    }

    /**
     * Ad delay, last ad time and mute state are read and written through AppPreferences, so they
     * outlive this ViewModel.
     */
    fun getAdDelay(): Int {
        return sharedPreferenceManager.getAdDelay()
    }

    fun isLoggedIn() : Boolean {
        return userDataManager.isLoggedIn()
    }

    fun getLastAdTime(): Long {
        return sharedPreferenceManager.getLastAdTime()
    }

    fun setLastAdTime(value: Long) {
        sharedPreferenceManager.setLastAdTime(value)
    }

    fun isMuted(): Boolean {
        return sharedPreferenceManager.getMute()
    }

    fun setMuted(value: Boolean) {
        sharedPreferenceManager.setMute(value)
    }

}
