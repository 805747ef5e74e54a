/*
 * Binds the login fragment layout and drives it from three variables: an error text, a loading
 * flag and an enabled flag. Each setter stores its value in an inherited field, ORs its own bit
 * into dirtyFlags under the lock, notifies a property id and requests a rebind. executeBindings
 * later takes and clears the bits, then updates only the view groups whose bits are set, with bit
 * 3 standing for a full refresh that reaches all of them. setVariable routes generic variable ids
 * to the same setters.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class LoginFragmentBinding extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 11–19 come from these ids. Slots 1–10 have no entry here, so mapBindings fills
        // them from the layout's binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.ll_account, 13);
        sViewsWithIds.put(R.id.et_account, 14);
        sViewsWithIds.put(R.id.ll_password, 15);
        sViewsWithIds.put(R.id.et_password_layout, 16);
        sViewsWithIds.put(R.id.et_password, 17);
        sViewsWithIds.put(R.id.btn_forget_password, 18);
        sViewsWithIds.put(R.id.btn_login, 19);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LoginFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 covers slot 0 for the root plus slots 1–19 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments must follow the superclass parameter order exactly, since many share a type.
        // The ScrollView comes from slot 12, and the last two arguments are null, so those
        // superclass views are absent for this layout.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[9]
                , (AppCompatButton) bindings[18]
                , (AppCompatButton) bindings[19]
                , (AppCompatButton) bindings[6]
                , (EditText) bindings[14]
                , (TextInputEditText) bindings[17]
                , (TextInputLayout) bindings[16]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (ContentLoadingProgressBar) bindings[10]
                , (ScrollView) bindings[12]
                , (TextView) bindings[1]
                , (Toolbar) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[4]
                , null
                , null
        );
        // Clears the tag on every view taken from slots 0–10, the ones found through layout tags
        // rather than the id table above.
        this.buttonSubmit.setTag(null);
        this.buttonRegister.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressLoading.setTag(null);
        this.textViewMessage.setTag(null);
        this.textViewHeader.setTag(null);
        this.textViewSubheader.setTag(null);
        this.textViewHint.setTag(null);
        this.textViewLabel.setTag(null);
        this.textViewHelper.setTag(null);
        this.dividerTop.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then sets bit 3 so the
        // first pass applies every expression.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the all-ones initial value with 0x8L, the full-refresh bit,
            // which is part of every mask in executeBindings.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable {@code errorMessage}
     */
    @Override
    public void setErrorText(@Nullable String errorMessage) {
        this.mErrorText = errorMessage;
        synchronized (this) {
            // Bit 0 (0x1L) selects only the text update keyed by mask 0x9L.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies BR.errorMessage, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }

    /**
     * Sets the variable {@code loading}
     */
    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            // Bit 1 (0x2L) selects the nine-view visibility block keyed by mask 0xaL.
            this.dirtyFlags |= 0x2L;
        }
        // Notifies BR.formLoading, the id setVariable routes here; BR.loading belongs to
        // setEnabled.
        notifyPropertyChanged(BR.formLoading);
        super.requestRebind();
    }

    /**
     * Sets the variable {@code enabled}
     */
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            // Bit 2 (0x4L) selects only the progressLoading visibility, keyed by mask 0xcL.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes a snapshot and resets to 0 under the lock, so a setter called during the
            // updates below sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }

        String errorMessage = mErrorText;
        boolean loadingObservableGet = false;
        boolean loadingNot = false;
        boolean enableObservableGet = false;
        Boolean loading = mLoading;
        Boolean enabled = mEnabled;

        // Mask 0xaL matches bit 1 or bit 3. For example, after only setLoading, dirtyFlags is
        // 0x2L: 0x2 & 0xa is 0x2, so this block runs, while 0x2 & 0xc and 0x2 & 0x9 are both 0, so
        // the other two blocks are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so a null loading value passes false to
            // setVisible for buttonSubmit, textViewLabel and textViewHelper and true for the other
            // six views.
            loadingObservableGet = safeUnbox(loading);
            loadingNot = !loadingObservableGet;

            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.buttonSubmit, loadingObservableGet);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.buttonRegister, loadingNot);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.textViewMessage, loadingNot);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.textViewHeader, loadingNot);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.textViewSubheader, loadingNot);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.textViewHint, loadingNot);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.textViewLabel, loadingObservableGet);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.textViewHelper, loadingObservableGet);
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.dividerTop, loadingNot);
        }
        // Mask 0xcL matches bit 2 or bit 3, and a null enabled value also unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {
            enableObservableGet = safeUnbox(enabled);

            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressLoading, enableObservableGet);
        }
        // Mask 0x9L matches bit 0 or bit 3, so textViewLabel gets its text here while its
        // visibility follows loading above.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLabel, errorMessage);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so there is no observed field whose
        // change needs handling.
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): errorMessage
        flag 1 (0x2L): loading
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three known ids. A value of the wrong type for a matched id
        // fails its cast with ClassCastException.
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.errorMessage == variableId) {
            setErrorText((String) variable);
        } else if (tv.cybenex.cybenex.BR.formLoading == variableId) {
            setLoading((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.loading == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
