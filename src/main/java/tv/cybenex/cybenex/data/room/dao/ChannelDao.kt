/*
 * Reads channels by set, or paired with the program airing at a given time, as observable
 * LiveData.
 */
package tv.cybenex.cybenex.data.room.dao

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.data.model.ChannelWithProgram
import tv.cybenex.cybenex.data.room.entity.ChannelEntity

abstract class ChannelDao : BaseDao<ChannelEntity> {

    abstract fun getChannelList(setId: Int): List<ChannelEntity>

    abstract fun getCurrentProgramChannelList(setId: Int, time: Long): LiveData<List<ChannelWithProgram>>

    abstract fun deleteAllChannel()

    abstract fun insertAll(channels: List<ChannelEntity>)

    abstract fun getCount(): Int

    /**
     * Clears the whole table before inserting, so channels missing from the new list are dropped;
     * an empty list leaves no rows.
     */
    open fun updateData(channel: List<ChannelEntity>) {
        deleteAllChannel()
        insertAll(channel)
    }

}
