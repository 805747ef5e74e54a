package tv.cybenex.cybenex.ui

import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.BitrateData

/**
 * Implements Function2, so an instance can be passed wherever an (Int, BitrateData) -> Unit is
 * expected.
 */
internal class BitrateClickCallback(private val player: ApolloPlayerManager, private val activity: VodSubActivity) : Function2<Int, BitrateData, Unit> {
    override operator fun invoke(position: Int, bitrateData: BitrateData) {
        onBitrateClick(position, bitrateData)
    }
    fun onBitrateClick(position: Int, bitrateData: BitrateData) {
        // Acts only on a clickable row while the options are open: closing them keeps later
        // clicks from selecting another bitrate.
        if (bitrateData.clickable && this.activity.vodManager.isOptionsVisible) {
            this.player.selectBitrate(position)
            this.activity.vodManager.isOptionsVisible = false
        }
    }
}
