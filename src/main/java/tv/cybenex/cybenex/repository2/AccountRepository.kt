/*
 * Wraps account-related ApiService calls as LiveData of Resource for sign-in, linking,
 * registration, passcodes, passwords, settings, feedback and account details. Each public method
 * builds an anonymous NetworkOnlyResource whose createCall turns the caller's JSONObject into a
 * body with the inherited toRequestBody and passes it to one ApiService method, then returns that
 * resource's asLiveData. The class keeps no state of its own beyond the injected AppExecutors and
 * ApiService, so its methods need no call order and each call makes a fresh resource. Ten of the
 * twelve methods report a String; fetchAccountStatus and fetchAccountInfo report AccountStatus and
 * AccountInfo.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import org.json.JSONObject
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.data.model.AccountInfo
import tv.cybenex.cybenex.data.model.AccountStatus
import tv.cybenex.cybenex.repository.NetworkOnlyResource
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

/**
 * Every call is network-only. Each method posts its json as a JSON body to the ApiService endpoint
 * named in its body.
 */
class AccountRepository(private val appExecutors: AppExecutors, private val cybenexService: ApiService) : BaseRepository() {
    /**
     * The JSONObject is passed through untouched, so whatever fields the sign-in endpoint needs
     * must already be in it.
     */
    fun signIn(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                // toRequestBody runs inside createCall, so the body reflects the JSONObject as it
                // is when the resource calls createCall, not necessarily when signIn was invoked.
                return cybenexService.signIn(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Goes to getAccountIsLink, a different endpoint from signIn, with the same String result
     * type.
     */
    fun signInWithLink(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.getAccountIsLink(toRequestBody(json))
            }
        }.asLiveData
    }

    fun linkAccount(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.accountLink(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Both type arguments are AccountStatus, matching the ApiEnvelope<AccountStatus> that
     * createCall returns, so callers get a typed model instead of a String.
     */
    fun fetchAccountStatus(json: JSONObject): LiveData<Resource<AccountStatus>> {
        return object : NetworkOnlyResource<AccountStatus, AccountStatus>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<AccountStatus>>> {
                return cybenexService.getAccountStatus(toRequestBody(json))
            }
        }.asLiveData
    }

    fun register(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.register(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Uses ApiService.getPasscode; the separate confirmPasscode method calls
     * ApiService.confirmPasscode.
     */
    fun sendPasscode(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.getPasscode(toRequestBody(json))
            }
        }.asLiveData
    }

    fun confirmPasscode(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.confirmPasscode(toRequestBody(json))
            }
        }.asLiveData
    }

    fun resetPassword(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.resetPassword(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Calls ApiService.registerCoupon with the given json and reads the reply as a String.
     */
    fun fetchAccountSettings(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.registerCoupon(toRequestBody(json))
            }
        }.asLiveData
    }

    fun addFeedback(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.addFeedBack(toRequestBody(json))
            }
        }.asLiveData
    }

    /**
     * Reads account details as AccountInfo through getAccountInfo; updateAccountInfo sends changes
     * through setAccountInfo and only gets a String back.
     */
    fun fetchAccountInfo(json: JSONObject): LiveData<Resource<AccountInfo>> {
        return object : NetworkOnlyResource<AccountInfo, AccountInfo>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<AccountInfo>>> {
                return cybenexService.getAccountInfo(toRequestBody(json))
            }
        }.asLiveData
    }

    fun updateAccountInfo(json: JSONObject): LiveData<Resource<String>> {
        return object : NetworkOnlyResource<String, String>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ApiEnvelope<String>>> {
                return cybenexService.setAccountInfo(toRequestBody(json))
            }
        }.asLiveData
    }
}
