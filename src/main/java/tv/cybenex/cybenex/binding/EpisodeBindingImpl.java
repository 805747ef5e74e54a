/*
 * Fills an episode row of three labels. The episode number, unit name and play date come from the
 * Episode. The Boolean flag picks one of two layouts: true gives small padding with unit and date
 * shown, while false or null gives large padding with unit and date hidden. Setters record a dirty
 * bit under the lock and request a rebind. executeBindings takes the bits and recomputes only the
 * flag part, the episode part, or both.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.Episode;

public class EpisodeBindingImpl extends EpisodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView numberView;
    private final TextView unitNameView;
    private final TextView playDateView;

    // bit 0: flag changed, bit 1: episode changed, bit 2: full rebind, bits 3/4: small or large padding
    private long dirtyFlags = -1L;

    public EpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then the number, unit name and play date labels at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberView = (TextView) bindings[1];
        this.numberView.setTag(null);
        this.unitNameView = (TextView) bindings[2];
        this.unitNameView.setTag(null);
        this.playDateView = (TextView) bindings[3];
        this.playDateView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 triggers both the 0x5 flag branch and the 0x6 episode branch, so every view is
            // rewritten on the next pass.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFlag(Boolean argFlag) {
        this.flag = argFlag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Override
    public void setEpisode(Episode argEpisode) {
        this.episode = argEpisode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.episode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits together under the lock means a setter running during
            // binding keeps its bit for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float numberViewPadding = 0f;
        java.lang.Boolean flag = this.flag;
        java.lang.String episodeUnitName = null;
        boolean flagJavaLangBooleanFalse = false;
        int episodeEpisode = 0;
        java.lang.String stringValueOfEpisodeEpisode = null;
        tv.cybenex.cybenex.data.model.Episode episode = this.episode;
        boolean episodeIsSelect = false;
        java.lang.String episodePlayDate = null;
        boolean flagJavaLangBooleanFalseViewDataBindingSafeUnboxFlag = false;

        // Mask 0x5 means flag changed or full rebind. safeUnbox turns a null flag into false, so
        // null behaves the same as false here.
        if ((dirtyFlags & 0x5L) != 0) {


            // read ViewDataBinding.safeUnbox(flag)
            flagJavaLangBooleanFalseViewDataBindingSafeUnboxFlag = ViewDataBinding.safeUnbox(flag);


            // read !ViewDataBinding.safeUnbox(flag)
            flagJavaLangBooleanFalse = !flagJavaLangBooleanFalseViewDataBindingSafeUnboxFlag;
            if((dirtyFlags & 0x5L) != 0) {
                // The branch bit goes only into the local copy of the flags: 0x10 when the flag is
                // false or null, 0x8 when it is true.
                if(flagJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read flagJavaLangBooleanFalse ? numberView.getResources().getDimension(R.dimen.padding_episode_large) : numberView.getResources().getDimension(R.dimen.padding_episode_small)
            numberViewPadding = ((flagJavaLangBooleanFalse) ? (numberView.getResources().getDimension(R.dimen.padding_episode_large)) : (numberView.getResources().getDimension(R.dimen.padding_episode_small)));
        }
        // Mask 0x6 means episode changed or full rebind; all four episode values are read together
        // here.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null episode the number stays 0, so the number label shows "0", the label is
            // not selected, and unit name and date are set to null.
            if (episode != null) {
                // read episode.getUnitName()
                episodeUnitName = episode.getUnitName();
                // read episode.isSelect()
                episodeIsSelect = episode.isSelect();
                // read episode.getPlayDate()
                episodePlayDate = episode.getPlayDate();
                // read episode.getEpisode()
                episodeEpisode = episode.getEpisode();
            }


                // read String.valueOf(episodeEpisode)
                stringValueOfEpisodeEpisode = java.lang.String.valueOf(episodeEpisode);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The one dimension read above is applied as both the start and the end padding of the
            // number label.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.numberView, numberViewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.numberView, numberViewPadding);
            // Both side labels take the same visibility, so unit name and date are always shown or
            // hidden together.
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.unitNameView, flagJavaLangBooleanFalseViewDataBindingSafeUnboxFlag);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.playDateView, flagJavaLangBooleanFalseViewDataBindingSafeUnboxFlag);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Worked example: a getEpisode() of 12 becomes the text "12" through String.valueOf.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberView, stringValueOfEpisodeEpisode);
            tv.cybenex.cybenex.utils.ViewExtensions.setTextSelected(this.numberView, episodeIsSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitNameView, episodeUnitName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playDateView, episodePlayDate);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.flag and BR.episode route to the typed setters. A value of the wrong type makes the
        // cast throw ClassCastException, and any other id returns false without changing state.
        if (tv.cybenex.cybenex.BR.flag == variableId) {
            setFlag((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.episode == variableId) {
            setEpisode((Episode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
