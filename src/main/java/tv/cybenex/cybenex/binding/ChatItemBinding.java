/*
 * Fills a chat message row from a ChatItem. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies the date, user type, name, image, user-type label
 * and message out of the item and writes them to the row's views in one pass. Whether the label is
 * shown is decided by comparing the numeric user type with 1.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.model.ChatItem;
import tv.cybenex.cybenex.utils.ViewExtensions;

public class ChatItemBinding extends ChatItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title container has no binding tag and is located by its id into slot 6. The other
        // slots are 0 root, 1 image, 2 name, 3 user-type label, 4 date and 5 message.
        sViewsWithIds.put(R.id.ll_title, 6);
    }

    // views
    private final RelativeLayout rootLayout;
    // bit mask of pending rebinds
    private long dirtyFlags = -1;

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.image.setTag(null);
        // Slot 0 is the RelativeLayout root. It and each tag-located child lose their binding
        // markers, while the id-located container is left as is.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.date.setTag(null);
        this.userTypeDisplay.setTag(null);
        this.message.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full pass, and with the item bit 0x1 it forms the 0x3 mask checked in
            // executeBindings.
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
    public void setItem(ChatItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under the lock setItem uses, so no dirty bit is lost between
            // reading and clearing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChatItem item = this.item;
        String itemDate = null;
        int itemUserType = 0;
        String itemName = null;
        String itemImage = null;
        String itemUserTypeDisplay = null;
        String itemMessage = null;
        boolean itemUserTypeInt1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all strings null and the user type 0.
            if (item != null) {
                itemDate = item.getDate();
                itemUserType = item.getUserType();
                itemName = item.getName();
                itemImage = item.getImage();
                itemUserTypeDisplay = item.getUserTypeDisplay();
                itemMessage = item.getMessage();
            }

            // Example: user type 2 gives true, which is passed to ViewExtensions.setVisible for
            // the label; 1, 0 or a null item give false.
            itemUserTypeInt1 = itemUserType > 1;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar goes through ViewExtensions.loadChatImage, which receives null when the
            // item or its image is null.
            ViewExtensions.loadChatImage(this.image, itemImage);
            TextViewBindingAdapter.setText(this.date, itemDate);
            TextViewBindingAdapter.setText(this.userTypeDisplay, itemUserTypeDisplay);
            ViewExtensions.setVisible((View) this.userTypeDisplay, itemUserTypeInt1);
            TextViewBindingAdapter.setText(this.message, itemMessage);
            TextViewBindingAdapter.setText(this.name, itemName);
        }
    }

    @Override
    protected boolean onFieldChange(int viewBindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.item == variableId) {
            setItem((ChatItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
