/*
 * Handles account operations: fetching and updating profile data, linking a login type and sending
 * a verification code. Each one assembles a JSON body and returns the LiveData that
 * AccountRepository hands back. Fetch, update and link nest the stored token and uuid under
 * clsAPP_IDENTITY_VALIDATE_ARUS, so both preferences should be set before those calls. The class
 * also builds string lists for the birth-year and verify-option pickers, and writes the user name
 * and passcode time back to preferences.
 */
package tv.cybenex.cybenex.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import org.json.JSONObject
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.AccountInfo
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

class AccountViewModel(private val userDataManager: UserPrefs,
                       private val accountRepository: AccountRepository,
                       private val sharedPreferenceManager: AppPreferences) : ViewModel() {

    private var accountInfoData: LiveData<Resource<AccountInfo>> = MutableLiveData()
    private var updateInfoData: LiveData<Resource<String>> = MutableLiveData()
    private var bindAccountData: LiveData<Resource<String>> = MutableLiveData()
    private var sendVerifyCodeData: LiveData<Resource<String>> = MutableLiveData()

    /**
     * The body holds only the identity block. accountInfoData is replaced on every call with
     * whatever the repository returns.
     */
    fun loadAccountInfo(): LiveData<Resource<AccountInfo>> {
        val jsonObject = JSONObject()
        val userObject = JSONObject()
        userObject.put("fsVALUE", userDataManager.token)
        userObject.put("fsENC_KEY", sharedPreferenceManager.uuid)
        jsonObject.put("clsAPP_IDENTITY_VALIDATE_ARUS", userObject)
        accountInfoData = accountRepository.fetchAccountInfo(jsonObject)
        return accountInfoData
    }

    fun updateAccountInfo(
        realName: String, birthYear: Int, sex: String, phone: String, address: String,
        email: String
    ): LiveData<Resource<String>> {
        updateInfoData = MutableLiveData()
        val jsonObject = JSONObject()
        jsonObject.put("fsREALNAME", realName)
        jsonObject.put("fnBIRTHYEAR", birthYear)
        jsonObject.put("fsSEX", sex)
        jsonObject.put("fsPHONE", phone)
        jsonObject.put("fsADDRESS", address)
        jsonObject.put("fsEMAIL", email)
        val userObject = JSONObject()
        userObject.put("fsVALUE", userDataManager.token)
        userObject.put("fsENC_KEY", sharedPreferenceManager.uuid)
        jsonObject.put("clsAPP_IDENTITY_VALIDATE_ARUS", userObject)
        updateInfoData = accountRepository.updateAccountInfo(jsonObject)
        return updateInfoData
    }

    fun bindAccount(type: String, linkId: String): LiveData<Resource<String>> {
        bindAccountData = MutableLiveData()
        val jsonObject = JSONObject()
        jsonObject.put("fsLOGIN_TYPE", type)
        jsonObject.put("fsLINK_ID", linkId)
        val userObject = JSONObject()
        userObject.put("fsVALUE", userDataManager.token)
        userObject.put("fsENC_KEY", sharedPreferenceManager.uuid)
        jsonObject.put("clsAPP_IDENTITY_VALIDATE_ARUS", userObject)
        bindAccountData = accountRepository.linkAccount(jsonObject)
        return bindAccountData
    }

    /**
     * This is the same passcode request as AccountStatusViewModel.sendRegisterCode, but
     * fnREGISTER_TYPE is fixed at 2 and fsVALIDATE_TYPE is "1" rather than "2".
     */
    fun sendVerifyCode(account: String): LiveData<Resource<String>> {
        sendVerifyCodeData = MutableLiveData()
        val jsonObject = JSONObject()
        jsonObject.put("fnREGISTER_TYPE", 2)
        jsonObject.put("fsUSER", account)
        jsonObject.put("fsVALIDATE_TYPE", "1")
        sendVerifyCodeData = accountRepository.sendPasscode(jsonObject)
        return sendVerifyCodeData
    }

    /**
     * Returns years as strings, newest first. The list starts five years before the current year
     * and goes back 75 more, so it has 76 entries. If the current year is Y, the list runs Y-5,
     * Y-6, down to Y-80.
     */
    fun getBirthYears(): ArrayList<String> {
        val arrayList = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR) - 5
        for (i in 0..75) {
            arrayList.add((year - i).toString())
        }
        return arrayList
    }

    /**
     * The Facebook and Google entries are always present. The message option is added only when
     * registerType is 2, so null or any other value gives just two entries.
     */
    fun getVerifyOptions(context: Context, registerType: Int?): ArrayList<String> {
        val arrayList = ArrayList<String>()
        arrayList.add(context.getString(R.string.info_verify_facebook))
        arrayList.add(context.getString(R.string.info_verify_google))
        if (registerType != null) {
            if (registerType == 2) {
                arrayList.add(context.getString(R.string.info_verify_msg))
            }
        }
        return arrayList
    }

    fun saveUserName(name: String) {
        userDataManager.name = name
    }

    fun saveTimestamp(timeStamp: Long) {
        sharedPreferenceManager.passcodeTime = timeStamp
    }

}
