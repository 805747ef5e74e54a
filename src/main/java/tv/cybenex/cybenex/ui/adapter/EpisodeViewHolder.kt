/*
 * Binds one episode row, trimming its name and setting its flag and click.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.EpisodeBinding
import tv.cybenex.cybenex.data.model.Episode

class EpisodeViewHolder(private val binding: EpisodeBinding) : RecyclerView.ViewHolder(binding.root)
{
    fun bind(vodType: String, episode: Episode, onClick: (Episode) -> Unit) {
        // Strip the formatted episode label from the unit name
        episode.unitName = episode.unitName.removePrefix(String.format(binding.root.context.getString(R.string.episode), episode.episode))
        binding.setEpisode(episode)
        // The flag is false only when vodType is exactly "01".
        binding.setFlag(vodType != "01")
        binding.root.setOnClickListener { onClick(episode) }
        binding.executePendingBindings()
    }
}
