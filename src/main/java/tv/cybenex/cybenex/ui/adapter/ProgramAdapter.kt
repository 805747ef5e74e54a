/*
 * Lists programs and picks one of three row layouts per item from its type string: "previous" maps
 * to view type 0, "now" to 1, and any other value to 2. ProgramHolder reads these numbers back
 * from itemViewType to choose which binding class to cast to. The mapping here and the when in
 * ProgramHolder.bind must stay in step.
 */
package tv.cybenex.cybenex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.binding.ProgramTextBinding
import tv.cybenex.cybenex.binding.ProgramImageBinding
import tv.cybenex.cybenex.binding.ProgramInfoBinding

class ProgramAdapter(private val items: ArrayList<Program>) : RecyclerView.Adapter<ProgramHolder>() {

    companion object {
        const val PROGRAM_TYPE_PREVIOUS = "previous"
        const val PROGRAM_TYPE_NOW = "now"
    }

    /**
     * For example, a program whose type is "following" or empty falls to 2 and is shown with
     * item_program_following.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            PROGRAM_TYPE_PREVIOUS -> 0
            PROGRAM_TYPE_NOW -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ProgramHolder {
        val inflater = LayoutInflater.from(parent.context)
        val previousBinding = DataBindingUtil.inflate<ProgramInfoBinding>(inflater, R.layout.item_program_previous, parent, false)
        val nowBinding = DataBindingUtil.inflate<ProgramImageBinding>(inflater, R.layout.item_program_now, parent, false)
        val followingBinding = DataBindingUtil.inflate<ProgramTextBinding>(inflater, R.layout.item_program_following, parent, false)
        // Only the binding chosen by type goes to the holder; the other two inflated bindings are
        // discarded.
        val viewDataBinding = when (type) {
            0 -> previousBinding
            1 -> nowBinding
            else -> followingBinding
        }
        return ProgramHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
