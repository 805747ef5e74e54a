/*
 * Binds the login layout variant that has a background view and a line view, and drives it from an
 * error text, a loading flag and an enabled flag. Each setter stores its value, ORs a bit into
 * dirtyFlags under the lock, notifies an id and requests a rebind. executeBindings takes and
 * clears the bits and updates only the matching view groups, with bit 3 acting as a full refresh.
 * setVariable maps generic ids onto the setters.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class LoginWithLineFragmentBinding extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 11–20 come from these ids, including view_bg at 11 and view_line at 20. Slots 1–10
        // are not listed here, so mapBindings resolves them from layout binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.ll_account, 13);
        sViewsWithIds.put(R.id.et_account, 14);
        sViewsWithIds.put(R.id.ll_password, 15);
        sViewsWithIds.put(R.id.et_password_layout, 16);
        sViewsWithIds.put(R.id.et_password, 17);
        sViewsWithIds.put(R.id.btn_forget_password, 18);
        sViewsWithIds.put(R.id.btn_login, 19);
        sViewsWithIds.put(R.id.view_line, 20);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LoginWithLineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is one more than the highest slot, 20, used for view_line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LoginWithLineFragmentBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Argument order must follow the superclass parameters exactly. Here the ScrollView
        // argument is null, and the final two arguments receive the views from slots 11 and 20.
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
                , null
                , (TextView) bindings[1]
                , (Toolbar) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[4]
                , (View) bindings[11]
                , (View) bindings[20]
        );
        // Clears the tags on the views found through slots 0–10, leaving alone the views located
        // by id.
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
        // After the root is linked to this binding, invalidateAll sets bit 3 so the first pass
        // updates every view group.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites the all-ones field initializer with the single
            // full-refresh bit 0x8L.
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
            // Sets bit 0, which only the 0x9L text check tests besides a full refresh.
            this.dirtyFlags |= 0x1L;
        }
        // Fires BR.errorMessage, the id setVariable sends to this method.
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
            // Sets bit 1, which drives the nine visibility updates under mask 0xaL.
            this.dirtyFlags |= 0x2L;
        }
        // Fires BR.formLoading, while BR.loading is fired by setEnabled.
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
            // Sets bit 2, which only affects progressLoading under mask 0xcL.
            this.dirtyFlags |= 0x4L;
        }
        // Fires BR.loading, the id setVariable routes to setEnabled.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and zeroed in one locked step, so bits set by concurrent
            // setters during the updates below survive for the next pass.
            this.dirtyFlags = 0;
        }

        String errorMessage = mErrorText;
        boolean loadingObservableGet = false;
        boolean loadingNot = false;
        boolean enableObservableGet = false;
        Boolean loading = mLoading;
        Boolean enabled = mEnabled;

        // Mask 0xaL is bits 1 and 3. After only setEnabled, dirtyFlags is 0x4L: 0x4 & 0xa is 0, so
        // this block is skipped, and only the 0xcL block below runs.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null loading value becomes false, which hides buttonSubmit, textViewLabel and
            // textViewHelper through setVisible and passes true for the other six.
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
        // Mask 0xcL is bits 2 and 3, and a null enabled value becomes false here.
        if ((dirtyFlags & 0xcL) != 0) {
            enableObservableGet = safeUnbox(enabled);

            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressLoading, enableObservableGet);
        }
        // Mask 0x9L is bits 0 and 3. textViewLabel receives its text here, and its visibility
        // comes from the loading block.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLabel, errorMessage);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, because the constructor passes a count of 0.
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
        // Unknown ids return false. A matched id with a value of the wrong type throws
        // ClassCastException at the cast.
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
