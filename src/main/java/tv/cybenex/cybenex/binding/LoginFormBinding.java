/*
 * Abstract base for a login form layout that exposes thirteen views as final public fields plus a
 * bindable Boolean loading flag, mLoading. A subclass supplies the views through the constructor
 * and implements setLoading, which decides how mLoading is stored and how a rebind is scheduled.
 * isLoading only reads the field back.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatButton btnRegister;
    @NonNull
    public final AppCompatButton btnSubmit;
    @NonNull
    public final TextInputEditText etAccount;
    @NonNull
    public final TextInputLayout etAccountLayout;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputLayout etPasswordLayout;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final View viewBackground;
    @NonNull
    public final View viewLine;
    // variables
    @Bindable
    protected Boolean mLoading;


    /**
     * Stores each view exactly as given, after ViewDataBinding is set up with the root and
     * localFieldCount. Argument order must follow the parameter list because several parameters
     * share a type; for example, swapping btnRegister and btnSubmit would compile but bind the
     * wrong buttons.
     */
    protected LoginFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , AppCompatButton btnRegister
            , AppCompatButton btnSubmit
            , TextInputEditText etAccount
            , TextInputLayout etAccountLayout
            , TextInputEditText etPassword
            , TextInputLayout etPasswordLayout
            , ContentLoadingProgressBar progressBar
            , Toolbar toolbar
            , TextView tvTitle
            , TextView tvSubtitle
            , View viewBackground
            , View viewLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnRegister = btnRegister;
        this.btnSubmit = btnSubmit;
        this.etAccount = etAccount;
        this.etAccountLayout = etAccountLayout;
        this.etPassword = etPassword;
        this.etPasswordLayout = etPasswordLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewBackground = viewBackground;
        this.viewLine = viewLine;
    }

    /**
     * Declared abstract so that each concrete binding writes mLoading and marks its own dirty bit;
     * a null value is allowed.
     */
    public abstract void setLoading(@Nullable Boolean loading);

    /**
     * Returns the boxed value as last stored, which is null until something assigns it.
     */
    public Boolean isLoading() {
        return mLoading;
    }
}
