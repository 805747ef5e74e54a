/*
 * Abstract base of a data binding for a tabbed pager screen. ChannelSetTabBinding passes in the
 * progress bar, tab layout and pager from its mapped bindings array, and implements setViewModel,
 * which stores into mViewModel and schedules a rebind.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.cybenex.cybenex.viewmodel.ChannelSetViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final ContentLoadingProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * The subclass reads this field in executeBindings. It stays null until setViewModel runs, and
     * in that case the progress bar's visibility flag is true.
     */
    protected ChannelSetViewModel mViewModel;

    protected TabPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ContentLoadingProgressBar progressBar, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(ChannelSetViewModel viewModel);

    public ChannelSetViewModel getViewModel() {
        return mViewModel;
    }
}
