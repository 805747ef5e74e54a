/*
 * Holds the ten text views of an episode row together with the episode and selection values that a
 * concrete subclass binds into them. The constructor hands the component, root view and local
 * field count to ViewDataBinding and stores each view reference.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.room.entity.EpisodeEntity;

public abstract class EpisodeItemBinding extends ViewDataBinding {

    public final TextView categoryView;

    public final TextView countView;

    public final TextView dateView;

    public final TextView descriptionView;

    public final TextView durationView;

    public final TextView progressView;

    public final TextView ratingView;

    /**
     * Episode shown in this row; null until a subclass stores one.
     */
    protected EpisodeEntity mEpisode;

    protected Boolean mSelected;

    public final TextView statusView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Views arrive as title, subtitle, duration, progress, date, category, description, rating,
     * count, status, which is not the field order, so callers must follow the parameter order.
     */
    protected EpisodeItemBinding(DataBindingComponent component, View view, int localFieldCount, TextView tvTitle, TextView tvSubtitle, TextView durationView,
                                 TextView progressView, TextView dateView, TextView categoryView, TextView descriptionView,
                                 TextView ratingView, TextView countView, TextView statusView) {
        super(component, view, localFieldCount);
        this.titleView = tvTitle;
        this.subtitleView = tvSubtitle;
        this.durationView = durationView;
        this.progressView = progressView;
        this.dateView = dateView;
        this.categoryView = categoryView;
        this.descriptionView = descriptionView;
        this.ratingView = ratingView;
        this.countView = countView;
        this.statusView = statusView;
    }
}
