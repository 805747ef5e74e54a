/*
 * Maps the feedback layout into view slots and binds the agreed variable to the progress bar.
 * setAgreed writes the base class's agreed field, sets dirty bit 0x1, notifies BR.agreed and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and sets the
 * bar's visibility when bit 0x1 or 0x2 is present.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

/**
 * Binds the feedback layout. The agreed flag is the sending state: it shows the progress bar. The
 * layout has no image, subtitle, content text or dividers, so those base views are null.
 */
public class FeedbackBinding extends AgreementBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 2 to 9 are found by resource id. Slot 0 (root) and slot 1 (progress bar) have no entry
   * here, which is why mapBindings is asked for 10 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_intro, 5);
    sViewsWithIds.put(R.id.tv_type, 6);
    sViewsWithIds.put(R.id.et_content, 7);
    sViewsWithIds.put(R.id.tv_text_count, 8);
    sViewsWithIds.put(R.id.btn_ok, 9);
  }
  private final ConstraintLayout rootLayout;

  public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order. The progress bar from slot 1 is
    // dereferenced just below, so the layout must supply it.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (AppCompatButton) bindings[9]
        , (EditText) bindings[7]
        , null
        , (ContentLoadingProgressBar) bindings[1]
        , (Toolbar) bindings[3]
        , (TextView) bindings[4]
        , null
        , null
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , null
        , null
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only 0x2 on the first bind means executeBindings applies agreed while it is still
      // null, and safeUnbox turns that into false.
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
    if (BR.agreed == variableId) {
      setAgreed((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setAgreed(Boolean isAgreed) {
    this.agreed = isAgreed;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.agreed);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Example: setAgreed(true) leaves the flags at 0x1. They are copied and reset to 0 here, and
      // 0x1 & 0x3 is nonzero, so the bar's visibility is set from true.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressBar, ViewDataBinding.safeUnbox(agreed));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With localFieldCount 0 no fields are observed, so no call here can dirty the binding.
    return false;
  }
  // dirty flag: 0x1L agreed, 0x2L rebind all
  private long mDirtyFlags = 0xffffffffffffffffL;
}
