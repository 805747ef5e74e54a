package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.data.model.Program;

public class ProgramTextItemBinding extends ProgramTextBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * No view is looked up by id, so all three array slots come from the layout's binding tags: 0
     * is the root, 1 the time view and 2 the title view.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public ProgramTextItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, ProgramTextItemBinding.viewsWithIds));
    }
    
    private ProgramTextItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (TextView)array[2], (TextView)array[1]);
        // This value is short-lived, because invalidateAll at the end of the constructor resets it
        // to bit 0x2 alone, forcing a full first bind.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.title.setTag((Object)null);
        this.time.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setProgram(final Program program) {
        this.program = program;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.program);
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
        final Program program = this.program;
        String title = null;
        String s = null;
        CharSequence subSequence = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (program != null) {
                title = program.getTitle();
                s = program.getStime();
            }
            if (s != null) {
                // Trims the start time to five characters, so "18:05:30" is shown as "18:05"; a
                // null program or a null time leaves the label empty, and a time shorter than five
                // characters throws.
                subSequence = s.subSequence(0, 5);
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.time, subSequence);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.program is accepted; other ids return false and change nothing, and a value that
        // is not a Program fails the cast.
        if (tv.cybenex.cybenex.BR.program == variableId) {
            setProgram((Program) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
