/*
 * Abstract holder for a promo action layout with a button, an image and three text views; it binds
 * no model variable here and only stores the view references a subclass passes in.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PromoActionBinding extends ViewDataBinding
{
    public final AppCompatButton button;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView tvAbout;
    public final AppCompatTextView tvInstructions;

    /**
     * The argument order (button, image, title, tvAbout, tvInstructions) must match the order used
     * by any subclass.
     */
    protected PromoActionBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final AppCompatButton button, final AppCompatImageView image, final AppCompatTextView title, final AppCompatTextView tvAbout, final AppCompatTextView tvInstructions) {
        // The super call registers the root view and the count of observed local fields before the
        // view references are stored; each reference is set once and never reassigned.
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.image = image;
        this.title = title;
        this.tvAbout = tvAbout;
        this.tvInstructions = tvInstructions;
    }
}
