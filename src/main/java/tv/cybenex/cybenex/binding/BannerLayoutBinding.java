/*
 * Binds a layout with a LinearLayout root holding one Banner and no bound variables. The public
 * constructor has ViewDataBinding.mapBindings collect the views into an array, and the private
 * constructor passes the banner to the base class. invalidateAll then schedules a rebind. Here
 * executeBindings only clears the dirty flag, because no view takes a value from a variable.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import tv.cybenex.cybenex.R;

public class BannerLayoutBinding extends BannerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The banner is located by its id and stored at array slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.banner, 1);
    }

    // views
    private final LinearLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public BannerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private BannerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Banner) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag in this binding and means a full rebind is pending.
            dirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is tracked and no change can ask for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
