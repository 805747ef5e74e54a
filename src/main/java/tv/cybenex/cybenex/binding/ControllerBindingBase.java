/*
 * Declares the VOD player views as final fields, each filled once by the constructor, plus the
 * ScreenState variable that a subclass binds through setViewModel. VodDetailBaseBinding holds an
 * instance of this type as its include field. No code here reads or writes a view after
 * construction, so every visibility or text change comes from a subclass's bindings or from code
 * that holds these views.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import tv.cybenex.cybenex.player.ApolloTimeBar;
import tv.cybenex.cybenex.settings.ScreenState;

/**
 * Base binding of the VOD player (layout_vod_player, included by activity_vod_sub). It holds the
 * views and the bound ScreenState.
 */
public abstract class ControllerBindingBase extends ViewDataBinding {
    public final ApolloTimeBar timeBar;
    public final FrameLayout flAdUiContainer;
    public final ImageView ivHeader;
    public final ImageView ivOverlay;
    public final ImageView ivOverlayIcon;
    public final ImageView zoomButton;
    public final ImageView ivMenu;
    public final ImageView muteButton;
    public final ImageView ivEnded;
    public final ImageView ivControl;
    public final ImageView btnPlayPause;
    public final ConstraintLayout layoutController;
    public final LinearLayout layoutOptions;
    public final LinearLayout layoutRetry;
    public final ConstraintLayout playerConstraitLayout;
    public final PlayerView playerView;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView rvBitrate;
    public final TextView tvTime;
    public final TextView tvOverlayTitle;
    public final TextView tvTimeCurrent;
    public final TextView tvTimeTotal;
    public final TextView tvTitle;
    public final View viewShade;
    public final View touchView;

    /**
     * Null until setViewModel runs; getViewModel returns whatever the subclass last stored here,
     * unchanged.
     */
    protected ScreenState viewModel;

    /**
     * The 25 views arrive and are stored in parameter order. Many share a type (nine ImageViews
     * and five TextViews), so a subclass that swaps two of them still compiles but silently binds
     * the wrong view.
     */
    protected ControllerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ApolloTimeBar timeBar, FrameLayout flAdUiContainer, ImageView ivHeader, ImageView ivOverlay
            , ImageView ivOverlayIcon, ImageView zoomButton, ImageView ivMenu, ImageView muteButton
            , ImageView ivEnded, ImageView ivControl, ImageView btnPlayPause, ConstraintLayout layoutController
            , LinearLayout layoutOptions, LinearLayout layoutRetry, ConstraintLayout playerConstraitLayout
            , PlayerView playerView, ContentLoadingProgressBar progressBar, RecyclerView rvBitrate
            , TextView tvTime, TextView tvOverlayTitle, TextView tvTimeCurrent, TextView tvTimeTotal
            , TextView tvTitle, View viewShade, View touchView) {
        // The base class is set up first with localFieldCount, the number of observable fields it
        // will track, so the view fields are still null while ViewDataBinding's constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.timeBar = timeBar;
        this.flAdUiContainer = flAdUiContainer;
        this.ivHeader = ivHeader;
        this.ivOverlay = ivOverlay;
        this.ivOverlayIcon = ivOverlayIcon;
        this.zoomButton = zoomButton;
        this.ivMenu = ivMenu;
        this.muteButton = muteButton;
        this.ivEnded = ivEnded;
        this.ivControl = ivControl;
        this.btnPlayPause = btnPlayPause;
        this.layoutController = layoutController;
        this.layoutOptions = layoutOptions;
        this.layoutRetry = layoutRetry;
        this.playerConstraitLayout = playerConstraitLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.rvBitrate = rvBitrate;
        this.tvTime = tvTime;
        this.tvOverlayTitle = tvOverlayTitle;
        this.tvTimeCurrent = tvTimeCurrent;
        this.tvTimeTotal = tvTimeTotal;
        this.tvTitle = tvTitle;
        this.viewShade = viewShade;
        this.touchView = touchView;
    }

    /**
     * getViewModel only reads the viewModel field, so an implementation must store the value there
     * for the getter to return it.
     */
    public abstract void setViewModel(ScreenState viewModel);

    public ScreenState getViewModel() {
        return viewModel;
    }
}
