/*
 * Lists drama types as selectable rows, with the selection kept in each DramaType's isSelect field
 * rather than in the adapter. A tap on a row reports only its position through onTypeClick.
 * selectItem rewrites isSelect on every item and then redraws all rows.
 */
package tv.cybenex.cybenex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.DramaType

class DramaTypeAdapter(private val context: Context, private var items: ArrayList<DramaType>, private val onTypeClick: (Int) -> Unit) : RecyclerView.Adapter<DramaTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaTypeViewHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: DramaTypeViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): DramaTypeViewHolder {
        return DramaTypeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_drama_type, parent, false))
    }

    fun bindHolder(holder: DramaTypeViewHolder, position: Int) {
        holder.bind(position, items[position], onTypeClick)
    }

    fun setItems(array: ArrayList<DramaType>) {
        // Takes the caller's list itself, so selectItem later writes isSelect into those same
        // DramaType objects.
        items = array
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        (0 until itemCount).forEach {
            // Changes the model objects in place: e.g. selectItem(1) on three types leaves only
            // items[1].isSelect true.
            items[it].isSelect = it == position
        }
        notifyDataSetChanged()
    }
}
