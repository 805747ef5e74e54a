/*
 * Declares a progress bar, a recycler view and a loading variable for a list screen. The generated
 * subclass implements setLoading and drives the progress bar from the stored value.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected Boolean mLoading;

    protected ProgressRecyclerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ContentLoadingProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    public abstract void setLoading(Boolean Loading);

    /**
     * Returns the stored value as it is, so it is null until setLoading has been called.
     */
    public Boolean isLoading() {
        return mLoading;
    }
}
