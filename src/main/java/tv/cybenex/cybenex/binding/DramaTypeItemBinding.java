/*
 * Fills a drama-type tab from a DramaType. The title shows its name, and its select flag is
 * applied through ViewExtensions to both the root layout and the title. setDramaType marks dirty
 * bit 0x1 and requests a rebind. executeBindings reads the name and select flag together and
 * updates all three targets when either the value bit or the full-rebind bit 0x2 is set.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.data.model.DramaType;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class DramaTypeItemBinding extends DramaTypeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public DramaTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots, 0 the root and 1 the title, both found by binding tags because no
        // id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private DramaTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, so the first pass after construction writes the title
            // and the selection state.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDramaType(DramaType dramaType) {
        this.dramaType = dramaType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dramaType);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under the lock shared with setDramaType, so a concurrent
            // set is not dropped.
            this.dirtyFlags = 0;
        }

        DramaType dramaType = this.dramaType;
        String dramaTypeName = null;
        boolean dramaTypeSelect = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null dramaType yields a null title and select false, so the root and title are
            // both passed false.
            if (dramaType != null) {
                dramaTypeName = dramaType.getName();
                dramaTypeSelect = dramaType.isSelect();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setLayoutSelected(this.rootLayout, dramaTypeSelect);
            TextViewBindingAdapter.setText(this.title, dramaTypeName);
            ViewExtensions.setTextSelected(this.title, dramaTypeSelect);
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.dramaType returns false and leaves the variable unset.
        if (tv.cybenex.cybenex.BR.dramaType == variableId) {
            setDramaType((DramaType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
