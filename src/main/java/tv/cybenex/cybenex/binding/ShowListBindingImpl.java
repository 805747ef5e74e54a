/*
 * Binds a list screen whose only variable is a loading flag. setLoading stores the flag in the
 * inherited mLoading field, sets dirty bit 0x1 and requests a rebind. executeBindings then passes
 * the unboxed flag to ViewExtensions.setVisible for the progress bar. The recycler view and type
 * row are only handed to the superclass; no code here writes to them.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class ShowListBindingImpl extends ShowListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view (slot 2) and the type row (slot 3) are located by id. Slot 1, the
        // progress bar, and slot 0, the root, are found by binding tags.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_vod_type, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public ShowListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private ShowListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ContentLoadingProgressBar) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tag-located views have their binding markers cleared.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces the first pass, so the progress bar is set from the initial null flag,
            // which is read as false.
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
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under the same lock as setLoading, so a concurrent set is kept
            // for this pass or the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean loading = this.mLoading;
        boolean loadingJavaLangBooleanFalse = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false.
            loadingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setVisible(progressBar, loadingJavaLangBooleanFalse);
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
