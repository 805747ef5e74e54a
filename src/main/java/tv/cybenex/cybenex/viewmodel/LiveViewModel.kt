/*
 * Builds JSON request bodies for live-channel actions and hands each one to ChatRepository,
 * returning the repository's LiveData for the caller to observe. These actions are page-view
 * reporting, chat room access, chat history, stream URL lookup, two token checks and error
 * logging. Several bodies carry the same identity pair, the UserPrefs token and the AppPreferences
 * uuid. The remaining members are properties that read from and write straight through to those
 * two preference stores, so nothing is cached in the ViewModel itself.
 */
package tv.cybenex.cybenex.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.data.model.ChatItem
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.repository2.ChatRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

class LiveViewModel(private val userDataManager: UserPrefs, private val sharedPreferenceManager: AppPreferences, private val liveRepository: ChatRepository) : ViewModel() {

    /**
     * Each loader reassigns its field to the LiveData the repository returns, so a field holds
     * only the latest call's result, while earlier observers keep the instance they were given.
     */
    private var urlData: LiveData<Resource<UrlResult>> = MutableLiveData()
    private var assetData: LiveData<Resource<String>> = MutableLiveData()
    private var chatData: LiveData<Resource<List<ChatItem>>> = MutableLiveData()
    private var addChatData: LiveData<Resource<String>> = MutableLiveData()

    fun reportPageView(assetId: String): LiveData<Resource<String>> {
        val json = JSONObject().put("fs4GTV_ID", assetId)
        return liveRepository.addChannelPageView(json)
    }

    fun loadAssetInfo(assetId: String): LiveData<Resource<String>> {
        assetData = MutableLiveData()
        assetData = liveRepository.fetchChatRoomOpen(assetId)
        return assetData
    }

    /**
     * The repository takes pageSize before page, the reverse of this method's parameter order, so
     * swapping them here would request the wrong page.
     */
    fun loadChatHistory(roomId: String, page: Int, pageSize: Int, startDate: String): LiveData<Resource<List<ChatItem>>> {
        chatData = MutableLiveData()
        chatData = liveRepository.fetchChatMessages(roomId, pageSize, page, startDate)
        return chatData
    }

    fun createChatRoom(name: String, image: String): LiveData<Resource<String>> {
        addChatData = MutableLiveData()

        // The body carries a fixed account type of 2 with the display name and image, plus the
        // token/uuid identity object nested under clsAPP_IDENTITY_VALIDATE_ARUS.
        var json = JSONObject()
        json.put("fnACCOUNT_TYPE", 2)
        json.put("fsNAME", name)
        json.put("fsIMAGE", image)

        val jsonObj = JSONObject()
        jsonObj.put("fsVALUE", userDataManager.token)
        jsonObj.put("fsENC_KEY", sharedPreferenceManager.uuid)

        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", jsonObj)

        addChatData = liveRepository.signInChat(json)
        return addChatData
    }

    fun loadPlayUrl(channelId: Int, assetId: String): LiveData<Resource<UrlResult>> {
        urlData = MutableLiveData()
        // fsDEVICE_TYPE is always "mobile"; the identity object is nested the same way as in
        // createChatRoom.
        val json = JSONObject()
            .put("fnCHANNEL_ID", channelId)
            .put("fsASSET_ID", assetId)
            .put("fsDEVICE_TYPE", "mobile")

        val jsonObj = JSONObject()
        jsonObj.put("fsVALUE", userDataManager.token)
        jsonObj.put("fsENC_KEY", sharedPreferenceManager.uuid)

        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", jsonObj)

        urlData = liveRepository.fetchUrl(json)
        return urlData
    }

    fun verifyIdentity(): LiveData<Resource<String>> {
        // Unlike createChatRoom and loadPlayUrl, this method and loadDeviceStatus put fsVALUE and
        // fsENC_KEY at the top level of the body rather than inside a nested object.
        val json = JSONObject()
            .put("fsVALUE", userDataManager.token)
            .put("fsENC_KEY", sharedPreferenceManager.uuid)
        return liveRepository.fetchAirMsgStatus(json)
    }

    fun loadDeviceStatus(): LiveData<Resource<String>> {
        val json = JSONObject()
            .put("fsVALUE", userDataManager.token)
            .put("fsENC_KEY", sharedPreferenceManager.uuid)
        return liveRepository.fetchAirMsgToken(json)
    }

    fun reportChannelError(message: String, channelEntity: ChannelEntity): LiveData<Resource<String>> {
        // fsCONTENT is one semicolon-joined string: the message, the channel's assetId, then
        // account, token, uuid, Build.MODEL and Build.VERSION.RELEASE, e.g.
        // "ErrorMsg:timeout;Channel:abc;..."; the other three fields are fixed values.
        val json = JSONObject()
            .put("fsTYPE", "ERROR")
            .put("fsNAME", "ChannelError")
            .put("fsCONTENT", "ErrorMsg:$message;Channel:${channelEntity.assetId};${userDataManager.account};${userDataManager.token};${sharedPreferenceManager.uuid};${Build.MODEL};${Build.VERSION.RELEASE}")
            .put("fsCREATED_BY", "4gtv-Android")
        return liveRepository.addLog(json)
    }

    fun isLoggedIn(): Boolean {
        return userDataManager.isLoggedIn()
    }

    val accountName: String
        get() = userDataManager.name

    val photo: String
        get() = userDataManager.photo

    val token: String
        get() = userDataManager.token

    val encKey: String
        get() = sharedPreferenceManager.uuid

    val chatLevel: String
        get() = sharedPreferenceManager.chatLevel

    /**
     * Setters forward to the AppPreferences setter methods, so a later get returns whatever was
     * last written there.
     */
    var lastAdTime: Long
        get() = sharedPreferenceManager.lastAdTime
        set(value) {
            sharedPreferenceManager.setLastAdTime(value)
        }

    var isMuted: Boolean
        get() = sharedPreferenceManager.mute
        set(value) {
            sharedPreferenceManager.setMute(value)
        }

    val promoTime: Int
        get() = sharedPreferenceManager.promoTime

    val promoChannel: String
        get() = sharedPreferenceManager.promoChannel

    val adDelay: Int
        get() = sharedPreferenceManager.adDelay

    /**
     * Writes 0 as the channel update time in AppPreferences; this class never reads that value
     * back.
     */
    fun clearChannelUpdateTime() {
        sharedPreferenceManager.setChannelUpdateTime(0)
    }

    var playQuality: Int
        get() = sharedPreferenceManager.bitrate
        set(quality) {
            sharedPreferenceManager.setBitrate(quality)
        }

    var showChat: Boolean
        get() = sharedPreferenceManager.chatDisplay
        set(show) {
            sharedPreferenceManager.setChatDisplay(show)
        }

}
