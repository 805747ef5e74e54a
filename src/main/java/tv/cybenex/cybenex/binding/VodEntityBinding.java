/*
 * Abstract base for a vod card binding. It exposes its image and two text views as public final
 * fields, set once by the constructor, and keeps the bound VodEntity for a subclass to fill in.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.room.entity.VodEntity;

public abstract class VodEntityBinding extends ViewDataBinding {
    public final ImageView frameImage;
    public final TextView promoText;
    public final TextView titleText;
    protected VodEntity vod;

    protected VodEntityBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView frameImage, TextView promoText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameImage = frameImage;
        this.promoText = promoText;
        this.titleText = titleText;
    }
    public abstract void setVod(VodEntity vod);
}
