/*
 * Fills a search result card from one SearchVod. The image URL goes to the image view, the vod's
 * title goes to the subtitle view, and the title view gets an episode line. That line is formatted
 * from either the regular or the final-episode template, depending on the final flag. setSearchVod
 * stores the value, sets bit 0 and requests a rebind. executeBindings reads the model once, picks
 * a template branch through extra bits in its local flag copy, formats only that branch and writes
 * all three views.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.SearchVod;

public class SearchVodBindingImpl extends SearchVodBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    // bit 0: searchVod changed, bit 1: full rebind, bits 2/3: regular or final episode text
    private long dirtyFlags = -1L;

    public SearchVodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, image at 1, subtitle at 2 and title at 3. The super constructor
        // receives image, title and subtitle in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchVodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit here, and mask 0x3 in executeBindings covers it.
            dirtyFlags = 2L;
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
    public void setSearchVod(SearchVod argSearchVod) {
        this.searchVod = argSearchVod;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vod);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchVodFsTITLE = null;
        boolean searchVodFbIS_FINAL = false;
        java.lang.Integer searchVodFnTOTAL_EPISODE = null;
        java.lang.String searchVodFsIMAGE = null;
        tv.cybenex.cybenex.data.model.SearchVod searchVod = this.searchVod;
        java.lang.Boolean searchVodFbISFINAL = null;
        java.lang.String javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoEpAndContextGetString = null;
        java.lang.String javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoFinalEpAndContextGetString = null;

        // Mask 0x3 means searchVod changed or full rebind; a null searchVod leaves title, image
        // and final flag null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (searchVod != null) {
                // read searchVod.fsTITLE
                searchVodFsTITLE = searchVod.getFsTITLE();
                // read searchVod.fbIS_FINAL
                searchVodFbISFINAL = searchVod.getFbIS_FINAL();
                // read searchVod.fsIMAGE
                searchVodFsIMAGE = searchVod.getFsIMAGE();
            }


            // read ViewDataBinding.safeUnbox(searchVod.fbIS_FINAL)
            searchVodFbIS_FINAL = ViewDataBinding.safeUnbox(searchVodFbISFINAL);
            // safeUnbox above turns a null fbIS_FINAL into false, so a missing flag takes the
            // regular template. Bit 0x8 or 0x4 is added to the local copy only, to steer the
            // formatting step below.
            if((dirtyFlags & 0x3L) != 0) {
                if(searchVodFbIS_FINAL) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Mask 0xc is set only when one of the branch bits was just added. Worked example: a fresh
        // bind starts at 2, a final vod adds 0x8 to give 0xA, and 0xA & 0xC is 8, so only
        // promo_final_ep is formatted.
        if ((dirtyFlags & 0xcL) != 0) {

                // The total-episode count is read only here, inside the formatting step, and stays
                // null for a null searchVod.
                if (searchVod != null) {
                    // read searchVod.fnTOTAL_EPISODE
                    searchVodFnTOTAL_EPISODE = searchVod.getFnTOTAL_EPISODE();
                }


                // Both templates are read through the title view's resources and are given the
                // count as their single argument.
                if ((dirtyFlags & 0x8L) != 0) {
                    // read String.format(Resources.getString(R.string.promo_final_ep), )
                    javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoFinalEpAndContextGetString = String.format(title.getResources().getString(R.string.promo_final_ep), searchVodFnTOTAL_EPISODE);
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    // read String.format(Resources.getString(R.string.promo_ep), )
                    javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoEpAndContextGetString = String.format(title.getResources().getString(R.string.promo_ep), searchVodFnTOTAL_EPISODE);
                }
        }
        // The ternary reuses the final-episode variable to hold whichever string was chosen, so
        // the setText below always reads that one variable.
        if ((dirtyFlags & 0x3L) != 0) {

                // read searchVodFbIS_FINAL ? javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoFinalEpAndContextGetString : javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoEpAndContextGetString
                javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoFinalEpAndContextGetString = ((searchVodFbIS_FINAL) ? (javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoFinalEpAndContextGetString) : (javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoEpAndContextGetString));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            tv.cybenex.cybenex.utils.ViewExtensions.loadLoadingImage(this.image, searchVodFsIMAGE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringOfIntegerSearchVodFnTOTALEPISODEAndroidStringPromoFinalEpAndContextGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, searchVodFsTITLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.vod is accepted and cast to SearchVod; every other id returns false.
        if (tv.cybenex.cybenex.BR.vod == variableId) {
            setSearchVod((SearchVod) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
