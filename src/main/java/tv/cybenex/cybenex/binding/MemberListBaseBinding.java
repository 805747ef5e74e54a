/*
 * Declares the views and the two text variables that the member list bindings share. The
 * subclasses pass their views to the constructor and implement the setters, which store the text
 * in firstText or secondText for the getters to return.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MemberListBaseBinding extends ViewDataBinding {

    public final TextView firstTextView;
    public final TextView secondTextView;
    public final RecyclerView recyclerview;
    public final View divider;
    public final Toolbar toolbar;
    public final ImageView ivMember;
    /**
     * Written by the subclass setters and read by executeBindings when it fills the two text
     * views. A null is allowed, and the getters return it as is.
     */
    protected String secondText;
    protected String firstText;

    protected MemberListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivMember
            , RecyclerView recyclerview
            , Toolbar toolbar
            , TextView firstTextView
            , TextView secondTextView
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.ivMember = ivMember;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.divider = divider;
    }

    public abstract void setFirstText(String firstText);

    public abstract void setSecondText(String secondText);

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }
}
