/*
 * Binds a ConstraintLayout screen to one Boolean loading variable that controls the progress bar.
 * The public constructor maps the inflated tree into an array using the static id table. The
 * private constructor passes those views to LoginFormBinding by position and then calls
 * invalidateAll, so the first executeBindings pass applies the current value. setLoading sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the
 * object's lock and updates the progress bar only when the loading bit or the rebind-all bit is
 * set.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class AccountPasscodeBinding extends LoginFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
   * progress bar) have no entry, so mapBindings finds those two by their tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.view2, 4);
    sViewsWithIds.put(R.id.tv_text1, 5);
    sViewsWithIds.put(R.id.tv_text2, 6);
    sViewsWithIds.put(R.id.et_account_layout, 7);
    sViewsWithIds.put(R.id.et_account, 8);
    sViewsWithIds.put(R.id.et_passcode_layout, 9);
    sViewsWithIds.put(R.id.et_passcode, 10);
    sViewsWithIds.put(R.id.btn_send, 11);
    sViewsWithIds.put(R.id.btn_get_passcode, 12);
    sViewsWithIds.put(R.id.view, 13);
  }
  // views
  private final ConstraintLayout rootLayout;

  public AccountPasscodeBinding(DataBindingComponent bindingComponent,
      View root) {
    // Size 14 covers slots 0 through 13, the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AccountPasscodeBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (AppCompatButton) bindings[12]
        , (AppCompatButton) bindings[11]
        , (TextInputEditText) bindings[8]
        , (TextInputLayout) bindings[7]
        , (TextInputEditText) bindings[10]
        , (TextInputLayout) bindings[9]
        , (ContentLoadingProgressBar) bindings[1]
        , (Toolbar) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[13]
        , (View) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // The field initializer left every flag bit set; this narrows the flags to the rebind-all bit,
    // which is still enough for the first pass to update the progress bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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

  @Override
  public void setLoading(Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setLoading that runs during this pass sets a
      // fresh bit for the next rebind instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = mLoading;
    boolean loadingUnboxed = false;

    // 0x3 is loading (0x1) plus rebind-all (0x2). After setLoading(true) the flags are 1, and 1 &
    // 3 = 1, so the bar updates. A null loading unboxes to false.
    if ((dirtyFlags & 0x3L) != 0) {
      loadingUnboxed = ViewDataBinding.safeUnbox(loading);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressBar, loadingUnboxed);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag: 0x1L loading, 0x2L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for BR.loading; any other id changes nothing and returns false. A
    // non-Boolean value for loading fails the cast.
    boolean variableSet = true;
    if (tv.cybenex.cybenex.BR.loading == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
