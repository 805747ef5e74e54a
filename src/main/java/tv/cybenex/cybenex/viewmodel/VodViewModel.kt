/*
 * Serves VOD lists, banners and drama types from their repositories. loadVods fetches again on
 * every call with the given type code and sort. Drama types are cached after the first request.
 * Banners stay cached unless the last load ended in an error, in which case the next getBannerData
 * call asks the repository again.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.DramaType
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.repository2.BannerRepository
import tv.cybenex.cybenex.repository2.VodRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status

class VodViewModel(private val bannerRepository: BannerRepository,
                   private val vodRepository: VodRepository) : ViewModel() {
    private var vodData: LiveData<List<VodEntity>> = MutableLiveData()
    private lateinit var bannerData: LiveData<Resource<List<Banner>>>
    private lateinit var dramaTypeData: LiveData<Resource<List<DramaType>>>

    private fun loadBanners(type: String) {
        bannerData = bannerRepository.getBanners(type)
    }

    private fun loadDramaTypes() {
        dramaTypeData = vodRepository.loadDramaTypes()
    }

    fun loadVods(typeCode: String, sort: String): LiveData<List<VodEntity>> {
        vodData = MutableLiveData()
        vodData = vodRepository.loadDramas(typeCode, sort)
        return vodData
    }

    fun getBannerData(): LiveData<Resource<List<Banner>>> {
        // Load again when nothing was loaded yet or the last load failed
        if (!::bannerData.isInitialized || bannerData.value?.status == Status.ERROR) {
            bannerData = MutableLiveData()
            // While a load has not emitted yet, bannerData.value is null, which does not match
            // ERROR, so a pending load is kept and not restarted.
            loadBanners("03")
        }
        return bannerData
    }

    /**
     * Unlike banners, drama types are not requested again after a failed load.
     */
    fun getDramaTypeData(): LiveData<Resource<List<DramaType>>> {
        if (!::dramaTypeData.isInitialized) {
            dramaTypeData = MutableLiveData()
            loadDramaTypes()
        }
        return dramaTypeData
    }

}
