/*
 * Fills an episode detail layout from an EpisodeEntity and a drama flag, showing drama and show
 * episodes through the same ten text views. executeBindings first snapshots dirtyFlags. It then
 * turns the flag into extra local bits that mark which entity fields the current mode needs, reads
 * only those fields and merges them into four value/visibility pairs. Last, it writes the values,
 * the label strings and the visibility. Bit 4 is the full-pass bit, and the masks tie bit 1 to the
 * episode and bit 2 to the flag.
 */
package tv.cybenex.cybenex.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class EpisodeDetailBinding extends EpisodeItemBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public EpisodeDetailBinding(DataBindingComponent bindingComponent,
                                View root) {
        // Eleven slots: the root in slot 0 and the ten text views in slots 1 to 10. All are found
        // by binding tag, since viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                bindingIncludes, viewsWithIds));
    }

    private EpisodeDetailBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The slot-to-view order must match the EpisodeItemBinding constructor. Each of these
        // views later has its tag cleared and is written by executeBindings.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.progressView.setTag(null);
        this.dateView.setTag(null);
        this.categoryView.setTag(null);
        this.descriptionView.setTag(null);
        this.ratingView.setTag(null);
        this.countView.setTag(null);
        this.statusView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        bindingIncludes = null;
        viewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which masks 5, 6 and 7 in executeBindings all include, so a full
            // pass recomputes the description, the labels and the values.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // mSelected is read as the drama flag. When the entity is null, every field below reads as
        // null, and TextUtils.isEmpty then hides every paired view.
        EpisodeEntity episodeEntity = this.mEpisode;
        Boolean isDrama = this.mSelected;
        String description;
        boolean dateVisible;
        // Mask 5 means the episode changed or a full pass is running. The description is read, and
        // the date and category views are shown only when it is non-empty.
        if ((5L & dirty) != 0L) {
            if (episodeEntity != null) {
                description = episodeEntity.getDescription();
            } else {
                description = null;
            }

            dateVisible = !TextUtils.isEmpty(description);
        } else {
            description = null;
            dateVisible = false;
        }

        boolean drama;
        String progress;
        String subtitle;
        String category;
        String rating;
        String statusTypeLabel;
        if ((7L & dirty) != 0L) {
            // safeUnbox turns a null flag into false, so an unset selection is treated as a show.
            drama = ViewDataBinding.safeUnbox(isDrama);
            if ((7L & dirty) != 0L) {
                if (drama) {
                    // These bits live only in the local dirty value and are never stored back.
                    // Each marks one entity field the drama mode needs (actor, country, director,
                    // type) or its visibility check; the else branch marks the show set (host,
                    // guest, graded, type). For example, the full-pass value 4 with a null flag
                    // becomes 4 | 8 | 128 | 512 | 2048 | 32768 | 131072 | 33554432 | 134217728.
                    dirty |= 16L | 256L | 1024L | 4096L | 65536L | 262144L | 67108864L | 268435456L;
                } else {
                    dirty |= 8L | 128L | 512L | 2048L | 32768L | 131072L | 33554432L | 134217728L;
                }
            }

            if ((6L & dirty) != 0L) {
                if (drama) {
                    dirty |= 64L | 16384L | 1048576L | 4194304L | 16777216L;
                } else {
                    dirty |= 32L | 8192L | 524288L | 2097152L | 8388608L;
                }
            }

            // Labels depend on the mode, not the entity, so they are recomputed only when the flag
            // changed or on a full pass. Each label goes to the view paired with the value it
            // names in that mode.
            if ((6L & dirty) != 0L) {
                progress = drama ? this.progressView.getResources().getString(R.string.drama_sub_country) : this.progressView.getResources().getString(R.string.show_sub_type);
                subtitle = drama ? this.subtitleView.getResources().getString(R.string.drama_sub_actor) : this.subtitleView.getResources().getString(R.string.show_sub_host);
                statusTypeLabel = drama ? this.statusView.getResources().getString(R.string.drama_sub_type) : this.statusView.getResources().getString(R.string.show_sub_graded);
                category = drama ? this.categoryView.getResources().getString(R.string.drama_sub_description) : this.categoryView.getResources().getString(R.string.show_sub_description);
                rating = drama ? this.ratingView.getResources().getString(R.string.drama_sub_director) : this.ratingView.getResources().getString(R.string.show_sub_guest);
            } else {
                statusTypeLabel = null;
                category = null;
                progress = null;
                subtitle = null;
                rating = null;
            }
        } else {
            drama = false;
            statusTypeLabel = null;
            category = null;
            progress = null;
            subtitle = null;
            rating = null;
        }

        String director;
        boolean directorVisible;
        String lstTypeString;
        boolean guestVisible;
        String country;
        boolean countryVisible;
        String host;
        boolean hostVisible;
        String actor;
        boolean actorVisible;
        boolean gradedVisible;
        String guest;
        boolean typeVisible;
        String graded;
        // This mask is the union of both mode bit sets above, so the block runs whenever the flag
        // branch ran. Each inner test then reads a field only if the current mode needs it.
        if ((0x1e079f98L & dirty) != 0L) {
            // The director is read only under the drama bits 4096 and 268435456, and its
            // visibility is computed only when 268435456 is set.
            if ((0x10001000L & dirty) != 0L) {
                if (episodeEntity != null) {
                    director = episodeEntity.getDirector();
                } else {
                    director = null;
                }
                directorVisible = (dirty & 0x10000000L) != 0L ? !TextUtils.isEmpty(director) : false;
            } else {
                director = null;
                directorVisible = false;
            }

            // The type string is the one field both modes read: 16 and 65536 are its drama bits,
            // and 512 and 33554432 its show bits.
            if ((dirty & 0x2010210L) != 0L) {
                if (episodeEntity != null) {
                    lstTypeString = episodeEntity.getLstTypeString();
                } else {
                    lstTypeString = null;
                }
                if ((dirty & 0x210L) != 0L) {
                    typeVisible = !TextUtils.isEmpty(lstTypeString);
                } else {
                    typeVisible = false;
                }
            } else {
                lstTypeString = null;
                typeVisible = false;
            }

            // Guest, host and graded are show-mode fields, while country and actor are drama-mode
            // fields. A field the current mode does not use stays null, with its flag false.
            if ((dirty & 0x8000800L) != 0L) {
                if (episodeEntity != null) {
                    guest = episodeEntity.getGuest();
                } else {
                    guest = null;
                }
                guestVisible = (dirty & 0x8000000L) != 0L ? !TextUtils.isEmpty(guest) : false;
            } else {
                guestVisible = false;
                guest = null;
            }

            if ((dirty & 0x4000400L) != 0L) {
                if (episodeEntity != null) {
                    country = episodeEntity.getCountry();
                } else {
                    country = null;
                }
                countryVisible = (dirty & 0x400L) != 0L ? !TextUtils.isEmpty(country) : false;
            } else {
                countryVisible = false;
                country = null;
            }

            if ((dirty & 0x20080L) != 0L) {
                if (episodeEntity != null) {
                    host = episodeEntity.getHost();
                } else {
                    host = null;
                }
                hostVisible = (dirty & 0x80L) != 0L ? !TextUtils.isEmpty(host) : false;
            } else {
                host = null;
                hostVisible = false;
            }

            if ((dirty & 0x8008L) != 0L) {
                if (episodeEntity != null) {
                    graded = episodeEntity.getGraded();
                } else {
                    graded = null;
                }
                gradedVisible = (dirty & 8L) != 0L ? !TextUtils.isEmpty(graded) : false;
            } else {
                graded = null;
                gradedVisible = false;
            }

            if ((dirty & 0x40100L) != 0L) {
                if (episodeEntity != null) {
                    actor = episodeEntity.getActor();
                } else {
                    actor = null;
                }
                actorVisible = (dirty & 0x100L) != 0L ? !TextUtils.isEmpty(actor) : false;
            } else {
                actor = null;
                actorVisible = false;
            }
        } else {
            actor = null;
            director = null;
            directorVisible = false;
            lstTypeString = null;
            typeVisible = false;
            countryVisible = false;
            host = null;
            actorVisible = false;
            guestVisible = false;
            country = null;
            hostVisible = false;
            graded = null;
            gradedVisible = false;
            guest = null;
        }

        // Drama and show entries share the same views, filled from different fields.
        String typeText;
        boolean creditVisible;
        // Resolves each shared slot for the mode. In drama mode the title pair gets the actor, the
        // duration pair the country, the description pair the director and the count pair the type
        // string; in show mode they get the host, type string, guest and graded. For example, a
        // drama with an empty country and type "A" hides durationView and progressView but shows
        // "A" in countView with statusView visible.
        if ((7L & dirty) != 0L) {
            // This must run before typeVisible is replaced below. In drama mode the count pair
            // follows the type string, so reordering would make it follow the country instead.
            if (drama) {
                gradedVisible = typeVisible;
            }
            if (!drama) {
                actorVisible = hostVisible;
            }
            if (drama) {
                typeVisible = countryVisible;
            }
            if (drama) {
                guest = director;
            }
            if (drama) {
                graded = lstTypeString;
            }
            if (!drama) {
                actor = host;
            }
            typeText = drama ? country : lstTypeString;
            creditVisible = !drama ? guestVisible : directorVisible;
        } else {
            actor = null;
            actorVisible = false;
            graded = null;
            creditVisible = false;
            guest = null;
            gradedVisible = false;
            typeText = null;
            typeVisible = false;
        }

        // Each value view and its label view share one visibility flag, so a label never shows
        // beside an empty value. The pairs are titleView with subtitleView, durationView with
        // progressView, descriptionView with ratingView, and countView with statusView.
        if ((7L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, actor);
            ViewExtensions.setVisible((View) this.titleView, actorVisible);
            ViewExtensions.setVisible((View) this.subtitleView, actorVisible);
            TextViewBindingAdapter.setText(this.durationView, typeText);
            ViewExtensions.setVisible((View) this.durationView, typeVisible);
            ViewExtensions.setVisible((View) this.progressView, typeVisible);
            TextViewBindingAdapter.setText(this.descriptionView, guest);
            ViewExtensions.setVisible((View) this.descriptionView, creditVisible);
            ViewExtensions.setVisible((View) this.ratingView, creditVisible);
            TextViewBindingAdapter.setText(this.countView, graded);
            ViewExtensions.setVisible((View) this.countView, gradedVisible);
            ViewExtensions.setVisible((View) this.statusView, gradedVisible);
        }

        // Labels are set whenever the mode may have changed, even on views that are hidden.
        if ((6L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.progressView, progress);
            TextViewBindingAdapter.setText(this.categoryView, category);
            TextViewBindingAdapter.setText(this.ratingView, rating);
            TextViewBindingAdapter.setText(this.statusView, statusTypeLabel);
        }

        // The description goes to dateView and also controls categoryView, whose text is the
        // description label string set above.
        if ((5L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.dateView, description);
            ViewExtensions.setVisible((View) this.dateView, dateVisible);
            ViewExtensions.setVisible((View) this.categoryView, dateVisible);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id. The entity and the flag are read from the inherited mEpisode
        // and mSelected fields, not set through this method.
        return false;
    }
}
