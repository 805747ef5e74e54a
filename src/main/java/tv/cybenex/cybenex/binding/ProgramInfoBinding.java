/*
 * Abstract holder for a two-text program layout: it keeps the title and time views from a subclass
 * and the Program last stored by that subclass's setProgram, which getProgram returns, or null
 * before the first call.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.Program;

public abstract class ProgramInfoBinding extends ViewDataBinding {
    public final TextView time;
    public final TextView title;
    protected Program program;
    
    protected ProgramInfoBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final TextView title, final TextView time) {
        super(bindingComponent, view, localFieldCount);
        this.title = title;
        this.time = time;
    }
    
    public abstract void setProgram(final Program program);

    public Program getProgram() {
        return program;
    }
}
