/*
 * Contract for loading VOD and drama category entity lists from local data, where either call may
 * throw IOException.
 */
package tv.cybenex.cybenex.data.local

import java.io.IOException
import tv.cybenex.cybenex.data.room.entity.DramaCategoryEntity
import tv.cybenex.cybenex.data.room.entity.VodEntity

interface LocalData {
    @Throws(IOException::class)
    fun getVods(): List<VodEntity>

    @Throws(IOException::class)
    fun getDramaCategorys(): List<DramaCategoryEntity>
}
