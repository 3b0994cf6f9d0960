/*
 * Data-binding implementation for item_illustrated_handbook. Its FrameLayout root holds one
 * ImageView, ivBg, and it has one variable, bean, a CardListBean with id 2. The constructor maps
 * the inflated views into a two-slot array, hands ivBg to the superclass, tags the root and calls
 * invalidateAll. setBean and invalidateAll set bits in mDirtyFlags under the instance lock and ask
 * for a rebind, and executeBindings later takes and clears those bits. hasPendingBindings reports
 * whether any bit is still set.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * Binding of item_illustrated_handbook.
 */
public class ItemIllustratedHandbookBindingImpl extends ItemIllustratedHandbookBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root, so ivBg takes slot 1, and mapBindings is told
        // 2 slots to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemIllustratedHandbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemIllustratedHandbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag is only needed while mapBindings runs, so it is cleared before the
        // binding's own root tag is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning sets flag 1 (0x2) and drops any other bits, so the next
                // executeBindings sees a full refresh request rather than only a change of bean.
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
        if (2 == variableId) {
            setBean((com.prinerix.ailover.info.model.CardListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.prinerix.ailover.info.model.CardListBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit, so invalidateAll followed by setBean leaves
            // the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The flags are copied and zeroed under the lock, so a setBean that arrives during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.prinerix.ailover.info.model.CardListBean bean = mBean;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
