/*
 * Abstract holder for a promo card with an image, an episode label and a title view from a
 * subclass, plus the PromoDetail the subclass last stored.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.PromoDetail;

public abstract class PromoTextBinding extends ViewDataBinding
{
    public final ImageView image;
    public final TextView episodeLabel;
    public final TextView title;
    /**
     * Set by the subclass's setPromoDetail and returned by getPromoDetail; it stays null until the
     * first call.
     */
    protected PromoDetail promoDetail;

    protected PromoTextBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final ImageView image, final TextView episodeLabel, final TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
        this.episodeLabel = episodeLabel;
        this.title = title;
    }

    public abstract void setPromoDetail(final PromoDetail promoDetail);

    public PromoDetail getPromoDetail() {
        return promoDetail;
    }
}
