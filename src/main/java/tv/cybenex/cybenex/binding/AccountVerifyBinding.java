/*
 * Maps the inflated forget-password layout into view slots, then turns the loading variable into
 * progress-bar visibility. setLoading or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the lock, and it applies the change only
 * when a relevant bit is set.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Binds the forget-password layout. Only loading is bound; it sets the progress bar's visibility.
 */
public class AccountVerifyBinding extends AccountVerifyBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps a resource id to a slot in the bindings array. Slot 0 (root) and slot 1 (progress bar)
   * are found by binding tags, not by entries here, so mapBindings is asked for 11 slots, 0 to 10.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tv_text1, 4);
    sViewsWithIds.put(R.id.et_account_layout, 5);
    sViewsWithIds.put(R.id.et_account, 6);
    sViewsWithIds.put(R.id.radio_group, 7);
    sViewsWithIds.put(R.id.rb_email, 8);
    sViewsWithIds.put(R.id.rb_phone, 9);
    sViewsWithIds.put(R.id.btn_get_passcode, 10);
  }
  private final ConstraintLayout rootLayout;

  public AccountVerifyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AccountVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (AppCompatButton) bindings[10]
        , (TextInputEditText) bindings[6]
        , (TextInputLayout) bindings[5]
        , (ContentLoadingProgressBar) bindings[1]
        , (RadioGroup) bindings[7]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[9]
        , (Toolbar) bindings[3]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // The starting 0x2 bit makes the first executeBindings apply mLoading while it is still null;
    // safeUnbox turns that null into false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.loading == variableId) {
      setLoading((Boolean) variable);
      return true;
    }
    // Returning false tells the caller that this layout has no variable with that id.
    return false;
  }

  @Override
  public void setLoading(Boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and then zeroing under the lock means a setLoading that lands after the copy sets a
    // fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setLoading(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the bar's
    // visibility is set from true.
    if ((dirtyFlags & 0x3L) != 0) {
      tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressBar, ViewDataBinding.safeUnbox(mLoading));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count is 0), so no field change can mark this
    // binding dirty.
    return false;
  }
  // dirty flag: 0x1L loading, 0x2L rebind all
  private long mDirtyFlags = 0xffffffffffffffffL;
}
