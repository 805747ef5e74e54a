/*
 * Binds a video-on-demand detail layout, which embeds a player layout as an included binding, to
 * six variables: a loading flag, a ScreenState view model, an episode, vodType, a vod and vodList.
 * Setters store the value, set one dirty bit and request a rebind; the view model is also
 * registered as observable field 0, so its changes set bit 0x1 through onFieldChange.
 * executeBindings takes the bits, widens them with derived bits that choose the drama or show
 * variant of each label and field, reads only what those bits select, and then writes texts and
 * visibility. The included binding is invalidated, checked and executed together with this one.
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
import tv.cybenex.cybenex.utils.ViewExtensions;
import tv.cybenex.cybenex.settings.ScreenState;

public class VodDetailBinding extends VodDetailBaseBinding {

    /**
     * Declares one included layout, layout_vod_player, inside the root at slot 0; it is stored at
     * slot 21 of a 26-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0,
                new String[] {"layout_vod_player"},
                new int[] {21},
                new int[] {R.layout.layout_vod_player}
        );
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions take slots 20 and 22 to 25.
        sViewsWithIds.put(R.id.include_list, 20);
        sViewsWithIds.put(R.id.linearLayout2, 22);
        sViewsWithIds.put(R.id.ll_banner, 23);
        sViewsWithIds.put(R.id.ll_related, 24);
        sViewsWithIds.put(R.id.recycler_view_related, 25);
    }

    /**
     * Section layouts taken from slots 2 and 8; of the two, only bottomLayout's visibility is
     * bound, and it follows vodList.
     */
    private final ConstraintLayout topLayout;
    private final ConstraintLayout bottomLayout;

    // holds dirty flags of databinding
    private long mDirtyFlags = -1L;

    public VodDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private VodDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the view-model registration made in setVodManager and
        // field 1 is the included binding, and onFieldChange tells them apart.
        super(bindingComponent, root, 2,
                (ConstraintLayout) bindings[0],
                (ControllerBindingBase) bindings[21],
                (View) bindings[20],
                (ImageView) bindings[5],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[24],
                (ContentLoadingProgressBar) bindings[19],
                (RecyclerView) bindings[25],
                (NestedScrollView) bindings[1],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[18],
                (TextView) bindings[17],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[7]
        );
        this.constraintLayout.setTag(null);
        this.vendorImage.setTag(null);
        this.topLayout = (ConstraintLayout) bindings[2];
        this.topLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.hostText.setTag(null);
        this.actorLabel.setTag(null);
        this.countryText.setTag(null);
        this.countryLabel.setTag(null);
        this.directorText.setTag(null);
        this.directorLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.descriptionLabel.setTag(null);
        this.gradedText.setTag(null);
        this.typeLabel.setTag(null);
        this.episodeText.setTag(null);
        this.infoLabel.setTag(null);
        this.titleText.setTag(null);
        this.listLabel.setTag(null);

        setRootTag(root);

        // re-render the UI
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-invalidation bit and is part of every mask built from input bits in
            // executeBindings; the included binding is invalidated too, so both rebind together.
            mDirtyFlags = 0x80L;
        }
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if either this binding or the included player binding still has changes to
        // apply.
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        if (this.include.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bits: 0x1 view model, 0x2 included binding, 0x4 loading, 0x8 episode, 0x10
            // vodType, 0x20 vod, 0x40 vodList.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vodLoading);
        super.requestRebind();
    }

    @Override
    public void setVodManager(ScreenState viewModel) {
        // Registering at field 0 lets observable changes on the ScreenState reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.vodManager = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vodManager);
        super.requestRebind();
    }

    @Override
    public void setEpisodeDetail(EpisodeEntity episode) {
        // Bit 0x8 refreshes the vendor image, the description, the subtitle and the episode-driven
        // rows.
        this.episodeDetail = episode;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.episode);
        super.requestRebind();
    }

    @Override
    public void setVodType(Boolean vodType) {
        // Bit 0x10 rewrites all seven label texts and also chooses again which episode fields fill
        // the rows.
        this.vodType = vodType;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vodType);
        super.requestRebind();
    }

    @Override
    public void setVodEntity(VodEntity vodEntity) {
        this.vodEntity = vodEntity;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vod);
        super.requestRebind();
    }

    @Override
    public void setVodList(Boolean vodList) {
        // Bit 0x40 switches between the list section and the bottom info section.
        this.vodList = vodList;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vodList);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner on to the included player binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ScreenState) object, fieldId);
            case 1 :
                return onChangeIncludeBinding((ControllerBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ScreenState viewModel, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and leaves the flags as they
        // were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBinding(ControllerBindingBase includedBinding, int fieldId) {
        // Only field id 0 from the included binding sets bit 0x2; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the flags are taken and cleared under the lock, a setter that runs during this
        // pass marks its bit again and is applied next time; fields are read only after this step.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Boolean loading = this.loading;
        ScreenState viewModel = this.vodManager;
        EpisodeEntity episode = this.episodeDetail;
        Boolean vodType = this.vodType;
        VodEntity vod = this.vodEntity;
        Boolean vodList = this.vodList;

        boolean isLoading = false;
        boolean notLoading = false;
        if ((dirtyFlags & 0x84L) != 0) {
            // A null Boolean unboxes to false, so a never-set loading hides the progress bar and
            // shows the scroll view.
            isLoading = safeUnbox(loading);
            notLoading = !safeUnbox(loading);
        }

        String vendor = null,
                descText = null;
        boolean descAvailable = false;
        // A null episode, or a null or empty description, gives descAvailable false and hides both
        // the description text and its label; vendor stays null and is passed to loadImage
        // unchanged.
        if ((dirtyFlags & 0x88L) != 0) {
            if (episode != null) {
                descText = episode.getDescription();
                vendor = episode.getVendor();
            }
            descAvailable = !TextUtils.isEmpty(descText);
        }
        boolean isDrama = false;
        String countryLabelTxt = "";
        String infoLabelTxt = "";
        String hostLabelTxt = "";
        String gradedLabelTxt = "";
        String descriptionLabelTxt = "";
        String listLabelTxt = "";
        String directLabelTxt = "";
        if ((dirtyFlags & 0x98L) != 0) {
            isDrama = safeUnbox(vodType);

            // When vodType changes, derived bits choose between drama (vodType true) and show
            // variants of each label.
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= isDrama ? 0x200L : 0x100L;
                dirtyFlags |= isDrama ? 0x20000L : 0x10000L;
                dirtyFlags |= isDrama ? 0x80000L : 0x40000L;
                dirtyFlags |= isDrama ? 0x800000L : 0x400000L;
                dirtyFlags |= isDrama ? 0x2000000L : 0x1000000L;
                dirtyFlags |= isDrama ? 0x8000000L : 0x4000000L;
                dirtyFlags |= isDrama ? 0x800000000L : 0x400000000L;
            }
            // Episode changes also need these bits, because which episode fields are read depends
            // on vodType; e.g. a drama sets 0x800 (actor) while a show sets 0x400
            // (host).
            if ((dirtyFlags & 0x98L) != 0) {
                // Drama/show pairs and the reads they unlock below: 0x800/0x400 actor/host text
                // and availability; 0x2000/0x1000 subtitle; 0x8000/0x4000 country/list-type text
                // and availability; 0x200000/0x100000 list-type/graded text; 0x20000000/0x10000000
                // list-type/graded text and availability; 0x80000000/0x40000000 director/guest
                // text; 0x200000000/0x100000000 actor/host text; 0x2000000000/0x1000000000
                // country/list-type text; 0x8000000000/0x4000000000 director/guest text and
                // availability.
                dirtyFlags |= isDrama ? 0x800L : 0x400L;
                dirtyFlags |= isDrama ? 0x2000L : 0x1000L;
                dirtyFlags |= isDrama ? 0x8000L : 0x4000L;
                dirtyFlags |= isDrama ? 0x200000L : 0x100000L;
                dirtyFlags |= isDrama ? 0x20000000L : 0x10000000L;
                dirtyFlags |= isDrama ? 0x80000000L : 0x40000000L;
                dirtyFlags |= isDrama ? 0x200000000L : 0x100000000L;
                dirtyFlags |= isDrama ? 0x2000000000L : 0x1000000000L;
                dirtyFlags |= isDrama ? 0x8000000000L : 0x4000000000L;
            }
            // Label texts depend only on vodType, so they are recomputed on bit 0x10 or 0x80,
            // not on episode changes.
            if ((dirtyFlags & 0x90L) != 0) {
                // Each label string is resolved through that label view's own resources, and the
                // strings are written only in the 0x90 block below, so the empty-string defaults
                // never reach the views on an episode-only pass.
                countryLabelTxt = isDrama ?
                        this.countryLabel.getResources().getString(R.string.drama_sub_country) :
                        this.countryLabel.getResources().getString(R.string.show_sub_type);
                infoLabelTxt = isDrama ?
                        this.infoLabel.getResources().getString(R.string.drama_sub_info) :
                        this.infoLabel.getResources().getString(R.string.show_sub_info);
                hostLabelTxt = isDrama ?
                        this.actorLabel.getResources().getString(R.string.drama_sub_actor) :
                        this.actorLabel.getResources().getString(R.string.show_sub_host);
                gradedLabelTxt = isDrama ?
                        this.typeLabel.getResources().getString(R.string.drama_sub_type) :
                        this.typeLabel.getResources().getString(R.string.show_sub_graded);
                descriptionLabelTxt = isDrama ?
                        this.descriptionLabel.getResources().getString(R.string.drama_sub_description) :
                        this.descriptionLabel.getResources().getString(R.string.show_sub_description);
                listLabelTxt = isDrama ?
                        this.listLabel.getResources().getString(R.string.drama_sub_list) :
                        this.listLabel.getResources().getString(R.string.show_sub_list);
                directLabelTxt = isDrama ?
                        this.directorLabel.getResources().getString(R.string.drama_sub_director) :
                        this.directorLabel.getResources().getString(R.string.show_sub_guest);
            }
        }

        String titleText = null;
        boolean notFirstEpisodeN = false;
        if ((dirtyFlags & 0xA0L) != 0) {
            int vodEpisode = 0;
            if (vod != null) {
                titleText = vod.getTitle();
                vodEpisode = vod.getEpisode();
            }
            // A null vod leaves the title null and the episode 0, so notFirstEpisodeN is true;
            // only a vod whose episode is exactly 1 hides the list label.
            notFirstEpisodeN = vodEpisode != 1;
        }

        boolean isVodList = false;
        boolean notVodList = false;
        if ((dirtyFlags & 0xC0L) != 0) {
            isVodList = ViewDataBinding.safeUnbox(vodList);
            notVodList = !safeUnbox(isVodList);
        }

        String countryText = null;
        boolean countryTextAvailable = false;
        String episodeSubTitle = null;
        String director = null;
        boolean directorAvailable = false;
        String listType = null;
        boolean listTypeAvailable = false;
        String guestText = null;
        String subtitle = null;
        boolean guestAvailable = false;
        String actorText = null;
        boolean actorAvailable = false;
        String hostText = null;
        boolean hostAvailable = false;
        String gradedText = null;
        boolean gradedTextAvailable = false;
        // 0xF3F030FC00 is the union of every derived field bit set above, so this block runs only
        // when vodType or the episode changed, or on a full invalidation.
        if ((dirtyFlags & 0xF3F030FC00L) != 0) {
            if ((dirtyFlags & 0x2000008000L) != 0) {
                if (episode != null) {
                    countryText = episode.getCountry();
                }
                // Availability is computed only when this variant's availability bit is set and
                // otherwise stays false, even if the text was read. For example, a drama sets
                // 0x8000, so a non-empty country makes the country row visible.
                countryTextAvailable = (dirtyFlags & 0x8000L) != 0 ? !TextUtils.isEmpty(countryText) : false;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                String unitName = null;
                String playDate = null;
                if (episode != null) {
                    unitName = episode.getUnitName();
                    playDate = episode.getPlayDate();
                }
                // The show subtitle passes the play date and then the unit name to the
                // show_sub_episode format.
                episodeSubTitle = String.format(this.episodeText.getResources().getString(R.string.show_sub_episode), playDate, unitName);
            }
            if ((dirtyFlags & 0x200000800L) != 0) {
                if (episode != null) {
                    actorText = episode.getActor();
                }
                actorAvailable = (dirtyFlags & 0x800L) != 0 ? !TextUtils.isEmpty(actorText) : false;
            }
            if ((dirtyFlags & 0x8080000000L) != 0) {
                if (episode != null) {
                    director = episode.getDirector();
                }
                directorAvailable = (dirtyFlags & 0x8000000000L) != 0 ? !TextUtils.isEmpty(director) : false;
            }
            if ((dirtyFlags & 0x1020204000L) != 0) {
                if (episode != null) {
                    listType = episode.getLstTypeString();
                }
                // List type fills two rows, the country row for shows (0x4000) and the graded row
                // for dramas (0x20000000), so either bit turns on its availability check.
                listTypeAvailable = (dirtyFlags & 0x20004000L) != 0 ? !TextUtils.isEmpty(listType) : false;
            }
            if ((dirtyFlags & 0x4040000000L) != 0) {
                if (episode != null) {
                    guestText = episode.getGuest();
                }
                guestAvailable = (dirtyFlags & 0x4000000000L) != 0 ? !TextUtils.isEmpty(guestText) : false;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                int episodeN = 0;
                int yearN = 0;
                if (episode != null) {
                    episodeN = episode.getEpisode();
                    yearN = episode.getYear();
                }
                // The drama subtitle formats the year and then the episode number; with a null
                // episode both are 0.
                subtitle = String.format(this.episodeText.getResources().getString(R.string.drama_sub_episode), yearN, episodeN);
            }
            if ((dirtyFlags & 0x100000400L) != 0) {
                if (episode != null) {
                    hostText = episode.getHost();
                }
                hostAvailable = (dirtyFlags & 0x400L) != 0 ? !TextUtils.isEmpty(hostText) : false;
            }
            if ((dirtyFlags & 0x10100000L) != 0) {
                if (episode != null) {
                    gradedText = episode.getGraded();
                }
                gradedTextAvailable = (dirtyFlags & 0x10000000L) != 0 ? !TextUtils.isEmpty(gradedText) : false;
            }
        }

        // dramas (vodType true) and shows fill the same rows with different fields
        String visibleHost = null,
                visibleCountry = null,
                visibleGraded = null,
                visibleDirector = null,
                visibleSubtitle = null;
        boolean visibleHostList = false,
                visibleCountryList = false,
                visibleGradedList = false,
                visibleDirectorList = false;
        if ((dirtyFlags & 0x98L) != 0) {
            // Each row takes its drama or show source. A drama shows country in the country row
            // and list type in the graded row, while a show shows list type and graded text there.
            // Values from the variant not chosen are null or false at this point because their
            // bits were never set.
            visibleHost = isDrama ? actorText : hostText;
            visibleCountry = isDrama ? countryText : listType;
            visibleGraded = isDrama ? listType : gradedText;
            visibleDirector = isDrama ? director : guestText;
            visibleSubtitle = isDrama ? subtitle : episodeSubTitle;
            visibleHostList = isDrama ? actorAvailable : hostAvailable;
            visibleCountryList = isDrama ? countryTextAvailable : listTypeAvailable;
            visibleGradedList = isDrama ? listTypeAvailable : gradedTextAvailable;
            visibleDirectorList = isDrama ? directorAvailable : guestAvailable;
        }

        // Runs on a view-model change or a full invalidation and passes the current view model
        // into the included player binding.
        if ((dirtyFlags & 0x81L) != 0) {
            // view_model is available to VodPlayerBinding
            this.include.setViewModel(vodManager);
        }

        if ((dirtyFlags & 0xC0L) != 0) {
            // vodList swaps the list section with the bottom info section and moves the selected
            // state between the two labels.
            ViewExtensions.setVisible(this.includeList, isVodList);
            ViewExtensions.setVisible(this.bottomLayout, notVodList);
            ViewExtensions.setTextSelected(this.infoLabel, notVodList);
            ViewExtensions.setTextSelected(this.listLabel, isVodList);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Vendor image and description follow the episode; descriptionLabel's visibility
            // tracks the description here, while its text is set in the 0x90 block.
            ViewExtensions.loadImage(this.vendorImage, vendor);
            TextViewBindingAdapter.setText(this.descriptionText, descText);
            ViewExtensions.setVisible(this.descriptionText, descAvailable);
            ViewExtensions.setVisible(this.descriptionLabel, descAvailable);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            ViewExtensions.setVisible((View) this.progressBar, isLoading);
            // Invisible rather than gone, so the scroll view keeps its space.
            ViewExtensions.setInvisible(this.scrollView, notLoading);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // Each row's value view and its label share one visibility flag, so an empty value
            // hides the whole row; the episode subtitle's text is set without any visibility
            // change.
            TextViewBindingAdapter.setText(this.hostText, visibleHost);
            ViewExtensions.setVisible(this.hostText, visibleHostList);
            ViewExtensions.setVisible(this.actorLabel, visibleHostList);
            TextViewBindingAdapter.setText(this.countryText, visibleCountry);
            ViewExtensions.setVisible(this.countryText, visibleCountryList);
            ViewExtensions.setVisible(this.countryLabel, visibleCountryList);
            TextViewBindingAdapter.setText(this.directorText, visibleDirector);
            ViewExtensions.setVisible(this.directorText, visibleDirectorList);
            ViewExtensions.setVisible(this.directorLabel, visibleDirectorList);
            TextViewBindingAdapter.setText(this.gradedText, visibleGraded);
            ViewExtensions.setVisible(this.gradedText, visibleGradedList);
            ViewExtensions.setVisible(this.typeLabel, visibleGradedList);
            TextViewBindingAdapter.setText(this.episodeText, visibleSubtitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.actorLabel, hostLabelTxt);
            TextViewBindingAdapter.setText(this.countryLabel, countryLabelTxt);
            TextViewBindingAdapter.setText(this.descriptionLabel, descriptionLabelTxt);
            TextViewBindingAdapter.setText(this.directorLabel, directLabelTxt);
            TextViewBindingAdapter.setText(this.typeLabel, gradedLabelTxt);
            TextViewBindingAdapter.setText(this.infoLabel, infoLabelTxt);
            TextViewBindingAdapter.setText(this.listLabel, listLabelTxt);
        }
        if ((dirtyFlags & 0xA0L) != 0) {
            // The title and the list label's visibility follow the vod; listLabel's text and
            // selected state come from the 0x90 and 0xC0 blocks.
            TextViewBindingAdapter.setText(this.titleText, titleText);
            ViewExtensions.setVisible((View) this.listLabel, notFirstEpisodeN);
        }
        // Runs the included player binding's pending work after this binding's own, so a view
        // model passed above is applied in the same pass.
        executeBindingsOn(this.include);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
