/*
 * Binds a title string and a loading flag onto a web page layout with a toolbar. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and updates only the title text, the progress bar, or both. No
 * observable object is registered, so only the setters and invalidateAll trigger updates.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class WebPageBinding extends WebToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS;
    static {
        // Slots 3 to 7 hold views found by id without binding expressions. Slots 0 to 2 are the
        // tagged root, title view and progress bar.
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.appBar, 3);
        SPARSE_VIEWS.put(R.id.toolbar, 4);
        SPARSE_VIEWS.put(R.id.view, 5);
        SPARSE_VIEWS.put(R.id.view2, 6);
        SPARSE_VIEWS.put(R.id.webView, 7);
    }

    private final ConstraintLayout mRoot;

    /**
     * Dirty bits: 1 is the title, 2 is loading and 4 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, NO_INCLUDES, SPARSE_VIEWS));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (ContentLoadingProgressBar) bindings[2], (Toolbar) bindings[4], (TextView) bindings[1], (View) bindings[5], (View) bindings[6], (WebView) bindings[7]);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        progressBar.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock before any view is touched, so a setter
        // called during the update marks a new bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        Boolean loading = mLoading;
        // Each mask includes bit 4, so invalidateAll refreshes both views. For example, setLoading
        // alone leaves 2, which makes flagLoading true and flagTitle false, so the title is not
        // set again.
        boolean flagTitle = (dirtyFlags & 0x5) != 0;
        boolean flagLoading = (dirtyFlags & 0x6) != 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        if (flagLoading) {
            // A null loading value unboxes to false, so setVisible receives false.
            androidxDatabindingViewDataBindingSafeUnboxLoading = ViewDataBinding.safeUnbox(loading);
        }
        if (flagLoading) {
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(progressBar, androidxDatabindingViewDataBindingSafeUnboxLoading);
        }
        if (flagTitle) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable is not part of this
        // layout.
        if (tv.cybenex.cybenex.BR.title == variableId) {
            setTitle((String) variable);
        } else if (tv.cybenex.cybenex.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
