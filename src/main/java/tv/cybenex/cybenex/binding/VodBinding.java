/*
 * Abstract holder for a video card layout: it keeps the image, episode label and title views given
 * by a subclass and the Vod that the subclass's setVod last stored, which getVod returns, or null
 * before any call.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.Vod;

public abstract class VodBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView episodeLabel;
    public final TextView title;
    protected Vod vod;
    
    protected VodBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final ImageView image, final TextView episodeLabel, final TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
        this.episodeLabel = episodeLabel;
        this.title = title;
    }
    
    public abstract void setVod(final Vod vod);

    public Vod getVod() {
        return vod;
    }
}
