/*
 * Connects the cover-and-album layout to DiyAiLoverViewModel: the finish button is enabled exactly
 * while the model's hasPics field is true. mDirtyFlags uses 0x1 for that field in slot 0, 0x2 for
 * the model, and 0x4 only from invalidateAll. setVm and onFieldChange raise bits and request a
 * rebind. executeBindings clears the bits and, when 0x1 or 0x2 is set, re-reads the field.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentDiyPicBindingImpl extends FragmentDiyPicBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.viewGoAlbum, 1);
        sViewsWithIds.put(R.id.rvGallery, 2);
        sViewsWithIds.put(R.id.tvFinish, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiyPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDiyPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the hasPics field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.prinerix.ailover.diy.widgets.GalleryEditRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 covers the field, model and initial-bind bits, so the first pass sets tvFinish's
            // enabled state even before any model exists.
            mDirtyFlags = 0x7L;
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
        // Only variable id 6 is accepted; other ids return false and change nothing.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x2 lies inside the binding mask 0x3, so a new model makes the button follow that
            // model's field.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the hasPics field; any other slot returns false.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read-and-clear under the lock keeps changes raised during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vm = mVm;
        // Example: hasPics changes, onFieldChange raises 0x1, and 0x1 & 0x3 = 0x1, so this branch
        // reads the new value on the next pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // Finishing needs at least one picture.
            com.zenlenix.lib.callback.databind.BooleanObservableField o0 = null;
            if (vm != null) {
                o0 = vm.getHasPics();
            }
            // Moves slot 0 onto the current model's field, or clears it when there is no model, so
            // an old model's field stops triggering rebinds.
            updateRegistration(0, o0);
            // A missing model or a null value unboxes to false, which leaves the finish button
            // disabled.
            boolean value0 = safeUnbox(o0 != null ? o0.get() : null);
            this.tvFinish.setEnabled(value0);
        }
    }
}
