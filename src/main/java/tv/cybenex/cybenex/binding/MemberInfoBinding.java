/*
 * Holds typed references to every view of a member-information screen, plus two bound variables:
 * an AccountInfo and a Boolean loading flag. The protected constructor stores each view it
 * receives in the public final field of the same name. Nothing in this class writes mAccountInfo
 * or mLoading, observes changes or schedules a rebind. Subclasses must implement both abstract
 * setters, and the getters only read the fields back.
 */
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

public abstract class MemberInfoBinding extends ViewDataBinding {
  /**
   * Each view field is public and final: it is assigned once in the constructor and never
   * replaced, so callers can keep these references for the binding's lifetime.
   */
  public final AppBarLayout appBar;

  public final AppCompatButton btnFirst;

  public final AppCompatButton btnSecond;

  public final AppCompatButton btnThird;

  public final TextInputEditText etFirst;

  public final TextInputLayout etFirstLayout;

  public final TextInputEditText etSecond;

  public final TextInputLayout etSecondLayout;

  public final TextInputEditText etThird;

  public final TextInputLayout etThirdLayout;

  public final TextInputEditText etFourth;

  public final TextInputLayout etFourthLayout;

  public final TextInputEditText etFifth;

  public final TextInputLayout etFifthLayout;

  public final TextInputEditText etSixth;

  public final TextInputLayout etSixthLayout;

  public final ImageView imageView;

  public final ContentLoadingProgressBar progressBar;

  public final RadioGroup radioGroup;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final Toolbar toolbar;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final View divider1;

  public final View divider2;

  /**
   * Backing fields for the two bound variables. They are protected so subclass setters can assign
   * them, and both stay null until a setter runs.
   */
  protected AccountInfo mAccountInfo;

  protected Boolean mLoading;

  /**
   * localFieldCount goes straight to ViewDataBinding. The view arguments are taken by position,
   * and many neighbours share a type (six TextInputEditText, six TextInputLayout, three buttons,
   * four TextViews), so a swapped pair still compiles but binds the wrong view.
   */
  protected MemberInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, AppCompatButton btnFirst, AppCompatButton btnSecond,
      AppCompatButton btnThird, TextInputEditText etFirst, TextInputLayout etFirstLayout,
      TextInputEditText etSecond, TextInputLayout etSecondLayout, TextInputEditText etThird,
      TextInputLayout etThirdLayout, TextInputEditText etFourth, TextInputLayout etFourthLayout,
      TextInputEditText etFifth, TextInputLayout etFifthLayout, TextInputEditText etSixth,
      TextInputLayout etSixthLayout, ImageView imageView, ContentLoadingProgressBar progressBar,
      RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2, Toolbar toolbar,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4, View divider1,
      View divider2) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.etFirst = etFirst;
    this.etFirstLayout = etFirstLayout;
    this.etSecond = etSecond;
    this.etSecondLayout = etSecondLayout;
    this.etThird = etThird;
    this.etThirdLayout = etThirdLayout;
    this.etFourth = etFourth;
    this.etFourthLayout = etFourthLayout;
    this.etFifth = etFifth;
    this.etFifthLayout = etFifthLayout;
    this.etSixth = etSixth;
    this.etSixthLayout = etSixthLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  /**
   * Abstract because this class never stores the value or refreshes views itself; both jobs belong
   * to the subclass.
   */
  public abstract void setAccountInfo(AccountInfo accountInfo);

  public abstract void setLoading(Boolean loading);

    /**
     * Returns whatever setAccountInfo last stored, or null before any call.
     */
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    /**
     * Returns the boxed flag as stored, so it can be null; unboxing it directly to a boolean would
     * then throw a NullPointerException.
     */
    public Boolean isLoading() {
        return mLoading;
    }
}
