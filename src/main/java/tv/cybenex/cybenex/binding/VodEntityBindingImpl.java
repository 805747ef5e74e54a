/*
 * Fills a vod card from a VodEntity. The frame URL loads into the image view, the title goes into
 * the title text, and the promo text gets an episode line from either the regular or the
 * final-episode template, chosen by isFinal. setVod stores the entity, sets bit 0 and requests a
 * rebind. executeBindings reads the entity once, marks the template branch in its local flag copy,
 * formats just that branch and writes the three views.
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
import tv.cybenex.cybenex.data.room.entity.VodEntity;

public class VodEntityBindingImpl extends VodEntityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    // bit 0: vod changed, bit 1: full rebind, bits 2/3: regular or final episode text
    private long dirtyFlags = -1L;

    public VodEntityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot order: root 0, frame image 1, title 2, promo 3. The super call passes them as
        // image, promo, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VodEntityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameImage.setTag(null);
        this.promoText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 here is the full-rebind bit, inside the 0x3 mask that every view update
            // checks.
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
    public void setVod(VodEntity argVod) {
        this.vod = argVod;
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
        java.lang.String vodTitle = null;
        java.lang.String vodFrame = null;
        int vodEpisode = 0;
        tv.cybenex.cybenex.data.room.entity.VodEntity vod = this.vod;
        java.lang.String javaLangStringOfIntegerVodEpisodeAndroidStringPromoEpAndPromoTextGetResourcesGetString = null;
        boolean vodIsFinal = false;
        java.lang.String javaLangStringOfIntegerVodEpisodeAndroidStringPromoFinalEpAndPromoTextGetResourcesGetString = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // isFinal is a primitive, so a null vod leaves it false and the regular template is
            // chosen; title and frame stay null.
            if (vod != null) {
                // read vod.title
                vodTitle = vod.getTitle();
                // read vod.frame
                vodFrame = vod.getFrame();
                // read vod.isFinal
                vodIsFinal = vod.isFinal();
            }
            // The 0x8 or 0x4 branch bit goes only into the local copy, so the choice is made again
            // on each pass and is never kept in the field.
            if((dirtyFlags & 0x3L) != 0) {
                if(vodIsFinal) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Worked example: after setVod with a non-final vod the flags are 1, the branch adds 4 to
        // give 5, and 5 & 0xc is 4, so only promo_ep is formatted.
        if ((dirtyFlags & 0xcL) != 0) {

                // The episode number defaults to 0 when vod is null, so the template is filled
                // with 0.
                if (vod != null) {
                    // read vod.episode
                    vodEpisode = vod.getEpisode();
                }


                // Templates come from the promo text view's resources and take the episode number
                // as their one argument.
                if ((dirtyFlags & 0x8L) != 0) {
                    // read String.format(promoText.getResources().getString(R.string.promo_final_ep), )
                    javaLangStringOfIntegerVodEpisodeAndroidStringPromoFinalEpAndPromoTextGetResourcesGetString = String.format(promoText.getResources().getString(R.string.promo_final_ep), vodEpisode);
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    // read String.format(promoText.getResources().getString(R.string.promo_ep), )
                    javaLangStringOfIntegerVodEpisodeAndroidStringPromoEpAndPromoTextGetResourcesGetString = String.format(promoText.getResources().getString(R.string.promo_ep), vodEpisode);
                }
        }
        // The chosen string is written back into the final-episode variable, which is the one
        // setText reads below.
        if ((dirtyFlags & 0x3L) != 0) {

                // read vodIsFinal ? javaLangStringOfIntegerVodEpisodeAndroidStringPromoFinalEpAndPromoTextGetResourcesGetString : javaLangStringOfIntegerVodEpisodeAndroidStringPromoEpAndPromoTextGetResourcesGetString
                javaLangStringOfIntegerVodEpisodeAndroidStringPromoFinalEpAndPromoTextGetResourcesGetString = ((vodIsFinal) ? (javaLangStringOfIntegerVodEpisodeAndroidStringPromoFinalEpAndPromoTextGetResourcesGetString) : (javaLangStringOfIntegerVodEpisodeAndroidStringPromoEpAndPromoTextGetResourcesGetString));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            tv.cybenex.cybenex.utils.ViewExtensions.loadLoadingImage(this.frameImage, vodFrame);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoText, javaLangStringOfIntegerVodEpisodeAndroidStringPromoFinalEpAndPromoTextGetResourcesGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vodTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.vod is handled, by casting to VodEntity. Other ids leave the binding unchanged
        // and return false.
        if (tv.cybenex.cybenex.BR.vod == variableId) {
            setVod((VodEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
