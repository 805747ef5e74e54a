/*
 * Shows a list of channel entities with at most one highlighted as selected, keeping a Boolean per
 * channel in selections, parallel to channels. setChannels resets every flag to false, and
 * selectItem sets only the given position true. bindHolder passes each row's flag to
 * ChannelViewHolder together with the click callback.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.room.entity.ChannelEntity

class ChannelListAdapter(private val context: Context, private val onClick: (Int, ChannelEntity) -> Unit) : RecyclerView.Adapter<ChannelViewHolder>() {

    private var channels = arrayListOf<ChannelEntity>()
    /**
     * Must stay the same size as channels; setChannels rebuilds it so that bindHolder can index
     * both with the same position.
     */
    private var selections = arrayListOf<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_live_list_channel, parent, false))
    }

    fun bindHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(channels[position], position, onClick, selections[position])
    }

    fun setChannels(array: ArrayList<ChannelEntity>) {
        channels = array
        selections = arrayListOf()
        (0 until channels.size).forEach {
            selections.add(false)
        }
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        (0 until itemCount).forEach {
            // e.g. selectItem(2) on five channels gives false, false, true, false, false; a
            // position outside 0 until itemCount clears every flag.
            selections[it] = it == position
        }
        notifyDataSetChanged()
    }
}
