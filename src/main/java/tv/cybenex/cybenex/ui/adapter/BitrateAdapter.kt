/*
 * Lists bitrate choices and binds each BitrateData through a BitrateViewHolder, which reports the
 * tapped row's position and data to onClick. The list starts empty until setItems replaces it.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.StatusTextBaseBinding
import tv.cybenex.cybenex.player.BitrateData

class BitrateAdapter (private val context: Context, private val onClick: (Int, BitrateData) -> Unit)
    : RecyclerView.Adapter<BitrateViewHolder>()
{
    private var items = ArrayList<BitrateData>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BitrateViewHolder {
        val binding = DataBindingUtil.inflate<StatusTextBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_bitrate, parent, false)
        return BitrateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BitrateViewHolder, position: Int) {
        holder.bind(items[position], position, onClick)
    }

    /**
     * Keeps a reference to the caller's list rather than a copy and redraws every row, so changes
     * the caller makes to selection show after this call.
     */
    fun setItems(array: ArrayList<BitrateData>) {
        items = array
        notifyDataSetChanged()
    }
}
