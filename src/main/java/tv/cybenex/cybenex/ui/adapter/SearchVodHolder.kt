/*
 * Binds one SearchVod to its row and sets the click listener anew on each bind, so a recycled row
 * reports the result it now shows.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.data.model.SearchVod
import tv.cybenex.cybenex.binding.SearchVodBinding

class SearchVodHolder(private val binding: SearchVodBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(searchVod: SearchVod, onClick: (item: SearchVod) -> Unit) {
        binding.searchVod = searchVod
        binding.root.setOnClickListener { onClick.invoke(searchVod) }
        binding.executePendingBindings()
    }

}
