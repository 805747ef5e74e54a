/*
 * Builds a list of resolution-labelled options from a DefaultTrackSelector's mapped tracks for
 * renderer 0 and applies the chosen one back as a selection override. buildTrackOptions must run
 * first, because it stores the selector and track groups that selectTrack and applyOverride read
 * later. The lateinit trackGroups throws if selectTrack runs before mapped track info has been
 * seen. Positions in the returned list are the indexes selectTrack expects, with 0 meaning
 * automatic.
 */
package tv.cybenex.cybenex.player

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class TrackSelectionHelper {

    private var rendererIndex = 0
    private lateinit var trackGroups: TrackGroupArray
    /**
     * Replaced on each build; selectTrack reads trackIndex from it by position.
     */
    private var trackOptions = ArrayList<BitrateData>()
    private var selectionOverride: DefaultTrackSelector.SelectionOverride? = null
    private var trackSelector: DefaultTrackSelector? = null

    fun buildTrackOptions(selector: DefaultTrackSelector?, list: List<String>? = null): ArrayList<BitrateData> {
        trackOptions = ArrayList()
        trackSelector = selector

        val mappedTrackInfo = selector?.currentMappedTrackInfo

        selector?.let {

            if (mappedTrackInfo != null) {
                mappedTrackInfo.getRendererType(rendererIndex)
                trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

                val params = selector.parameters
                selectionOverride = params.getSelectionOverride(rendererIndex, trackGroups)

                for (groupIndex in 0 until trackGroups.length) {
                    val group = trackGroups[groupIndex]

                    // "Auto" entry, selected when no override is set
                    trackOptions.add(
                        BitrateData("\u81ea\u52d5", groupIndex = -1, trackIndex = -1, clickable = true, selected = selectionOverride == null)
                    )

                    // The count is the larger of the list size and the group's track count, and
                    // the list adds only its size: with 2 tracks and a 4-item list, tracks 2 and 3
                    // are added as unclickable.
                    val size = (list?.size ?: group.length).let { if (it < group.length) group.length else it }
                    for (trackIndex in 0 until size) {
                        val isSupported = trackIndex < group.length
                        // Selected only when an override exists and covers this track.
                        val isSelected = selectionOverride?.containsTrack(trackIndex) ?: false

                        trackOptions.add(
                            BitrateData(getResolutionLabel(trackIndex), groupIndex, trackIndex, isSupported, isSelected)
                        )
                    }
                }

            }
        }


        return trackOptions
    }

    fun selectTrack(index: Int) {

        if (index == 0) {
            selectionOverride = null
        } else {
            // Counts only the first group; option i maps to track i-1 because option 0 is Auto.
            val trackCount = trackGroups[0].length
            AppLog.logger.debug("Lin", "Index:$index,trackCount:$trackCount")
            // An index past the real tracks falls back to the last real one: with 3 tracks, index
            // 5 uses trackOptions[3], which is track 2.
            selectionOverride = if (index > trackCount) {
                DefaultTrackSelector.SelectionOverride(rendererIndex, trackOptions[trackCount].trackIndex)
            } else {
                DefaultTrackSelector.SelectionOverride(rendererIndex, trackOptions[index].trackIndex)
            }
        }

        applyOverride()
    }

    private fun applyOverride() {
        // Does nothing until buildTrackOptions has stored a selector.
        trackSelector?.let {
            val params = it.buildUponParameters()
            // Enables the renderer whatever the earlier parameters said.
            params.setRendererDisabled(rendererIndex, false)

            if (selectionOverride != null) {
                params.setSelectionOverride(
                    rendererIndex,
                    trackGroups,
                    selectionOverride!!
                )
            } else {
                params.clearSelectionOverrides(rendererIndex)
            }
            // The changes take effect only once the built parameters are set back on the selector.
            it.setParameters(params)
        }
    }

    private fun getResolutionLabel(index: Int): String {
        // Labels depend only on track position, not format, and any index above 2 is labelled
        // 1080p.
        return when (index) {
            2 -> "720p"
            1 -> "480p"
            0 -> "360p"
            else -> "1080p"
        }
    }

}
