/*
 * Abstract binding base for a channel-with-program row. It exposes the row's name and program text
 * views, the free, live, logo and play images and a divider as public fields. It also keeps the
 * last ChannelWithProgram passed in. setChannel is left to a subclass, which schedules the view
 * updates.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.ChannelWithProgram;

public abstract class ChannelProgramBaseBinding extends ViewDataBinding {

	public final TextView channelName;
	public final ImageView freeIcon;
	public final ImageView liveIcon;
	public final ImageView logoImage;
	public final ImageView playIcon;
	public final TextView programName;
	public final View divider;
	protected ChannelWithProgram channel;

	protected ChannelProgramBaseBinding(DataBindingComponent bindingComponent, View root,
										int localFieldCount, TextView channelName,
										ImageView freeIcon, ImageView liveIcon,
										ImageView logoImage, ImageView playIcon,
										TextView programName, View divider) {
		super(bindingComponent, root, localFieldCount);
		this.channelName = channelName;
		this.freeIcon = freeIcon;
		this.liveIcon = liveIcon;
		this.logoImage = logoImage;
		this.playIcon = playIcon;
		this.programName = programName;
		this.divider = divider;
	}

	/**
	 * Implementations store the value in channel and trigger a rebind.
	 */
	public abstract void setChannel(ChannelWithProgram channel);

    public ChannelWithProgram getChannel() {
        return channel;
    }
}
