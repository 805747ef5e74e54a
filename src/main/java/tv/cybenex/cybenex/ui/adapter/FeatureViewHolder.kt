/*
 * Binds a feature title to a row and wires a tap on the row to report that same title.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.binding.TitleTextBaseBinding

class FeatureViewHolder(private val binding: TitleTextBaseBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(onClick: (String) -> Unit, title: String) {
        binding.root.setOnClickListener(FeatureClickListener(onClick, title))
        binding.title = title
        binding.executePendingBindings()
    }

    /**
     * Captures the title at bind time, so the callback gets the text the row was showing, not
     * whatever the adapter holds at that position later.
     */
    private class FeatureClickListener(private val onClick: (String) -> Unit, private val title: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke(title)
        }

    }
}
