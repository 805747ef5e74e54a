/*
 * Keeps references to the views of a form with account, passcode, password and confirmation
 * fields, plus one Boolean loading variable. Subclasses supply the mapped views through the
 * protected constructor, which stores each one in the public final field of the same name.
 * Subclasses also implement setLoading, and isLoading just returns mLoading.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final AppCompatButton btnGetPasscode;

  public final AppCompatButton btnSend;

  public final TextInputEditText etAccount;

  public final TextInputLayout etAccountLayout;

  public final TextInputEditText etPasscode;

  public final TextInputLayout etPasscodeLayout;

  public final TextInputEditText etPassword;

  public final TextInputEditText etPasswordConfirm;

  public final TextInputLayout etPasswordConfirmLayout;

  public final TextInputLayout etPasswordLayout;

  public final ContentLoadingProgressBar progressBar;

  public final Toolbar toolbar;

  public final TextView tvText1;

  public final TextView tvText2;

  public final View view2;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass setLoading stores a value.
   */
  protected Boolean mLoading;

  /**
   * Parameters follow the fields' alphabetical order, not the screen order. Several same-typed
   * arguments sit side by side, such as btnGetPasscode and btnSend, or etPasswordConfirmLayout and
   * etPasswordLayout. Swapping two of them compiles but silently binds the wrong view.
   */
  protected PasswordBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, AppCompatButton btnGetPasscode, AppCompatButton btnSend,
      TextInputEditText etAccount, TextInputLayout etAccountLayout, TextInputEditText etPasscode,
      TextInputLayout etPasscodeLayout, TextInputEditText etPassword,
      TextInputEditText etPasswordConfirm, TextInputLayout etPasswordConfirmLayout,
      TextInputLayout etPasswordLayout, ContentLoadingProgressBar progressBar, Toolbar toolbar,
      TextView tvText1, TextView tvText2, View view2) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.btnGetPasscode = btnGetPasscode;
    this.btnSend = btnSend;
    this.etAccount = etAccount;
    this.etAccountLayout = etAccountLayout;
    this.etPasscode = etPasscode;
    this.etPasscodeLayout = etPasscodeLayout;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPasswordConfirmLayout = etPasswordConfirmLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.view2 = view2;
  }

  /**
   * Abstract because storing the value and updating the views belongs to the subclass.
   */
  public abstract void setLoading(Boolean loading);

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Boolean isLoading() {
        return mLoading;
    }
}
