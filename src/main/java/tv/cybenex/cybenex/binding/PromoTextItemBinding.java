/*
 * Fills a promo card from one PromoDetail: a loaded image, a title and an episode label chosen
 * from two string resources. setPromoDetail or setVariable stores the detail, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and reads the
 * detail, then adds local bit 0x8 for a final episode or 0x4 otherwise. Those bits pick
 * promo_final_ep or promo_ep, formatted with the total episode count. The three views are written
 * only when bit 0x1 or the invalidate-all bit 0x2 was set.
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
import tv.cybenex.cybenex.data.model.PromoDetail;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class PromoTextItemBinding extends PromoTextBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public PromoTextItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, PromoTextItemBinding.viewsWithIds));
    }
    
    private PromoTextItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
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
    public void setPromoDetail(final PromoDetail promoDetail) {
        this.promoDetail = promoDetail;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.promoDetail);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // These locals carry results out of the labeled block below; imageUrl and titleText are
        // assigned on both of its exits.
        boolean finalEP = false;
        String imageUrl = null;
        String titleText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PromoDetail promoDetail = this.promoDetail;
        String image = null;
        String title = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (promoDetail != null) {
                finalEP = promoDetail.isFinal();
                image = promoDetail.getImage();
                title = promoDetail.getTitle();
            }
            // The 0x4 and 0x8 bits live only in this local copy and never reach the field, so they
            // steer this one pass only.
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // 0x8 selects the final-episode label, 0x4 the regular one
                dirtyFlags |= (finalEP ? 8L : 4L);
            }
        }
        String episodeLabel = null;
        formatEpisode: {
            // Runs only when a 0x4 or 0x8 bit was added above, which happens exactly when bit 0x1
            // or 0x2 was pending; otherwise the label stays null and nothing is written.
            if ((dirtyFlags & 0xCL) != 0x0L) {
                String text = null;
                int episode = 0;
                if (promoDetail != null) {
                    // A null detail leaves the episode count at 0 and isFinal false, so the label
                    // becomes promo_ep formatted with 0 rather than empty.
                    episode = promoDetail.getTotalEpisode();
                }
                if ((dirtyFlags & 0x4L) != 0x0L) {
                    final TextView episodeLabel2 = this.episodeLabel;
                    // String.format fills the resource's placeholder with the count, so a detail
                    // with 12 total episodes and isFinal false yields promo_ep formatted with 12,
                    // using the default locale.
                    episodeLabel = String.format(episodeLabel2.getResources().getString(R.string.promo_ep), episode);
                }
                if ((dirtyFlags & 0x8L) != 0x0L) {
                    final TextView episodeLabel3 = this.episodeLabel;
                    text = String.format(episodeLabel3.getResources().getString(R.string.promo_final_ep), episode);
                }
                imageUrl = image;
                titleText = title;
                // Since exactly one of the two bits is added, only one string was built, and this
                // picks it: for example, isFinal true gives the promo_final_ep text.
                episodeLabel = (finalEP ? text : episodeLabel);
                break formatEpisode;
            }
            episodeLabel = null;
            imageUrl = image;
            titleText = title;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewExtensions.loadLoadingImage(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.episodeLabel, episodeLabel);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.promoDetail == variableId) {
            setPromoDetail((PromoDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
