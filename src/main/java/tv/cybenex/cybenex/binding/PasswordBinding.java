/*
 * Binds a password form's ConstraintLayout to one Boolean loading variable that controls the
 * progress bar. Construction maps the view tree into a 17-slot array with the static id table,
 * hands the views to PasswordBaseBinding by position and marks everything dirty. setLoading,
 * called directly or through setVariable, sets a dirty bit, notifies observers of BR.loading and
 * requests a rebind. executeBindings later consumes the bits and updates only the progress bar.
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

public class PasswordBinding extends PasswordBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 16 come from view ids. Slot 0 (the root) and slot 1 (the progress bar) have no
   * entry and are found by their tags, which is why only those two tags are cleared below.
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
    sViewsWithIds.put(R.id.et_password_layout, 11);
    sViewsWithIds.put(R.id.et_password, 12);
    sViewsWithIds.put(R.id.et_password_confirm_layout, 13);
    sViewsWithIds.put(R.id.et_password_confirm, 14);
    sViewsWithIds.put(R.id.btn_send, 15);
    sViewsWithIds.put(R.id.btn_get_passcode, 16);
  }
  // views
  private final ConstraintLayout rootLayout;

  public PasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private PasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow PasswordBaseBinding's alphabetical parameter order, not slot order. For
    // example, slot 16 (btn_get_passcode) comes before slot 15 (btn_send), and slot 11, the
    // password layout, is passed last among the layouts.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (AppCompatButton) bindings[16]
        , (AppCompatButton) bindings[15]
        , (TextInputEditText) bindings[8]
        , (TextInputLayout) bindings[7]
        , (TextInputEditText) bindings[10]
        , (TextInputLayout) bindings[9]
        , (TextInputEditText) bindings[12]
        , (TextInputEditText) bindings[14]
        , (TextInputLayout) bindings[13]
        , (TextInputLayout) bindings[11]
        , (ContentLoadingProgressBar) bindings[1]
        , (Toolbar) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // The field initializer set every flag bit; invalidateAll narrows this to the rebind-all bit,
    // which the first pass needs to set the progress bar.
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
      // Reading and zeroing together under the lock means a setLoading that races with this pass
      // leaves a new bit for the next rebind instead of being erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = mLoading;
    boolean loadingUnboxed = false;

    // 0x3 selects loading (0x1) or rebind-all (0x2). Right after construction the flags are 2, and
    // 2 & 3 = 2. A null mLoading then unboxes to false.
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
    // Only BR.loading is accepted; any other id returns false with no side effects.
    boolean variableSet = true;
    if (tv.cybenex.cybenex.BR.loading == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
