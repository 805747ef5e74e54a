/*
 * Declares the views and the agreed flag that agreement-screen bindings share. A concrete subclass
 * finds the views in its layout, passes them to the constructor and implements setAgreed. After
 * construction, callers reach each view through a public final field.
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

public abstract class AgreementBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final AppCompatButton nextButton;
    public final View bottomDivider;
    public final EditText etContent;
    public final ImageView imageView;
    public final ContentLoadingProgressBar progressBar;
    public final View topDivider;
    public final TextView tvType;
    public final TextView tvIntro;
    public final TextView tvTextCount;
    public final Toolbar toolbar;
    public final TextView contentText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Only code in this package or in subclasses can assign this. getAgreed returns it as is, so a
     * null here comes back as null.
     */
    protected Boolean agreed;

    /**
     * The parameter order differs from the field declaration order, so a subclass must match this
     * signature rather than the field list. localFieldCount goes straight to ViewDataBinding.
     */
    protected AgreementBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , AppBarLayout appBar
            , AppCompatButton nextButton
            , EditText etContent
            , ImageView imageView
            , ContentLoadingProgressBar progressBar
            , Toolbar toolbar
            , TextView titleText
            , TextView subtitleText
            , TextView contentText
            , TextView tvTextCount
            , TextView tvIntro
            , TextView tvType
            , View topDivider
            , View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.nextButton = nextButton;
        this.etContent = etContent;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.tvTextCount = tvTextCount;
        this.tvIntro = tvIntro;
        this.tvType = tvType;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    abstract public void setAgreed(Boolean isAgreed);

    public Boolean getAgreed() {
        return agreed;
    }
}
