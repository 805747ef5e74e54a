package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.Vod;

/**
 * Base type for the VOD row. It exposes the image, episode label and title views and holds the
 * bound Vod.
 */
public abstract class VodBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView episodeLabel;
    public final TextView title;
    protected Vod vod;
    
    /**
     * The subclass must pass image, episodeLabel and title in this order.
     */
    protected VodBinding(final DataBindingComponent f, final View view, final int n, final ImageView image, final TextView episodeLabel, final TextView title) {
        super(f, view, n);
        this.image = image;
        this.episodeLabel = episodeLabel;
        this.title = title;
    }
    
    public abstract void setVod(final Vod vod);

    public Vod getVod() {
        return vod;
    }
}
