/*
 * Declares the verification screen's views and a loading flag for bindings to share. A subclass
 * locates the views and passes them in, and after construction they are exposed as public final
 * fields. The loading flag is protected and has no setter here, so only code in this package or in
 * subclasses can assign it.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class VerifyBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final AppCompatButton okButton;
    public final View bottomDivider;
    public final ContentLoadingProgressBar progressBar;
    public final TextView verifyText;
    public final View topDivider;
    public final Toolbar toolbar;
    public final EditText couponEdit;
    public final EditText verifyEdit;
    public final ImageView refreshIcon;
    public final ImageView verifyIcon;
    public final TextView introText;
    public final TextView titleText;
    /**
     * VerifyBinding unboxes this with safeUnbox, so a null counts as not loading.
     */
    protected Boolean loading;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * by this signature. The two ImageView arguments take refreshIcon first and verifyIcon second,
     * so passing them the other way round would swap the icons without any error.
     */
    protected VerifyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , AppCompatButton okButton
            , EditText couponEdit
            , EditText verifyEdit
            , ImageView refreshIcon
            , ImageView verifyIcon
            , ContentLoadingProgressBar progressBar
            , Toolbar toolbar
            , TextView introText
            , TextView titleText
            , TextView verifyText
            , View topDivider
            , View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.okButton = okButton;
        this.couponEdit = couponEdit;
        this.verifyEdit = verifyEdit;
        this.verifyIcon = verifyIcon;
        this.refreshIcon = refreshIcon;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.introText = introText;
        this.verifyText = verifyText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
