/*
 * Runnable, posted to the UI thread by the chat listener, that puts one chat message at the head
 * of the activity's chat list, shows the list, and restarts a timer that hides it again after 5000
 * ms.
 */
package tv.cybenex.cybenex.ui

import androidx.recyclerview.widget.LinearLayoutManager
import tv.cybenex.cybenex.data.model.ChatItem
import tv.cybenex.cybenex.ui.adapter.ChatAdapter
import tv.cybenex.cybenex.utils.DebugLog

internal class ChatItemAdder(private val adapter: ChatAdapter, private val listener: ChatRoomListener, private val item: ChatItem) :
    Runnable {

    override fun run() {
        listener.activity.fadeChatList(true)
        listener.activity.handler.removeCallbacks(listener.activity.hideChatRunnable)
        val layoutManager = listener.activity.binding.rvChatList.layoutManager as LinearLayoutManager
        DebugLog.logVerbose("Dev", layoutManager.findFirstVisibleItemPosition().toString())
        // Only a reader already at position 0 is scrolled to the new item; otherwise their scroll
        // position is left alone.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            listener.activity.chatItems.add(0, item)
            adapter.notifyDataSetChanged()
            listener.activity.binding.rvChatList.scrollToPosition(0)
        } else {
            listener.activity.chatItems.add(0, item)
            adapter.notifyDataSetChanged()
        }
        listener.activity.handler.postDelayed(listener.activity.hideChatRunnable, 5000)
    }

}
