/*
 * Shows or hides the progress bar from the loading flag; the two recycler views and the type
 * container are exposed as fields but not bound to any value. setLoading stores the value, sets
 * bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings reads and clears the
 * bits under the lock before applying the flag.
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

public class VodListBindingImpl extends VodListBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from ids: the main recycler view, the type container and
     * recyclerViewDramaType; slot 1, the progress bar, is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_vod_type, 3);
        sViewsWithIds.put(R.id.recycler_view_drama_type, 4);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public VodListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 through 4, with slot 0 holding the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ContentLoadingProgressBar) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-refresh bit, which the 0x3 mask below accepts as well as a loading
            // change.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //--------------------
    // variable setters
    //--------------------
    
    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    //--------------------
    // binding methods
    //--------------------
    
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

        // localize variables for thread safety
        Boolean LoadingValue = mLoading;
        boolean DynamicUtilBoolean2 = false;
        if ((dirtyFlags & 0x3L) != 0) {
        // A null flag becomes false, which hides the progress bar.
        DynamicUtilBoolean2 = ViewDataBinding.safeUnbox(LoadingValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setVisible(this.progressBar, DynamicUtilBoolean2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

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
