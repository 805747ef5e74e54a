/*
 * Abstract base of a data binding for a pull-to-refresh list screen. It holds the progress bar,
 * list and swipe layout views passed in by a layout-specific subclass, plus a refreshing flag that
 * the subclass's setter stores and binds.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {

    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The flag is boxed, so isRefreshing returns null until setRefreshing has been called.
     */
    protected Boolean mRefreshing;

    protected SwipeListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ContentLoadingProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setRefreshing(Boolean mRefreshing);

    public Boolean isRefreshing() {
        return mRefreshing;
    }
}
