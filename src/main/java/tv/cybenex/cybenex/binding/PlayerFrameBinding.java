/*
 * Binds a small player overlay layout whose only bound value is the inherited mVisible flag,
 * applied to the start and end image views. The constructor maps a six-slot view array, fills the
 * overlay base's view fields from it and queues a first bind. executeBindings later takes and
 * clears the dirty flags under the lock and sets both images' visibility from the flag.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class PlayerFrameBinding extends PlayerOverlayBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3–5 come from layout ids; slots 0–2 are the root and the two bound images.
        sViewsWithIds.put(R.id.frame_player, 3);
        sViewsWithIds.put(R.id.tv_channel_name, 4);
        sViewsWithIds.put(R.id.tv_button, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public PlayerFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means there is no observable to register. The image slots are crossed:
        // imageViewStart takes slot 2 and imageViewEnd slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.imageViewStart.setTag(null);
        this.imageViewEnd.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 it forms the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2l;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is ignored and no rebind follows from
        // one.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        boolean visibleValue = false;
        long visibleFlags = dirtyFlags & 0x3l;

        if (visibleFlags != 0) {
            // safeUnbox turns a null mVisible into false, so a missing value is applied as false.
            visibleValue = ViewDataBinding.safeUnbox(visible);
        }
        if (visibleFlags != 0) {
            // Both images receive the same value on every pass that matches the mask.
            ViewExtensions.setVisible(this.imageViewStart, visibleValue);
            ViewExtensions.setVisible(this.imageViewEnd, visibleValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No variable id is accepted, so every call reports false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
