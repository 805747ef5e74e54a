/*
 * Declares the VOD detail views as final fields, the included player binding and six bound
 * variables, each with an abstract setter and a getter that reads its protected field. The
 * constructor registers the included ControllerBindingBase as a contained binding of this one, so
 * a rebind that the player requests goes through this binding. The detail part and the player part
 * therefore share one rebind pass.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.data.room.entity.EpisodeEntity;
import tv.cybenex.cybenex.data.room.entity.VodEntity;
import tv.cybenex.cybenex.settings.ScreenState;

/**
 * Base binding of the VOD detail screen (activity_vod_sub, phone and 600dp variants). It holds the
 * views, the included player binding and the bound variables.
 */
public abstract class VodDetailBaseBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    /**
     * Typed as the abstract base, so any ControllerBindingBase subclass for the included layout
     * fits here; its ScreenState is set through its own setViewModel.
     */
    public final ControllerBindingBase include;
    public final View includeList;
    public final ImageView vendorImage;
    public final LinearLayout linearLayout2;
    public final LinearLayout llBanner;
    public final LinearLayout llRelated;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerViewRelated;
    public final NestedScrollView scrollView;
    public final TextView hostText;
    public final TextView actorLabel;
    public final TextView countryText;
    public final TextView countryLabel;
    public final TextView descriptionText;
    public final TextView descriptionLabel;
    public final TextView directorText;
    public final TextView directorLabel;
    public final TextView titleText;
    public final TextView gradedText;
    public final TextView typeLabel;
    public final TextView episodeText;
    public final TextView infoLabel;
    public final TextView listLabel;

    /**
     * Every variable field is null until its setter runs. The Boolean fields are boxed, so a
     * reader that unboxes one without a null check throws.
     */
    protected ScreenState vodManager;
    protected Boolean loading;
    protected EpisodeEntity episodeDetail;
    protected Boolean vodType;
    protected VodEntity vodEntity;
    protected Boolean vodList;

    /**
     * Parameter order must match the field assignments below. The fourteen TextViews come in a
     * row, so swapping two of them compiles but puts text in the wrong view.
     */
    protected VodDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout constraintLayout, ControllerBindingBase include, View includeList
            , ImageView vendorImage, LinearLayout linearLayout2, LinearLayout llBanner, LinearLayout llRelated
            , ContentLoadingProgressBar progressBar, RecyclerView recyclerViewRelated, NestedScrollView scrollView
            , TextView hostText, TextView actorLabel, TextView countryText, TextView countryLabel
            , TextView descriptionText, TextView descriptionLabel, TextView directorText, TextView directorLabel
            , TextView titleText, TextView gradedText, TextView typeLabel, TextView episodeText
            , TextView infoLabel, TextView listLabel) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.include = include;
        // Must follow the assignment of include, because it reads this.include. With the two lines
        // swapped, it would be handed null instead of the player binding.
        setContainedBinding(this.include);
        this.includeList = includeList;
        this.vendorImage = vendorImage;
        this.linearLayout2 = linearLayout2;
        this.llBanner = llBanner;
        this.llRelated = llRelated;
        this.progressBar = progressBar;
        this.recyclerViewRelated = recyclerViewRelated;
        this.scrollView = scrollView;
        this.hostText = hostText;
        this.actorLabel = actorLabel;
        this.countryText = countryText;
        this.countryLabel = countryLabel;
        this.descriptionText = descriptionText;
        this.descriptionLabel = descriptionLabel;
        this.directorText = directorText;
        this.directorLabel = directorLabel;
        this.titleText = titleText;
        this.gradedText = gradedText;
        this.typeLabel = typeLabel;
        this.episodeText = episodeText;
        this.infoLabel = infoLabel;
        this.listLabel = listLabel;
    }

    public abstract void setVodManager(ScreenState vodManager);

    public abstract void setLoading(Boolean loading);

    public abstract void setEpisodeDetail(EpisodeEntity episodeDetail);

    public abstract void setVodType(Boolean vodType);

    public abstract void setVodEntity(VodEntity vodEntity);

    public abstract void setVodList(Boolean vodList);

    public ScreenState getVodManager() {
        return vodManager;
    }

    public Boolean getLoading() {
        return loading;
    }

    public EpisodeEntity getEpisodeDetail() {
        return episodeDetail;
    }

    public Boolean getVodType() {
        return vodType;
    }

    public VodEntity getVodEntity() {
        return vodEntity;
    }

    /**
     * Named isVodList rather than getVodList, unlike the other getters; it returns the boxed
     * value, which may be null.
     */
    public Boolean isVodList() {
        return vodList;
    }
}
