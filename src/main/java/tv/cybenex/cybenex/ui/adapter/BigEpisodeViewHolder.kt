/*
 * Binds a BigEpisode row: its label is "min-max" (min 1 and max 20 give "1-20"), and
 * executePendingBindings applies it at once so a recycled row shows no stale data.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.BigEpisodeBinding
import tv.cybenex.cybenex.data.model.BigEpisode

class BigEpisodeViewHolder(private val binding: BigEpisodeBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(bigEpisode: BigEpisode, onClick: (BigEpisode) -> Unit) {
        binding.episode = bigEpisode
        binding.text = "${bigEpisode.min}-${bigEpisode.max}"
        binding.root.setOnClickListener {
            onClick(bigEpisode)
        }
        binding.executePendingBindings()
    }
}
