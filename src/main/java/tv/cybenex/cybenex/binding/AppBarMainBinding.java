/*
 * Abstract base that holds the five app-bar and navigation views a concrete binding resolves from
 * its layout. The constructor stores each reference as passed, without checks, and forwards
 * localFieldCount to ViewDataBinding; ActivityMainBinding passes 0.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class AppBarMainBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View view;

    protected AppBarMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , BottomNavigationView bottomNavigation
            , FrameLayout container
            , Toolbar toolbar
            , View view
    ) {
        // The parent constructor runs first, and then each final field is set exactly once.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.toolbar = toolbar;
        this.view = view;
    }
}
