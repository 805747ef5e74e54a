/*
 * Binds one DramaType to a row and reports a tap with only the row's position, so whoever handles
 * the click must look the type up in its own list.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.DramaTypeBaseBinding
import tv.cybenex.cybenex.data.model.DramaType

class DramaTypeViewHolder(private val binding: DramaTypeBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, dramaType: DramaType, onClick: (Int) -> Unit) {
        binding.dramaType = dramaType
        binding.root.setOnClickListener(DramaTypeClickListener(onClick, position))
        binding.executePendingBindings()
    }

    /**
     * Holds the position captured at bind time and is replaced on each bind, so it stays current
     * as long as the adapter rebinds rows after its list changes.
     */
    private class DramaTypeClickListener(private val onClick: (Int)->Unit, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke(position)
        }
    }
}
