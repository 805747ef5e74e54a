/*
 * Binds the verification layout, where the only bound value is the loading flag that drives the
 * progress bar's visibility. The public constructor collects fourteen views with mapBindings and
 * hands them to VerifyBaseBinding. invalidateAll then marks bit 2 and schedules executeBindings,
 * which copies loading into the progress bar. setVariable accepts no id, so the flag is read from
 * the inherited protected field.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class VerifyBinding extends VerifyBaseBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public VerifyBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slot 1 the progress bar, both found from binding tags. Slots 2 to
        // 13 come from the ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                bindingIncludes, viewsWithIds));
    }

    private VerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (AppCompatButton) bindings[13]
                , (EditText) bindings[8]
                , (EditText) bindings[12]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ContentLoadingProgressBar) bindings[1]
                , (Toolbar) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (View) bindings[4]
                , (View) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the progress bar have their binding tags cleared, since the progress
        // bar is the one view executeBindings writes.
        this.progressBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        bindingIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBar, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.view, 4);
        viewsWithIds.put(R.id.view2, 5);
        viewsWithIds.put(R.id.tv_title, 6);
        viewsWithIds.put(R.id.tv_intro, 7);
        viewsWithIds.put(R.id.et_coupon, 8);
        viewsWithIds.put(R.id.iv_verify, 9);
        viewsWithIds.put(R.id.tv_verify, 10);
        viewsWithIds.put(R.id.iv_refresh, 11);
        viewsWithIds.put(R.id.et_verify, 12);
        viewsWithIds.put(R.id.btn_ok, 13);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-pass bit and falls inside mask 3 below, so a full pass always
            // reapplies the loading state.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Boolean isLoading = this.loading;
        boolean loadingVisible = false;
        // safeUnbox maps a null loading value to false, so the progress bar is passed false until
        // loading is assigned. For example, loading set to TRUE with bit 2 pending gives dirty 2,
        // then 3 & 2 = 2, and setVisible receives true.
        if ((3L & dirty) != 0L) {
            loadingVisible = ViewDataBinding.safeUnbox(isLoading);
        }

        if ((3L & dirty) != 0L) {
            ViewExtensions.setVisible(this.progressBar, loadingVisible);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a variable through the generic binding interface
        // has no effect on this layout.
        return false;
    }
}
