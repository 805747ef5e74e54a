/*
 * Holds the views of a program page with a tab strip and pager, plus three bound variables:
 * programName, loading and imageUrl. Subclasses pass the mapped views to the protected constructor
 * and implement the three setters. The getters only return the stored fields, and each is null
 * until its setter runs.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ProgramBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final ContentLoadingProgressBar progressBar;

  public final TextView slash;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView programNameText;

  public final TextView programText;

  public final View view1;

  public final View view2;

  public final ViewPager viewPager;

  /**
   * Nothing in this class assigns these three fields; only subclass setters write them.
   */
  protected String mProgramName;

  protected Boolean mLoading;

  protected String mImageUrl;

  /**
   * programNameText and programText are neighbouring TextView parameters, as are slash and the two
   * plain Views. Passing any such pair in the wrong order still compiles, so each slot must be
   * matched deliberately.
   */
  protected ProgramBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, ImageView imageView, ContentLoadingProgressBar progressBar,
      TextView slash, TabLayout tabLayout, Toolbar toolbar, TextView programNameText,
      TextView programText, View view1, View view2, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.slash = slash;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.programNameText = programNameText;
    this.programText = programText;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  public abstract void setProgramName(String programName);

  public abstract void setLoading(Boolean loading);

  public abstract void setImageUrl(String imageUrl);

    public String getProgramName() {
        return mProgramName;
    }

    /**
     * Boxed and possibly null.
     */
    public Boolean isLoading() {
        return mLoading;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
