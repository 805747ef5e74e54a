/*
 * Binds a registration form's ConstraintLayout to one Boolean loading flag, shown through the
 * progress bar's visibility. The public constructor maps the tree into a 20-slot array, and the
 * private one hands the views to RegisterBaseBinding by position, then marks everything dirty.
 * setLoading, called directly or through setVariable, records a dirty bit, notifies observers and
 * requests a rebind. executeBindings later takes the bits under the lock and updates only the
 * progress bar.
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

public class RegisterBinding extends RegisterBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 19 come from view ids. Slot 0 (the root) and slot 1 (the progress bar) have no
   * entry and are found by their tags, so only those two tags are cleared below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.view2, 4);
    sViewsWithIds.put(R.id.tv_text1, 5);
    sViewsWithIds.put(R.id.tv_text2, 6);
    sViewsWithIds.put(R.id.tv_text3, 7);
    sViewsWithIds.put(R.id.et_email_layout, 8);
    sViewsWithIds.put(R.id.et_email, 9);
    sViewsWithIds.put(R.id.et_password_layout, 10);
    sViewsWithIds.put(R.id.et_password, 11);
    sViewsWithIds.put(R.id.et_password_confirm_layout, 12);
    sViewsWithIds.put(R.id.et_password_confirm, 13);
    sViewsWithIds.put(R.id.et_birth_year_layout, 14);
    sViewsWithIds.put(R.id.et_birth_year, 15);
    sViewsWithIds.put(R.id.radio_group, 16);
    sViewsWithIds.put(R.id.rb_male, 17);
    sViewsWithIds.put(R.id.rb_female, 18);
    sViewsWithIds.put(R.id.btn_register, 19);
  }
  // views
  private final ConstraintLayout rootLayout;

  public RegisterBinding(DataBindingComponent bindingComponent, View root) {
    // 20 slots cover indexes 0 through 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow RegisterBaseBinding's alphabetical order, not slot order. Slot 18
    // (rb_female) goes in as radioFemale ahead of slot 17 (rb_male) as radioMale, and the
    // birth-year views in slots 15 and 14 come before the email views in slots 9 and 8.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (AppCompatButton) bindings[19]
        , (TextInputEditText) bindings[15]
        , (TextInputLayout) bindings[14]
        , (TextInputEditText) bindings[9]
        , (TextInputLayout) bindings[8]
        , (TextInputEditText) bindings[11]
        , (TextInputEditText) bindings[13]
        , (TextInputLayout) bindings[12]
        , (TextInputLayout) bindings[10]
        , (ContentLoadingProgressBar) bindings[1]
        , (RadioGroup) bindings[16]
        , (RadioButton) bindings[18]
        , (RadioButton) bindings[17]
        , (Toolbar) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with the rebind-all bit, so the first pass still sets
    // the progress bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 2 rather than OR-ing drops any pending loading bit, which does no harm because
        // the rebind-all bit already selects the progress bar update.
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
      dirtyFlags = mDirtyFlags;
      // Zeroing under the same lock the setter uses means a setLoading during this pass leaves its
      // bit for the next rebind.
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = mLoading;
    boolean loadingUnboxed = false;

    // 0x3 is loading (0x1) or rebind-all (0x2). Example: just after construction the flags are 2,
    // and 2 & 3 = 2; mLoading is still null, so it unboxes to false and setVisible gets false.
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
    // Only BR.loading is handled. Other ids return false and change nothing, and a non-Boolean
    // value fails the cast.
    boolean variableSet = true;
    if (tv.cybenex.cybenex.BR.loading == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
