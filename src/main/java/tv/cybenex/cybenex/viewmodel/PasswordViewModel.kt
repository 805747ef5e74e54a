/*
 * Sends password-reset and passcode requests to AccountRepository, taking the account from the
 * caller rather than from stored user data. lastPasswordTime reads and writes a timestamp in
 * AppPreferences; nothing in this class compares it with the current time.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences

class PasswordViewModel(private val sharedPreferenceManager: AppPreferences, private val accountRepository: AccountRepository) : ViewModel() {

    private var resetPasswordData: LiveData<Resource<String>> = MutableLiveData()
    private var passcodeData: LiveData<Resource<String>> = MutableLiveData()

    fun resetPassword(account: String, passcode: String, password: String, password1: String): LiveData<Resource<String>> {
        resetPasswordData = MutableLiveData()

        // password and password1 go out as fsPASSWORD and fsPASSWORD1, and no check that they
        // match is made in this method.
        val json = JSONObject()
        json.put("fsUSER", account)
        json.put("fsPASSCODE", passcode)
        json.put("fsPASSWORD", password)
        json.put("fsPASSWORD1", password1)

        resetPasswordData = accountRepository.resetPassword(json)

        return resetPasswordData
    }

    var lastPasswordTime: Long
        get() = sharedPreferenceManager.passcodeTime
        set(value) {
            sharedPreferenceManager.setPasscodeTime(value)
        }

    /**
     * Validate type "2" here, where PasscodeViewModel uses "1", with the same sendPasscode
     * call.
     */
    fun sendPasscode(registerType: Int, account: String): LiveData<Resource<String>> {
        // Each call replaces passcodeData with the repository's LiveData, so a resend hands the
        // caller a fresh instance.
        passcodeData = MutableLiveData()

        val json = JSONObject()
        json.put("fnREGISTER_TYPE", registerType)
        json.put("fsUSER", account)
        json.put("fsVALIDATE_TYPE", "2")

        passcodeData = accountRepository.sendPasscode(json)
        return passcodeData
    }

}
