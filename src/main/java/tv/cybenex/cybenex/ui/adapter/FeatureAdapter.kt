/*
 * Shows a list of feature titles, one item_list_features row each, and passes the tapped title to
 * onClick. setFeatures swaps in a new list and redraws all rows.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R

class FeatureAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<FeatureViewHolder>() {

    /**
     * Starts empty, so the list shows nothing until setFeatures is called.
     */
    private var features: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return features.size
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        return FeatureViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_list_features, parent, false))
    }

    fun bindHolder(holder: FeatureViewHolder, position: Int) {
        // Tags the row view with its title, so code that holds only the view can read which
        // feature it shows.
        holder.itemView.tag = features[position]
        holder.bind(onClick, features[position])
    }

    fun setFeatures(array: List<String>) {
        this.features = array
        this.notifyDataSetChanged()
    }
}
