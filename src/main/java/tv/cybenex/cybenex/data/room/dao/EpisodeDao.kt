/*
 * Stores episodes keyed by VOD number and sequence, readable as plain Episode models or as an
 * observed EpisodeEntity.
 */
package tv.cybenex.cybenex.data.room.dao

import androidx.lifecycle.LiveData
import tv.cybenex.cybenex.data.model.Episode
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity

abstract class EpisodeDao : BaseDao<EpisodeEntity> {
    abstract fun getEpisodeListByVodNo(vodNo: String): List<Episode>

    abstract fun getEpisodeDetailByVodNoAndSeq(vodNo: String, seq: Int): LiveData<EpisodeEntity>

    abstract fun getEpisodeByVodNoAndSeq(vodNo: String, seq: Int): Episode

    abstract fun deleteAllEpisode()

    /**
     * Removes episodes only for VOD numbers in vodList, one delete per VOD; other VODs keep
     * theirs.
     */
    open fun deleteEpisode(vodList: List<Vod>) {
        for (vod in vodList) {
            deleteEpisodeByVodNo(vod.vodNo)
        }
    }

    abstract fun deleteEpisodeByVodNo(vodNo: String)

    /**
     * Inserts each episode as its own row rather than in one batch.
     */
    open fun insertEpisodeList(episodeList: List<Episode>) {
        for (episode in episodeList) {
            insert(EpisodeEntity(episode))
        }
    }

    abstract fun getCountByVodNo(vodNo: String): Int
}
