/*
 * Builds JSON bodies for password sign-in, linked-account sign-in, linking an account under a
 * given token, and fetching account details, and passes each to AccountRepository, returning its
 * LiveData. Every body carries the AppPreferences uuid as fsENC_KEY, either at the top level or
 * inside the clsAPP_IDENTITY_VALIDATE_ARUS object. Nothing here reads or stores the responses; the
 * save methods are the only writes to UserPrefs.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.data.model.AccountInfo
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

class LoginViewModel(private val userDataManager: UserPrefs, private val sharedPreferenceManager: AppPreferences, private val accountRepository: AccountRepository) : ViewModel() {

    private var loginData: LiveData<Resource<String>> = MutableLiveData()
    private var linkData: LiveData<Resource<String>> = MutableLiveData()
    private var linkTokenData: LiveData<Resource<String>> = MutableLiveData()
    private var accountInfoData: LiveData<Resource<AccountInfo>> = MutableLiveData()

    fun login(account: String, password: String): LiveData<Resource<String>> {
        loginData = MutableLiveData()

        // The account and password go into the body exactly as given, with no trimming or checks.
        val json = JSONObject()
        json.put("fsUSER", account)
        json.put("fsPASSWORD", password)
        json.put("fsENC_KEY", sharedPreferenceManager.uuid)

        loginData = accountRepository.signIn(json)
        return loginData
    }

    fun saveToken(token: String) {
        userDataManager.setToken(token)
    }

    fun saveAccount(account: String) {
        userDataManager.setAccount(account)
    }

    fun saveImage(image: String) {
        userDataManager.setPhoto(image)
    }

    fun saveName(name: String) {
        userDataManager.name = name
    }

    val savedAccount: String?
        get() = userDataManager.account

    fun linkAccount(type: String, id: String): LiveData<Resource<String>> {
        linkData = MutableLiveData()

        // No token is sent here, only the login type, link id and device uuid, in contrast to
        // linkAccountWithToken.
        val json = JSONObject()
            .put("fsLOGIN_TYPE", type)
            .put("fsLINK_ID", id)
            .put("fsENC_KEY", sharedPreferenceManager.uuid)

        linkData = accountRepository.signInWithLink(json)
        return linkData
    }

    fun linkAccountWithToken(type: String, id: String, token: String): LiveData<Resource<String>> {
        linkTokenData = MutableLiveData()

        // The token comes from the caller rather than from UserPrefs, so this can run before
        // saveToken has stored anything.
        val json = JSONObject()
            .put("fsLOGIN_TYPE", type)
            .put("fsLINK_ID", id)

        val jsonObj = JSONObject()
        jsonObj.put("fsVALUE", token)
        jsonObj.put("fsENC_KEY", sharedPreferenceManager.uuid)

        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", jsonObj)

        linkTokenData = accountRepository.linkAccount(json)
        return linkTokenData
    }

    fun loadAccountInfo(token: String): LiveData<Resource<AccountInfo>> {
        // The body holds only the nested identity object, and it uses the token argument rather
        // than the stored one.
        val json = JSONObject()

        val jsonObj = JSONObject()
        jsonObj.put("fsVALUE", token)
        jsonObj.put("fsENC_KEY", sharedPreferenceManager.uuid)

        json.put("clsAPP_IDENTITY_VALIDATE_ARUS", jsonObj)

        accountInfoData = accountRepository.fetchAccountInfo(json)
        return accountInfoData
    }

}
