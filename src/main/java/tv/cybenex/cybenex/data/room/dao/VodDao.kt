/*
 * Stores VOD entries and serves them as LiveData lists from new or hot queries, with helpers that
 * replace rows per VOD or for the whole table and record each VOD's rank position.
 */
package tv.cybenex.cybenex.data.room.dao

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.utils.DebugLog

abstract class VodDao : BaseDao<VodEntity> {

    abstract fun insertAll(vods: List<VodEntity>)

    abstract fun deleteAllVods()

    abstract fun deleteVods(vodNo: String)

    /**
     * Always deletes the row for vod.vodNo first; when down is true nothing is re-inserted, so the
     * VOD is removed.
     */
    open fun updateData(vod: VodEntity, down: Boolean) {
        deleteVods(vod.vodNo)
        if (!down) {
            insert(vod)
        }
    }

    open fun updateAllData(vods: List<VodEntity>) {
        deleteAllVods()
        insertAll(vods)
    }

    /**
     * Each Vod's own down flag decides whether it is replaced or only removed.
     */
    open fun updateData(vodList: List<Vod>) {
        for (vod in vodList) {
            updateData(VodEntity(vod), vod.down)
        }
    }

    /**
     * Type "00" queries all VODs with type "01" instead of filtering by type; sort "new" picks the
     * new query and any other value the hot one.
     */
    open fun getDrama(sort: String, type: String): LiveData<List<VodEntity>> {
        val data = if (type == "00") {
            if (sort == "new") getAllNewVod("01") else getAllHotVod("01")
        } else {
            if (sort == "new") getNewDramaByType(type) else getHotDramaByType(type)
        }
        return data
    }

    open fun getShow(sort: String): LiveData<List<VodEntity>> {
        return if (sort == "new") getAllNewVod("02") else getAllHotVod("02")
    }

    abstract fun getAllNewVod(type: String): LiveData<List<VodEntity>>

    abstract fun getAllHotVod(type: String): LiveData<List<VodEntity>>

    abstract fun getNewDramaByType(type: String): LiveData<List<VodEntity>>

    abstract fun getHotDramaByType(type: String): LiveData<List<VodEntity>>

    abstract fun updateIndex(newIndex: Int, hotIndex: Int, vodNo: String)

    abstract fun loadVods(): LiveData<List<VodEntity>>

    abstract fun vodIndexCount(type: String): Int

    abstract fun vodCount(): Int

    /**
     * newIndex is vodNo's first position in news, hotIndex its position in hots or -1 when absent.
     * Example: news [A,B], hots [B] gives A (0,-1) and B (1,0); VODs only in hots are not updated.
     */
    open fun updateIndex(news: ArrayList<String>, hots: ArrayList<String>) {
        val nSize = news.size
        for (i in 0 until nSize) {
            val vodNo = news[i]
            val newIndex = news.indexOf(vodNo)
            val hotIndex = hots.indexOf(vodNo)
            updateIndex(newIndex, hotIndex, vodNo)
            DebugLog.logVerbose("Lin", "updateIndex(" + vodNo + "," + hotIndex + "," + newIndex + ")")
        }
    }

    abstract fun getVodByVodNo(vodNo: String): LiveData<VodEntity>
}
