/*
 * Sends a feedback entry made of the stored account, the given type and the given content. It
 * returns the repository's LiveData with a String result.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.UserPrefs

class FeedbackViewModel(private val userDataManager: UserPrefs, private val accountRepository: AccountRepository) : ViewModel() {

    private var feedbackData: LiveData<Resource<String>> = MutableLiveData()

    fun submitFeedback(type: String, content: String): LiveData<Resource<String>> {
        feedbackData = MutableLiveData()
        val jsonObject = JSONObject()
        // No token or uuid block is attached here. The user is identified only by the account read
        // from UserPrefs.
        jsonObject.put("fsUSER_ID", userDataManager.account)
        jsonObject.put("fsTYPE", type)
        jsonObject.put("fsCONTENT", content)
        feedbackData = accountRepository.addFeedback(jsonObject)
        return feedbackData
    }

}
