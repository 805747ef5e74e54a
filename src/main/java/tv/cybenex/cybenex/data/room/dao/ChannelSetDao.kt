/*
 * Stores channel sets and exposes them as LiveData; updateData replaces all stored sets by
 * clearing the table first, then inserting the new list.
 */
package tv.cybenex.cybenex.data.room.dao

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity

abstract class ChannelSetDao : BaseDao<ChannelSetEntity> {

    abstract fun getAll(): LiveData<List<ChannelSetEntity>>

    abstract fun getName(id: Int): String

    abstract fun insertAll(channelSets: List<ChannelSetEntity>)

    abstract fun getCount(): Int

    abstract fun deleteAllChannelSet()

    open fun updateData(channelSet: List<ChannelSetEntity>) {
        deleteAllChannelSet()
        insertAll(channelSet)
    }

}
