/*
 * Bridges SignalR events to LiveActivity: midroll requests go to the player if one exists, open
 * and close flip the chat-connected flag, a stop shows a toast, and each chat message becomes a
 * ChatItem queued on the UI thread.
 */
package tv.cybenex.cybenex.ui

import android.widget.Toast
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.ChatItem
import tv.cybenex.cybenex.settings.SignalrManager

class ChatRoomListener internal constructor(val activity: LiveActivity) : SignalrManager.SignalrListener {

    override fun onMidrollRequest(timeToOffset: Int) {
        activity.player?.triggerMidroll(timeToOffset)
    }

    override fun onMidrollCancel() {
        activity.player?.cancelMidroll()
    }

    override fun onStop() {
        Toast.makeText(activity, activity.getString(R.string.toast_block), Toast.LENGTH_SHORT).show()
    }

    override fun onOpen() {
        activity.liveManager.chatConnected = true
    }

    override fun onClose() {
        activity.liveManager.chatConnected = false
    }

    override fun onLog(text: String) {
    }

    /**
     * level must be a decimal integer string, since Integer.parseInt throws NumberFormatException
     * otherwise.
     */
    override fun onMessage(messageType: Int, userId: String, name: String, image: String, message: String, time: String, level: String) {
        val item = ChatItem(
            messageType, userId, name, message,
            activity.formatDate(time), image,
            Integer.parseInt(level),
            activity.translateUserType(level)
        )
        // With no adapter yet, the message is dropped rather than stored.
        activity.chatAdapter?.let {
            activity.runOnUiThread(ChatItemAdder(
                it,
                this,
                item
            ))
        }
    }

}
