/*
 * Converts the Vod list from a JsonReader into entity lists: one VodEntity per Vod, and one
 * DramaCategoryEntity per type entry of each Vod. Each method calls getPrePopulateVods again, so
 * using both reads and parses the source twice.
 */
package tv.cybenex.cybenex.data.local

import java.io.IOException
import tv.cybenex.cybenex.data.room.entity.DramaCategoryEntity
import tv.cybenex.cybenex.data.room.entity.VodEntity

class LocalDataSource(val jsonReader: JsonReader) : LocalData {
    @Throws(IOException::class)
    override fun getVods(): List<VodEntity> {
        val vods = mutableListOf<VodEntity>()
        // Input order is kept, and an empty source gives an empty list.
        jsonReader.getPrePopulateVods().forEach {
            it.let {
                val vodEntity = VodEntity(it)
                vods.add(vodEntity)
            }
        }
        return vods
    }

    @Throws(IOException::class)
    override fun getDramaCategorys(): List<DramaCategoryEntity>
    {
        val dramaCategorys = mutableListOf<DramaCategoryEntity>()
        jsonReader.getPrePopulateVods().forEach {
            it.let { vod ->
                vod.lstTYPE?.let {
                    if (it.size > 0)
                    {
                        it.forEach {
                            val dramaCategoryEntity = DramaCategoryEntity(
                                vodNo = vod.vodNo,
                                code = it.code,
                                name = it.name)
                            dramaCategorys.add(dramaCategoryEntity)
                        }
                    }
                }
            }
        }
        return dramaCategorys
    }
}
