/*
 * Builds small JSON bodies for an account-status lookup and for sending a registration passcode,
 * passes each to AccountRepository and returns the LiveData it gives back. Each call replaces the
 * held field with the repository's new LiveData, so callers should observe the object a call
 * returns. The passcode time is read and written directly in AppPreferences, so a saved value is
 * still there for later instances.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.data.model.AccountStatus
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences

class AccountStatusViewModel(private val sharedPreferenceManager: AppPreferences,
                             private val accountRepository: AccountRepository) : ViewModel() {
    private var accountStatusData: LiveData<Resource<AccountStatus>> = MutableLiveData()
    private var verifyData: LiveData<Resource<String>> = MutableLiveData()

    fun loadAccountStatus(account: String): LiveData<Resource<AccountStatus>> {
        accountStatusData = MutableLiveData()
        val jsonObject = JSONObject()
        jsonObject.put("fsUSER", account)
        accountStatusData = accountRepository.fetchAccountStatus(jsonObject)
        return accountStatusData
    }

    fun getSavedTimestamp(): Long {
        return sharedPreferenceManager.passcodeTime
    }

    fun saveTimestamp(passcodeTime: Long) {
        sharedPreferenceManager.passcodeTime = passcodeTime
    }

    fun sendRegisterCode(registerType: Int, account: String): LiveData<Resource<String>> {
        verifyData = MutableLiveData()
        val jsonObject = JSONObject()
        jsonObject.put("fnREGISTER_TYPE", registerType)
        jsonObject.put("fsUSER", account)
        // fnREGISTER_TYPE comes from the caller as a number, while fsVALIDATE_TYPE is always the
        // string "2" here.
        jsonObject.put("fsVALIDATE_TYPE", "2")
        verifyData = accountRepository.sendPasscode(jsonObject)
        return verifyData
    }

}
