package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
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

import tv.cybenex.cybenex.data.model.AccountInfo;

/**
 * Holds the views of the member info screen plus two bound values. Subclasses set the fields once
 * in the constructor and decide how changes to the values reach the views.
 */
public abstract class MemberInfoBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final AppCompatButton btnReset;

  public final AppCompatButton btnSave;

  public final AppCompatButton btnVerify;

  public final TextInputEditText etAccount;

  public final TextInputLayout etAccountLayout;

  public final TextInputEditText etAddress;

  public final TextInputLayout etAddressLayout;

  public final TextInputEditText etBirthYear;

  public final TextInputLayout etBirthYearLayout;

  public final TextInputEditText etEmail;

  public final TextInputLayout etEmailLayout;

  public final TextInputEditText etNick;

  public final TextInputLayout etNickLayout;

  public final TextInputEditText etPhone;

  public final TextInputLayout etPhoneLayout;

  public final ImageView ivVerifyStatus;

  public final ContentLoadingProgressBar progressBar;

  public final RadioGroup radioGroup;

  public final RadioButton rbFemale;

  public final RadioButton rbMale;

  public final Toolbar toolbar;

  public final TextView tvAccountText;

  public final TextView tvTitle;

  public final TextView tvVerifyStatus;

  public final TextView tvVerifyStatusText;

  public final View view;

  public final View view2;

  /**
   * Bound value read by subclasses when they rebind. Subclasses change it only through
   * setAccountInfo.
   */
  protected AccountInfo mAccountInfo;

  /**
   * A Boolean rather than a boolean, so it can stay null until first set. Readers must treat null
   * as false.
   */
  protected Boolean mLoading;

  protected MemberInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, AppCompatButton btnReset, AppCompatButton btnSave,
      AppCompatButton btnVerify, TextInputEditText etAccount, TextInputLayout etAccountLayout,
      TextInputEditText etAddress, TextInputLayout etAddressLayout, TextInputEditText etBirthYear,
      TextInputLayout etBirthYearLayout, TextInputEditText etEmail, TextInputLayout etEmailLayout,
      TextInputEditText etNick, TextInputLayout etNickLayout, TextInputEditText etPhone,
      TextInputLayout etPhoneLayout, ImageView ivVerifyStatus, ContentLoadingProgressBar progressBar,
      RadioGroup radioGroup, RadioButton rbFemale, RadioButton rbMale, Toolbar toolbar,
      TextView tvAccountText, TextView tvTitle, TextView tvVerifyStatus, TextView tvVerifyStatusText, View view,
      View view2) {
    // The superclass must be set up first, since the view fields below are final and are only
    // assigned after it returns.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnVerify = btnVerify;
    this.etAccount = etAccount;
    this.etAccountLayout = etAccountLayout;
    this.etAddress = etAddress;
    this.etAddressLayout = etAddressLayout;
    this.etBirthYear = etBirthYear;
    this.etBirthYearLayout = etBirthYearLayout;
    this.etEmail = etEmail;
    this.etEmailLayout = etEmailLayout;
    this.etNick = etNick;
    this.etNickLayout = etNickLayout;
    this.etPhone = etPhone;
    this.etPhoneLayout = etPhoneLayout;
    this.ivVerifyStatus = ivVerifyStatus;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.toolbar = toolbar;
    this.tvAccountText = tvAccountText;
    this.tvTitle = tvTitle;
    this.tvVerifyStatus = tvVerifyStatus;
    this.tvVerifyStatusText = tvVerifyStatusText;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Implementations should store the value, mark it dirty and ask for a rebind, as the concrete
   * bindings here do for their setters.
   */
  public abstract void setAccountInfo(AccountInfo accountInfo);

  public abstract void setLoading(Boolean loading);

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public Boolean isLoading() {
        return mLoading;
    }
}
