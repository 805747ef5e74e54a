/*
 * Abstract binding base for a channel row. It holds the name text view and free icon found in the
 * layout, and keeps the channel and selected values last passed to the setters. A subclass
 * implements the setters so that each one schedules the view updates.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.room.entity.ChannelEntity;

public abstract class ChannelEntityBaseBinding extends ViewDataBinding {

	public final TextView nameView;
	public final ImageView freeIcon;
	protected ChannelEntity channel;
	protected Boolean selected;

	protected ChannelEntityBaseBinding(DataBindingComponent bindingComponent, View root,
									   int localFieldCount, TextView nameView, ImageView freeIcon) {
		super(bindingComponent, root, localFieldCount);
		this.nameView = nameView;
		this.freeIcon = freeIcon;
	}

	public abstract void setChannel(ChannelEntity channel);

	public abstract void setSelected(Boolean selected);

    public ChannelEntity getChannel() {
        return channel;
    }

    public Boolean getSelected() {
        return selected;
    }
}
