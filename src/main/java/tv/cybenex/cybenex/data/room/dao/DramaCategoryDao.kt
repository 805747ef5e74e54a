/*
 * Keeps each VOD's category rows in step with its lstTYPE list, replacing rows per VOD rather than
 * clearing the whole table.
 */
package tv.cybenex.cybenex.data.room.dao

import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.entity.DramaCategoryEntity

abstract class DramaCategoryDao : BaseDao<DramaCategoryEntity> {

    abstract fun insertAll(categories: List<DramaCategoryEntity>)

    abstract fun deleteCategoryByVodNo(vodNo: String)

    open fun updateData(vodList: List<Vod>) {
        val categories = arrayListOf<DramaCategoryEntity>()
        for (vod in vodList) {
            // A VOD with a null or empty lstTYPE is skipped, so its existing category rows stay
            // untouched.
            if (vod.lstTYPE == null || vod.lstTYPE!!.size <= 0) {
                continue
            }
            deleteCategoryByVodNo(vod.vodNo)
            for (category in vod.lstTYPE!!) {
                categories.add(DramaCategoryEntity(vod.vodNo, category.code, category.name))
            }
        }
        // New rows go in one batch after all deletes, and only if any VOD had categories.
        if (categories.size > 0) {
            insertAll(categories)
        }
    }
}
