/*
 * Abstract data-binding base that passes the component, root and local field count to
 * ViewDataBinding and stores the one image view that subclasses hand in.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding{

    public final AppCompatImageView imageView;

    protected ImageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
