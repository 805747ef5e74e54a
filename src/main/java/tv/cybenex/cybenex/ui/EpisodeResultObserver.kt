/*
 * Handles an episode result on the VodSubActivity. A success with a non-empty episode list is
 * saved through the activity's episode DAO on a background coroutine. Then, on the UI thread, the
 * list replaces the activity's episodes, is split into groups for the activity's vod type, and is
 * shown. A success whose list is missing or empty opens a dialog, and its OK button finishes the
 * activity. Results that are not a success, or that carry null data, change nothing.
 */
package tv.cybenex.cybenex.ui

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.EpisodeResult
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.DebugLog

internal class EpisodeResultObserver(private val activity: VodSubActivity) : Observer<Resource<EpisodeResult>> {
    override fun onChanged(resource: Resource<EpisodeResult>) {
        onEpisodeResult(resource)
    }
    fun onEpisodeResult(resource: Resource<EpisodeResult>) {
        DebugLog.logVerbose(VodSubActivity.TAG, "getEpisodeResult")
        if (this.activity.isResultSuccess(resource)) {
            val episodeResult = resource.data
            if (episodeResult != null) {
                if (episodeResult.lstEpisode != null && episodeResult.lstEpisode!!.size > 0) {
                    // Store the episodes in the database, then refresh the list on the UI thread.
                    GlobalScope.launch {
                        activity.episodeDao.insertEpisodeList(episodeResult.lstEpisode!!)
                        activity.runOnUiThread {
                            // Clearing first leaves only this result's episodes in the list, not
                            // duplicates added to an earlier result.
                            activity.allEpisodes.clear()
                            activity.allEpisodes.addAll(episodeResult.lstEpisode!!)
                            activity.bigEpisodes = activity.vodSubViewModel.splitEpisodesIntoGroups(episodeResult.lstEpisode!!, activity.vodType)
                            activity.showEpisodes()
                        }
                    }
                    // Returning here keeps the empty-episode dialog from opening when episodes
                    // were found.
                    return
                }
                val dialog = MaterialDialog(this.activity)
                dialog.message(R.string.dialog_content_episode_empty)
                dialog.positiveButton(R.string.dialog_button_ok) { this.activity.finish() }
                dialog.show()
            }
        }
    }
}
