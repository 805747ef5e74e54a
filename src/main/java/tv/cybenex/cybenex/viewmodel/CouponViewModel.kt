/*
 * Redeems a coupon by sending its number and a validate code, with the stored token and uuid
 * nested under clsAPP_IDENTITY_VALIDATE_ARUS. It returns the repository's LiveData carrying a
 * String result.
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

class CouponViewModel(private val userDataManager: UserPrefs,
                      private val sharedPreferenceManager: AppPreferences,
                      private val accountRepository: AccountRepository) : ViewModel() {
    private var couponData: LiveData<Resource<String>> = MutableLiveData()

    fun redeemCoupon(coupon: String, validateCode: String): LiveData<Resource<String>> {
        couponData = MutableLiveData()
        val jsonObject = JSONObject()
        jsonObject.put("fsCOUPON_NO", coupon)
        jsonObject.put("fsVALIDATE_CODE", validateCode)
        val userObject = JSONObject()
        userObject.put("fsVALUE", userDataManager.token)
        userObject.put("fsENC_KEY", sharedPreferenceManager.uuid)
        jsonObject.put("clsAPP_IDENTITY_VALIDATE_ARUS", userObject)
        // Redemption goes through fetchAccountSettings, so it shares that repository method's
        // request handling and result type.
        couponData = accountRepository.fetchAccountSettings(jsonObject)
        return couponData
    }
}
