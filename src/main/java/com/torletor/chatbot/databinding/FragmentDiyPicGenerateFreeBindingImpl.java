/*
 * Connects the photo, style and free-generation layout to DiyPicGenerateFreeViewModel. Three
 * observable slots feed it: the sex-hint field (slot 0, bit 0x1), the can-generate LiveData (slot
 * 1, bit 0x2) and the preview URL LiveData (slot 2, bit 0x4). The model is bit 0x8 and the initial
 * bind is 0x10. Each branch's mask pairs its own bit with 0x8, so a new model refreshes all three
 * views while a single source change refreshes only its own view. Click listeners are attached
 * once, under 0x10.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentDiyPicGenerateFreeBindingImpl extends FragmentDiyPicGenerateFreeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor, or views are cast to
        // the wrong types.
        sViewsWithIds.put(R.id.tvSexHint, 1);
        sViewsWithIds.put(R.id.tvUpload, 2);
        sViewsWithIds.put(R.id.imgRefer, 3);
        sViewsWithIds.put(R.id.ivClearRefer, 4);
        sViewsWithIds.put(R.id.flowLayout, 5);
        sViewsWithIds.put(R.id.inputView, 6);
        sViewsWithIds.put(R.id.tvFreeCount, 7);
        sViewsWithIds.put(R.id.tvGenerate, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-2: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiyPicGenerateFreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDiyPicGenerateFreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the sex hint, 1 for can-generate and 2 for the preview
        // URL.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.prinerix.ailover.view.flowlayout.FlowLayout) bindings[5]
            , (com.prinerix.ailover.diy.widgets.ClearNumEditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1f raises all five bits, so the first pass fills every view and attaches the
            // listeners.
            mDirtyFlags = 0x1fL;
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
        // Only variable id 6 is accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x8 lies in masks 0x9, 0xa and 0xc but not in 0x10, so a new model refreshes the
            // three views and keeps the existing listeners.
            mDirtyFlags |= 0x8L;
        }
        // Listeners of this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n raises bit 1 << n (0x1, 0x2, 0x4); returning true marks the change as relevant,
        // and unknown slots return false.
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
            case 2:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vm = mVm;
        // Example: after setVm the flags hold 0x8, and 0x8 & 0x9 = 0x8, so the hint is re-read; a
        // can-generate change alone (0x2) skips this branch.
        if ((dirtyFlags & 0x9L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o0 = null;
            if (vm != null) {
                o0 = vm.getSexHint();
            }
            // Moves slot 0 onto the current model's field, or clears it without a model, so a
            // replaced model's field stops causing rebinds.
            updateRegistration(0, o0);
            String value0 = o0 != null ? o0.get() : null;
            // A missing model or value gives null text, which empties tvSexHint.
            this.tvSexHint.setText(value0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Generating needs a style and a picture.
            com.zenlenix.lib.callback.livedata.BooleanLiveData o1 = null;
            if (vm != null) {
                o1 = vm.getCanGenerate();
            }
            // Slot 1 follows the same replacement rule for the can-generate LiveData.
            updateLiveDataRegistration(1, o1);
            // A missing model or a null value unboxes to false, so the generate button stays
            // disabled.
            boolean value1 = safeUnbox(o1 != null ? o1.getValue() : null);
            this.tvGenerate.setEnabled(value1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a picture the preview and its clear button show; without one the upload button does.
            com.zenlenix.lib.callback.livedata.StringLiveData o2 = null;
            if (vm != null) {
                o2 = vm.getPreviewUrl();
            }
            // Slot 2 follows the same replacement rule for the preview URL LiveData.
            updateLiveDataRegistration(2, o2);
            // An empty string counts the same as null, so "" hides the preview and the clear
            // button and shows the upload button; the upload button is always in the opposite
            // state to the other two.
            String value2 = o2 != null ? o2.getValue() : null;
            this.imgRefer.setVisibility((value2 == null || value2.isEmpty()) ? android.view.View.GONE : android.view.View.VISIBLE);
            this.ivClearRefer.setVisibility((value2 == null || value2.isEmpty()) ? android.view.View.GONE : android.view.View.VISIBLE);
            this.tvUpload.setVisibility((value2 == null || value2.isEmpty()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x10L) != 0) {
            // Each listener reads mVm at click time rather than capturing it, so it follows model
            // changes and does nothing while no model is set.
            this.tvUpload.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.openGalleryWithCurrent();
                }
            });
            // Tapping the shown preview asks the model to preview the image.
            this.imgRefer.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.previewImage();
                }
            });
            // Tapping the clear button asks the model to clear the preview.
            this.ivClearRefer.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.clearPreview();
                }
            });
            // The button only receives clicks while it is enabled by the can-generate branch.
            this.tvGenerate.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.generateOrUpload();
                }
            });
        }
    }
}
