/*
 * Shows a fixed list of Vod items in the item_related_vod layout and hands each tap back through
 * onClick. The adapter only reads the list and has no update method.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.binding.VodBinding

class VodAdapter(private val items: List<Vod>,
                 private val onClick: (item: Vod) -> Unit
) : RecyclerView.Adapter<VodHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vodBinding = DataBindingUtil.inflate<VodBinding>(inflater, R.layout.item_related_vod, parent, false)
        return VodHolder(vodBinding)
    }

    override fun onBindViewHolder(holder: VodHolder, position: Int) {
        val vod = items[position]
        holder.bind(vod, onClick)
    }

    override fun getItemCount(): Int = items.size

}
