package tv.cybenex.cybenex.ui

import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.BitrateData

internal class PlayerEventCallback(player: ApolloPlayerManager, activity: VodSubActivity) : Function2<Int, BitrateData, Unit> {
    private final val player: ApolloPlayerManager = player
    private final val activity: VodSubActivity = activity
    open override operator fun invoke(position: Int, bitrateData: BitrateData) {
        onPlayerStateChanged(position, bitrateData)
    }
    fun onPlayerStateChanged(position: Int, bitrateData: BitrateData) {
        // Acts only on a clickable row while the options are open: closing them keeps later
        // clicks from selecting another bitrate.
        if (bitrateData.clickable && this.activity.vodManager.isOptionsVisible) {
            this.player.selectBitrate(position)
            this.activity.vodManager.isOptionsVisible = false
        }
    }
}
