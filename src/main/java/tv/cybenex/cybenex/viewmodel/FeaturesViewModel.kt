/*
 * Supplies a menu's feature entries and title, which depend on login state. Both string arrays are
 * read from resources once in init. updateFeatures picks the login or logged-out list and sets the
 * title to the account or a fixed string. Nothing is emitted until updateFeatures runs. logout
 * clears UserPrefs before calling it, so observers switch to the logged-out set.
 */
package tv.cybenex.cybenex.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.settings.UserPrefs

class FeaturesViewModel(private val application: Application, private val userDataManager: UserPrefs) : ViewModel() {

    private val unloginFeatures: List<String>
    private val loginFeatures: List<String>
    private val featuresData: MutableLiveData<List<String>> = MutableLiveData()
    private val featureTitleData: MutableLiveData<String> = MutableLiveData()

    init {
        val unloginArray = application.resources.getStringArray(R.array.features_unlogin_list)
        unloginFeatures = unloginArray.toList()
        val array = application.resources.getStringArray(R.array.features_login_list)
        loginFeatures = array.toList()
    }

    fun isUserLogin(): Boolean {
        return userDataManager.isLoggedIn
    }

    /**
     * Writes through LiveData.setValue, so it must be called on the main thread.
     */
    fun updateFeatures() {
        if (userDataManager.isLoggedIn) {
            featuresData.value = loginFeatures
            featureTitleData.value = userDataManager.account
        } else {
            featuresData.value = unloginFeatures
            featureTitleData.value = application.getString(R.string.features_unlogin)
        }
    }

    fun getFeaturesData(): LiveData<List<String>> {
        return featuresData
    }

    fun getFeatureTitleData(): LiveData<String> {
        return featureTitleData
    }

    fun logout() {
        userDataManager.clear()
        updateFeatures()
    }

}
