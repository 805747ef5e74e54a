/*
 * Shows a VOD's episodes and passes the adapter-wide vodType to every EpisodeViewHolder, together
 * with each Episode and the click callback. setEpisodes replaces the list, and selectEpisode marks
 * a single item as selected.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.EpisodeBinding
import tv.cybenex.cybenex.data.model.Episode

class EpisodeAdapter (private val vodType: String, private var items: ArrayList<Episode>, private val onClick: (Episode) -> Unit)
    : RecyclerView.Adapter<EpisodeViewHolder>()
{
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = DataBindingUtil.inflate<EpisodeBinding>(LayoutInflater.from(parent.context), R.layout.item_vod_episode, parent, false)
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(vodType, items[position], onClick)
    }

    fun setEpisodes(array: ArrayList<Episode>) {
        items = array
        notifyDataSetChanged()
    }

    fun selectEpisode(position: Int) {
        // Rewrites isSelect on every item so that at most one stays true. A position outside 0
        // until itemCount clears them all, so -1 deselects every episode.
        for (i in 0 until itemCount) {
            items[i].isSelect = i == position
        }
        notifyDataSetChanged()
    }
}
