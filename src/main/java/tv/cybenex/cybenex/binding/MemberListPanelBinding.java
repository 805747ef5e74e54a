/*
 * Binds the panel variant of the member list layout. firstText and secondText are pushed into two
 * text views, and the other views are located and exposed as fields only. Setting a variable marks
 * its bit in dirtyFlags under the instance lock, notifies observers of the property and requests a
 * rebind. executeBindings takes and zeroes the flags, then writes each text view whose own bit or
 * the full-pass bit is set.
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

public class MemberListPanelBinding extends MemberListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public MemberListPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots. The ids in viewsWithIds place the divider, toolbar, image
        // and list at slots 3 to 6, while the root and the two text views come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                bindingIncludes, viewsWithIds));
    }

    private MemberListPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[6]
                , (Toolbar) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]);
        // Starts with every bit set, but invalidateAll below overwrites this with bit 4 alone.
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
            // Bit 1 flags secondText. executeBindings checks it through mask 5, together with the
            // full-pass bit 4.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.secondText);
        super.requestRebind();
    }

    @Override
    public void setFirstText(String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            // Bit 2 flags firstText and is checked through mask 6. If both setters run before a
            // pass, dirty is 3 and each view is rewritten once.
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
        // Only the two BR ids are accepted, and a value that is not a String throws on the cast.
        // Any other id leaves everything unchanged and returns false.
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
