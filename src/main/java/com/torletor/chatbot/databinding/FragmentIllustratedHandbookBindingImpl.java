/*
 * Concrete binding for fragment_illustrated_handbook. mapBindings resolves the root and three ids,
 * then the constructor passes slots 3 and 2 to the base class and keeps slot 0 as the root
 * LinearLayout. The single variable has id 6, and setting it marks bit 0x1 and requests a rebind,
 * while invalidateAll marks 0x2. executeBindings clears both bits and reads the current model but
 * writes no view, so neither bit changes what is shown.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * Binding of fragment_illustrated_handbook.
 */
public class FragmentIllustratedHandbookBindingImpl extends FragmentIllustratedHandbookBinding {

    /**
     * Null, as no nested binding layouts are included.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are the array indices read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        // Slot 3 is the highest, hence four slots below.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentIllustratedHandbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots cover the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIllustratedHandbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are taken out of map order so they match the base constructor's parameters: slot 3
        // is cast to RecyclerView and slot 2 to SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        // Requires the layout's root to be a LinearLayout, or construction throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, and 0x1 is kept for a newly set model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read, paired with the locked clear in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the property id of the model variable. Any other id returns false.
        if (6 == variableId) {
            // The cast throws for an object of another type, while null is accepted.
            setVm((com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Records that the model changed, so the next pass sees it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6, then schedules a rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means no observable is registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state for hasPendingBindings.
            mDirtyFlags = 0;
        }
        final com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel vm = mVm;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
