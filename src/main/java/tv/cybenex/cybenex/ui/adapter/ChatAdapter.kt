/*
 * Displays chat items in a RecyclerView, inflating one item_chat row per item and handing each
 * ChatItem to ChatViewHolder. The list is taken by reference when the adapter is built, and there
 * is no setter. New messages appear only if the caller changes that same ArrayList and notifies
 * the adapter itself.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.ChatItem

class ChatAdapter(private val context: Context, private val items: ArrayList<ChatItem>) : RecyclerView.Adapter<ChatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return ChatViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat, parent, false))
    }

    fun bindHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
