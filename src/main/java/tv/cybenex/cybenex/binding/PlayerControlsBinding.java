/*
 * Binds a live player's control layout to a LiveControlState model and a chat input hint string,
 * keeping the views in step with the model's observable properties. setState registers the model
 * in observable slot 0, so each property change arrives in onFieldChange, which maps the property
 * id to one bit of mDirtyFlags. setChatInputHint and invalidateAll set their bits directly. Every
 * path schedules a rebind. executeBindings later takes and clears the bits under the object's
 * lock, reads only the model properties those bits touch, and derives extra branch bits above
 * 0x80000 while combining values. It then writes only the views whose masks match. The two nested
 * listener classes forward clicks on ivAction and layoutButton to the model.
 */
package tv.cybenex.cybenex.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import tv.cybenex.cybenex.settings.LiveControlState;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class PlayerControlsBinding extends PlayerControlsBaseBinding {
    /**
     * No included layouts. sViewsWithIds maps the ids of views found only by id to slots 24–35 of
     * the array mapBindings fills; the bound views occupy slots 0–23.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 24);
        sViewsWithIds.put(R.id.view_touch, 25);
        sViewsWithIds.put(R.id.layout_controller, 26);
        sViewsWithIds.put(R.id.rv_bitrate, 27);
        sViewsWithIds.put(R.id.iv_midroll_promo, 28);
        sViewsWithIds.put(R.id.fl_adUiContainer, 29);
        sViewsWithIds.put(R.id.tv_button, 30);
        sViewsWithIds.put(R.id.view_channel_list, 31);
        sViewsWithIds.put(R.id.rv_channel_list, 32);
        sViewsWithIds.put(R.id.iv_retry, 33);
        sViewsWithIds.put(R.id.et_input, 34);
        sViewsWithIds.put(R.id.iv_send, 35);
    }
    // listeners
    private ActionClickListener mActionListener;
    /**
     * Both listener fields are created lazily on the first rebind that needs them and then reused;
     * later rebinds only swap the model they forward to.
     */
    private ControlClickListener mControlListener;
    // views
    private final TextView mCaption;

    /**
     * mapBindings walks the inflated tree and returns a 36-slot array of the views it finds, which
     * the private constructor unpacks.
     */
    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot that setState uses for the model.
        // Each cast assumes the layout puts that view type at that slot; otherwise a
        // ClassCastException ends construction.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[34]
            , (FrameLayout) bindings[29]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[18]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[28]
            , (ImageView) bindings[12]
            , (ImageView) bindings[33]
            , (ImageView) bindings[35]
            , (ImageView) bindings[20]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[26]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[13]
            , (PlayerView) bindings[24]
            , (ContentLoadingProgressBar) bindings[23]
            , (RecyclerView) bindings[27]
            , (RecyclerView) bindings[32]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[30]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[3]
            , (View) bindings[31]
            , (View) bindings[1]
            , (View) bindings[25]
            );
        // The bound views have their tags reset to null once mapBindings has used them to locate
        // the views.
        this.layoutSidePanel.setTag(null);
        this.clRoot.setTag(null);
        this.ivControlStart.setTag(null);
        this.ivControlCenter.setTag(null);
        this.ivChat.setTag(null);
        this.ivError.setTag(null);
        this.ivQuality.setTag(null);
        this.ivList.setTag(null);
        this.ivHeadPhoto.setTag(null);
        this.ivAction.setTag(null);
        this.ivVolume.setTag(null);
        this.ivBadge.setTag(null);
        this.ivControlEnd.setTag(null);
        this.layoutOptions.setTag(null);
        this.layoutChatBar.setTag(null);
        this.layoutBanner.setTag(null);
        this.layoutButton.setTag(null);
        // Slot 10 is kept in this class; executeBindings writes the chat input hint into it.
        this.mCaption = (TextView) bindings[10];
        this.mCaption.setTag(null);
        this.progressLoading.setTag(null);
        this.rvChatList.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvHeader.setTag(null);
        this.lockView.setTag(null);

        // setRootTag ties the root view to this binding, and invalidateAll then queues the first
        // full bind. The field initializer for mDirtyFlags has already run by this point, so the
        // all-ones value it sets is replaced and the flags end the constructor as 0x80000.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is part of every mask tested in executeBindings, so this one bit forces
                // every view to be written. The property bits 0x1–0x40000 need not be set, because
                // each mask that checks them also checks 0x80000.
                mDirtyFlags = 0x80000l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChatInputHint(String Message) {
        // The hint is stored before its bit is set, so a rebind that sees 0x2 reads the new text.
        // Bit 0x2 lies outside the 0xffff9 model mask, so a hint-only change skips every model
        // read and updates only mCaption.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.chatInputHint);
        super.requestRebind();
    }
    @Override
    public void setState(LiveControlState ViewModel) {
        // updateRegistration moves the observer in slot 0 from the old model to the new one, or
        // drops it for null, so later property changes reach onFieldChange. Bit 0x1 then rebinds
        // every view that depends on the model; the hint and logo views are not among them.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id is ignored by returning
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveControlState) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for each recognised property, which lets the base class schedule a rebind.
     * fieldId 0 means the whole model changed and is marked like a new model, with bit 0x1. An
     * unknown property id returns false and leaves the flags alone. Example: a showMenu change
     * sets 0x10, which matches the lock-view mask 0x80019, the control-icon mask 0x80011 and the
     * chat-icon mask 0x80091.
     */
    private boolean onChangeViewModel(LiveControlState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == BR.showLock) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        else if (fieldId == BR.showMenu) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        else if (fieldId == BR.showChat) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        else if (fieldId == BR.chatLoaded) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        else if (fieldId == BR.showInput) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        else if (fieldId == BR.showInputButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        else if (fieldId == BR.muted) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        else if (fieldId == BR.showSetting) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        else if (fieldId == BR.errorMask) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        else if (fieldId == BR.showOverlay) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        else if (fieldId == BR.showChannelList) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        else if (fieldId == BR.placeholderRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        else if (fieldId == BR.channelName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        else if (fieldId == BR.chatConnected) {
            // 0x20000 appears only in the banner mask 0xa0201.
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            // 0x40000 appears only in the progress mask 0xc0001.
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost; everything after
        // works on the local copy.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the pass uses one snapshot even if a setter
        // replaces them meanwhile.
        String message = mMessage;
        String logoUrl = mLogoUrl;
        LiveControlState viewModel = mViewModel;
        boolean fallbackValue = false;
        boolean chatShown;
        Drawable chatDrawable;
        int errorMask;
        boolean chatConnected;
        boolean optionsShown;
        String channelName;
        boolean loading;
        Drawable volumeDrawable;
        int placeholderRes;
        ControlClickListener controlListener;
        ActionClickListener actionListener;
        boolean overlayShown;
        boolean sidePanelShown;
        boolean controlsShown;
        boolean lockShown;
        String title;
        // 0xffff9 covers the model bit, every property bit and the full-refresh bit, but not 0x2
        // or 0x4. A change to only the hint or the logo therefore skips this block and leaves
        // every model value at its default.
        if ((dirtyFlags & 0xffff9l) != 0) {
            // Each property is read only when its own bit, the model bit or the full bit is set
            // and the model is non-null. Otherwise the default false, 0 or null is used, so a null
            // model with its bit set writes those defaults to the views.
            if ((dirtyFlags & 0x80801l) != 0 && viewModel != null) {
                optionsShown = viewModel.isOptionsShown();
            } else {
                optionsShown = false;
            }
            if ((dirtyFlags & 0x82001l) != 0 && viewModel != null) {
                overlayShown = viewModel.isOverlayShown();
            } else {
                overlayShown = false;
            }
            // Listeners are refreshed only when the model itself changed or everything is
            // invalidated. setValue returns null for a null model, so the views then get no click
            // listener rather than one holding a null model.
            if ((dirtyFlags & 0x80001l) != 0 && viewModel != null) {
                ActionClickListener actionListenerInstance = mActionListener;
                if (actionListenerInstance == null) {
                    actionListenerInstance = new ActionClickListener();
                    mActionListener = actionListenerInstance;
                }
                actionListener = actionListenerInstance.setValue(viewModel);
                ControlClickListener controlListenerInstance = mControlListener;
                if (controlListenerInstance == null) {
                    controlListenerInstance = new ControlClickListener();
                    mControlListener = controlListenerInstance;
                }
                controlListener = controlListenerInstance.setValue(viewModel);
            } else {
                actionListener = null;
                controlListener = null;
            }
            // Branch bits above 0x80000 record which way a boolean fell, here 0x200000000 for lock
            // shown and 0x100000000 for not. Later steps test them to decide whether a dependent
            // property needs reading.
            long lockShownFlags = dirtyFlags & 0x80019l;
            if (lockShownFlags != 0) {
                if (viewModel != null) {
                    lockShown = viewModel.isLockShown();
                } else {
                    lockShown = false;
                }
                if (lockShownFlags != 0) {
                    if (lockShown) {
                        dirtyFlags |= 0x200000000l;
                    } else {
                        dirtyFlags |= 0x100000000l;
                    }
                }
            } else {
                lockShown = false;
            }
            long volumeFlags = dirtyFlags & 0x80401l;
            if (volumeFlags != 0) {
                boolean muted;
                if (viewModel != null) {
                    muted = viewModel.isMuted();
                } else {
                    muted = false;
                }
                if (volumeFlags != 0) {
                    if (muted) {
                        dirtyFlags |= 0x800000000l;
                    } else {
                        dirtyFlags |= 0x400000000l;
                    }
                }
                ImageView volumeView;
                int volumeIcon;
                // Both branches pick ivVolume, and only the drawable id differs;
                // getDrawableFromResource resolves that id against the view.
                if (muted) {
                    volumeView = this.ivVolume;
                    volumeIcon = R.drawable.ic_player_mute;
                } else {
                    volumeView = this.ivVolume;
                    volumeIcon = R.drawable.ic_player_volume;
                }
                volumeDrawable = getDrawableFromResource(volumeView, volumeIcon);
            } else {
                volumeDrawable = null;
            }
            if ((dirtyFlags & 0x90001l) != 0 && viewModel != null) {
                channelName = viewModel.getChannelName();
            } else {
                channelName = null;
            }
            // 0x803c1 is the widest chat mask, so chatShown is read whenever the chat list, chat
            // bar or chat icon may change. The narrower masks below then set only the branch bits
            // their own consumers test.
            if ((dirtyFlags & 0x803c1l) != 0) {
                if (viewModel != null) {
                    chatShown = viewModel.isChatShown();
                } else {
                    chatShown = false;
                }
                // The chat-shown bit 0x200000 set here gates the first chatLoaded read, used for
                // the chat list.
                if ((dirtyFlags & 0x800c1l) != 0) {
                    if (chatShown) {
                        dirtyFlags |= 0x200000l;
                    } else {
                        dirtyFlags |= 0x100000l;
                    }
                }
                // The chat-shown bit 0x800000 set here gates the keyboard check that starts the
                // chat-bar chain.
                if ((dirtyFlags & 0x803c1l) != 0) {
                    if (chatShown) {
                        dirtyFlags |= 0x800000l;
                    } else {
                        dirtyFlags |= 0x400000l;
                    }
                }
                if ((dirtyFlags & 0x80041l) != 0) {
                    if (chatShown) {
                        dirtyFlags |= 0x8000000l;
                    } else {
                        dirtyFlags |= 0x4000000l;
                    }
                }
                if ((dirtyFlags & 0x80041l) != 0) {
                    ImageView chatView;
                    int chatIcon;
                    if (chatShown) {
                        chatView = this.ivChat;
                        chatIcon = R.drawable.ic_player_chat_show;
                    } else {
                        chatView = this.ivChat;
                        chatIcon = R.drawable.ic_player_chat_hide;
                    }
                    chatDrawable = getDrawableFromResource(chatView, chatIcon);
                } else {
                    chatDrawable = null;
                }
            } else {
                chatDrawable = null;
                chatShown = false;
            }
            // A null model or a clean bit gives 0 here, and that 0 is what loadImageResource
            // receives.
            errorMask = (dirtyFlags & 0x81001l) != 0 && viewModel != null ? viewModel.getErrorMask() : 0;
            // controlsShown is read for the model, showMenu or chatLoaded bits. Its true branch
            // bit 0x80000000 later triggers a chatLoaded read for the chat icon.
            long controlsShownFlags = dirtyFlags & 0x80091l;
            if (controlsShownFlags != 0) {
                if (viewModel != null) {
                    controlsShown = viewModel.isControlsShown();
                } else {
                    controlsShown = false;
                }
                if (controlsShownFlags != 0) {
                    if (controlsShown) {
                        dirtyFlags |= 0x80000000l;
                    } else {
                        dirtyFlags |= 0x40000000l;
                    }
                }
            } else {
                controlsShown = false;
            }
            if ((dirtyFlags & 0xc0001l) != 0 && viewModel != null) {
                loading = viewModel.isLoading();
            } else {
                loading = false;
            }
            // chatConnected's true branch bit 0x20000000 is what lets inputButtonShown be read
            // below. With chat disconnected, the button property is never queried.
            long chatConnectedFlags = dirtyFlags & 0xa0201l;
            if (chatConnectedFlags != 0) {
                if (viewModel != null) {
                    chatConnected = viewModel.isChatConnected();
                } else {
                    chatConnected = false;
                }
                if (chatConnectedFlags != 0) {
                    if (chatConnected) {
                        dirtyFlags |= 0x20000000l;
                    } else {
                        dirtyFlags |= 0x10000000l;
                    }
                }
            } else {
                chatConnected = false;
            }
            if ((dirtyFlags & 0x84001l) != 0 && viewModel != null) {
                sidePanelShown = viewModel.isSidePanelShown();
            } else {
                sidePanelShown = false;
            }
            if ((dirtyFlags & 0x88001l) != 0 && viewModel != null) {
                placeholderRes = viewModel.getPlaceholderRes();
            } else {
                placeholderRes = 0;
            }
            if ((dirtyFlags & 0x80021l) != 0 && viewModel != null) {
                title = viewModel.getTitle();
            } else {
                title = null;
            }
        } else {
            actionListener = null;
            chatDrawable = null;
            controlListener = null;
            volumeDrawable = null;
            title = null;
            channelName = null;
            lockShown = false;
            sidePanelShown = false;
            overlayShown = false;
            errorMask = 0;
            chatShown = false;
            chatConnected = false;
            controlsShown = false;
            optionsShown = false;
            loading = false;
            placeholderRes = 0;
        }
        // 1 while the chat bar may show (keyboard closed), 0 otherwise
        int chatBarAllowed;
        // Runs only when chatShown was true under the chat-bar mask; a null model counts as
        // keyboard closed and gives 1.
        if ((dirtyFlags & 0x800000l) != 0) {
            if (viewModel != null ? !viewModel.isKeyboardOpened() : true) {
                chatBarAllowed = 1;
            } else {
                chatBarAllowed = 0;
            }
        } else {
            chatBarAllowed = 0;
        }
        boolean inputButtonShown;
        // Read only on the connected branch; otherwise it stays false, which makes inputBarVisible
        // false below.
        if ((dirtyFlags & 0x20000000l) != 0 && viewModel != null) {
            inputButtonShown = viewModel.isInputButtonShown();
        } else {
            inputButtonShown = false;
        }
        // lockShown being false sets bit 0x100000000, and this re-reads controlsShown for that
        // case. As a result the overlay falls back to controlsShown.
        if ((dirtyFlags & 0x100000000l) != 0) {
            // Example: when only showLock (0x8) is dirty, mask 0x80091 did not match, so
            // controlsShown still holds the default false. With the lock now off, this reads the
            // real value, say true, and lockView stays visible. A null model keeps the earlier
            // false.
            if (viewModel != null) {
                controlsShown = viewModel.isControlsShown();
            }
            if ((dirtyFlags & 0x80091l) != 0) {
                if (controlsShown) {
                    dirtyFlags |= 0x80000000l;
                } else {
                    dirtyFlags |= 0x40000000l;
                }
            }
        }
        boolean chatLoaded;
        // Read only when chat is shown under the chat-list mask, so a hidden chat never queries
        // history state.
        if ((dirtyFlags & 0x200000l) != 0 && viewModel != null) {
            chatLoaded = viewModel.isChatLoaded();
        } else {
            chatLoaded = false;
        }
        // The chat list is visible only when chat is shown and its history has loaded. Example:
        // chatShown true before the history loads hides the list.
        boolean chatListVisible = (dirtyFlags & 0x800c1l) != 0 ? chatShown ? chatLoaded : false : false;
        long chatBarFlags = dirtyFlags & 0x803c1l;
        // chatBarAllowed is forced to 0 when chat is hidden, then turned into branch bit 0x2000000
        // or 0x1000000; 0x2000000 makes chatLoaded be read for the chat bar.
        if (chatBarFlags != 0) {
            if (!chatShown) {
                chatBarAllowed = 0;
            }
            if (chatBarFlags != 0) {
                if (chatBarAllowed != 0) {
                    dirtyFlags |= 0x2000000l;
                } else {
                    dirtyFlags |= 0x1000000l;
                }
            }
        } else {
            chatBarAllowed = 0;
        }
        // The input bar shows only when chat is connected and the input button is shown. If chat
        // is not connected, inputButtonShown is not consulted.
        boolean inputBarVisible = (dirtyFlags & 0xa0201l) != 0 ? chatConnected ? inputButtonShown : false : false;
        // The overlay is visible whenever the lock is shown. Otherwise it follows controlsShown.
        boolean overlayVisible = (dirtyFlags & 0x80019l) != 0 ? lockShown ? true : controlsShown : false;
        // 0x80000000 (controls shown) or 0x2000000 (chat bar allowed) means a consumer below needs
        // chatLoaded, so it is read here even if the chat-list path skipped it. Example: showMenu
        // alone turns true. 0x200000 was never set, so the first read left chatLoaded false, and
        // this read supplies the real value for the chat icon.
        if ((dirtyFlags & 0x82000000l) != 0 && viewModel != null) {
            chatLoaded = viewModel.isChatLoaded();
        }
        long chatBarReadyFlags = dirtyFlags & 0x803c1l;
        boolean chatBarReady;
        if (chatBarReadyFlags != 0) {
            // The chat bar requires four things: chat shown, keyboard closed, chat history
            // loaded, and the input button shown.
            if (chatBarAllowed != 0) {
                chatBarReady = chatLoaded;
            } else {
                chatBarReady = false;
            }
            if (chatBarReadyFlags != 0) {
                if (chatBarReady) {
                    dirtyFlags |= 0x2000000000l;
                } else {
                    dirtyFlags |= 0x1000000000l;
                }
            }
        } else {
            chatBarReady = false;
        }
        long controlsFlags = dirtyFlags & 0x80091l;
        boolean chatIconVisible;
        if (controlsFlags != 0) {
            // The chat icon is visible only while the controls are shown and the chat has loaded.
            chatIconVisible = !controlsShown ? false : chatLoaded;
        } else {
            chatIconVisible = false;
        }
        // inputButtonShown is re-read when the bar became ready, because the input bar path may
        // not have loaded it.
        boolean chatBarInputButtonShown = (dirtyFlags & 0x2000000000l) != 0 && viewModel != null ? viewModel.isInputButtonShown() : inputButtonShown;
        long chatBarVisibleFlags = dirtyFlags & 0x803c1l;
        // Example: chat shown, keyboard closed and history loaded make chatBarReady true and set
        // 0x2000000000. isInputButtonShown is then read and decides the result, and false from it
        // hides the bar.
        boolean chatBarVisible = chatBarVisibleFlags != 0 ? chatBarReady ? chatBarInputButtonShown : fallbackValue : false;
        // Write phase: each block applies its value only when its mask matches, so views unrelated
        // to the dirty bits are not touched.
        if ((dirtyFlags & 0x84001l) != 0) {
            ViewExtensions.setVisible((View) this.layoutSidePanel, sidePanelShown);
            ViewExtensions.slideView((ViewGroup) this.layoutSidePanel, sidePanelShown);
        }
        // 0x80011 leaves out the chatLoaded bit 0x80 that controlsShown's read mask includes, so a
        // history change does not reapply these six views.
        if ((dirtyFlags & 0x80011l) != 0) {
            ViewExtensions.setInvisible(this.ivControlStart, controlsShown);
            ViewExtensions.setVisible(this.ivControlCenter, controlsShown);
            ViewExtensions.setVisible(this.ivAction, controlsShown);
            ViewExtensions.setVisible(this.ivVolume, controlsShown);
            ViewExtensions.setVisible(this.ivControlEnd, controlsShown);
            ViewExtensions.setVisible((View) this.tvHeader, controlsShown);
        }
        if ((dirtyFlags & 0x80041l) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivChat, chatDrawable);
        }
        if (controlsFlags != 0) {
            ViewExtensions.setVisible(this.ivChat, chatIconVisible);
        }
        if ((dirtyFlags & 0x81001l) != 0) {
            ViewExtensions.loadImageResource(this.ivError, errorMask);
        }
        // The same overlayShown value drives four views, including ivError, whose image is set
        // just above.
        if ((dirtyFlags & 0x82001l) != 0) {
            ViewExtensions.setVisible(this.ivError, overlayShown);
            ViewExtensions.setVisible(this.ivQuality, overlayShown);
            ViewExtensions.setVisible(this.ivList, overlayShown);
            ViewExtensions.setVisible((View) this.tvTitle, overlayShown);
        }
        // Reloads the logo from mLogoUrl on bit 0x4 or a full refresh; a model change alone does
        // not reach it.
        if ((dirtyFlags & 0x80004l) != 0) {
            ViewExtensions.loadImage(this.ivHeadPhoto, logoUrl);
        }
        // Both listeners are reassigned together; when they are null, the views end up with no
        // click handler.
        if ((dirtyFlags & 0x80001l) != 0) {
            this.ivAction.setOnClickListener(actionListener);
            this.layoutButton.setOnClickListener(controlListener);
        }
        if ((dirtyFlags & 0x80401l) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivVolume, volumeDrawable);
        }
        // A null model or clean property leaves placeholderRes at 0, and that 0 is what
        // loadImageResource receives for ivBadge.
        if ((dirtyFlags & 0x88001l) != 0) {
            ViewExtensions.loadImageResource(this.ivBadge, placeholderRes);
        }
        if ((dirtyFlags & 0x80801l) != 0) {
            ViewExtensions.slideView(this.layoutOptions, optionsShown);
        }
        // Applied whenever the model, showChat, chatLoaded, showInput or showInputButton bit is
        // dirty, since those make up the chat-bar mask.
        if (chatBarVisibleFlags != 0) {
            ViewExtensions.setInvisible(this.layoutChatBar, chatBarVisible);
        }
        if ((dirtyFlags & 0xa0201l) != 0) {
            ViewExtensions.setVisible((View) this.layoutBanner, inputBarVisible);
        }
        // layoutButton, which carries the control listener, is shown only while lockShown is true.
        if ((dirtyFlags & 0x80009l) != 0) {
            ViewExtensions.setVisible((View) this.layoutButton, lockShown);
        }
        if ((dirtyFlags & 0x80002l) != 0) {
            TextViewBindingAdapter.setText(this.mCaption, message);
        }
        if ((dirtyFlags & 0xc0001l) != 0) {
            ViewExtensions.setVisible(this.progressLoading, loading);
        }
        if ((dirtyFlags & 0x800c1l) != 0) {
            ViewExtensions.setVisible((View) this.rvChatList, chatListVisible);
        }
        // One title value feeds both tvTitle and tvHeader, so they show the same text after each
        // rebind.
        if ((dirtyFlags & 0x80021l) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
            TextViewBindingAdapter.setText(this.tvHeader, title);
        }
        if ((dirtyFlags & 0x90001l) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, channelName);
        }
        if ((dirtyFlags & 0x80019l) != 0) {
            ViewExtensions.setVisible(this.lockView, overlayVisible);
        }
    }

    /**
     * Forwards clicks to the model's onButtonClick. setValue stores the model and returns this
     * only for a non-null model, so the listener is attached only while it has a model to call.
     */
    public static class ControlClickListener implements View.OnClickListener {
        private LiveControlState value;

        public ControlClickListener setValue(LiveControlState value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onButtonClick(arg0);
        }
    }

    /**
     * Same pattern as ControlClickListener, attached to ivAction and forwarding to onActionClick.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private LiveControlState value;

        public ActionClickListener setValue(LiveControlState value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onActionClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dispatches on the BR id: chatInputHint and state go to their setters and report true, and
     * any other id returns false. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.chatInputHint == variableId) {
            setChatInputHint((String) variable);
        } else if (tv.cybenex.cybenex.BR.state == variableId) {
            setState((LiveControlState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
