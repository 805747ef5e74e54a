/*
 * Shows a status message whose colour follows an enabled flag. setEnabled sets dirty bit 0x1 and
 * setText sets 0x2, and each requests a rebind. executeBindings then updates only what changed:
 * the text under mask 0x6 and the colour under mask 0x5. In both masks 0x4 is the full-rebind bit
 * set by invalidateAll.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class StatusTextBinding extends StatusTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public StatusTextBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots, 0 the LinearLayout root and 1 the text view, both found by binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 makes the first pass write both the text and the colour, even
            // before either setter is called.
            dirtyFlags = 0x4L;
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
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset happen under the lock the setters use, so a bit set during this
            // pass survives for the next one.
            this.dirtyFlags = 0;
        }

        Boolean enabled = this.enabled;
        int textViewTextColor = 0;
        String text = this.text;
        boolean enabledJavaLangBooleanFalse = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null enabled unboxes to false.
            enabledJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if (enabledJavaLangBooleanFalse) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            // Example: enabled true picks color_red_DC3732, and false or null picks
            // color_white_FFFFFF; the colour is resolved through the text view's resources.
            textViewTextColor = getColorFromResource(textView,
                    enabledJavaLangBooleanFalse ? R.color.color_red_DC3732 : R.color.color_white_FFFFFF);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after only setText the flags are 0x2, so the text changes and the colour
            // branch is skipped.
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setTextColor(textViewTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than BR.enabled and BR.text return false and change nothing.
        if (tv.cybenex.cybenex.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
