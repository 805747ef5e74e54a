/*
 * Fills a channel row from a ChannelEntity and a selected flag. Each setter stores its value, sets
 * one dirty bit and calls requestRebind. When the rebind runs, executeBindings takes and clears
 * the bits under the lock and updates only the views whose inputs changed. The name view shows the
 * channel number and name and changes colour with selection, and the free icon follows the
 * channel's free flag.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.room.entity.ChannelEntity;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class ChannelEntityItemBinding extends ChannelEntityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public ChannelEntityItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views: slot 0 the root, slot 1 the name view and slot 2 the
        // free icon. All three are found by binding tags, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private ChannelEntityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        // The binding markers are cleared once mapBindings has found the views.
        this.nameView.setTag(null);
        this.freeIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is selected, 0x2 is channel and 0x4 means rebind everything. Both masks
            // checked in executeBindings, 0x5 and 0x6, include 0x4, so the first pass updates
            // every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Bit 0x1 only enables the colour branch, so a selection change leaves the text and
            // icon untouched.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setChannel(ChannelEntity channel) {
        this.channel = channel;
        synchronized (this) {
            // Bit 0x2 drives the text and free-icon updates.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the same lock the setters use. A set that races with
        // this pass is therefore either in this snapshot or schedules the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean selected = this.selected;
        ChannelEntity channel = this.channel;
        String channelName = null;
        boolean channelFree = false;
        boolean selectedJavaLangBooleanFalse = false;
        int nameViewTextColor = 0;
        int channelNo = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null selected to false.
            selectedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if (selectedJavaLangBooleanFalse) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            // Example: selected true picks color_red_DC3732, and false or null picks
            // color_black_000000_80; the colour is resolved through the name view's resources.
            nameViewTextColor = getColorFromResource(nameView,
                    selectedJavaLangBooleanFalse ? R.color.color_red_DC3732 : R.color.color_black_000000_80);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            if (channel != null) {
                channelName = channel.getName();
                channelNo = channel.getNo();
                channelFree = channel.isFree();
            }

            // Example: number 5 and name News give "5 News". With a null channel the number stays
            // 0 and the name stays null, giving "0 null".
            channelName = channelNo + " " + channelName;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, channelName);
            ViewExtensions.setVisible(this.freeIcon, channelFree);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.nameView.setTextColor(nameViewTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        if (tv.cybenex.cybenex.BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (tv.cybenex.cybenex.BR.channel == variableId) {
            setChannel((ChannelEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
