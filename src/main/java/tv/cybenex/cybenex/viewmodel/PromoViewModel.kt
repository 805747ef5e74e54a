/*
 * Fetches promos and banners once each and keeps the returned LiveData in public lateinit fields.
 * It also stores a promo list as JSON in AppPreferences. savePromos serialises the list with Gson.
 * getSavedPromos reads it back through a TypeToken for List<Promo> and returns an empty list when
 * Gson yields null.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.repository2.BannerRepository
import tv.cybenex.cybenex.repository2.PromoRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences

class PromoViewModel(private val promoRepository: PromoRepository,
                     private val bannerRepository: BannerRepository,
                     private val sharedPreferenceManager: AppPreferences) : ViewModel() {

    /**
     * Reading either field directly before its fetch method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var promoData: LiveData<Resource<List<Promo>>>
    lateinit var bannerData: LiveData<Resource<List<Banner>>>

    fun fetchPromoData(): LiveData<Resource<List<Promo>>> {
        if (!::promoData.isInitialized) {
            promoData = MutableLiveData()
            loadPromos()
        }
        return promoData
    }

    private fun loadBanners(type: String) {
        bannerData = bannerRepository.getBanners(type)
    }

    fun fetchBannerData(): LiveData<Resource<List<Banner>>> {
        if (!::bannerData.isInitialized) {
            bannerData = MutableLiveData()
            loadBanners("")
        }
        return bannerData
    }

    /**
     * Overwrites any previously saved promos. An empty list is stored as "[]".
     */
    fun savePromos(list: List<Promo>) {
        val gson = Gson()
        val promoJson = gson.toJson(list)
        sharedPreferenceManager.promo = promoJson
    }

    fun getSavedPromos(): List<Promo> {
        val listType = object : TypeToken<List<Promo>>() {}.type
        val gson = Gson()
        return gson.fromJson(sharedPreferenceManager.promo, listType) ?: listOf()
    }

    private fun loadPromos() {
        promoData = promoRepository.fetchPromos()
    }
}
