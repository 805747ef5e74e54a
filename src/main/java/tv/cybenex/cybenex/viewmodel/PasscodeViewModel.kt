/*
 * Requests and checks passcodes for the account saved in UserPrefs. requestPasscodeRegister asks
 * for a code through sendPasscode, and verifyPasscode submits it through confirmPasscode. Both
 * read userAccount at call time, so the account has to be stored before either call.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

class PasscodeViewModel(private val userDataManager: UserPrefs, private val sharedPreferenceManager: AppPreferences, private val accountRepository: AccountRepository) : ViewModel() {

    private var passcodeData: LiveData<Resource<String>> = MutableLiveData()
    private var registerData: LiveData<Resource<String>> = MutableLiveData()

    fun verifyPasscode(passcode: String): LiveData<Resource<String>> {
        passcodeData = MutableLiveData()

        val json = JSONObject()
        // userAccount is nullable, and org.json's put removes the key for a null value, so with no
        // saved account fsUSER is missing from the body.
        json.put("fsUSER", userAccount)
        json.put("fsVALIDATE_TYPE", "1")
        json.put("fsPASSCODE", passcode)

        passcodeData = accountRepository.confirmPasscode(json)
        return passcodeData
    }

    val userAccount: String?
        get() = userDataManager.account  // fsUSER


    /**
     * The same validate type "1" as verifyPasscode, sent through sendPasscode.
     */
    fun requestPasscodeRegister(): LiveData<Resource<String>> {
        registerData = MutableLiveData()

        val json = JSONObject()
        // The register type is fixed to 1 here, whereas PasswordViewModel.sendPasscode takes it as
        // a parameter.
        json.put("fnREGISTER_TYPE", 1)
        json.put("fsUSER", userAccount)
        json.put("fsVALIDATE_TYPE", "1")

        registerData = accountRepository.sendPasscode(json)
        return registerData
    }

}
