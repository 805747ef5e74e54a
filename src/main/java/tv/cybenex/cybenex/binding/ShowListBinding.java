/*
 * Holds the view fields and the loading variable that a generated subclass binds. Callers reach
 * the container, the progress bar and the recycler view through the public fields and set the flag
 * through setLoading.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the show list layout (fragment_show) with a list container, progress bar and
 * recycler view driven by a loading flag.
 */
public abstract class ShowListBinding extends ViewDataBinding {
    public final LinearLayout llVodType;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Stores the last value given to setLoading; it has no initializer, so isLoading returns null
     * until a value is set.
     */
    protected Boolean mLoading;

    protected ShowListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llVodType
        , ContentLoadingProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llVodType = llVodType;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    public abstract void setLoading(Boolean Loading);

    public Boolean isLoading() {
        return mLoading;
    }
}
