/*
 * Provides the home screen's channel list and banners. Each is fetched from its repository only on
 * the first request and kept in a lateinit field for later calls.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.ChannelWithProgram
import tv.cybenex.cybenex.repository2.BannerRepository
import tv.cybenex.cybenex.repository2.ChannelListRepository
import tv.cybenex.cybenex.resource.wrapper.Resource

class HomeViewModel(private val channelRepository: ChannelListRepository,
                    private val bannerRepository: BannerRepository) : ViewModel() {
    private lateinit var channelData: LiveData<List<ChannelWithProgram>>
    private lateinit var bannerData: LiveData<Resource<List<Banner>>>

    /**
     * channelSetId is used only on the first call. Later calls return the cached LiveData even
     * when a different id is passed.
     */
    fun loadChannels(channelSetId: Int): LiveData<List<ChannelWithProgram>> {
        if (!::channelData.isInitialized) {
            channelData = MutableLiveData()
            channelData = channelRepository.loadChannels(channelSetId)
        }
        return channelData
    }

    private fun loadBanners(type: String) {
        bannerData = bannerRepository.getBanners(type)
    }

    fun getBannerData(): LiveData<Resource<List<Banner>>> {
        if (!::bannerData.isInitialized) {
            bannerData = MutableLiveData()
            // Banners are always requested with the type "02" in this class.
            loadBanners("02")
        }
        return bannerData
    }

}
