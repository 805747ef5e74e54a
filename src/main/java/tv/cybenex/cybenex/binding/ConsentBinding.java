/*
 * Binds the consent layout. The public constructor collects the layout's views with mapBindings,
 * and the private one hands them to PromoActionBinding. invalidateAll then schedules a pass in
 * which executeBindings fills tvAbout and tvInstructions with string resources parsed as HTML. The
 * binding declares no variables and watches no fields, so bit 1 of dirtyFlags, set by
 * invalidateAll, is the only bit it uses. dirtyFlags is read and written under the instance lock.
 */
package tv.cybenex.cybenex.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.R;

public class ConsentBinding extends PromoActionBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    /**
     * Maps three resource ids to slots 3 to 5 of the bindings array. The root in slot 0 and the
     * views in slots 1 and 2 are found by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ConsentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                bindingIncludes, viewsWithIds));
    }

    private ConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the viewsWithIds table and the layout tags: slot 5 is the
        // button, slot 3 the image, and slots 4, 2 and 1 the text views.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags from the views this class writes to, then registers the binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.tvAbout.setTag(null);
        this.tvInstructions.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        bindingIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageView, 3);
        viewsWithIds.put(R.id.textView, 4);
        viewsWithIds.put(R.id.btn_agree, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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

        // Bit 1 is the only bit that is ever pending here, so every pass reparses both texts from
        // resources.
        if ((dirty & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAbout, Html.fromHtml(this.tvAbout.getResources().getString(R.string.consent_about)));
            TextViewBindingAdapter.setText(this.tvInstructions, Html.fromHtml(this.tvInstructions.getResources().getString(R.string.consent_text)));
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
