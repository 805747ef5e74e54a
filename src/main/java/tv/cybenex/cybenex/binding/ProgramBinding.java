/*
 * Binds a program page to three variables. programName sets the name text, loading sets the
 * progress bar's visibility, and imageUrl is handed to ViewExtensions.loadImage for the image
 * view. Each setter stores its value, ORs in its own dirty bit, notifies observers and requests a
 * rebind. executeBindings then applies only the updates whose own bit, or the rebind-all bit 0x8,
 * is set. Slot 0 (the root) and slots 1 to 3 (the three data-driven views) are found by tag, and
 * slots 4 to 11 come from the id table.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;

public class ProgramBinding extends ProgramBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.view2, 7);
    sViewsWithIds.put(R.id.tv_program, 8);
    sViewsWithIds.put(R.id.slash, 9);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
  }
  // views
  private final ConstraintLayout rootLayout;

  public ProgramBinding(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root, three tag-located views and eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ProgramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[4]
        , (ImageView) bindings[1]
        , (ContentLoadingProgressBar) bindings[3]
        , (TextView) bindings[9]
        , (TabLayout) bindings[10]
        , (Toolbar) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (View) bindings[6]
        , (View) bindings[7]
        , (ViewPager) bindings[11]
        );
    // Clears the tags of the four tag-located views (image, root, progress bar, name text) once
    // they have been mapped.
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.programNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 8 is the rebind-all bit, one place above the three variable bits.
        mDirtyFlags = 8;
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
  public void setProgramName(String ProgramName) {
    this.mProgramName = ProgramName;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.programName);
    super.requestRebind();
  }

  @Override
  public void setLoading(Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  @Override
  public void setImageUrl(String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.imageUrl);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock keeps a setter that runs mid-pass from having
      // its bit wiped out.
      mDirtyFlags = 0;
    }
    java.lang.String programName = this.mProgramName;
    java.lang.Boolean loading = this.mLoading;
    boolean loadingUnboxed = false;
    java.lang.String imageUrl = this.mImageUrl;

    // 0xa is loading (0x2) plus rebind-all (0x8). Example: after only setImageUrl the flags are
    // 0x4. Then 0x4 & 0xa = 0 skips the bar, 0x4 & 0xc = 4 loads the image, and 0x4 & 0x9 = 0
    // leaves the text alone.
    if ((dirtyFlags & 0xaL) != 0) {
        loadingUnboxed = ViewDataBinding.safeUnbox(loading);
    }

    if ((dirtyFlags & 0xaL) != 0) {
        tv.cybenex.cybenex.utils.ViewExtensions.setVisible(this.progressBar, loadingUnboxed);
    }
    // 0xc is imageUrl (0x4) plus rebind-all; the stored url is passed through as is, null
    // included.
    if ((dirtyFlags & 0xcL) != 0) {
        tv.cybenex.cybenex.utils.ViewExtensions.loadImage(this.imageView, imageUrl);
    }
    // 0x9 is programName (0x1) plus rebind-all.
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programNameText, programName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag: 0x1L programName, 0x2L loading, 0x4L imageUrl, 0x8L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Dispatches on the BR id to the matching setter. An unknown id returns false, and a value of
    // the wrong type fails the cast.
    boolean variableSet = true;
    if (tv.cybenex.cybenex.BR.programName == variableId) {
      setProgramName((String) variable);
    } else if (tv.cybenex.cybenex.BR.loading == variableId) {
      setLoading((Boolean) variable);
    } else if (tv.cybenex.cybenex.BR.imageUrl == variableId) {
      setImageUrl((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
