/*
 * Abstract holder for a promo card layout with a channel image, a title and a main image that a
 * subclass supplies, plus the PromoDetail the subclass last stored.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.PromoDetail;

public abstract class PromoImageBinding extends ViewDataBinding
{
    public final ImageView channelImage;
    public final TextView title;
    public final ImageView image;
    /**
     * Written by the subclass's setPromoDetail; getPromoDetail returns it, null before the first
     * call.
     */
    protected PromoDetail promoDetail;

    protected PromoImageBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final ImageView channelImage, final TextView title, final ImageView image) {
        super(bindingComponent, view, localFieldCount);
        this.channelImage = channelImage;
        this.title = title;
        this.image = image;
    }

    public abstract void setPromoDetail(final PromoDetail promoDetail);

    public PromoDetail getPromoDetail() {
        return promoDetail;
    }
}
