/*
 * Abstract base of a data binding for a web page screen with a toolbar. It holds the app bar,
 * progress bar, toolbar, title text, two plain views and the web view, along with the title and
 * loading values. WebPageBinding implements the two setters, which store into these fields and
 * then rebind.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ContentLoadingProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final View view;
    public final View view2;
    public final WebView webView;

    /**
     * These fields are written only through the subclass setters. The getters below return the
     * last values set, or null before any set.
     */
    protected String mTitle;
    protected Boolean mLoading;

    protected WebToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ContentLoadingProgressBar progressBar, Toolbar toolbar, TextView titleView, View view, View view2, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.view = view;
        this.view2 = view2;
        this.webView = webView;
    }

    public abstract void setTitle(String mTitle);

    public abstract void setLoading(Boolean mLoading);

    public String getTitle() {
        return mTitle;
    }

    public Boolean getLoading() {
        return mLoading;
    }
}
