/*
 * Binds a refreshing flag onto a list screen with a swipe-refresh container, showing the progress
 * bar and hiding the recycler view while the flag is true. setRefreshing stores the value in the
 * inherited field, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock and applies both visibilities together.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class SwipeRefreshBinding extends SwipeListBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The swipe-refresh layout is found by id at slot 3, while slots 0 to 2 hold the root, the
        // recycler view and the progress bar.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public SwipeRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwipeRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ContentLoadingProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setRefreshing(Boolean Refreshing) {
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced under BR.loading, the same id that setVariable accepts for this
        // flag.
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
        Boolean RefreshingValue = mRefreshing;
        boolean DynamicUtilBoolean2 = false;
        boolean DynamicUtilBoolean = false;
        if ((dirtyFlags & 0x3L) != 0) {
        // A null flag unboxes to false, so by default the list is shown and the progress bar is
        // hidden.
        DynamicUtilBoolean2 = ViewDataBinding.safeUnbox(RefreshingValue);
        DynamicUtilBoolean = !DynamicUtilBoolean2;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: refreshing true sets the progress bar visible and the recycler view not
            // visible; false does the reverse, so the two always receive opposite values.
            ViewExtensions.setVisible(this.progressBar, DynamicUtilBoolean2);
            ViewExtensions.setVisible((View) this.recyclerView, DynamicUtilBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Callers set the refreshing flag through the loading id; any other id returns false.
        if (tv.cybenex.cybenex.BR.loading == variableId) {
            setRefreshing((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
