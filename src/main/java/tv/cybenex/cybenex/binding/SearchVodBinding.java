/*
 * Abstract holder for a search result layout: an image, a title and a subtitle view passed in by a
 * subclass, plus the SearchVod last stored by that subclass's setSearchVod, which getSearchVod
 * returns, or null before any call.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.SearchVod;

public abstract class SearchVodBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    protected SearchVod searchVod;
    
    protected SearchVodBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final ImageView image, final TextView title, final TextView subtitle) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
    
    public abstract void setSearchVod(final SearchVod searchVod);

    public SearchVod getSearchVod() {
        return searchVod;
    }
}
