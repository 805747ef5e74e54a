/*
 * Fills a channel list row from a ChannelWithProgram. setChannel stores the value, marks bit 0x1
 * and asks for a rebind. executeBindings then reads the name, number, logo, free flag,
 * program-list flag and program name from the channel in one pass and writes them to six views.
 * With a single input, any dirty bit updates every bound view together.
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
import tv.cybenex.cybenex.data.model.ChannelWithProgram;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class ChannelProgramItemBinding extends ChannelProgramBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider is located by id into slot 7 rather than by a binding tag. The other slots
        // are 0 root, 1 logo, 2 name, 3 free icon, 4 play icon, 5 live icon and 6 program name.
        sViewsWithIds.put(R.id.view, 7);
    }

    // views
    private final ConstraintLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public ChannelProgramItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private ChannelProgramItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (View) bindings[7]
        );
        // Each tag-located view has its binding marker cleared; the divider, found by id, is left
        // alone.
        this.channelName.setTag(null);
        this.freeIcon.setTag(null);
        this.liveIcon.setTag(null);
        this.logoImage.setTag(null);
        this.playIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.programName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, and with the channel bit 0x1 it forms the mask 0x3.
            dirtyFlags = 0x2L;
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
    public void setChannel(ChannelWithProgram channel) {
        this.channel = channel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock shared with setChannel, so a concurrent set
            // is either included here or triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChannelWithProgram channel = this.channel;
        boolean channelFree = false;
        String channelFsProgramName = null;
        int channelNo = 0;
        boolean channelHasProgList = false;
        String channelLogoMobile = null;
        String channelName1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null channel every local keeps its default: number 0, free and program-list
            // false, and a null logo and program name.
            if (channel != null) {
                channelName1 = channel.getName();
                channelLogoMobile = channel.getLogoMobile();
                channelNo = channel.getNo();
                channelFree = channel.isFree();
                channelHasProgList = channel.getHasProgList();
                channelFsProgramName = channel.getFsProgramName();
            }

            // Example: number 12 and name Sports give "12 Sports"; a null channel gives "0 null".
            channelName1 = channelNo + " " + channelName1;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.channelName, channelName1);
            ViewExtensions.setVisible(this.freeIcon, channelFree);
            // The same program-list flag is passed to ViewExtensions.setInvisible for liveIcon,
            // playIcon and programName, so those three change together.
            ViewExtensions.setInvisible(this.liveIcon, channelHasProgList);
            // The logo is loaded through ViewExtensions.loadImage with the mobile logo string,
            // which may be null.
            ViewExtensions.loadImage(this.logoImage, channelLogoMobile);
            ViewExtensions.setInvisible(this.playIcon, channelHasProgList);
            TextViewBindingAdapter.setText(this.programName, channelFsProgramName);
            ViewExtensions.setInvisible(this.programName, channelHasProgList);
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.channel == variableId) {
            setChannel((ChannelWithProgram) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
