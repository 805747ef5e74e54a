/*
 * Keeps references to the views of a registration form: email, password, confirmation and
 * birth-year fields, a two-button radio group and a register button. It also holds one Boolean
 * loading variable. The protected constructor stores each mapped view in the public final field of
 * the same name. Subclasses implement setLoading, and getLoading returns mLoading as stored.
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

public abstract class RegisterBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final AppCompatButton btnRegister;

  public final TextInputEditText etBirthYear;

  public final TextInputLayout etBirthYearLayout;

  public final TextInputEditText etEmail;

  public final TextInputLayout etEmailLayout;

  public final TextInputEditText etPassword;

  public final TextInputEditText etPasswordConfirm;

  public final TextInputLayout etPasswordConfirmLayout;

  public final TextInputLayout etPasswordLayout;

  public final ContentLoadingProgressBar progressBar;

  public final RadioGroup radioGroup;

  public final RadioButton radioFemale;

  public final RadioButton radioMale;

  public final Toolbar toolbar;

  public final TextView tvText1;

  public final TextView tvText2;

  public final TextView tvText3;

  public final View view2;

  /**
   * Nothing in this class writes it, so it stays null until a subclass setLoading stores a value,
   * and getLoading can return null.
   */
  protected Boolean mLoading;

  /**
   * Parameters run alphabetically by field name, which puts same-typed neighbours side by side,
   * for example radioFemale before radioMale, and etPasswordConfirmLayout before etPasswordLayout.
   * A swap compiles and silently binds the wrong view.
   */
  protected RegisterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, AppCompatButton btnRegister, TextInputEditText etBirthYear,
      TextInputLayout etBirthYearLayout, TextInputEditText etEmail, TextInputLayout etEmailLayout,
      TextInputEditText etPassword, TextInputEditText etPasswordConfirm,
      TextInputLayout etPasswordConfirmLayout, TextInputLayout etPasswordLayout,
      ContentLoadingProgressBar progressBar, RadioGroup radioGroup, RadioButton radioFemale,
      RadioButton radioMale, Toolbar toolbar, TextView tvText1, TextView tvText2, TextView tvText3,
      View view2) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.btnRegister = btnRegister;
    this.etBirthYear = etBirthYear;
    this.etBirthYearLayout = etBirthYearLayout;
    this.etEmail = etEmail;
    this.etEmailLayout = etEmailLayout;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPasswordConfirmLayout = etPasswordConfirmLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.toolbar = toolbar;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.view2 = view2;
  }

  /**
   * Abstract because refreshing views for a new value is the subclass's job.
   */
  public abstract void setLoading(Boolean loading);

    /**
     * Named getLoading rather than isLoading. The result is boxed and may be null, so unbox it
     * with care.
     */
    public Boolean getLoading() {
        return mLoading;
    }
}
