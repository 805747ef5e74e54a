/*
 * Declares the view fields and the loading variable for a program list item. The generated
 * subclass supplies the layout wiring and implements setLoading to switch which views are visible.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgramItemBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Holds the last value given to setLoading; it is null until set.
     */
    protected Boolean mLoading;

    protected ProgramItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
        , RecyclerView recyclerView
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    public abstract void setLoading(Boolean Loading);
}
