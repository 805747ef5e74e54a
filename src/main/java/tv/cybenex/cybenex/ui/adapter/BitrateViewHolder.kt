/*
 * Fills one bitrate row with its name as text and its selected flag as the enabled state, and sets
 * a click that hands back the position and data.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.StatusTextBaseBinding
import tv.cybenex.cybenex.player.BitrateData

class BitrateViewHolder(private val binding: StatusTextBaseBinding) : RecyclerView.ViewHolder(binding.root)
{
    fun bind(bitrateData: BitrateData, position: Int, onClick: (Int, BitrateData) -> Unit) {
        binding.text = bitrateData.name
        binding.enabled = bitrateData.selected
        binding.root.setOnClickListener { onClick(position, bitrateData) }
        binding.executePendingBindings()
    }
}
