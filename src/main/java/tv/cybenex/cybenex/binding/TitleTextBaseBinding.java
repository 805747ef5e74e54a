/*
 * Abstract binding base for a title line. It exposes an AppCompatTextView and keeps the title
 * string in text. setTitle is declared for a subclass, and getTitle reads the stored value back.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBaseBinding extends ViewDataBinding {

	public final AppCompatTextView titleView;
	protected String text;

	protected TitleTextBaseBinding(DataBindingComponent bindingComponent, View root,
								   int localFieldCount, AppCompatTextView titleView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
	}

	public abstract void setTitle(String text);

    public String getTitle() {
        return text;
    }
}
