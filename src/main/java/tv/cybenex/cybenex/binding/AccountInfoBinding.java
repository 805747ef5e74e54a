/*
 * Binds an account record and a loading flag onto an account-details form inherited from
 * MemberInfoBinding. The constructor collects the 29 layout views through mapBindings, passes them
 * to the parent constructor and clears their binding tags, then invalidateAll marks everything
 * dirty. setLoading and setAccountInfo each store a value, set one bit in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and updates
 * only the views whose inputs changed. Bit 0x1 means loading changed, 0x2 means the account
 * changed and 0x4 means a full refresh.
 */
package tv.cybenex.cybenex.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.AccountInfo;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class AccountInfoBinding extends MemberInfoBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, from 13
     * upward after slots 0 to 12, which the layout's binding tags fill; mapBindings uses it to
     * place, for example, R.id.btn_save at slot 28.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.tv_verify_status_text, 18);
        sViewsWithIds.put(R.id.et_account_layout, 19);
        sViewsWithIds.put(R.id.tv_account_text, 20);
        sViewsWithIds.put(R.id.et_nick_layout, 21);
        sViewsWithIds.put(R.id.et_birth_year_layout, 22);
        sViewsWithIds.put(R.id.radio_group, 23);
        sViewsWithIds.put(R.id.et_email_layout, 24);
        sViewsWithIds.put(R.id.et_phone_layout, 25);
        sViewsWithIds.put(R.id.et_address_layout, 26);
        sViewsWithIds.put(R.id.btn_reset, 27);
        sViewsWithIds.put(R.id.btn_save, 28);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 29 sizes the array to cover slots 0 through 28, the highest index used by the
        // id table and by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[13]
            , (AppCompatButton) bindings[27]
            , (AppCompatButton) bindings[28]
            , (AppCompatButton) bindings[3]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[19]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[26]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[22]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[24]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[21]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[25]
            , (ImageView) bindings[1]
            , (ContentLoadingProgressBar) bindings[12]
            , (RadioGroup) bindings[23]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[7]
            , (Toolbar) bindings[14]
            , (TextView) bindings[20]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (View) bindings[15]
            , (View) bindings[16]
            );
        // Clears the binding tags that mapBindings used to locate these views, now that they are
        // held in fields.
        this.btnThird.setTag(null);
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.etThird.setTag(null);
        this.etFourth.setTag(null);
        this.etFifth.setTag(null);
        this.etSixth.setTag(null);
        this.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        this.textView3.setTag(null);
        
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Starts with every view pending, so the first executeBindings fills the whole form even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the full-refresh bit 0x4, which both the 0x5 and 0x6 masks in executeBindings
            // include, so both groups of views are rebound.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //--------------------
    // variable setters
    //--------------------
    
    @Override
    public void setLoading(Boolean Loading) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value; a null value later unboxes to false.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setAccountInfo(AccountInfo AccountInfo) {
        // A null account is accepted; executeBindings then sets the text fields to null, unchecks
        // both radio buttons and treats the account as not validated.
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountInfo);
        super.requestRebind();
    }

    //--------------------
    // binding methods
    //--------------------
    
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Neither variable is an observable field, so no field change triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

		synchronized (this) {
			// Reads and clears the bits in one locked step, so a setter running at the same time
			// adds its bit for the next pass instead of losing it.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

        // localize variables for thread safety
        Boolean LoadingValue = mLoading;
        AccountInfo AccountInfoValue = mAccountInfo;
        boolean DynamicUtilBoolean2;
        // 0x5 covers a loading change or a full refresh; otherwise the progress bar is left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            DynamicUtilBoolean2 = ViewDataBinding.safeUnbox(LoadingValue);
        } else {
            DynamicUtilBoolean2 = false;
        }
        String AccountInfoUserId = null;
        // birth year as text
        String DynamicUtilString31;
        // verify status text
        String DynamicUtilString3;
        Drawable Drawable0;
        boolean AccountInfoIsMale;
        String AccountInfoPhone;
        String AccountInfoEmail;
        String AccountInfoAddress;
        boolean AccountInfoIsFemale;
        String AccountInfoRealName;
        // verify button visibility
        boolean DynamicUtilBoolean1;
        // 0x6 covers an account change or a full refresh; this branch is the only place values are
        // read from the account.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean AccountInfoValidate;
            int AccountInfoBirthYear;
            if (AccountInfoValue != null) {
                AccountInfoUserId = AccountInfoValue.getUserId();
                AccountInfoIsFemale = AccountInfoValue.isFemale();
                AccountInfoIsMale = AccountInfoValue.isMale();
                AccountInfoValidate = AccountInfoValue.getValidate();
                AccountInfoPhone = AccountInfoValue.getPhone();
                AccountInfoEmail = AccountInfoValue.getEmail();
                AccountInfoBirthYear = AccountInfoValue.getBirthYear();
                AccountInfoRealName = AccountInfoValue.getRealName();
                AccountInfoAddress = AccountInfoValue.getAddress();
            } else {
                // With no account, the strings stay null, both gender flags and validate are false
                // and the birth year is 0, so the third field later shows "0".
                AccountInfoAddress = null;
                AccountInfoPhone = null;
                AccountInfoEmail = null;
                AccountInfoRealName = null;
                AccountInfoIsFemale = false;
                AccountInfoIsMale = false;
                AccountInfoValidate = false;
                AccountInfoBirthYear = 0;
            }
    // These bits go into the local copy only, after mDirtyFlags was cleared, and record which
    // branch of the validate check this pass takes.
    if((dirtyFlags & 0x6L) != 0) {
    if(AccountInfoValidate) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
    }
    else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
    }
    }
            // Picks the verified or the not-verified drawable from the validate flag, loading it
            // through the image view.
            Drawable0 = getDrawableFromResource(this.imageView,
                    AccountInfoValidate ? R.drawable.ic_verified : R.drawable.ic_not_verified_yet);
            // The status text comes from string resources: the complete text when validated, the
            // not-yet text otherwise.
            DynamicUtilString3 = ((AccountInfoValidate) ? (this.textView3.getResources().getString(R.string.info_verify_complete)) : (this.textView3.getResources().getString(R.string.info_not_verify_yet)));
            // The verify button is shown only while the account is not validated.
            DynamicUtilBoolean1 = !AccountInfoValidate;
            // For example, birth year 1990 becomes "1990", and a missing account gives "0".
            DynamicUtilString31 = String.valueOf(AccountInfoBirthYear);
        } else {
            // When only loading changed, these values go unused, because the view updates below
            // are guarded by the same 0x6 mask.
            AccountInfoPhone = null;
            Drawable0 = null;
            AccountInfoAddress = null;
            AccountInfoEmail = null;
            DynamicUtilString31 = null;
            AccountInfoRealName = null;
            DynamicUtilString3 = null;
            AccountInfoIsFemale = false;
            DynamicUtilBoolean1 = false;
            AccountInfoIsMale = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // userId, address, birth year, email, real name and phone go to etFirst through
            // etSixth in that order; radioButton1 follows isFemale and radioButton2 follows
            // isMale.
            ViewExtensions.setVisible((View) this.btnThird, DynamicUtilBoolean1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirst, AccountInfoUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSecond, AccountInfoAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etThird, DynamicUtilString31);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFourth, AccountInfoEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFifth, AccountInfoRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSixth, AccountInfoPhone);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, Drawable0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton1, AccountInfoIsFemale);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton2, AccountInfoIsMale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, DynamicUtilString3);
        }
        // Example: after setLoading(true) only 0x1 is set, so this branch shows the progress bar
        // while the form updates above are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensions.setVisible(this.progressBar, DynamicUtilBoolean2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.accountInfo == variableId) {
            setAccountInfo((AccountInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
