/*
 * Declares the live player screen's views as final fields, each filled once by the constructor,
 * together with three bound-variable fields. setState and setChatInputHint are left to a subclass.
 * getState and getChatInputHint read mViewModel and mMessage, so they see only what a subclass
 * stores there and return null before that. No code in this class changes a view after
 * construction.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.EditText;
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

import tv.cybenex.cybenex.settings.LiveControlState;

/**
 * Base binding of the live player screen (activity_live). It holds the views and the bound
 * variables: the control state, the chat input hint and the logo URL.
 */
public abstract class PlayerControlsBaseBinding extends ViewDataBinding {
    public final ConstraintLayout layoutSidePanel;
    public final ConstraintLayout clRoot;
    public final EditText etInput;
    public final FrameLayout flAdUiContainer;
    public final ImageView ivControlStart;
    public final ImageView ivControlCenter;
    public final ImageView ivChat;
    public final ImageView ivError;
    public final ImageView ivQuality;
    public final ImageView ivList;
    public final ImageView ivHeadPhoto;
    public final ImageView ivAction;
    public final ImageView ivMidrollPromo;
    public final ImageView ivVolume;
    public final ImageView ivRetry;
    public final ImageView ivSend;
    public final ImageView ivBadge;
    public final ImageView ivControlEnd;
    public final ConstraintLayout layoutController;
    public final LinearLayout layoutOptions;
    public final LinearLayout layoutChatBar;
    public final LinearLayout layoutBanner;
    public final LinearLayout layoutButton;
    public final PlayerView playerView;
    public final ContentLoadingProgressBar progressLoading;
    public final RecyclerView rvBitrate;
    public final RecyclerView rvChannelList;
    public final RecyclerView rvChatList;
    public final TextView tvButton;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvHeader;
    public final View viewChannelList;
    public final View lockView;
    public final View lockContainer;

    /**
     * Backs getState despite the different name; a subclass's setState must write here for
     * getState to return the value.
     */
    protected LiveControlState mViewModel;
    /**
     * Backs getChatInputHint despite the different name, and stays null until a subclass stores a
     * hint.
     */
    protected String mMessage;
    protected String mLogoUrl;

    /**
     * The 35 views arrive and are stored in parameter order. Many share a type: fourteen
     * ImageViews, four TextViews, four LinearLayouts, three RecyclerViews and three
     * ConstraintLayouts. A subclass that swaps two same-typed arguments still compiles but wires
     * the wrong view.
     */
    protected PlayerControlsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout layoutSidePanel, ConstraintLayout clRoot, EditText etInput
            , FrameLayout flAdUiContainer, ImageView ivControlStart, ImageView ivControlCenter
            , ImageView ivChat, ImageView ivError, ImageView ivQuality, ImageView ivList
            , ImageView ivHeadPhoto, ImageView ivAction, ImageView ivMidrollPromo, ImageView ivVolume
            , ImageView ivRetry, ImageView ivSend, ImageView ivBadge, ImageView ivControlEnd
            , ConstraintLayout layoutController, LinearLayout layoutOptions, LinearLayout layoutChatBar
            , LinearLayout layoutBanner, LinearLayout layoutButton, PlayerView playerView
            , ContentLoadingProgressBar progressLoading, RecyclerView rvBitrate, RecyclerView rvChannelList
            , RecyclerView rvChatList, TextView tvButton, TextView tvTitle, TextView tvSubtitle
            , TextView tvHeader, View viewChannelList, View lockView, View lockContainer) {
        // The base class is initialised with localFieldCount before any field here is set, so
        // these fields are still null while ViewDataBinding's constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.layoutSidePanel = layoutSidePanel;
        this.clRoot = clRoot;
        this.etInput = etInput;
        this.flAdUiContainer = flAdUiContainer;
        this.ivControlStart = ivControlStart;
        this.ivControlCenter = ivControlCenter;
        this.ivChat = ivChat;
        this.ivError = ivError;
        this.ivQuality = ivQuality;
        this.ivList = ivList;
        this.ivHeadPhoto = ivHeadPhoto;
        this.ivAction = ivAction;
        this.ivMidrollPromo = ivMidrollPromo;
        this.ivVolume = ivVolume;
        this.ivRetry = ivRetry;
        this.ivSend = ivSend;
        this.ivBadge = ivBadge;
        this.ivControlEnd = ivControlEnd;
        this.layoutController = layoutController;
        this.layoutOptions = layoutOptions;
        this.layoutChatBar = layoutChatBar;
        this.layoutBanner = layoutBanner;
        this.layoutButton = layoutButton;
        this.playerView = playerView;
        this.progressLoading = progressLoading;
        this.rvBitrate = rvBitrate;
        this.rvChannelList = rvChannelList;
        this.rvChatList = rvChatList;
        this.tvButton = tvButton;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvHeader = tvHeader;
        this.viewChannelList = viewChannelList;
        this.lockView = lockView;
        this.lockContainer = lockContainer;
    }

    /**
     * getState returns whatever the implementation stores in mViewModel.
     */
    public abstract void setState(LiveControlState state);

    /**
     * getChatInputHint reads the value back from mMessage.
     */
    public abstract void setChatInputHint(String chatInputHint);

    /**
     * Returns null until a state has been stored, so a caller that reads it before binding must
     * handle null.
     */
    public LiveControlState getState() {
        return mViewModel;
    }

    /**
     * Null until a hint has been stored in mMessage.
     */
    public String getChatInputHint() {
        return mMessage;
    }
}
