/*
 * Function object taking a row position and bitrate data; a click on a clickable row switches the
 * player's bitrate and stores the position as the play quality.
 */
package tv.cybenex.cybenex.ui

import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.BitrateData
import tv.cybenex.cybenex.utils.DebugLog

internal class PlayerClickHandler(private val player: ApolloPlayerManager, private val activity: LiveActivity): (Int, BitrateData) -> Unit {

    override fun invoke(position: Int, bitrateData: BitrateData) {
        onBitrateClick(position, bitrateData)
    }

    private fun onBitrateClick(position: Int, bitrateData: BitrateData) {
        if (bitrateData.clickable) {
            // Clicks count only while the settings panel is open, and the panel is closed
            // afterwards, so one click applies one change.
            if (activity.liveManager.showSetting) {
                // The chosen bitrate is applied before the quality is saved.
                player.selectBitrate(position)
                activity.liveViewModel.playQuality = position
                activity.liveManager.showSetting = false
            }
        } else {
            DebugLog.logVerbose(LiveActivity.TAG, "Clickble false:${bitrateData.name}")
        }
    }

}
