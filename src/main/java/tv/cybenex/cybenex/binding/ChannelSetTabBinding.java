/*
 * Binds a channel set view model to a tab-and-pager layout, and drives only the progress bar's
 * visibility from the size of the view model's channel set LiveData. A setter or a LiveData change
 * marks a dirty bit and requests a rebind. executeBindings then takes the bits, re-registers the
 * LiveData and passes the "list is empty" result to setVisible. The LiveData is registered inside
 * executeBindings, so it is observed only after a first pass has run with a view model present.
 */
package tv.cybenex.cybenex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity;
import tv.cybenex.cybenex.viewmodel.ChannelSetViewModel;

public class ChannelSetTabBinding extends TabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // Views with no binding expressions are found by id and placed at fixed slots 2 and 3 of
        // the bindings array. Slots 0 and 1, the root and the progress bar, come from the layout's
        // binding tags.
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.tabLayout, 2);
        SPARSE_VIEWS.put(R.id.viewPager, 3);
    }

    private final ConstraintLayout mRoot;

    /**
     * Dirty bits: 1 means the channel set LiveData reported a change, 2 means a view model was
     * set, and 4 means everything is invalid. The field starts with every bit set, and the
     * constructor's invalidateAll replaces that with 4.
     */
    private long mDirtyFlags = -1L;

    public ChannelSetTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, NO_INCLUDES, SPARSE_VIEWS));
    }

    private ChannelSetTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed channel set LiveData.
        super(bindingComponent, root, 1, (ContentLoadingProgressBar) bindings[1], (TabLayout) bindings[2], (ViewPager) bindings[3]);
        mRoot = (ConstraintLayout) bindings[0];
        // These tags were only needed by mapBindings to locate the views, and they are cleared
        // afterwards.
        mRoot.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChannelSetData((LiveData<List<ChannelSetEntity>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChannelSetData(LiveData<List<ChannelSetEntity>> channelSetData, int fieldId) {
        // Only a change reported with field id 0 marks bit 1. Returning true lets the framework
        // schedule a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelSetViewModel viewModel) {
        // The view model itself is not observed. Only its LiveData is, and that registration is
        // refreshed in executeBindings after this rebind.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<ChannelSetEntity>> viewModelChannelSetData = null;
        int viewModelChannelSetDataGetValueSize = 0;
        ChannelSetViewModel viewModel = mViewModel;
        List<ChannelSetEntity> viewModelChannelSetDataGetValue = null;
        boolean viewModelChannelSetDataGetValueSizeEqualZero = false;

        // Mask 7 covers all three bits, so any change recomputes the progress bar.
        boolean flagViewModel = (dirtyFlags & 7) != 0;
        if (flagViewModel) {
            if (viewModel != null) {
                viewModelChannelSetData = viewModel.getChannelSetData();
            }

            // When there is no view model, null is registered, which drops any earlier LiveData
            // observer.
            updateLiveDataRegistration(0, viewModelChannelSetData);

            if (viewModelChannelSetData != null) {
                viewModelChannelSetDataGetValue = viewModelChannelSetData.getValue();
            }
            if (viewModelChannelSetDataGetValue != null) {
                viewModelChannelSetDataGetValueSize = viewModelChannelSetDataGetValue.size();
            }

            // A missing view model, a null value or an empty list all count as size 0. For
            // example, 3 entries give false for setVisible, while 0 entries give true.
            viewModelChannelSetDataGetValueSizeEqualZero = viewModelChannelSetDataGetValueSize == 0;
        }
        if (flagViewModel) {
            tv.cybenex.cybenex.utils.ViewExtensions.setVisible(progressBar, viewModelChannelSetDataGetValueSizeEqualZero);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (tv.cybenex.cybenex.BR.viewModel == variableId) {
            setViewModel((ChannelSetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
