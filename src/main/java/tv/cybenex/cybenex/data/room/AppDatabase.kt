/*
 * Room database base class exposing one DAO per stored data group; callers get a DAO here and do
 * every channel, channel set, program, VOD, episode and drama category read or write through it.
 */
package tv.cybenex.cybenex.data.room

import androidx.room.RoomDatabase
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao
import tv.cybenex.cybenex.data.room.dao.DramaCategoryDao
import tv.cybenex.cybenex.data.room.dao.EpisodeDao
import tv.cybenex.cybenex.data.room.dao.ProgramDao
import tv.cybenex.cybenex.data.room.dao.VodDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun channelSetDao(): ChannelSetDao
    abstract fun channelDao(): ChannelDao
    abstract fun programDao(): ProgramDao
    abstract fun vodDao(): VodDao
    abstract fun episodeDao(): EpisodeDao
    abstract fun dramaCategoryDao(): DramaCategoryDao

}
