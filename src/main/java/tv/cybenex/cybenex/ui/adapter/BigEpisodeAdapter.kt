/*
 * Lists BigEpisode items with item_vod_big_episode rows and passes a tapped item to onClick. The
 * isSelect flag on each item is the selection state, and selectItem rewrites it across the whole
 * list before redrawing.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.BigEpisodeBinding
import tv.cybenex.cybenex.data.model.BigEpisode

class BigEpisodeAdapter(private val items: ArrayList<BigEpisode>,
                        private val onClick: (BigEpisode) -> Unit): RecyclerView.Adapter<BigEpisodeViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BigEpisodeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<BigEpisodeBinding>(
            layoutInflater,
            R.layout.item_vod_big_episode,
            parent,
            false
        )
        return BigEpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BigEpisodeViewHolder, position: Int) {
        val bigEpisode = items[position]
        holder.bind(bigEpisode, onClick)
    }

    /**
     * With four items, selectItem(2) sets the flags to false, false, true, false; an index outside
     * the range leaves all of them false.
     */
    fun selectItem(index: Int) {
        for (i in 0 until itemCount)
            items[i].isSelect = i == index
        notifyDataSetChanged()
    }
}
