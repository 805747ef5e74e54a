/*
 * Binds a layout made of a LinearLayout root, a title TextView and a RecyclerView, and pushes one
 * string variable into the title. Callers set the string through setText or setVariable, which
 * marks bit 0x1 in dirtyFlags and requests a rebind. executeBindings then takes and clears the
 * flags under the object lock and writes the text when bit 0x1 or the invalidate-all bit 0x2 is
 * set. The recycler view is only passed to the base class and gets no data here.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class LinearRecyclerBinding extends RecyclerTitleBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id, and mapBindings places it in slot 2 of the
        // three-slot array that the private constructor reads; slots 0 and 1 become the root
        // layout and the title.
        viewsWithIds.put(R.id.recycler_view, 2);
    }
    
    private final LinearLayout linearLayout;
    private long dirtyFlags;
    
    public LinearRecyclerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }
    
    private LinearRecyclerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (RecyclerView)array[2], (TextView)array[1]);
        // The all-ones start value is replaced at once by invalidateAll below, so the first pass
        // binds everything.
        this.dirtyFlags = -1L;
        (this.linearLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing drops a pending 0x1 bit, which does no harm because
            // executeBindings tests both bits with one mask.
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
    public void setText(final String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String text = this.text;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.title == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
