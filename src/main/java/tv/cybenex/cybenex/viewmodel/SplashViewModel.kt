/*
 * Feeds the splash screen: answers consent and login checks from preferences, and starts
 * content-update, channel set, channel, program, login-check and VOD index loads from
 * ChannelRepository. Each of those getters loads at most once per ViewModel: the lateinit field is
 * tested with isInitialized and then set to the repository's LiveData, so later calls return that
 * same instance. validateAccount instead builds a JSON identity from the stored token and UUID and
 * sends a new AccountRepository request on every call. saveUserName and saveUserImage write values
 * back into UserPrefs.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.data.model.AccountInfo
import tv.cybenex.cybenex.data.model.Channel
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.data.model.UpdateContentResult
import tv.cybenex.cybenex.data.model.VodIndexResult
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.repository2.ChannelRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

class SplashViewModel(
        private val userDataManager: UserPrefs,
        val sharedPreferenceManager: AppPreferences,
        private val splashRepository: ChannelRepository,
        private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Each lateinit field below also serves as a load-once flag: after its getter first runs,
     * isInitialized is true and the repository is not asked again while this ViewModel lives.
     */
    private lateinit var updateContentResult: LiveData<Resource<UpdateContentResult>>
    private lateinit var channelSetData: LiveData<Resource<List<ChannelSetEntity>>>
    private lateinit var channelData: LiveData<Resource<List<Channel>>>
    private lateinit var programData: LiveData<Resource<List<Program>>>
    private lateinit var accountIsLoginResult: LiveData<Resource<String>>
    private lateinit var dramaIndex: LiveData<Resource<VodIndexResult>>
    private lateinit var showIndex: LiveData<Resource<VodIndexResult>>
    /**
     * Unlike the lazily cached fields above, this one is replaced on every validateAccount call.
     */
    private var accountInfo: LiveData<Resource<AccountInfo>> = MutableLiveData()

    fun getUserDataManager(): UserPrefs {
        return userDataManager
    }

    fun isConsentGiven(): Boolean {
        return sharedPreferenceManager.getConsent()
    }

    fun isLoggedIn(): Boolean {
        return userDataManager.isLoggedIn()
    }

    private fun loadUpdateContent() {
        // The stored VOD update time is read when this runs, so the request carries whatever value
        // preferences held at the first getUpdateContentResult call.
        updateContentResult = splashRepository.loadUpdateContent(sharedPreferenceManager.getVodUpdateTime())
    }

    fun getUpdateContentResult(): LiveData<Resource<UpdateContentResult>> {
        if (!::updateContentResult.isInitialized) {
            updateContentResult = MutableLiveData()
            loadUpdateContent()
        }
        return updateContentResult
    }

    private fun loadChannelSets() {
        channelSetData = splashRepository.loadChannelSets()
    }

    fun getChannelSetData(): LiveData<Resource<List<ChannelSetEntity>>> {
        if (!::channelSetData.isInitialized) {
            channelSetData = MutableLiveData()
            loadChannelSets()
        }
        return channelSetData
    }

    private fun loadChannels() {
        channelData = splashRepository.loadChannels()
    }

    fun getChannelData(): LiveData<Resource<List<Channel>>> {
        if (!::channelData.isInitialized) {
            channelData = MutableLiveData()
            loadChannels()
        }
        return channelData
    }

    private fun loadPrograms() {
        programData = splashRepository.loadPrograms()
    }

    fun getProgramData(): LiveData<Resource<List<Program>>> {
        if (!::programData.isInitialized) {
            programData = MutableLiveData()
            loadPrograms()
        }
        return programData
    }

    private fun loadAccountIsLogin() {
        // Token and UUID are read only on the first getAccountIsLoginResult call; logging in or
        // out later does not issue a new check on the same ViewModel.
        accountIsLoginResult = splashRepository.loadAccountIsLogin(userDataManager.getToken(), sharedPreferenceManager.getUuid())
    }

    fun getAccountIsLoginResult(): LiveData<Resource<String>> {
        if (!::accountIsLoginResult.isInitialized) {
            accountIsLoginResult = MutableLiveData()
            loadAccountIsLogin()
        }
        return accountIsLoginResult
    }

    private fun loadDramaIndex() {
        dramaIndex = splashRepository.loadVodIndex()
    }

    /**
     * Drama uses loadVodIndex and show uses loadShowIndex. Both are cached separately after
     * the first call.
     */
    fun getDramaIndex(): LiveData<Resource<VodIndexResult>> {
        if (!::dramaIndex.isInitialized) {
            dramaIndex = MutableLiveData()
            loadDramaIndex()
        }
        return dramaIndex
    }

    private fun loadShowIndex() {
        showIndex = splashRepository.loadShowIndex()
    }

    fun getShowIndex(): LiveData<Resource<VodIndexResult>> {
        if (!::showIndex.isInitialized) {
            showIndex = MutableLiveData()
            loadShowIndex()
        }
        return showIndex
    }

    fun validateAccount() : LiveData<Resource<AccountInfo>> {
        // Produces {"clsAPP_IDENTITY_VALIDATE_ARUS": {"fsVALUE": token, "fsENC_KEY": uuid}}, the
        // same identity shape VodDetailViewModel attaches to play URL and progress requests.
        val json = JSONObject()
        val identity = JSONObject()
        identity.put("fsVALUE", userDataManager.getToken())
        identity.put("fsENC_KEY", sharedPreferenceManager.getUuid())
        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", identity)
        // No caching: a second call sends another request and the field then points at the newest
        // result.
        accountInfo = accountRepository.fetchAccountInfo(json)
        return accountInfo
    }

    fun saveUserName(name: String) {
        userDataManager.setName(name)
    }

    fun saveUserImage(image: String) {
        userDataManager.setPhoto(image)
    }

}
