/*
 * Abstract binding base for a titled list section. It exposes a RecyclerView and a title text view
 * as public fields. It also declares setText for a subclass, which keeps the title string in text.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBaseBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final TextView titleView;
	protected String text;

	protected RecyclerTitleBaseBinding(DataBindingComponent bindingComponent, View root,
									   int localFieldCount, RecyclerView recyclerView,
									   TextView titleView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.titleView = titleView;
	}

	public abstract void setText(String text);
}
