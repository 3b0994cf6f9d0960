/*
 * Connects fragment_generate_main to an AiGenerateMainViewModel. The only binding is a click
 * listener on tvGenerate that calls openPicGenerate on whichever model is current when the click
 * happens. Bit 0x1 marks a new view model and 0x2 the full rebind set by invalidateAll. Only the
 * full rebind attaches the listener, so the constructor's call to invalidateAll is what installs
 * it.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentGenerateMainBindingImpl extends FragmentGenerateMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvGenerate, 1);
        sViewsWithIds.put(R.id.listContainer, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGenerateMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root at 0 and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGenerateMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflation tag on the root before setRootTag ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets both bits, and 0x2 is the bit executeBindings needs to attach the listener.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; other ids are rejected with false.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Setting 0x1 schedules a pass, but that pass attaches nothing (0x1 & 0x2 is 0). The
            // existing listener already reads mVm when clicked, so the new model takes effect on
            // the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so there is never a change to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel vm = mVm;
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvGenerate.setOnClickListener(v -> {
                // Reading mVm here, not the local copy, lets later setVm calls reach this listener
                // without reattaching it.
                com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.openPicGenerate();
                }
            });
        }
    }
}
