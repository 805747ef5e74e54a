/*
 * Base for player overlay bindings: holds five view references, set once by the subclass
 * constructor, and a nullable visibility flag that PlayerFrameBinding reads during its binding
 * pass.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerOverlayBinding extends ViewDataBinding {
    // variables
    protected Boolean mVisible;
    // views
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.ImageView imageViewStart;
    public final android.widget.ImageView imageViewEnd;
    public final android.widget.TextView textViewTitle;
    public final android.widget.TextView textViewSubtitle;

    /**
     * The views are stored as given, nulls included, and localFieldCount passes to ViewDataBinding
     * unchanged.
     */
    protected PlayerOverlayBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, android.widget.FrameLayout frameContainer,
                                  android.widget.ImageView imageViewStart, android.widget.ImageView imageViewEnd,
                                  android.widget.TextView textViewTitle, android.widget.TextView textViewSubtitle) {
            super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.imageViewStart = imageViewStart;
        this.imageViewEnd = imageViewEnd;
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
    }

}
