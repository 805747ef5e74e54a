/*
 * Shows search results in a single-layout list and passes taps on a result to the caller's
 * onClick. updateItems swaps in a new backing list and redraws every row.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.SearchVod
import tv.cybenex.cybenex.binding.SearchVodBinding

class SearchVodAdapter(private var items: ArrayList<SearchVod>,
                       private val onClick: (item: SearchVod) -> Unit
) : RecyclerView.Adapter<SearchVodHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SearchVodHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewDataBinding = DataBindingUtil.inflate<SearchVodBinding>(inflater, R.layout.item_search_vod, parent, false)
        return SearchVodHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: SearchVodHolder, position: Int) {
        val searchVod = items[position]
        holder.bind(searchVod, onClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The passed list is kept by reference, so later changes to it appear at the next bind.
     * notifyDataSetChanged redraws all rows because no per-item difference is computed.
     */
    fun updateItems(array: ArrayList<SearchVod>) {
        items = array
        notifyDataSetChanged()
    }

}
