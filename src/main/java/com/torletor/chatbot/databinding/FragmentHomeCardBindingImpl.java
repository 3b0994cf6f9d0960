/*
 * Concrete binding for fragment_home_card, with no variables and no observed fields. Its static
 * map assigns eight view ids to slots 1 to 8. mapBindings walks the root once to fill a nine-slot
 * array, and the private constructor casts each slot to the type the base class expects. A single
 * dirty bit, set by invalidateAll and cleared by executeBindings under the instance lock, is the
 * only state. Because no expressions exist, a rebind pass only resets that bit.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * fragment_home_card: no variables; every view with an id is handed to the base class.
 */
public class FragmentHomeCardBindingImpl extends FragmentHomeCardBinding {

    /**
     * Null since this layout includes no nested binding layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are array indices, and the constructor casts read the same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.shadowLayout, 4);
        sViewsWithIds.put(R.id.touchView, 5);
        sViewsWithIds.put(R.id.tvNotify, 6);
        sViewsWithIds.put(R.id.v1, 7);
        // Slot 8 is the highest, so nine slots are requested below.
        sViewsWithIds.put(R.id.v2, 8);
    }

    public FragmentHomeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 9 equals the root plus the eight mapped ids. It must grow with the map, or a
        // new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the widget types in the layout. For example, slot 3 must be a
        // SmartRefreshLayout, or ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.lihang.ShadowLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root after slot 0's tag was cleared.
        setRootTag(root);
        // Leaves a pass pending from the start, so hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag, and nonzero means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a concurrent clear in executeBindings is observed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable ids exist for this layout, so the result is always false.
            variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing is registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing under the lock ends the pending state. The copy is not consulted
            // again.
            mDirtyFlags = 0;
        }
        // No binding expressions: the views are set by the code that uses this binding.
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
