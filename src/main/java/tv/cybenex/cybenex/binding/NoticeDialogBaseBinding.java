/*
 * Abstract base that holds the notice dialog's root ConstraintLayout and its two ImageViews. The
 * constructor sets up ViewDataBinding with the root and localFieldCount, then stores the views as
 * given; the two images share a type, so callers must pass ivCancel before ivNotice.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NoticeDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivNotice;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected NoticeDialogBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView ivCancel
            , ImageView ivNotice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivCancel = ivCancel;
        this.ivNotice = ivNotice;
    }
}
