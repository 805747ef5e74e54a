/*
 * Binds one label in a LinearLayout row: the text value becomes the label's text, and the
 * episode's select state toggles the label's selected look. Setters store a value, OR a bit into
 * dirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * those bits and updates only the parts whose bits are set. The constructor runs invalidateAll, so
 * the first pass always writes both.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.data.model.BigEpisode;

public class BigEpisodeBindingImpl extends BigEpisodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView nameText;

    // bit 0: text changed, bit 1: episode changed, bit 2: full rebind
    private long dirtyFlags = -1L;

    public BigEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots, the root layout at 0 and the label at 1, and the private
        // constructor casts them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BigEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are watched, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass, because both masks in executeBindings, 0x5 and 0x6,
            // include it. This also replaces the -1 start value.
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
    public void setText(String argText) {
        this.text = argText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setEpisode(BigEpisode argEpisode) {
        this.episode = argEpisode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bigEpisode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter called during this pass leaves its bit for
        // the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        BigEpisode episode = this.episode;
        boolean episodeIsSelect = false;

        // Mask 0x6 means episode changed or full rebind. After only setText the flags are 1, and 1
        // & 6 is 0, so the selected state is neither read nor reapplied.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null episode leaves the label unselected.
            if (episode != null) {
                // read episode.isSelect()
                episodeIsSelect = episode.isSelect();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, text);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            tv.cybenex.cybenex.utils.ViewExtensions.setTextSelected(this.nameText, episodeIsSelect);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.title == variableId) {
            setText((String) variable);
        } else if (tv.cybenex.cybenex.BR.bigEpisode == variableId) {
            setEpisode((BigEpisode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
