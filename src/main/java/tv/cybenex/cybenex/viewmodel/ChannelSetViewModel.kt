/*
 * Loads the channel sets once per ViewModel instance. Later calls return the stored LiveData
 * without asking the repository again.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.repository2.ChannelListRepository

class ChannelSetViewModel(private val channelRepository: ChannelListRepository) : ViewModel() {
    /**
     * Reading this field before loadChannelSets has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channelSetData: LiveData<List<ChannelSetEntity>>

    fun loadChannelSets(): LiveData<List<ChannelSetEntity>> {
        if (!::channelSetData.isInitialized) {
            channelSetData = MutableLiveData()
            channelSetData = channelRepository.loadChannelSets()
        }
        return channelSetData
    }
}
