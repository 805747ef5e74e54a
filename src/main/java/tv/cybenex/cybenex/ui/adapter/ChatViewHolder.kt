/*
 * Puts one ChatItem on the row's binding and flushes it at once, so a recycled row shows the new
 * message on its next draw.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.ChatItemBaseBinding
import tv.cybenex.cybenex.data.model.ChatItem

class ChatViewHolder(private val binding: ChatItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(chatItem: ChatItem) {
        binding.item = chatItem
        binding.executePendingBindings()
    }
}
