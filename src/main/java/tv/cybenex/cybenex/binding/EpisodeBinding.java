/*
 * Abstract base for an episode row binding that keeps a Boolean flag and an Episode in protected
 * fields; a subclass defines the setters that store them and schedule a rebind.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.Episode;

public abstract class EpisodeBinding extends ViewDataBinding {
    protected Boolean flag;
    protected Episode episode;

    protected EpisodeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setFlag(Boolean flag);
    public abstract void setEpisode(Episode episode);
}
