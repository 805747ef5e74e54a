/*
 * Pushes a Program into whichever of the three binding classes the holder was created with, using
 * itemViewType set by ProgramAdapter to pick the cast. It then flushes the bindings at once, so
 * the row shows the new program before it is laid out.
 */
package tv.cybenex.cybenex.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.binding.ProgramTextBinding
import tv.cybenex.cybenex.binding.ProgramImageBinding
import tv.cybenex.cybenex.binding.ProgramInfoBinding

class ProgramHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(program: Program) {
        when (itemViewType) {
            0 -> (binding as ProgramInfoBinding).program = program
            1 -> (binding as ProgramImageBinding).program = program
            2 -> (binding as ProgramTextBinding).program = program
            else -> (binding as ProgramTextBinding).program = program
        }
        binding.executePendingBindings()
    }

}
