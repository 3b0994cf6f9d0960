/*
 * Implements the activity_ai_pic_generate_detail binding. The constructor maps the root and 13
 * id-bearing views through sViewsWithIds. The dirty flags drive one binding step, which attaches
 * five click listeners that forward to the view model's copy, save and settings actions. Bit 0
 * marks a change to vm, and bit 1 marks the full bind that invalidateAll requests; only bit 1
 * attaches the listeners. Because each listener reads mVm when clicked, setVm alone is enough to
 * point them at a new view model, and clicks made before any vm is set do nothing.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class ActivityAiPicGenerateDetailBindingImpl extends ActivityAiPicGenerateDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor; for example,
        // tvSetting is slot 3 and becomes the third view argument.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSetting, 3);
        sViewsWithIds.put(R.id.rvImages, 4);
        sViewsWithIds.put(R.id.tvStyle, 5);
        sViewsWithIds.put(R.id.tvCopySeed, 6);
        sViewsWithIds.put(R.id.tvSeed, 7);
        sViewsWithIds.put(R.id.tvCopyPrompt, 8);
        sViewsWithIds.put(R.id.tvPrompt, 9);
        sViewsWithIds.put(R.id.tvNegativePromptTitle, 10);
        sViewsWithIds.put(R.id.tvCopyNegative, 11);
        sViewsWithIds.put(R.id.tvNegativePrompt, 12);
        sViewsWithIds.put(R.id.tvSave, 13);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAiPicGenerateDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the 13 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityAiPicGenerateDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets both bits, vm (0x1) and the full bind (0x2), so the next executeBindings
            // attaches the listeners.
            mDirtyFlags = 0x3L;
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
        // 6 is the variable id for vm, the same id that setVm reports through
        // notifyPropertyChanged; any other id returns false.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Only bit 0 is set, so the bind that follows does not attach the listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a setVm that runs during
            // this bind sets a fresh flag for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vm = mVm;
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x2L) != 0) {
            // Worked case: the constructor leaves 0x3, so the first executeBindings sees 0x2 and
            // attaches all five listeners. A later setVm makes the flags 0x1, and 0x1 & 0x2 is 0,
            // so nothing is reattached and clicks reach the new vm through mVm.
            this.tvCopyPrompt.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vmValue = mVm;
                // A click made before setVm, or after setVm(null), does nothing.
                if (vmValue != null) {
                    vmValue.copyPrompt();
                }
            });
            this.tvCopySeed.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.copySeed();
                }
            });
            this.tvCopyNegative.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.copyNegativePrompt();
                }
            });
            this.tvSave.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.saveInAlbum();
                }
            });
            this.tvSetting.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.openSettings();
                }
            });
        }
    }
}
