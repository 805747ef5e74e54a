package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the hot and new labels and their container so callers can set them directly; no
 * variables are bound.
 */
public abstract class VodTypeBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView hotLabel;
    public final TextView newLabel;

    protected VodTypeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, TextView hotLabel, TextView newLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.hotLabel = hotLabel;
        this.newLabel = newLabel;
    }
}
