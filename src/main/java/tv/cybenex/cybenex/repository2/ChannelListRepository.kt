/*
 * Serves channel sets and the channels of one set from the Room DAOs as LiveData, each through a
 * MediatorLiveData that copies every value from its DAO source.
 */
package tv.cybenex.cybenex.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.util.Date
import tv.cybenex.cybenex.data.model.ChannelWithProgram
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity

class ChannelListRepository(private val channelSetDao: ChannelSetDao, private val channelDao: ChannelDao) {

    private lateinit var channelSetList: MediatorLiveData<List<ChannelSetEntity>>
    private lateinit var channelList: MediatorLiveData<List<ChannelWithProgram>>

    fun loadChannelSets(): LiveData<List<ChannelSetEntity>> {
        // Each call replaces the field with a new mediator, so the field tracks only the latest
        // list; LiveData returned earlier keep their own source.
        channelSetList = MediatorLiveData()
        channelSetList.addSource(channelSetDao.getAll()) { value: List<ChannelSetEntity> ->
            channelSetList.value = value
        }
        return channelSetList
    }

    fun loadChannels(channelSetId: Int): LiveData<List<ChannelWithProgram>> {
        channelList = MediatorLiveData()
        // Date().time is read once per call, so this query keeps using that timestamp on every
        // later update of the source.
        channelList.addSource(channelDao.getCurrentProgramChannelList(channelSetId, Date().time)) { value: List<ChannelWithProgram> ->
            channelList.value = value
        }
        return channelList
    }
}
