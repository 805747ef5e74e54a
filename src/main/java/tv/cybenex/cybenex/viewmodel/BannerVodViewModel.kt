/*
 * Exposes banner and VOD list LiveData to the UI by delegating to BannerRepository and
 * VodRepository. Each getter replaces the held field with a new repository result, so every call
 * starts a fresh load and observers must attach to the returned instance.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.repository2.BannerRepository
import tv.cybenex.cybenex.repository2.VodRepository
import tv.cybenex.cybenex.resource.wrapper.Resource

class BannerVodViewModel(private val bannerRepository: BannerRepository, private val vodRepository: VodRepository) : ViewModel() {

    /**
     * Assigned only by getBanners; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerData: LiveData<Resource<List<Banner>>>

    private var vodList: LiveData<List<VodEntity>> = MutableLiveData()

    private fun loadBanners(menuId: String) {
        bannerData = bannerRepository.getBanners(menuId)
    }

    fun getBanners(): LiveData<Resource<List<Banner>>> {
        bannerData = MutableLiveData()
        loadBanners("04")
        return bannerData
    }

    fun fetchVodList(sort: String) : LiveData<List<VodEntity>> {
        vodList = MutableLiveData()
        vodList = vodRepository.loadShows(sort)
        return vodList
    }
}
