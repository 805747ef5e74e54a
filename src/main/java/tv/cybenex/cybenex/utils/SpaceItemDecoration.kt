/*
 * Gives every RecyclerView item the same pixel spacing on all four sides. Two neighbouring items
 * each add their own, so the gap between them is twice the spacing, while the list edges get it
 * once.
 */
package tv.cybenex.cybenex.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal space on every side of each item
 */
class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * getDimensionPixelSize converts the dimension resource to whole pixels, so a dp value scales
     * with screen density.
     */
    constructor(context: Context, @DimenRes resId: Int) :
            this(context.resources.getDimensionPixelSize(resId))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites any offsets the base call set, so the spacing is the only inset.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
