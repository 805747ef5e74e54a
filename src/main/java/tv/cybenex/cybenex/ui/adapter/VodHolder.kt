/*
 * Binds one Vod into its row, sets a click listener that reports that Vod, and flushes the binding
 * so the row updates before layout.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.binding.VodBinding

class VodHolder(private val binding: VodBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vod: Vod, onClick: (item: Vod) -> Unit) {
        binding.vod = vod
        binding.root.setOnClickListener { onClick.invoke(vod) }
        binding.executePendingBindings()
    }
}
