/*
 * Fills a video card from one Vod: a frame image, a title and an episode label. setVod or
 * setVariable stores the vod, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the flags under the lock, marks local bit 0x8 when the vod is final and 0x4 otherwise, and
 * formats the episode number with promo_final_ep or promo_ep to match. The three views are written
 * only when bit 0x1 or the invalidate-all bit 0x2 was pending.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.Vod;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class VodItemBinding extends VodBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public VodItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, VodItemBinding.viewsWithIds));
    }
    
    private VodItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots map as image 1, title 2 and episode label 3, passed in the base order of image,
        // label, title; slot 0 is the root.
        super(bindingComponent, view, 0, (ImageView)array[1], (TextView)array[3], (TextView)array[2]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.image.setTag((Object)null);
        this.episodeLabel.setTag((Object)null);
        this.title.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 discards any pending 0x1 bit, which does no harm because every binding
            // step tests 0x1 and 0x2 together.
            this.dirtyFlags = 2L;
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
    public void setVod(final Vod vod) {
        this.vod = vod;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.vod);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean finalEP = false;
        String frameUrl = null;
        String titleText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Vod vod = this.vod;
        String frame = null;
        String title = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (vod != null) {
                finalEP = vod.isFinal();
                frame = vod.getFrame();
                title = vod.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // 0x8 selects the final-episode label, 0x4 the regular one
                dirtyFlags |= (finalEP ? 8L : 4L);
            }
        }
        String episodeLabel = null;
        formatEpisode: {
            if ((dirtyFlags & 0xCL) != 0x0L) {
                String text = null;
                int episode = 0;
                if (vod != null) {
                    // Unlike the promo card, the label uses this vod's own episode number; a null
                    // vod gives 0 and, with isFinal false, the promo_ep text formatted with 0.
                    episode = vod.getEpisode();
                }
                if ((dirtyFlags & 0x4L) != 0x0L) {
                    final TextView episodeLabel2 = this.episodeLabel;
                    // For example, a non-final vod with episode 5 sets bit 0x4, so promo_ep is
                    // formatted with 5 and promo_final_ep is never read.
                    episodeLabel = String.format(episodeLabel2.getResources().getString(R.string.promo_ep), episode);
                }
                if ((dirtyFlags & 0x8L) != 0x0L) {
                    final TextView episodeLabel3 = this.episodeLabel;
                    text = String.format(episodeLabel3.getResources().getString(R.string.promo_final_ep), episode);
                }
                frameUrl = frame;
                titleText = title;
                // Since only one of 0x4 and 0x8 is ever added, exactly one of the two strings is
                // non-null here, and finalEP picks it.
                episodeLabel = (finalEP ? text : episodeLabel);
                break formatEpisode;
            }
            episodeLabel = null;
            frameUrl = frame;
            titleText = title;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // When neither 0x1 nor 0x2 was pending, this is skipped and the views keep their
            // earlier contents.
            ViewExtensions.loadLoadingImage(this.image, frameUrl);
            TextViewBindingAdapter.setText(this.episodeLabel, episodeLabel);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.vod is accepted; any other id returns false and leaves the binding unchanged.
        if (tv.cybenex.cybenex.BR.vod == variableId) {
            setVod((Vod) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
