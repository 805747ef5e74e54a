/*
 * Abstract binding base for one chat message row. It exposes the avatar image, a title container
 * and the date, user-type, message and name text views as public fields, and keeps the last
 * ChatItem set. setItem is left to a subclass, which schedules the view updates.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.ChatItem;

public abstract class ChatItemBaseBinding extends ViewDataBinding {

	public final ImageView image;
	public final LinearLayout container;
	public final TextView date;
	public final TextView userTypeDisplay;
	public final TextView message;
	public final TextView name;
	protected ChatItem item;

	protected ChatItemBaseBinding(DataBindingComponent bindingComponent, View root,
								  int localFieldCount, ImageView image, LinearLayout container,
								  TextView date, TextView userTypeDisplay, TextView message,
								  TextView name) {
		super(bindingComponent, root, localFieldCount);
		this.image = image;
		this.container = container;
		this.date = date;
		this.userTypeDisplay = userTypeDisplay;
		this.message = message;
		this.name = name;
	}

	/**
	 * Implementations keep the value in item and request a rebind.
	 */
	public abstract void setItem(ChatItem item);

    public ChatItem getItem() {
        return item;
    }
}
