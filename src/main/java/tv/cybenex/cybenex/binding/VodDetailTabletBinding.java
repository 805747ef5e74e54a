/*
 * Binds a tablet video-on-demand detail screen from six inputs: a loading flag, a ScreenState
 * handed to the included player layout, an episode, a drama-or-show type flag, the VOD item and a
 * list-mode flag. Each setter stores its value, marks one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits, then widens them with extra bits that choose between
 * drama and show fields. It reads only the episode fields those bits allow, then writes texts and
 * visibility flags. The included player binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package tv.cybenex.cybenex.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity;
import tv.cybenex.cybenex.data.room.entity.VodEntity;
import tv.cybenex.cybenex.settings.ScreenState;

public class VodDetailTabletBinding extends VodDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // The bindings array has 26 slots, and the player layout is included at the root with its
        // binding placed in slot 21.
        INCLUDES = new ViewDataBinding.IncludedLayouts(26);
        INCLUDES.setIncludes(0, new String[]{"layout_vod_player"}, new int[]{21}, new int[]{R.layout.layout_vod_player});
        // These views carry no expressions and are found by id into slots 20 and 22 to 25. The
        // remaining slots come from binding tags in the layout.
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.include_list, 20);
        SPARSE_VIEWS.put(R.id.linearLayout2, 22);
        SPARSE_VIEWS.put(R.id.ll_banner, 23);
        SPARSE_VIEWS.put(R.id.ll_related, 24);
        SPARSE_VIEWS.put(R.id.recycler_view_related, 25);
    }

    /**
     * Both layouts are private to this class. contentLayout is toggled by vodList, while
     * mainLayout only has its tag cleared.
     */
    private final ConstraintLayout contentLayout;
    private final ConstraintLayout mainLayout;
    /**
     * Low bits: 1 ScreenState, 2 included player binding, 4 loading, 8 episode, 16 vodType, 32 VOD
     * item, 64 vodList, 128 full invalidation. Bits from 256 upward are never set by a setter.
     * executeBindings adds them itself to choose drama or show expressions.
     */
    private long mDirtyFlags = -1L;

    public VodDetailTabletBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, SPARSE_VIEWS));
    }

    private VodDetailTabletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slot 0 for the ScreenState and slot 1 for the player
        // binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ControllerBindingBase) bindings[21], (View) bindings[20], (ImageView) bindings[5], (LinearLayout) bindings[22], (LinearLayout) bindings[23], (LinearLayout) bindings[24], (ContentLoadingProgressBar) bindings[19], (RecyclerView) bindings[25], (NestedScrollView) bindings[1], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7]);
        // These tags were only needed by mapBindings to locate the views, and they are cleared
        // afterwards.
        constraintLayout.setTag(null);
        vendorImage.setTag(null);
        mainLayout = (ConstraintLayout) bindings[2];
        mainLayout.setTag(null);
        contentLayout = (ConstraintLayout) bindings[8];
        contentLayout.setTag(null);
        progressBar.setTag(null);
        scrollView.setTag(null);
        hostText.setTag(null);
        actorLabel.setTag(null);
        countryText.setTag(null);
        countryLabel.setTag(null);
        descriptionText.setTag(null);
        descriptionLabel.setTag(null);
        directorText.setTag(null);
        directorLabel.setTag(null);
        titleText.setTag(null);
        gradedText.setTag(null);
        typeLabel.setTag(null);
        episodeText.setTag(null);
        infoLabel.setTag(null);
        listLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        // The included player binding is invalidated too, so a full refresh also rebinds the
        // player.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return include.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayerViewModel((ScreenState) object, fieldId);
            case 1:
                return onChangePlayerViewModel1((ControllerBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlayerViewModel(ScreenState screenState, int fieldId) {
        // Only field id 0 marks bit 1, and other property ids of the ScreenState are ignored. Bit
        // 1 takes effect through mask 0x81, which passes the state on to the player.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerViewModel1(ControllerBindingBase playerViewModel, int fieldId) {
        // Returning true makes the framework schedule a rebind of this binding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The player binding gets the same lifecycle owner, so it observes under the same
        // lifecycle as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.vodLoading);
        super.requestRebind();
    }

    @Override
    public void setVodManager(ScreenState screenState) {
        // Registering moves observation to the new ScreenState and drops any earlier one, so its
        // property changes arrive in onFieldChange as local field 0. Passing null only
        // unregisters.
        updateRegistration(0, screenState);
        this.vodManager = screenState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vodManager);
        super.requestRebind();
    }

    @Override
    public void setEpisodeDetail(EpisodeEntity episode) {
        // The episode is not registered for observation, so changes made inside the object appear
        // only when a setter or invalidateAll triggers another pass.
        this.episodeDetail = episode;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.episode);
        super.requestRebind();
    }

    @Override
    public void setVodType(Boolean vodType) {
        this.vodType = vodType;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.vodType);
        super.requestRebind();
    }

    @Override
    public void setVodEntity(VodEntity vod) {
        this.vodEntity = vod;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.vod);
        super.requestRebind();
    }

    @Override
    public void setVodList(Boolean vodList) {
        this.vodList = vodList;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.vodList);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock. A setter that runs during the update sets
        // fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loading = this.loading;
        ScreenState screenState = this.vodManager;
        EpisodeEntity episodeEntity = this.episodeDetail;
        Boolean vodType = this.vodType;
        VodEntity vod = this.vodEntity;
        Boolean vodList = this.vodList;

        boolean isLoading;
        boolean notLoading;
        // Mask 0x84 means loading changed or everything is invalid. safeUnbox turns a null Boolean
        // into false, so a null loading value gives false for the progress bar.
        if ((dirtyFlags & 0x84L) != 0L) {
            isLoading = ViewDataBinding.safeUnbox(loading);
            notLoading = !isLoading;
        } else {
            isLoading = false;
            notLoading = false;
        }
        String description;
        String vendor;
        boolean hasDescription;
        if ((dirtyFlags & 0x88L) != 0L) {
            if (episodeEntity != null) {
                description = episodeEntity.getDescription();
                vendor = episodeEntity.getVendor();
            } else {
                description = null;
                vendor = null;
            }
            // An empty or null description gives false for both the description text and its
            // label.
            hasDescription = !TextUtils.isEmpty(description);
        } else {
            description = null;
            vendor = null;
            hasDescription = false;
        }
        boolean isDrama;
        String listLabelText;
        String infoLabelText;
        String typeLabelText;
        String descriptionLabelText;
        String countryLabelText;
        String actorLabelText;
        String directorLabelText;
        // Example: setEpisodeDetail alone leaves 0x8. This block runs, but both 0x90 steps are
        // skipped and only the second widening step adds bits, so episode values refresh while the
        // label texts stay as they were.
        if ((dirtyFlags & 0x98L) != 0L) {
            // A null vodType unboxes to false, which selects the show fields.
            isDrama = ViewDataBinding.safeUnbox(vodType);
            // mark which of the dependent expressions below have to be evaluated
            if ((dirtyFlags & 0x90L) != 0L) {
                if (isDrama) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x20000L | 0x80000L | 0x800000L | 0x2000000L | 0x8000000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x10000L | 0x40000L | 0x400000L | 0x1000000L | 0x4000000L | 0x400000000L;
                }
            }
            // Bit 0x8 is included here because episode changes also have to re-read the episode
            // fields that the vodType value selects.
            if ((dirtyFlags & 0x98L) != 0L) {
                if (isDrama) {
                    // These are drama-side bits, each gating one episode getter or emptiness check
                    // below. For example, 0x800 reads and tests the actor, and 0x2000 builds the
                    // drama episode line.
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x8000L | 0x200000L | 0x20000000L | 0x80000000L | 0x200000000L
                            | 0x2000000000L | 0x8000000000L;
                } else {
                    // These are the show-side counterparts. For example, 0x400 reads and tests the
                    // host, and 0x1000 builds the show episode line from the play date and unit
                    // name.
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x4000L | 0x100000L | 0x10000000L | 0x40000000L | 0x100000000L
                            | 0x1000000000L | 0x4000000000L;
                }
            }
            // vodType true selects the drama labels, otherwise the show labels are used
            if ((dirtyFlags & 0x90L) != 0L) {
                // Bit 0x10 is checked without 0x8 because the label texts depend only on vodType,
                // not on the episode.
                if (isDrama) {
                    countryLabelText = countryLabel.getResources().getString(R.string.drama_sub_country);
                } else {
                    countryLabelText = countryLabel.getResources().getString(R.string.show_sub_type);
                }
                if (isDrama) {
                    infoLabelText = infoLabel.getResources().getString(R.string.drama_sub_info);
                } else {
                    infoLabelText = infoLabel.getResources().getString(R.string.show_sub_info);
                }
                if (isDrama) {
                    actorLabelText = actorLabel.getResources().getString(R.string.drama_sub_actor);
                } else {
                    actorLabelText = actorLabel.getResources().getString(R.string.show_sub_host);
                }
                if (isDrama) {
                    typeLabelText = typeLabel.getResources().getString(R.string.drama_sub_type);
                } else {
                    typeLabelText = typeLabel.getResources().getString(R.string.show_sub_graded);
                }
                if (isDrama) {
                    descriptionLabelText = descriptionLabel.getResources().getString(R.string.drama_sub_description);
                } else {
                    descriptionLabelText = descriptionLabel.getResources().getString(R.string.show_sub_description);
                }
                if (isDrama) {
                    listLabelText = listLabel.getResources().getString(R.string.drama_sub_list);
                } else {
                    listLabelText = listLabel.getResources().getString(R.string.show_sub_list);
                }
                if (isDrama) {
                    directorLabelText = directorLabel.getResources().getString(R.string.drama_sub_director);
                } else {
                    directorLabelText = directorLabel.getResources().getString(R.string.show_sub_guest);
                }
            } else {
                typeLabelText = null;
                descriptionLabelText = null;
                infoLabelText = null;
                actorLabelText = null;
                countryLabelText = null;
                directorLabelText = null;
                listLabelText = null;
            }
        } else {
            typeLabelText = null;
            descriptionLabelText = null;
            infoLabelText = null;
            actorLabelText = null;
            countryLabelText = null;
            directorLabelText = null;
            listLabelText = null;
            isDrama = false;
        }
        long vodFlags = dirtyFlags & 0xa0L;
        boolean hasMultipleEpisodes;
        String title;
        if (vodFlags != 0L) {
            int episodeCount;
            if (vod != null) {
                title = vod.getTitle();
                episodeCount = vod.getEpisode();
            } else {
                title = null;
                episodeCount = 0;
            }
            // Any episode count other than 1 gives true for the list label's visibility. A null
            // VOD gives a count of 0 and also true. For example, 12 episodes give true and 1 gives
            // false.
            hasMultipleEpisodes = episodeCount != 1;
        } else {
            title = null;
            hasMultipleEpisodes = false;
        }
        long vodListFlags = dirtyFlags & 0xc0L;
        boolean isVodList;
        boolean notVodList;
        if (vodListFlags != 0L) {
            // A null vodList unboxes to false, which gives false to the episode list and true to
            // the content block.
            isVodList = ViewDataBinding.safeUnbox(vodList);
            notVodList = !isVodList;
        } else {
            isVodList = false;
            notVodList = false;
        }
        String country;
        boolean hasDirector;
        String lstTypeString;
        String guest;
        boolean hasGuest;
        String showEpisodeText;
        String actor;
        String dramaEpisodeText;
        String host;
        boolean hasHost;
        boolean hasGraded;
        boolean hasCountry;
        boolean hasActor;
        String graded;
        String director;
        boolean hasType;
        // This mask is the union of every vodType-selected bit, so the episode getters below run
        // only for the fields the current branch will use.
        if ((dirtyFlags & 0xf3f030fc00L) != 0L) {
            // The country is read for either drama bit, but its emptiness is tested only for
            // 0x8000. With 0x2000000000 set alone, hasCountry stays false.
            if ((dirtyFlags & 0x2000008000L) != 0L) {
                if (episodeEntity != null) {
                    country = episodeEntity.getCountry();
                } else {
                    country = null;
                }
                hasCountry = (dirtyFlags & 0x8000L) != 0L ? !TextUtils.isEmpty(country) : false;
            } else {
                country = null;
                hasCountry = false;
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                String unitName;
                String playDate;
                if (episodeEntity != null) {
                    unitName = episodeEntity.getUnitName();
                    playDate = episodeEntity.getPlayDate();
                } else {
                    unitName = null;
                    playDate = null;
                }
                // With no episode, both the play date and the unit name passed to the format are
                // null.
                showEpisodeText = String.format(episodeText.getResources().getString(R.string.show_sub_episode), playDate, unitName);
            } else {
                showEpisodeText = null;
            }
            // Every getter here follows one pattern: the value is read when either of two selected
            // bits is set, and its emptiness is tested for only one of them. For example, the
            // actor is read for 0x200000000 or 0x800 but tested only for 0x800.
            if ((dirtyFlags & 0x200000800L) != 0L) {
                if (episodeEntity != null) {
                    actor = episodeEntity.getActor();
                } else {
                    actor = null;
                }
                hasActor = (dirtyFlags & 0x800L) != 0L ? !TextUtils.isEmpty(actor) : false;
            } else {
                actor = null;
                hasActor = false;
            }
            if ((dirtyFlags & 0x8080000000L) != 0L) {
                if (episodeEntity != null) {
                    director = episodeEntity.getDirector();
                } else {
                    director = null;
                }
                hasDirector = (dirtyFlags & 0x8000000000L) != 0L ? !TextUtils.isEmpty(director) : false;
            } else {
                director = null;
                hasDirector = false;
            }
            // lstTypeString is read for the drama bit 0x200000 or the show bits 0x4000 and
            // 0x1000000000, and its emptiness check needs 0x20000000 or 0x4000. On the show side
            // it later fills the country row, and on the drama side the graded row.
            if ((dirtyFlags & 0x1020204000L) != 0L) {
                if (episodeEntity != null) {
                    lstTypeString = episodeEntity.getLstTypeString();
                } else {
                    lstTypeString = null;
                }
                if ((dirtyFlags & 0x20004000L) != 0L) {
                    hasType = !TextUtils.isEmpty(lstTypeString);
                } else {
                    hasType = false;
                }
            } else {
                lstTypeString = null;
                hasType = false;
            }
            if ((dirtyFlags & 0x4040000000L) != 0L) {
                if (episodeEntity != null) {
                    guest = episodeEntity.getGuest();
                } else {
                    guest = null;
                }
                hasGuest = (dirtyFlags & 0x4000000000L) != 0L ? !TextUtils.isEmpty(guest) : false;
            } else {
                guest = null;
                hasGuest = false;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                int episodeNumber;
                int year;
                if (episodeEntity != null) {
                    episodeNumber = episodeEntity.getEpisode();
                    year = episodeEntity.getYear();
                } else {
                    episodeNumber = 0;
                    year = 0;
                }
                // With no episode, the year and the episode number fall back to 0 before
                // formatting.
                dramaEpisodeText = String.format(episodeText.getResources().getString(R.string.drama_sub_episode), year, episodeNumber);
            } else {
                dramaEpisodeText = null;
            }
            if ((dirtyFlags & 0x100000400L) != 0L) {
                if (episodeEntity != null) {
                    host = episodeEntity.getHost();
                } else {
                    host = null;
                }
                hasHost = (dirtyFlags & 0x400L) != 0L ? !TextUtils.isEmpty(host) : false;
            } else {
                host = null;
                hasHost = false;
            }
            if ((dirtyFlags & 0x10100000L) != 0L) {
                if (episodeEntity != null) {
                    graded = episodeEntity.getGraded();
                } else {
                    graded = null;
                }
                // Graded emptiness uses the show bit 0x10000000, and only the show branch later
                // copies it into hasType.
                hasGraded = (dirtyFlags & 0x10000000L) != 0L ? !TextUtils.isEmpty(graded) : false;
            } else {
                graded = null;
                hasGraded = false;
            }
        } else {
            dramaEpisodeText = null;
            graded = null;
            host = null;
            director = null;
            showEpisodeText = null;
            lstTypeString = null;
            country = null;
            guest = null;
            actor = null;
            hasGraded = false;
            hasCountry = false;
            hasActor = false;
            hasHost = false;
            hasDirector = false;
            hasGuest = false;
            hasType = false;
        }
        // Mask 0x98 means the episode, the type or everything changed. This block maps the values
        // read above onto the host, country, director, graded and episode rows.
        long vodTypeFlags = dirtyFlags & 0x98L;
        String episodeLabel;
        boolean showDirector;
        String countryValue;
        if (vodTypeFlags != 0L) {
            if (!isDrama) {
                // For a show, the show fields reuse the drama-named variables. For example,
                // host visibility goes into hasActor, and lstTypeString with its emptiness goes
                // into the country slot.
                hasActor = hasHost;
            }
            episodeLabel = isDrama ? dramaEpisodeText : showEpisodeText;
            if (!isDrama) {
                // This copy must come before hasType is overwritten with hasGraded. If reversed,
                // country visibility would follow the graded value instead of lstTypeString.
                hasCountry = hasType;
            }
            if (isDrama) {
                // A drama puts lstTypeString into the graded row, and its visibility is the
                // hasType value from bit 0x20000000.
                graded = lstTypeString;
            }
            if (!isDrama) {
                hasType = hasGraded;
            }
            if (!isDrama) {
                director = guest;
            }
            if (isDrama) {
                host = actor;
            }
            // The director row carries the guest and hasGuest for a show, and the director and
            // hasDirector for a drama.
            showDirector = !isDrama ? hasGuest : hasDirector;
            // The country row holds the country for a drama and lstTypeString for a show, matching
            // the hasCountry chosen above.
            countryValue = isDrama ? country : lstTypeString;
        } else {
            countryValue = null;
            host = null;
            graded = null;
            episodeLabel = null;
            hasActor = false;
            showDirector = false;
            hasType = false;
            hasCountry = false;
            director = null;
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            // Bit 1 or a full invalidation passes the ScreenState on to the included player
            // binding.
            this.include.setViewModel(screenState);
        }
        if (vodListFlags != 0L) {
            // vodList switches between the episode list and the content block, and between
            // the list and info labels.
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.includeList, isVodList);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(contentLayout, notVodList);
            tv.cybenex.cybenex.utils.ViewExtensions.setTextSelected(infoLabel, notVodList);
            tv.cybenex.cybenex.utils.ViewExtensions.setTextSelected(listLabel, isVodList);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            // The vendor image and the description update only under mask 0x88, independent of
            // vodType.
            tv.cybenex.cybenex.utils.ViewExtensions.loadImage(this.vendorImage, vendor);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.descriptionText, hasDescription);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.descriptionLabel, hasDescription);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressBar, isLoading);
            tv.cybenex.cybenex.utils.ViewExtensions.setInvisible(this.scrollView, notLoading);
        }
        if (vodTypeFlags != 0L) {
            // Each row pairs a text with its label. hostText and actorLabel share hasActor, so
            // both get the same visibility flag.
            TextViewBindingAdapter.setText(this.hostText, host);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.hostText, hasActor);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(actorLabel, hasActor);
            TextViewBindingAdapter.setText(this.countryText, countryValue);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.countryText, hasCountry);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.countryLabel, hasCountry);
            TextViewBindingAdapter.setText(this.directorText, director);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.directorText, showDirector);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.directorLabel, showDirector);
            TextViewBindingAdapter.setText(this.gradedText, graded);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.gradedText, hasType);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.typeLabel, hasType);
            // Example: a show episode with a host and an empty guest gives true for the host row
            // and false for the director row.
            TextViewBindingAdapter.setText(episodeText, episodeLabel);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            // Label texts change only with vodType or a full invalidation, so an update to the
            // episode alone leaves them unchanged.
            TextViewBindingAdapter.setText(this.actorLabel, actorLabelText);
            TextViewBindingAdapter.setText(this.countryLabel, countryLabelText);
            TextViewBindingAdapter.setText(this.descriptionLabel, descriptionLabelText);
            TextViewBindingAdapter.setText(this.directorLabel, directorLabelText);
            TextViewBindingAdapter.setText(this.typeLabel, typeLabelText);
            TextViewBindingAdapter.setText(this.infoLabel, infoLabelText);
            TextViewBindingAdapter.setText(this.listLabel, listLabelText);
        }
        if (vodFlags != 0L) {
            // A null VOD sets the title text to null.
            TextViewBindingAdapter.setText(this.titleText, title);
            // This runs after the vodList block, so when both are dirty, episode count decides
            // the visibility of listLabel.
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.listLabel, hasMultipleEpisodes);
        }
        // The included player binding's pending work runs here, in the same pass, after its view
        // model may have been set above.
        executeBindingsOn(this.include);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each BR id is routed to its typed setter. Unknown ids return false, so the caller can
        // tell the variable is not part of this layout.
        if (tv.cybenex.cybenex.BR.vodLoading == variableId) {
            setLoading((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.vodManager == variableId) {
            setVodManager((ScreenState) variable);
        } else if (tv.cybenex.cybenex.BR.episode == variableId) {
            setEpisodeDetail((EpisodeEntity) variable);
        } else if (tv.cybenex.cybenex.BR.vodType == variableId) {
            setVodType((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.vod == variableId) {
            setVodEntity((VodEntity) variable);
        } else if (tv.cybenex.cybenex.BR.vodList == variableId) {
            setVodList((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
