/*
 * Shows the progress bar while either the banner data or the promo data of the view model is in
 * the LOADING state. setViewModel sets bit 0x4 and invalidateAll sets 0x8. The two LiveData
 * observers set 0x1 for promos and 0x2 for banners through onFieldChange, and each path requests a
 * rebind. executeBindings reads the banner LiveData first and reads the promo LiveData only when
 * the banners are not loading. It registers each LiveData it reads as local field 1 or 0, so that
 * later value changes come back through onFieldChange.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.Banner;
import tv.cybenex.cybenex.data.model.Promo;
import tv.cybenex.cybenex.resource.wrapper.Resource;
import tv.cybenex.cybenex.resource.wrapper.Status;
import tv.cybenex.cybenex.utils.ViewExtensions;
import tv.cybenex.cybenex.viewmodel.PromoViewModel;

public class PromoBannerBindingImpl extends PromoBannerBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public PromoBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PromoBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observed local fields: 0 for the promo LiveData and 1 for the banner
        // LiveData.
        super(bindingComponent, root, 2
            , (ContentLoadingProgressBar) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full-refresh bit 0x8, inside the 0xf mask that gates all the work in
            // executeBindings.
            mDirtyFlags = 8;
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

    //--------------------
    // variable setters
    //--------------------
    
    @Override
    public void setViewModel(PromoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    //--------------------
    // binding methods
    //--------------------
    
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration, so 0 routes to the
        // promo handler and 1 to the banner handler; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePromos((LiveData) object, fieldId);
            case 1 :
                return onChangeBanners((LiveData) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangePromos(LiveData<Resource<List<Promo>>> Promos, int fieldId) {
        // Field id 0 is the whole-object change that a LiveData update reports; returning true
        // asks the base class to rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanners(LiveData<Resource<List<Banner>>> Banners, int fieldId) {
        // Works like the promo handler but marks bit 0x2 for the banner LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

        // localize variables for thread safety
        PromoViewModel viewModel = mViewModel;
        boolean LoadingValue = false;
        boolean isBannerDataGetResourceStatusEqualsStatusLoading;
        // 0xf covers all four causes, so any change re-reads the banner status.
        if ((dirtyFlags & 0xfL) != 0) {
            // viewModel.bannerData
            LiveData<Resource<List<Banner>>> bannerDataValue;
            if (viewModel != null) {
                bannerDataValue = viewModel.getBannerData();
            } else {
                bannerDataValue = null;
            }
            // Registers the banner LiveData as local field 1, replacing any earlier one; a null
            // value, as with no view model, leaves nothing observed in that slot.
            updateLiveDataRegistration(1, bannerDataValue);
            // viewModel.bannerData.getResource()
            Resource<List<Banner>> bannerDataGetResource;
            if (bannerDataValue != null) {
                bannerDataGetResource = bannerDataValue.getValue();
            } else {
                bannerDataGetResource = null;
            }
            // A missing LiveData, an unset value or a null resource each give a null status, which
            // is not LOADING, so the banners count as not loading.
            isBannerDataGetResourceStatusEqualsStatusLoading =
                    (bannerDataGetResource != null ? bannerDataGetResource.getStatus() : null) == Status.LOADING;
            if ((dirtyFlags & 0xfL) != 0) {
                // 0x20 marks the banners as loading and 0x10 marks them as not loading; only 0x10
                // leads to the promo data being read below.
                if (isBannerDataGetResourceStatusEqualsStatusLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            isBannerDataGetResourceStatusEqualsStatusLoading = false;
        }
        boolean isPromoDataGetResourceStatusEqualsStatusLoading;
        // the promo data is only read while the banner data is not loading
        if ((dirtyFlags & 0x10L) != 0) {
            // viewModel.promoData
            LiveData<Resource<List<Promo>>> promoDataValue;
            if (viewModel != null) {
                promoDataValue = viewModel.getPromoData();
            } else {
                promoDataValue = null;
            }
            // This line runs only when the banners are not loading, so the promo LiveData is not
            // re-registered during a pass in which the banners are loading.
            updateLiveDataRegistration(0, promoDataValue);
            // viewModel.promoData.getResource()
            Resource<List<Promo>> promoDataGetResource;
            if (promoDataValue != null) {
                promoDataGetResource = promoDataValue.getValue();
            } else {
                promoDataGetResource = null;
            }
            isPromoDataGetResourceStatusEqualsStatusLoading =
                    (promoDataGetResource != null ? promoDataGetResource.getStatus() : null) == Status.LOADING;
        } else {
            isPromoDataGetResourceStatusEqualsStatusLoading = false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: banners LOADING gives true without looking at promos; banners not loading
            // and promos LOADING gives true; neither loading, or no view model, gives false and
            // hides the progress bar.
            LoadingValue = isBannerDataGetResourceStatusEqualsStatusLoading ? true : isPromoDataGetResourceStatusEqualsStatusLoading;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewExtensions.setVisible(this.progressBar, LoadingValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.viewModel == variableId) {
            setViewModel((PromoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
