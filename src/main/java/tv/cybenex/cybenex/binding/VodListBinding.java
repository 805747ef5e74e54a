/*
 * Declares a type container, a progress bar, the main recycler view and recyclerViewDramaType as
 * public fields, plus a loading flag whose setter a generated subclass implements.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VodListBinding extends ViewDataBinding {
    public final LinearLayout llVodType;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewDramaType;

    /**
     * Stores the value given to setLoading; getLoading returns it unchanged and gives null until
     * it is first set.
     */
    protected Boolean mLoading;

    protected VodListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llVodType
        , ContentLoadingProgressBar progressBar
        , RecyclerView recyclerView
        , RecyclerView recyclerViewDramaType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llVodType = llVodType;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.recyclerViewDramaType = recyclerViewDramaType;
    }
    public abstract void setLoading(Boolean Loading);

    public Boolean getLoading() {
        return mLoading;
    }
}
