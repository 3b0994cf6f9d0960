/*
 * Concrete binding for the voice layout, with no variables and no observed fields: it maps only
 * the root, sets no values and attaches no listeners. Its dirty-flag handling keeps the base class
 * protocol working, so hasPendingBindings reports true until the first executeBindings clears the
 * single initial-bind bit.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentDiyVoiceBindingImpl extends FragmentDiyVoiceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 0.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiyVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array is enough because only the root, in slot 0, is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentDiyVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit, the initial bind, and only invalidateAll sets it here.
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
        // Always returns false: the layout has no variables, so every id is refused.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is the whole bind, and it is what lets hasPendingBindings
        // turn false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
