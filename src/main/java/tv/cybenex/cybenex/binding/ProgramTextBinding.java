/*
 * Abstract holder for a title-and-time program layout: it stores the two text views given by a
 * subclass and the Program that the subclass's setProgram last saved, which getProgram hands back,
 * or null before any call.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.Program;

public abstract class ProgramTextBinding extends ViewDataBinding {
    public final TextView time;
    public final TextView title;
    protected Program program;
    
    protected ProgramTextBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final TextView title, final TextView time) {
        super(bindingComponent, view, localFieldCount);
        this.title = title;
        this.time = time;
    }
    
    public abstract void setProgram(final Program program);

    public Program getProgram() {
        return program;
    }
}
