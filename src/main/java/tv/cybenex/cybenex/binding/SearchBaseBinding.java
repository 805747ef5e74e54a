/*
 * Holds the views of a search screen, including a search field, a flexbox area, tabs and a pager,
 * plus three Boolean variables: loading, empty and failed. Subclasses pass the mapped views to the
 * protected constructor and implement the three abstract setters. No getters are declared here.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final FlexboxLayout flexboxLayout;

  public final ImageView imageView;

  public final ContentLoadingProgressBar progressBar;

  public final SearchView searchView;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView textView1;

  public final TextView textView2;

  public final View view1;

  public final View view2;

  public final ViewPager viewPager;

  /**
   * Nothing in this class assigns these fields, so each stays null until the matching subclass
   * setter stores it. They are boxed, so null is distinct from false.
   */
  protected Boolean mLoading;

  protected Boolean mEmpty;

  protected Boolean mFailed;

  protected SearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, FlexboxLayout flexboxLayout, ImageView imageView,
      ContentLoadingProgressBar progressBar, SearchView searchView, TabLayout tabLayout,
      Toolbar toolbar, TextView textView1, TextView textView2, View view1, View view2,
      ViewPager viewPager) {
    // The view arguments are positional and several share a type (two TextViews, two plain Views),
    // so a swapped pair compiles but binds the wrong view.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.flexboxLayout = flexboxLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  /**
   * The three setters are independent. Nothing here ties loading, empty and failed together, so
   * any combination can be set at once.
   */
  public abstract void setLoading(Boolean loading);

  public abstract void setEmpty(Boolean empty);

  public abstract void setFailed(Boolean failed);
}
