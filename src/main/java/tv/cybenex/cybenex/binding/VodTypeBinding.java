/*
 * Abstract base for a layout with a LinearLayout and two TextViews, exposed as public final fields
 * assigned once in the constructor; it declares no bound variables.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VodTypeBinding extends ViewDataBinding {
    public final LinearLayout llVodType;
    public final TextView tvVodHot;
    public final TextView tvVodNew;

    protected VodTypeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llVodType, TextView tvVodHot, TextView tvVodNew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llVodType = llVodType;
        this.tvVodHot = tvVodHot;
        this.tvVodNew = tvVodNew;
    }
}
