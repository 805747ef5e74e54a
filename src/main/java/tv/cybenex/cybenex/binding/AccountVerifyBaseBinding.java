/*
 * Holds the forget-password views as final fields, each set once by the constructor, plus the
 * loading variable. A subclass maps the layout and implements setLoading, which stores into
 * mLoading, so isLoading reports the last value set.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding of the forget-password layout: the account field, the way the passcode is sent
 * (radio group) and the loading flag.
 */
public abstract class AccountVerifyBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final AppCompatButton btnGetPasscode;
  public final TextInputEditText etAccount;
  public final TextInputLayout etAccountLayout;
  public final ContentLoadingProgressBar progressBar;
  public final RadioGroup radioGroup;
  public final RadioButton rbEmail;
  public final RadioButton rbPhone;
  public final Toolbar toolbar;
  public final TextView tvText1;

  /**
   * Boxed and null until setLoading first runs, so isLoading can return null and a reader that
   * unboxes it needs a null check.
   */
  protected Boolean mLoading;

  /**
   * Views are assigned in parameter order, so a subclass that passes two RadioButtons or other
   * same-typed views in swapped positions compiles but binds the wrong view.
   */
  protected AccountVerifyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, AppCompatButton btnGetPasscode, TextInputEditText etAccount,
      TextInputLayout etAccountLayout, ContentLoadingProgressBar progressBar, RadioGroup radioGroup,
      RadioButton rbEmail, RadioButton rbPhone, Toolbar toolbar, TextView tvText1) {
    // localFieldCount is the number of observable fields the base class tracks;
    // AccountVerifyBinding passes 0.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.btnGetPasscode = btnGetPasscode;
    this.etAccount = etAccount;
    this.etAccountLayout = etAccountLayout;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.toolbar = toolbar;
    this.tvText1 = tvText1;
  }

  public abstract void setLoading(Boolean loading);

  public Boolean isLoading() {
    return mLoading;
  }
}
