package tv.cybenex.cybenex.ui

import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.BitrateData
import tv.cybenex.cybenex.utils.DebugLog

internal class PlayerClickHandler(private val player: ApolloPlayerManager, private val activity: LiveActivity): (Int, BitrateData) -> Unit {

    override fun invoke(currentBitrate: Int, data: BitrateData) {
        onClickableChanged(currentBitrate, data)
    }

    private fun onClickableChanged(currentBitrate: Int, data: BitrateData) {
        // Non-clickable bitrates only log; a clickable one applies only while the quality selector
        // is open, then closes it.
        if (data.isClickable()) {
            if (activity.liveManager.isQualitySelectorVisible()) {
                // The ad break request uses the newly chosen bitrate before the quality is saved.
                player.requestAdBreak(currentBitrate)
                activity.getViewModelFor().setPlayQuality(currentBitrate)
                activity.liveManager.setQualitySelectorVisible(false)
            }
        } else {
            DebugLog.logVerbose(LiveActivity.TAG, "Clickble false:${data.getName()}")
        }
    }

}
