/*
 * Feeds a RecyclerView with a mixed list in which a banner list may sit at index 0 and the other
 * entries are channels. getItemViewType picks the layout, and onCreateViewHolder wraps the
 * matching binding in a BannerChannelHolder. onBindViewHolder then calls bindBanners or
 * bindChannel with the click callbacks given at construction. setItems swaps the whole list and
 * redraws every row.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.BannerBaseBinding
import tv.cybenex.cybenex.binding.ChannelProgramBaseBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.ChannelWithProgram

class BannerChannelAdapter (private val context: Context, private var items: ArrayList<Any>,
                   private val onBannerClick: (Banner) -> Unit,
                   private val onChannelClick: (ChannelWithProgram) -> Unit,
                   private val onProgramClick: (ChannelWithProgram) -> Unit
)
    : RecyclerView.Adapter<BannerChannelHolder>()
{
    /**
     * Type 0 applies only to a List at index 0, so [bannerList, channelA, channelB] gives 0, 1, 1,
     * while a List at any other index falls to type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0 && items[position] is List<*>) 0 else 1
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerChannelHolder {
        val inflater = LayoutInflater.from(parent.context)
        val bannerBinding = DataBindingUtil.inflate<BannerBaseBinding>(inflater, R.layout.item_banner, parent, false)
        val channelBinding = DataBindingUtil.inflate<ChannelProgramBaseBinding>(inflater, R.layout.item_list_channel, parent, false)
        return if (viewType == 0) BannerChannelHolder(bannerBinding) else BannerChannelHolder(channelBinding)
    }

    override fun onBindViewHolder(holder: BannerChannelHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            holder.bindBanners(context, items[position] as List<Banner>, onBannerClick)
        } else if (items[position] is ChannelWithProgram) {
            holder.bindChannel(items[position] as ChannelWithProgram, onChannelClick, onProgramClick)
        }
    }

    fun setItems(array: ArrayList<Any>) {
        items = array
        notifyDataSetChanged()
    }
}
