/*
 * Binds one channel entity and its selected flag to a row, and reports a tap with the row's
 * position and entity as they were captured when the row was bound.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.ChannelEntityBaseBinding
import tv.cybenex.cybenex.data.room.entity.ChannelEntity

class ChannelViewHolder(private val binding: ChannelEntityBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(channelEntity: ChannelEntity, position: Int, onClick: (Int, ChannelEntity)->Unit, selected: Boolean) {
        binding.channel = channelEntity
        binding.selected = selected
        binding.root.setOnClickListener(ChannelItemClickListener(onClick, position, channelEntity))
        // Applies the binding changes now rather than on the next frame, so a recycled row doesn't
        // briefly show the previous channel.
        binding.executePendingBindings()
    }

    /**
     * The position is the adapter position at bind time; it stays current because the adapter
     * rebinds every row through notifyDataSetChanged after its lists change.
     */
    private class ChannelItemClickListener(private val onClick: (Int, ChannelEntity)->Unit, private val position: Int, private val entity: ChannelEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke(position, entity)
        }
    }
}
