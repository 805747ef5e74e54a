/*
 * Binds one ScreenState to the player controller layout, turning its observable properties into
 * view visibility, drawables, text and click listeners. Setting a model through setViewModel, or
 * through setVariable with BR.vodManager, registers it as local field 0. Its property
 * notifications then reach onFieldChange and onChangeViewModel, which set one bit per property in
 * mDirtyFlags. executeBindings later takes those bits, reads only the values they affect, combines
 * some of them into derived booleans, and writes each view only when one of its bits is set.
 */
package tv.cybenex.cybenex.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.player.ApolloTimeBar;
import tv.cybenex.cybenex.settings.ScreenState;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class PlayerControllerBinding extends ControllerBindingBase {
    /**
     * Maps ids of views that carry no binding expression to slots 20 through 24 of the mapBindings
     * array, after the bound views in slots 0 to 19.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bits 0x1 whole model, 0x2 showLock, 0x4 showMenu, 0x8 title, 0x10 fullScreen, 0x20 muted,
     * 0x40 playing, 0x80 showLoading, 0x100 ended, 0x200 showSetting, 0x400 errorMask, 0x800
     * showOverlay, 0x1000 full rebind; higher bits are set only inside executeBindings to record
     * which branch a derived value took.
     */
    private long mDirtyFlags;
    /**
     * Created on first need and reused across passes; withItem points it at the current model.
     */
    private PlayerControllerBinding.PrimaryClickListener mPrimaryListener;
    private PlayerControllerBinding.SecondaryClickListener mSecondaryListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 20);
        sViewsWithIds.put(R.id.view_touch, 21);
        sViewsWithIds.put(R.id.layout_controller, 22);
        sViewsWithIds.put(R.id.rv_bitrate, 23);
        sViewsWithIds.put(R.id.fl_adUiContainer, 24);
    }
    /**
     * Asks mapBindings for 25 slots, which must equal the highest index in sViewsWithIds plus one
     * and cover every index cast in the private constructor.
     */
    public PlayerControllerBinding(DataBindingComponent component, View parent) {
        this(component, parent, mapBindings(component, parent, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Each array index must match the type it is cast to; slot 0 is the root ConstraintLayout, and
     * localFieldCount 1 reserves local field 0 for the observed ScreenState.
     */
    private PlayerControllerBinding(DataBindingComponent component, View view, Object[] array) {
        super(component, view, 1, (ApolloTimeBar) array[8], (FrameLayout) array[24], (ImageView) array[2],
                (ImageView) array[15], (ImageView) array[16], (ImageView) array[11], (ImageView) array[4],
                (ImageView) array[10], (ImageView) array[18], (ImageView) array[5], (ImageView) array[12],
                (ConstraintLayout) array[22], (LinearLayout) array[14], (LinearLayout) array[13],
                (ConstraintLayout) array[0], (PlayerView) array[20], (ContentLoadingProgressBar) array[19],
                (RecyclerView) array[23], (TextView) array[6], (TextView) array[17], (TextView) array[7],
                (TextView) array[9], (TextView) array[3], (View) array[1], (View) array[21]);
        // All bits set for now; invalidateAll below replaces them with only the full-rebind bit
        // 0x1000.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these bound views.
        this.timeBar.setTag(null);
        this.ivHeader.setTag(null);
        this.ivOverlay.setTag(null);
        this.ivOverlayIcon.setTag(null);
        this.zoomButton.setTag(null);
        this.ivMenu.setTag(null);
        this.muteButton.setTag(null);
        this.ivEnded.setTag(null);
        this.ivControl.setTag(null);
        this.btnPlayPause.setTag(null);
        this.layoutOptions.setTag(null);
        this.layoutRetry.setTag(null);
        this.playerConstraitLayout.setTag(null);
        this.progressBar.setTag(null);
        this.tvTime.setTag(null);
        this.tvOverlayTitle.setTag(null);
        this.tvTimeCurrent.setTag(null);
        this.tvTimeTotal.setTag(null);
        this.tvTitle.setTag(null);
        this.viewShade.setTag(null);
        // Tags the root view with this binding so it can be found from the view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * One binding pass; with a null model every value falls back to false, 0 or null, so views are
     * hidden, icons show their non-playing, non-muted, windowed forms and listeners are cleared.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ScreenState screenState = viewModel;
        boolean notEnded = true;
        String title = null;
        boolean playPauseFallback = false;
        boolean loading;
        boolean fullScreen;
        Drawable zoomDrawable;
        int notFullScreen;
        PlayerControllerBinding.SecondaryClickListener secondaryClickListener;
        Drawable muteDrawable;
        Drawable playPauseDrawable;
        boolean overlayVisible;
        boolean optionsVisible;
        int overlayImage;
        PlayerControllerBinding.PrimaryClickListener primaryClickListener;
        boolean error;
        boolean visible;
        boolean ended;
        // 0x1fff covers the thirteen notification and full-rebind bits; when none is set every
        // value takes its default in the else branch.
        if ((0x1fffL & dirtyFlags) != 0L) {
            // Listeners depend only on which model is bound, so they refresh on a model swap (0x1)
            // or full rebind, not on single property changes.
            if ((dirtyFlags & 0x1001L) != 0L && screenState != null) {
                PlayerControllerBinding.PrimaryClickListener primaryListener = mPrimaryListener;
                if (primaryListener == null) {
                    primaryListener = new PlayerControllerBinding.PrimaryClickListener();
                    mPrimaryListener = primaryListener;
                }
                primaryClickListener = primaryListener.withItem(screenState);
                PlayerControllerBinding.SecondaryClickListener secondaryListener = mSecondaryListener;
                if (secondaryListener == null) {
                    secondaryListener = new PlayerControllerBinding.SecondaryClickListener();
                    mSecondaryListener = secondaryListener;
                }
                secondaryClickListener = secondaryListener.withItem(screenState);
            } else {
                primaryClickListener = null;
                secondaryClickListener = null;
            }
            if ((dirtyFlags & 0x1801L) != 0L && screenState != null) {
                overlayVisible = screenState.isOverlayVisible();
            } else {
                overlayVisible = false;
            }
            // The high bits set in this and the following blocks record the branch chosen; later
            // steps test some of them to decide whether to read further values.
            long playingFlags = dirtyFlags & 0x1041L;
            if (playingFlags != 0L) {
                boolean playing;
                if (screenState != null) {
                    playing = screenState.isPlaying();
                } else {
                    playing = false;
                }
                if (playingFlags != 0L) {
                    if (playing) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                ImageView imageView;
                int drawableRes;
                // Playing shows the pause icon, otherwise the play icon, both fetched for
                // btnPlayPause through getDrawableFromResource.
                if (playing) {
                    imageView = this.btnPlayPause;
                    drawableRes = R.drawable.ic_player_pause;
                } else {
                    imageView = this.btnPlayPause;
                    drawableRes = R.drawable.ic_player_play;
                }
                playPauseDrawable = getDrawableFromResource(imageView, drawableRes);
            } else {
                playPauseDrawable = null;
            }
            if ((dirtyFlags & 0x1081L) != 0L && screenState != null) {
                loading = screenState.isLoading();
            } else {
                loading = false;
            }
            // visible is read for showMenu (0x4), showLoading (0x80) and ended (0x100) as well as
            // model and full-rebind bits, because play/pause visibility below combines it with
            // loading and ended.
            long visibleFlags = dirtyFlags & 0x1185L;
            if (visibleFlags != 0L) {
                if (screenState != null) {
                    visible = screenState.isVisible();
                } else {
                    visible = false;
                }
                if (visibleFlags != 0L) {
                    if (visible) {
                        // 0x1000000 marks visible as true so loading is read later for the
                        // play/pause check.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0x1101L) != 0L && screenState != null) {
                ended = screenState.isEnded();
            } else {
                ended = false;
            }
            // The 0x1007 mask adds showLock (0x2) and showMenu (0x4) to the model bits because the
            // shade depends on error.
            long errorFlags = dirtyFlags & 0x1007L;
            if (errorFlags != 0L) {
                if (screenState != null) {
                    error = screenState.isError();
                } else {
                    error = false;
                }
                if (errorFlags != 0L) {
                    if (error) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        // 0x2000 marks no error, which later forces a read of visible because the
                        // shade then follows visible.
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                error = false;
            }
            long mutedFlags = dirtyFlags & 0x1021L;
            if (mutedFlags != 0L) {
                boolean muted;
                if (screenState != null) {
                    muted = screenState.isMuted();
                } else {
                    muted = false;
                }
                if (mutedFlags != 0L) {
                    if (muted) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                ImageView imageView;
                int drawableRes;
                // Muted shows the mute icon, otherwise the volume icon.
                if (muted) {
                    imageView = this.muteButton;
                    drawableRes = R.drawable.ic_player_mute;
                } else {
                    imageView = this.muteButton;
                    drawableRes = R.drawable.ic_player_volume;
                }
                muteDrawable = getDrawableFromResource(imageView, drawableRes);
            } else {
                muteDrawable = null;
            }
            // The 0x1015 mask includes showMenu (0x4) since the time views depend on both
            // fullScreen and visible.
            long fullScreenFlags = dirtyFlags & 0x1015L;
            if (fullScreenFlags != 0L) {
                if (screenState != null) {
                    fullScreen = screenState.isFullScreen();
                } else {
                    fullScreen = false;
                }
                if (fullScreenFlags != 0L) {
                    if (fullScreen) {
                        // 0x10000 (full screen) and, below, 0x40000 (not full screen) are both in
                        // the 0x52000 mask that re-reads visible.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1011L) != 0L) {
                    if (fullScreen) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1011L) != 0L) {
                    ImageView imageView;
                    int drawableRes;
                    // Full screen shows the minify icon on zoomButton, windowed shows the zoom
                    // icon.
                    if (fullScreen) {
                        imageView = this.zoomButton;
                        drawableRes = R.drawable.ic_player_minify;
                    } else {
                        imageView = this.zoomButton;
                        drawableRes = R.drawable.ic_player_zoom;
                    }
                    zoomDrawable = getDrawableFromResource(imageView, drawableRes);
                } else {
                    zoomDrawable = null;
                }
                // Kept as 1 or 0 and tested as a flag further down.
                if (!fullScreen) {
                    notFullScreen = 1;
                } else {
                    notFullScreen = 0;
                }
                if ((dirtyFlags & 0x1015L) != 0L) {
                    if (notFullScreen != 0) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                zoomDrawable = null;
                fullScreen = false;
                notFullScreen = 0;
            }
            // title stays null without a model or without its bits; it is written only under the
            // same 0x1009 mask.
            if ((dirtyFlags & 0x1009L) != 0L && screenState != null) {
                title = screenState.getTitle();
            }
            if ((dirtyFlags & 0x1201L) != 0L && screenState != null) {
                optionsVisible = screenState.isOptionsVisible();
            } else {
                optionsVisible = false;
            }
            // 0 is passed to loadImageResource when there is no model.
            if ((dirtyFlags & 0x1401L) != 0L && screenState != null) {
                overlayImage = screenState.getOverlayImage();
            } else {
                overlayImage = 0;
            }
        } else {
            primaryClickListener = null;
            zoomDrawable = null;
            secondaryClickListener = null;
            muteDrawable = null;
            playPauseDrawable = null;
            title = null;
            error = false;
            overlayImage = 0;
            overlayVisible = false;
            fullScreen = false;
            loading = false;
            notFullScreen = 0;
            ended = false;
            visible = false;
            optionsVisible = false;
        }
        // 0x52000 holds full screen (0x10000), not full screen (0x40000) and no error (0x2000);
        // each case shows a view that follows visible, so it is read here even when the outer
        // block skipped it. Example: a lone fullScreen change (dirty 0x10) gives visibleFlags 0
        // and visible false, then 0x10000 or 0x40000 is set and visible is read here before the
        // time views are written.
        if ((dirtyFlags & 0x52000L) != 0L) {
            if (screenState != null) {
                visible = screenState.isVisible();
            }
            // Marks visible's branch only when visible's own mask is dirty, so a lone fullScreen
            // or showLock change leaves play/pause untouched.
            if ((dirtyFlags & 0x1185L) != 0L) {
                if (visible) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        boolean shadeVisible;
        // The shade shows during an error regardless of visible, otherwise it follows visible.
        if ((dirtyFlags & 0x1007L) != 0L) {
            if (error) {
                shadeVisible = true;
            } else {
                shadeVisible = visible;
            }
        } else {
            shadeVisible = false;
        }
        boolean fullScreenControlsVisible;
        boolean windowedControlsVisible;
        // With full screen and visible, timeBar and the current and total labels show while tvTime
        // hides; windowed and visible shows only tvTime; not visible hides all four.
        if ((dirtyFlags & 0x1015L) != 0L) {
            if (fullScreen) {
                fullScreenControlsVisible = visible;
            } else {
                fullScreenControlsVisible = false;
            }
            windowedControlsVisible = notFullScreen != 0 ? visible : false;
        } else {
            fullScreenControlsVisible = false;
            windowedControlsVisible = false;
        }
        int notLoading;
        // 0x1000000 means visible is true, so loading is read again here, possibly repeating the
        // outer read.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (screenState != null) {
                loading = screenState.isLoading();
            }
            if (!loading) {
                notLoading = 1;
            } else {
                notLoading = 0;
            }
        } else {
            notLoading = 0;
        }
        // notLoading ends as 1 only when visible and not loading; 0x10000000 then marks that ended
        // must be read.
        long visibleMask = dirtyFlags & 0x1185L;
        if (visibleMask != 0L) {
            if (!visible) {
                notLoading = 0;
            }
            if (visibleMask != 0L) {
                if (notLoading != 0) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            notLoading = 0;
        }
        // notEnded starts true and survives only when visible, not loading and not ended; every
        // other path sets it false.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (screenState != null) {
                ended = screenState.isEnded();
            }
            if (ended) {
                notEnded = false;
            }
        } else {
            notEnded = false;
        }
        // playPauseVisible is visible && !loading && !ended, refreshed only under visible's mask
        // 0x1185. Example: visible true, loading false, ended false gives true; loading true makes
        // notLoading 0 and the button hides.
        long playPauseMask = dirtyFlags & 0x1185L;
        boolean playPauseVisible;
        if (playPauseMask != 0L) {
            playPauseVisible = notLoading != 0 ? notEnded : playPauseFallback;
        } else {
            playPauseVisible = false;
        }
        if ((dirtyFlags & 0x1015L) != 0L) {
            ViewExtensions.setVisible(timeBar, fullScreenControlsVisible);
            ViewExtensions.setVisible((View) tvTime, windowedControlsVisible);
            ViewExtensions.setVisible((View) tvTimeCurrent, fullScreenControlsVisible);
            ViewExtensions.setVisible((View) tvTimeTotal, fullScreenControlsVisible);
        }
        // These six views follow visible under the showMenu mask 0x1005; ivHeader goes through
        // setInvisible rather than setVisible.
        if ((0x1005L & dirtyFlags) != 0L) {
            ViewExtensions.setInvisible(ivHeader, visible);
            ViewExtensions.setVisible(this.zoomButton, visible);
            ViewExtensions.setVisible(this.ivMenu, visible);
            ViewExtensions.setVisible(this.muteButton, visible);
            ViewExtensions.setVisible(this.ivControl, visible);
            ViewExtensions.setVisible((View) tvTitle, visible);
        }
        if ((0x1401L & dirtyFlags) != 0L) {
            ViewExtensions.loadImageResource(this.ivOverlay, overlayImage);
        }
        if ((0x1801L & dirtyFlags) != 0L) {
            ViewExtensions.setVisible(this.ivOverlay, overlayVisible);
            ViewExtensions.setVisible(this.ivOverlayIcon, overlayVisible);
            ViewExtensions.setVisible((View) tvOverlayTitle, overlayVisible);
        }
        if ((dirtyFlags & 0x1011L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.zoomButton, zoomDrawable);
        }
        // ivMenu calls the model's onShowClick and layoutRetry calls onHideClick; both are null
        // when no model is bound.
        if ((dirtyFlags & 0x1001L) != 0L) {
            this.ivMenu.setOnClickListener(primaryClickListener);
            layoutRetry.setOnClickListener(secondaryClickListener);
        }
        if ((0x1021L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.muteButton, muteDrawable);
        }
        if ((0x1101L & dirtyFlags) != 0L) {
            ViewExtensions.setVisible(this.ivEnded, ended);
        }
        if ((0x1041L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.btnPlayPause, playPauseDrawable);
        }
        if (playPauseMask != 0L) {
            ViewExtensions.setVisible(this.btnPlayPause, playPauseVisible);
        }
        if ((0x1201L & dirtyFlags) != 0L) {
            ViewExtensions.setVisible(layoutOptions, optionsVisible);
        }
        // layoutRetry follows error under 0x1003, which includes showLock but not showMenu, unlike
        // the shade's 0x1007.
        if ((0x1003L & dirtyFlags) != 0L) {
            ViewExtensions.setVisible((View) layoutRetry, error);
        }
        if ((0x1081L & dirtyFlags) != 0L) {
            ViewExtensions.setVisible(this.progressBar, loading);
        }
        // The same title goes to both the overlay label and the controller title.
        if ((0x1009L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvOverlayTitle, title);
            TextViewBindingAdapter.setText(tvTitle, title);
        }
        if ((dirtyFlags & 0x1007L) != 0L) {
            ViewExtensions.setVisible(this.viewShade, shadeVisible);
        }
    }

    /**
     * True while any bit remains in mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean bl;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                bl = true;
            } else {
                bl = false;
            }
            return bl;
        }
    }

    /**
     * Replaces all pending bits with 0x1000, which is part of every mask that reads a property in
     * the outer block of executeBindings, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    /**
     * Only local field 0, the ScreenState, is observed; any other id returns false and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModel((ScreenState)object, fieldId);
            }
        }
    }

    /**
     * Maps each ScreenState property id to its own dirty bit and returns true so a rebind follows;
     * fieldId 0 denotes a change to all properties and sets the whole-model bit. Unknown ids
     * return false.
     */
    private boolean onChangeViewModel(ScreenState screenState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == BR.showLock) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == BR.showMenu) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == BR.fullScreen) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == BR.muted) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == BR.playing) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == BR.showLoading) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == BR.ended) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == BR.showSetting) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == BR.errorMask) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == BR.showOverlay) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * updateRegistration(0, ...) moves observation from the previous model to this one, and bit
     * 0x1 makes every model-dependent view refresh; the change is announced under BR.vodManager,
     * the id setVariable accepts.
     */
    @Override
    public void setViewModel(ScreenState screenState) {
        this.updateRegistration(0, screenState);
        this.viewModel = screenState;
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(BR.vodManager);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the bound model's onShowClick; withItem returns null for a null model so
     * the view gets no listener, and a model must be stored before onClick runs.
     */
    public static class PrimaryClickListener
            implements View.OnClickListener {
        private ScreenState item;

        @Override
        public void onClick(View view) {
            this.item.onShowClick(view);
        }

        public PrimaryClickListener withItem(ScreenState screenState) {
            this.item = screenState;
            PrimaryClickListener primaryClickListener = this;
            if (screenState == null) {
                primaryClickListener = null;
            }
            return primaryClickListener;
        }
    }

    /**
     * Same pattern as PrimaryClickListener, forwarding clicks to onHideClick.
     */
    public static class SecondaryClickListener
            implements View.OnClickListener {
        private ScreenState item;

        @Override
        public void onClick(View view) {
            this.item.onHideClick(view);
        }

        public SecondaryClickListener withItem(ScreenState screenState) {
            this.item = screenState;
            return screenState == null ? null : this;
        }
    }

    /**
     * Accepts only BR.vodManager, casting the value to ScreenState; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.vodManager == variableId) {
            setViewModel((ScreenState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
