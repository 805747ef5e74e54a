/*
 * Binds a search screen layout to three Boolean variables (empty, loading and failed) and turns
 * view visibility on or off through ViewExtensions. Each setter stores its value, sets one dirty
 * bit under the object lock and requests a rebind. executeBindings later takes and clears the
 * bits, works out intermediate values only for the inputs that changed, and applies visibility
 * only to the views those inputs affect. Bit 0x8 marks a full invalidation and is part of every
 * visibility block's mask, so after invalidateAll every view is refreshed.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class SearchBinding extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array built by mapBindings; these views take slots 10
     * to 15, after slots 0 to 9 of the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.search_view, 15);
    }

    // views
    private final TextView titleView;
    private final TextView subtitleView;
    private final View dividerView;
    // holds the ConstraintLayout (root)
    private final ConstraintLayout constraintRoot;
    // holds dirty flags of databinding
    private long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 16 must cover the highest slot used, which is 15 for the search view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base class expects, so a layout with a different
        // view type at a slot fails here with ClassCastException.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[10],
                (FlexboxLayout) bindings[2],
                (ImageView) bindings[4],
                (ContentLoadingProgressBar) bindings[9],
                (SearchView) bindings[15],
                (TabLayout) bindings[7],
                (Toolbar) bindings[11],
                (TextView) bindings[1],
                (TextView) bindings[14],
                (View) bindings[12],
                (View) bindings[13],
                (ViewPager) bindings[8]
        );
        // Removes the tags the layout put on these views; setRootTag then ties this binding to the
        // root, and invalidateAll schedules the first full pass.
        this.flexboxLayout.setTag(null);
        this.imageView.setTag(null);
        constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.progressBar.setTag(null);
        this.tabLayout.setTag(null);
        this.textView1.setTag(null);
        this.viewPager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them in, since 0x8 alone makes every block in
            // executeBindings run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void setEmpty(Boolean empty) {
        this.mEmpty = empty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searched);
        super.requestRebind();
    }

    @Override
    public void setFailed(Boolean failed) {
        this.mFailed = failed;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean empty = this.mEmpty;
        Boolean loading = this.mLoading;
        Boolean failed = this.mFailed;

        boolean emptyN = false,
                mExtraValue = false;

        // update `data displayed when empty` views
        if ((dirtyFlags & 0xBL) != 0) {
            mExtraValue = ViewDataBinding.safeUnbox(empty);
            emptyN = !safeUnbox(mExtraValue);
            // Derived bit 0x20 marks a non-empty result and makes the loading value be read for
            // the tab area; 0x10 marks empty and leaves mParamV false.
            if ((dirtyFlags & 0xBL) != 0) {
                dirtyFlags |= emptyN ? 0x20L : 0x10L;
            }
        }

        boolean loadingN = false;
        // update `data displayed when loading` views
        if ((dirtyFlags & 0xAL) != 0) {
            loadingN = ViewDataBinding.safeUnbox(loading);
            loadingN = !safeUnbox(loadingN);
        }
        boolean failedV = false;
        // update `data displayed when loading fails` views
        if ((dirtyFlags & 0xCL) != 0) {
            failedV = ViewDataBinding.safeUnbox(failed);
        }
        boolean mParamV = false;
        if ((dirtyFlags & 0x20L) != 0) {
            mParamV = ViewDataBinding.safeUnbox(loading);
        }

        if ((dirtyFlags & 0xBL) != 0) {
            // Divider, tabs and pager show only when the result is not empty and loading is true.
            // For example, empty false and loading true give emptyN true, bit 0x20 and mParamV
            // true, while empty true gives false whatever loading is.
            mParamV = emptyN && mParamV;
        }

        if ((dirtyFlags & 0xAL) != 0) {
            ViewExtensions.setVisible(this.flexboxLayout, loadingN);
            ViewExtensions.setVisible(this.textView1, loadingN);
        }
        // Only bit 0x1 or 0x8 reaches this block, even though mExtraValue is also computed when
        // only loading changed.
        if ((dirtyFlags & 0x9L) != 0) {
            // image and texts will show when empty
            ViewExtensions.setVisible(this.imageView, mExtraValue);
            ViewExtensions.setVisible(this.titleView, mExtraValue);
            ViewExtensions.setVisible(this.subtitleView, mExtraValue);
        }
        if ((dirtyFlags & 0xBL) != 0) {
            ViewExtensions.setVisible(this.dividerView, mParamV);
            ViewExtensions.setVisible(this.tabLayout, mParamV);
            ViewExtensions.setVisible(this.viewPager, mParamV);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // The progress bar shows when failed is true and is hidden when it is false or null.
            ViewExtensions.setVisible(this.progressBar, failedV);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.empty == variableId) {
            setEmpty((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.searched == variableId) {
            setLoading((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.loading == variableId) {
            setFailed((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
