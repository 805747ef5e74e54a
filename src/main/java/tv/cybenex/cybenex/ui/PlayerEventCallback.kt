package tv.cybenex.cybenex.ui

import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.BitrateData

internal class PlayerEventCallback(player: ApolloPlayerManager, activity: VodSubActivity) : Function2<Int, BitrateData, Unit> {
    private final val player: ApolloPlayerManager = player
    private final val activity: VodSubActivity = activity
    open override operator fun invoke(playbackState: Int, bitrateData: BitrateData) {
        onPlayerStateChanged(playbackState, bitrateData)
    }
    fun onPlayerStateChanged(playbackState: Int, bitrateData: BitrateData) {
        // Acts once per pending auto-play: clearing the flag keeps later clickable bitrate events
        // from requesting another ad break.
        if (bitrateData.isClickable && this.activity.vodManager.pendingAutoPlay) {
            this.player.requestAdBreak(playbackState)
            this.activity.vodManager.pendingAutoPlay = false
        }
    }
}
