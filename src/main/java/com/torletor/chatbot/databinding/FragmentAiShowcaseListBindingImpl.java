/*
 * Concrete binding for the showcase list. It maps the refresh layout, the list and the empty text
 * by id and stores a view model, but no view expression reads that model. setVm and setVariable
 * both record the model and set dirty bit 0x1. executeBindings clears all bits and reads the model
 * into a local without applying anything, so a pass only resets the pending state.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prinerix.ailover.msg.viewmodel.AiShowcaseViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.chatbot.R;

/**
 * Data binding for fragment_ai_showcase_list; the view model is held for the fragment, no view reads it.
 */
public class FragmentAiShowcaseListBindingImpl extends FragmentAiShowcaseListBinding {

    /**
     * No layouts are included, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. Slots 1 to 3 are the id-mapped views, in the order the constructor
        // casts them.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyText, 3);
    }
    // views
    /* dirty flags
        0x1L: vm
        0x2L: bindings that are set once (initial bind)
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAiShowcaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three views, matching the highest slot index 3 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAiShowcaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with 0x2 alone, the initial-bind bit. The vm bit 0x1
        // stays clear until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the id that setVm also passes to notifyPropertyChanged, so both routes reach the
        // same setter. Any other id returns false.
        if (6 == variableId) {
            setVm((AiShowcaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable AiShowcaseViewModel vm) {
        // The model is stored before the flag is set, so a pass that sees bit 0x1 also sees the
        // new model.
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 6 changed, then schedules
        // a pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local, but no view uses it. The pass ends with all flags
        // cleared.
        AiShowcaseViewModel vm = mVm;
    }

}
