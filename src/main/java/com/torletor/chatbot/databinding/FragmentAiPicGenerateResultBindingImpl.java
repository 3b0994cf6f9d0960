/*
 * Binds the generate-result layout to a DiyAiGeneratePicViewModel. The save and again buttons
 * follow the model's generate-done flag, and the save and settings views forward clicks to the
 * model. mDirtyFlags drives each pass: bit 0 marks a change in the watched done flag, bit 1 a new
 * model, and bit 2 the first full bind. Setters and field callbacks set bits under the lock and
 * request a rebind, then executeBindings takes and clears the bits and refreshes only the parts
 * they select.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentAiPicGenerateResultBindingImpl extends FragmentAiPicGenerateResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the private constructor casts, for example slot 4 to
        // the RecyclerView.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSetting, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvResult, 5);
        sViewsWithIds.put(R.id.tvAgain, 6);
        sViewsWithIds.put(R.id.tvSave, 7);
    }
    /**
     * The root layout, found in slot 0 by its marker tag rather than by id.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAiPicGenerateResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAiPicGenerateResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, which updateLiveDataRegistration uses for the done
        // flag.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets all three bits, so the next pass re-reads the done flag and attaches the
            // click handlers.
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
        // Only variable id 6 is accepted; any other id returns false and leaves mVm unchanged.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 1 alone re-reads the done flag from the new model without attaching the handlers
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the done flag, and its change sets bit 0 so the buttons' enabled state is
        // refreshed.
        switch (localFieldId) {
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
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vm = mVm;
        // Mask 0x3 runs this block when the done flag changed or a model was set. After setVm the
        // flags are 0x2, so it runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // Saving and generating again wait for the result.
            com.zenlenix.lib.callback.livedata.BooleanLiveData o0 = null;
            if (vm != null) {
                o0 = vm.getGenerateDone();
            }
            // Points slot 0 at the current model's flag and drops the old one, or stops watching
            // when either is null.
            updateLiveDataRegistration(0, o0);
            // A null model, flag or value unboxes to false, so both buttons stay disabled until
            // the flag holds true.
            boolean value0 = safeUnbox(o0 != null ? o0.getValue() : null);
            this.tvSave.setEnabled(value0);
            this.tvAgain.setEnabled(value0);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvSave.setOnClickListener(v -> {
                // Reads mVm at click time, so a model set after the handler was attached is used,
                // and a null model makes the click do nothing.
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.saveInAlbum();
                }
            });
            this.tvSetting.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.openSettingPage();
                }
            });
        }
    }
}
