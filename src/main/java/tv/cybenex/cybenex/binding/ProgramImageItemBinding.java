/*
 * Fills a ConstraintLayout program row from one Program, showing its title and the first five
 * characters of its start time. setProgram or setVariable stores the program, sets dirty bit 0x1
 * and requests a rebind. executeBindings swaps the flags to zero under the lock and writes both
 * texts when bit 0x1 or the invalidate-all bit 0x2 is set. The image and divider views are located
 * and exposed but never bound.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.Program;

public class ProgramImageItemBinding extends ProgramImageBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The divider and the image are found by id and land in slots 3 and 4 of the five-slot
        // array, while slots 1 and 2 hold the time and title text views.
        viewsWithIds.put(R.id.view, 3);
        viewsWithIds.put(R.id.iv_now, 4);
    }
    
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public ProgramImageItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, ProgramImageItemBinding.viewsWithIds));
    }
    
    private ProgramImageItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Argument order follows the base constructor: the image comes from slot 4, the title from
        // slot 2, the time from slot 1 and the divider from slot 3.
        super(bindingComponent, view, 0, (ImageView)array[4], (TextView)array[2], (TextView)array[1], (View)array[3]);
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
                // The time label keeps the first five characters, so a start time of "20:30:00"
                // shows as "20:30". A string shorter than five characters makes subSequence throw.
                subSequence = s.subSequence(0, 5);
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // With a null program both labels are set to null text.
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.time, subSequence);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.program == variableId) {
            setProgram((Program) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
