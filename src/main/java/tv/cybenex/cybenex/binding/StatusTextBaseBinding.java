/*
 * Abstract binding base for a single status line. It exposes one text view and keeps the last text
 * and enabled values. Their setters are declared for a subclass, which schedules the view updates.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StatusTextBaseBinding extends ViewDataBinding {

	public final TextView textView;
	protected Boolean enabled;
	protected String text;

	protected StatusTextBaseBinding(DataBindingComponent bindingComponent, View root,
									int localFieldCount, TextView textView) {
		super(bindingComponent, root, localFieldCount);
		this.textView = textView;
	}

	public abstract void setText(String text);

	public abstract void setEnabled(Boolean enabled);

    public String getText() {
        return text;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
