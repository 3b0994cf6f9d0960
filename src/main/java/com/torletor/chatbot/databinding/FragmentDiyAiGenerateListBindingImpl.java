/*
 * Maps the list layout's views into slots and records what has changed in a bit mask. Each pass
 * copies the view model's title into tvTips and sets the empty view's visibility from the has-data
 * flag. setViewModel and field changes only set bits and ask for a rebind. executeBindings later
 * takes and clears the mask and redoes only the views whose bits are set. The observers on the
 * title field and on the LiveData are registered again on each pass, so swapping view models moves
 * them to the new sources.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentDiyAiGenerateListBindingImpl extends FragmentDiyAiGenerateListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTips, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-1: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiyAiGenerateListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDiyAiGenerateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 holds the title field and slot 1 the has-data LiveData,
        // matching bits 0x1 and 0x2.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag carries the layout marker used while mapping; it is cleared once
        // mapping is done, and setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every bit so the first pass binds all views even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0xf sets bits 0-3: both field bits, the view-model bit and the initial-bind bit.
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left, for example after setViewModel and before the scheduled
            // pass has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 belongs to this layout; any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.diy.viewmodel.DiyAiGenerateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiGenerateListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: after setting a view model the mask holds 0x4, which overlaps both 0x5 and
            // 0x6, so the title and the empty view are both rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // Property listeners hear of the change first; the rebind is then scheduled, not run at
        // once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed source changes; the slot picks the bit, and true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.DiyAiGenerateListViewModel viewModel = mViewModel;
        // 0x5 is the title bit plus the view-model bit; a title change alone (0x1) reruns this
        // block but not the one below, since 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o0 = null;
            if (viewModel != null) {
                o0 = viewModel.getTitle();
            }
            // Moves the slot-0 observer onto the current field, or drops it when there is no view
            // model.
            updateRegistration(0, o0);
            String value0 = o0 != null ? o0.get() : null;
            this.tvTips.setText(value0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The empty view shows while the latest page brought nothing.
            com.zenlenix.lib.callback.livedata.BooleanLiveData o1 = null;
            if (viewModel != null) {
                o1 = viewModel.getHasData();
            }
            // LiveData changes reach onFieldChange only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(1, o1);
            // A null LiveData or a null value unboxes to false, so with no view model the empty
            // view is VISIBLE.
            boolean value1 = safeUnbox(o1 != null ? o1.getValue() : null);
            this.emptyView.setVisibility(value1 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
