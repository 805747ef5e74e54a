/*
 * Abstract holder for a program row layout: it keeps the image, time, title and divider views that
 * a subclass passes in, plus the last Program stored by the subclass's setProgram, which
 * getProgram returns (null until one is set).
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.Program;

public abstract class ProgramImageBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView time;
    public final TextView title;
    public final View divider;
    protected Program program;
    
    protected ProgramImageBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final ImageView image, final TextView title, final TextView time, final View divider) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
        this.title = title;
        this.time = time;
        this.divider = divider;
    }
    
    public abstract void setProgram(final Program program);

    public Program getProgram() {
        return program;
    }
}
