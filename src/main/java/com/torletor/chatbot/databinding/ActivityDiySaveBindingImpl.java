/*
 * Concrete binding for activity_diy_save. Eight view ids map to slots 1 to 8, and mapBindings
 * fills a nine-slot array with the root FrameLayout at index 0. The constructor hands slots 1 to 8
 * to the base class and then runs invalidateAll. Because there are no variables, the only dirty
 * state is the initial-bind bit 0x1, which executeBindings clears without binding anything.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class ActivityDiySaveBindingImpl extends ActivityDiySaveBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the constructor casts, so R.id.viewSelected at
        // 7 becomes the ImageView argument.
        sViewsWithIds.put(R.id.vBg, 1);
        sViewsWithIds.put(R.id.touchCloseLayout, 2);
        sViewsWithIds.put(R.id.flTouchView, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvIndex, 6);
        sViewsWithIds.put(R.id.viewSelected, 7);
        sViewsWithIds.put(R.id.tvSave, 8);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDiySaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityDiySaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.flyjingfish.openimagelib.widget.TouchCloseLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Root from slot 0, kept so its tag can be cleared before setRootTag tags it with the
        // binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single initial-bind bit keeps hasPendingBindings true until executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables exist, so every id is reported as not handled.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this switch has no cases and the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock pairs with invalidateAll, so a flag set concurrently is
            // either consumed here or left for the next pass.
            mDirtyFlags = 0;
        }
    }
}
