/*
 * Binds the two text views of the member list layout to the firstText and secondText variables. A
 * setter stores the string, marks its dirty bit under the lock, raises the property change and
 * schedules a rebind. executeBindings then clears the flags and writes only the views whose bit is
 * pending. The toolbar, image, divider and list are only located and exposed as fields, never
 * written here.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class MemberListBinding extends MemberListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public MemberListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in slot 0 and the two text views in slots 1 and 2 come from
        // binding tags, and the divider, toolbar, image and list fill slots 3 to 6 by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                bindingIncludes, viewsWithIds));
    }

    private MemberListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[6]
                , (Toolbar) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        bindingIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view3, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.iv_member, 5);
        viewsWithIds.put(R.id.recyclerview, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include bit 4, so a full pass rewrites both text
            // views.
            this.dirtyFlags = 4L;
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
    public void setSecondText(String secondText) {
        this.secondText = secondText;
        synchronized (this) {
            // Bit 1 belongs to secondText and bit 2 to firstText. ORing keeps any other bit that
            // is still pending.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.secondText);
        super.requestRebind();
    }

    @Override
    public void setFirstText(String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.firstText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = this.secondText;
        String firstText = this.firstText;
        // Mask 6 covers firstText's bit 2 or the full-pass bit 4. After setFirstText alone, dirty
        // is 2, so only firstTextView is rewritten and secondTextView keeps its text.
        if ((6L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.firstTextView, firstText);
        }

        if ((5L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.secondTextView, text);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by BR id to the typed setter. The value is cast to String, so any other type
        // throws ClassCastException, while a null passes through. Unknown ids return false.
        if (tv.cybenex.cybenex.BR.secondText == variableId) {
            setSecondText((String) variable);
        } else if (tv.cybenex.cybenex.BR.firstText == variableId) {
            setFirstText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
