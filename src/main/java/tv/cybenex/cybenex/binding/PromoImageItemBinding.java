/*
 * Fills a promo card from one PromoDetail: a channel logo image, a title text and a main image.
 * setPromoDetail or setVariable stores the detail, marks bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock and, if bit 0x1 or the invalidate-all bit 0x2 is
 * set, passes the two image URLs to the ViewExtensions loaders and the title to the text view.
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
import tv.cybenex.cybenex.data.model.PromoDetail;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class PromoImageItemBinding extends PromoImageBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * With no id table, all four slots are filled from the layout's binding tags; the constructor
     * reads slot 0 as the root, 1 as the image, 2 as the channel image and 3 as the title.
     */
    private static final SparseIntArray viewsWithIds = null;
    
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public PromoImageItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, PromoImageItemBinding.viewsWithIds));
    }
    
    private PromoImageItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (ImageView)array[2], (TextView)array[3], (ImageView)array[1]);
        // Replaced by invalidateAll at the end of the constructor, which leaves bit 0x2 so the
        // first executeBindings binds all three views.
        this.dirtyFlags = -1L;
        this.channelImage.setTag((Object)null);
        this.title.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.image.setTag((Object)null);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PromoDetail promoDetail = this.promoDetail;
        String channelImageMobile = null;
        String image = null;
        String title = null;
        // A null detail leaves all three values null, and the block below still runs, so null is
        // passed to both image loaders and the title is cleared.
        if ((dirtyFlags & 0x3L) != 0x0L && promoDetail != null) {
            image = promoDetail.getImage();
            title = promoDetail.getTitle();
            channelImageMobile = promoDetail.getChannelImageMobile();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // The channel logo goes through loadImage while the main image goes through
            // loadLoadingHImage, so the two views use different loaders.
            ViewExtensions.loadImage(this.channelImage, channelImageMobile);
            TextViewBindingAdapter.setText(this.title, title);
            ViewExtensions.loadLoadingHImage(this.image, image);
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
