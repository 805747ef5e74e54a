/*
 * Switches a program item between two states from a single loading flag. setLoading stores the
 * flag, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings reads
 * and clears the bits. When either bit is set, it shows contentLayout and hides recyclerView for
 * true, or does the reverse for false.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class ProgramItemBindingImpl extends ProgramItemBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The views without expressions get slots 3 and 4, so titleText receives the view with id
     * tv_no_content and thumbnail receives the view with id iv_program.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_no_content, 3);
        sViewsWithIds.put(R.id.iv_program, 4);
    }
    // views
    private final ConstraintLayout mRootLayout;
    private final ConstraintLayout contentLayout;

    public ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 5 covers slots 0 through 4; slots 0 to 2 hold the root, the recycler view and
        // the content layout, which are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        
        this.recyclerView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-refresh bit, which the 0x3 mask in executeBindings accepts alongside a
            // loading change.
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
        // visibility of the content layout
        int Visibility0 = 0;
        // visibility of the recycler view
        int Visibility1 = 0;
        if ((dirtyFlags & 0x3L) != 0) {
        // A null flag unboxes to false, which shows the recycler view and hides the content
        // layout.
        DynamicUtilBoolean2 = ViewDataBinding.safeUnbox(LoadingValue);
    if((dirtyFlags &0x3L) != 0) {
    if(DynamicUtilBoolean2) {
            // These bits go into the local copy only and note which visibility branch this pass
            // takes; mDirtyFlags is not affected.
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
    }
    else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
    }
    }
        // Example: loading true gives contentLayout VISIBLE and recyclerView GONE; false gives the
        // opposite, so exactly one of the two is shown.
        Visibility0 = (DynamicUtilBoolean2) ? (View.VISIBLE) : (View.GONE);
        Visibility1 = (DynamicUtilBoolean2) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentLayout.setVisibility(Visibility0);
            this.recyclerView.setVisibility(Visibility1);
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
