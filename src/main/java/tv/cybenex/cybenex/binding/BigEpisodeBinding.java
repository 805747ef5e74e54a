/*
 * Abstract base for a binding that shows a text and a BigEpisode. It keeps both values in
 * protected fields, leaves the setters to a subclass that marks them dirty, and hands the values
 * back through plain getters.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.BigEpisode;

public abstract class BigEpisodeBinding extends ViewDataBinding {
    protected String text;
    protected BigEpisode episode;

    protected BigEpisodeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setText(String text);
    public abstract void setEpisode(BigEpisode episode);

    public BigEpisode getEpisode() {
        return episode;
    }

    public String getText() {
        return text;
    }
}
