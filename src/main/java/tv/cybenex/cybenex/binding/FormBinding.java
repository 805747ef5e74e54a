/*
 * Holds the view references and the three bindable values of a form layout, for a data-binding
 * subclass to fill and apply. A subclass's constructor passes every view it located in the
 * inflated layout to the protected constructor. That constructor stores each view in a final
 * public field, so callers reach the views directly. The loading flag, enabled flag and error text
 * live in protected fields and are written through three abstract setters. How and when a new
 * value reaches the views is left to the subclass's binding code.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    // variables
    protected Boolean mLoading;
    protected Boolean mEnabled;
    protected String mErrorText;
    // views
    public final androidx.appcompat.widget.AppCompatButton buttonSubmit;
    public final androidx.appcompat.widget.AppCompatButton buttonReset;
    public final androidx.appcompat.widget.AppCompatButton buttonLogin;
    public final androidx.appcompat.widget.AppCompatButton buttonRegister;
    public final android.widget.EditText editTextInput;
    public final com.google.android.material.textfield.TextInputEditText inputEditText;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final android.widget.LinearLayout layoutForm;
    public final android.widget.LinearLayout layoutFooter;
    public final androidx.core.widget.ContentLoadingProgressBar progressLoading;
    public final android.widget.ScrollView scrollContainer;
    public final android.widget.TextView textViewMessage;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView textViewHeader;
    public final android.widget.TextView textViewSubheader;
    public final android.widget.TextView textViewHint;
    public final android.widget.TextView textViewLabel;
    public final android.widget.TextView textViewHelper;
    public final android.view.View dividerTop;
    public final android.view.View dividerBottom;
    public final android.view.View dividerMiddle;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots the
     * subclass may register. The view arguments must come in the same order as the fields they
     * fill: several share a type, so a swapped pair would still compile but point at the wrong
     * view.
     */
    protected FormBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, androidx.appcompat.widget.AppCompatButton buttonSubmit,
                                  androidx.appcompat.widget.AppCompatButton buttonReset, androidx.appcompat.widget.AppCompatButton buttonLogin,
                                  androidx.appcompat.widget.AppCompatButton buttonRegister, android.widget.EditText editTextInput,
                                  com.google.android.material.textfield.TextInputEditText inputEditText, com.google.android.material.textfield.TextInputLayout inputLayout,
                                  android.widget.LinearLayout layoutForm, android.widget.LinearLayout layoutFooter,
                                  androidx.core.widget.ContentLoadingProgressBar progressLoading, android.widget.ScrollView scrollContainer,
                                  android.widget.TextView textViewMessage, androidx.appcompat.widget.Toolbar toolbar,
                                  android.widget.TextView textViewHeader, android.widget.TextView textViewSubheader,
                                  android.widget.TextView textViewHint, android.widget.TextView textViewLabel,
                                  android.widget.TextView textViewHelper, android.view.View dividerTop,
                                  android.view.View dividerBottom, android.view.View dividerMiddle) {
            super(bindingComponent, root, localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.buttonReset = buttonReset;
        this.buttonLogin = buttonLogin;
        this.buttonRegister = buttonRegister;
        this.editTextInput = editTextInput;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.layoutForm = layoutForm;
        this.layoutFooter = layoutFooter;
        this.progressLoading = progressLoading;
        this.scrollContainer = scrollContainer;
        this.textViewMessage = textViewMessage;
        this.toolbar = toolbar;
        this.textViewHeader = textViewHeader;
        this.textViewSubheader = textViewSubheader;
        this.textViewHint = textViewHint;
        this.textViewLabel = textViewLabel;
        this.textViewHelper = textViewHelper;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
    }

    /**
     * Each subclass supplies how a new value is stored and when the views are refreshed; the
     * parameter names are capitalised as given.
     */
    public abstract void setLoading(java.lang.Boolean Loading);
    public abstract void setEnabled(java.lang.Boolean Enabled);
    public abstract void setErrorText(java.lang.String ErrorText);

}
