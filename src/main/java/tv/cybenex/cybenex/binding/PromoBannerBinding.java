/*
 * Declares a progress bar, a recycler view and a PromoViewModel variable for a promo banner
 * screen. The generated subclass implements setViewModel and watches the view model's LiveData to
 * decide when the progress bar shows.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.cybenex.cybenex.viewmodel.PromoViewModel;

public abstract class PromoBannerBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Holds the view model last given to setViewModel; it is null until set.
     */
    protected PromoViewModel mViewModel;

    protected PromoBannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ContentLoadingProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(PromoViewModel ViewModel);

    public PromoViewModel getViewModel() {
        return mViewModel;
    }
}
