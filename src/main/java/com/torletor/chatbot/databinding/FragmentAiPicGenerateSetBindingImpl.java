/*
 * Connects the image-generation settings form to a DiyAiGeneratePicViewModel. Five model values
 * are watched, each in its own slot with a matching dirty bit: the prompt suggestion and the
 * can-generate flag as LiveData, and the prompt, negative prompt and seed as observable string
 * fields. Bit 5 marks a new model and bit 6 a full bind. executeBindings takes and clears the bits
 * under the lock and refreshes the views whose bits are set. On a full bind it also attaches the
 * click handlers and the watchers that copy typed negative prompt and seed text back into the
 * model.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentAiPicGenerateSetBindingImpl extends FragmentAiPicGenerateSetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the private constructor casts, for example slot 12
        // to the seed EditText.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rvStyle, 3);
        sViewsWithIds.put(R.id.etPrompt, 4);
        sViewsWithIds.put(R.id.tvPromptSuggestion, 5);
        sViewsWithIds.put(R.id.tvChange, 6);
        sViewsWithIds.put(R.id.ivRefer, 7);
        sViewsWithIds.put(R.id.ivClearRefer, 8);
        sViewsWithIds.put(R.id.ivDescTips, 9);
        sViewsWithIds.put(R.id.etNegative, 10);
        sViewsWithIds.put(R.id.ivSeedTips, 11);
        sViewsWithIds.put(R.id.etSeed, 12);
        sViewsWithIds.put(R.id.cbHdRestore, 13);
        sViewsWithIds.put(R.id.tvCostTips, 14);
        sViewsWithIds.put(R.id.tvGenerate, 15);
    }
    /**
     * The root layout, found in slot 0 by its marker tag because it has no id mapping.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-4: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAiPicGenerateSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root plus fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentAiPicGenerateSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed-field slots: 0 is the suggestion, 1 the prompt, 2 the negative prompt, 3
        // the seed and 4 the can-generate flag.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7f sets bits 0 to 6, so the next pass re-reads all five values and the model, and
            // runs the full-bind steps.
            mDirtyFlags = 0x7fL;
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
            // Bit 5 is in every per-value mask below, so a new model refreshes all five values
            // without the full-bind steps.
            mDirtyFlags |= 0x20L;
        }
        // Notifies this binding's property listeners with the id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 shifted left by n; for example, a seed change in slot 3 sets 0x8.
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
            case 3:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 4:
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        // Mask 0x21 means the suggestion changed or a new model was set.
        if ((dirtyFlags & 0x21L) != 0) {
            com.zenlenix.lib.callback.livedata.StringLiveData o0 = null;
            if (vm != null) {
                o0 = vm.getPromptSuggestion();
            }
            // Moves slot 0's observer onto the current model's suggestion, or releases it when
            // there is none.
            updateLiveDataRegistration(0, o0);
            String value0 = o0 != null ? o0.getValue() : null;
            // setText with null shows empty text, so a missing model clears the suggestion.
            this.tvPromptSuggestion.setText(value0);
        }
        // Mask 0x22 refreshes the prompt when its field changed or the model changed.
        if ((dirtyFlags & 0x22L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o1 = null;
            if (vm != null) {
                o1 = vm.getPrompt();
            }
            // updateRegistration watches an observable field, while the LiveData slots use
            // updateLiveDataRegistration.
            updateRegistration(1, o1);
            String value1 = o1 != null ? o1.get() : null;
            // Text is set only when it differs, which keeps the cursor in place and avoids echoing
            // a value the user just typed.
            if (!android.text.TextUtils.equals(this.etPrompt.getText(), value1)) this.etPrompt.setText(value1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o2 = null;
            if (vm != null) {
                o2 = vm.getNegativePrompt();
            }
            updateRegistration(2, o2);
            String value2 = o2 != null ? o2.get() : null;
            // When the watcher below stores typed text, slot 2 sets bit 2 and this line runs
            // again. The equal text is not set back, so the loop ends there.
            if (!android.text.TextUtils.equals(this.etNegative.getText(), value2)) this.etNegative.setText(value2);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o3 = null;
            if (vm != null) {
                o3 = vm.getSeed();
            }
            updateRegistration(3, o3);
            String value3 = o3 != null ? o3.get() : null;
            // For example, typing 42 stores 42 in the seed field and slot 3 sets 0x8. The pass
            // then reads 42, finds it equal to the EditText and skips setText.
            if (!android.text.TextUtils.equals(this.etSeed.getText(), value3)) this.etSeed.setText(value3);
        }
        // Mask 0x30 means the can-generate flag changed or a new model was set.
        if ((dirtyFlags & 0x30L) != 0) {
            com.zenlenix.lib.callback.livedata.BooleanLiveData o4 = null;
            if (vm != null) {
                o4 = vm.getCanGenerate();
            }
            updateLiveDataRegistration(4, o4);
            // A null model, flag or value unboxes to false, which disables the generate button.
            boolean value4 = safeUnbox(o4 != null ? o4.getValue() : null);
            this.tvGenerate.setEnabled(value4);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x40L) != 0) {
            // Each handler reads mVm when clicked, so a later model is used and a null model makes
            // the click do nothing.
            this.tvChange.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.rotatePromptSuggestion();
                }
            });
            this.ivRefer.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    // The clicked view is passed on to the model.
                    vmValue.pickOrEditReferImage(v);
                }
            });
            this.ivClearRefer.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.clearReferImage();
                }
            });
            this.ivDescTips.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.showDescInput(v);
                }
            });
            this.ivSeedTips.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.showSeedInput(v);
                }
            });
            this.tvGenerate.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.clickGenerateAiPic();
                }
            });
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Copies each edit into the model's negative prompt once the text has changed; the
            // before and during callbacks do nothing.
            this.etNegative.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // The typed text is stored only while a view model is bound.
                    if (mVm != null) {
                        // Setting the field reports a change in slot 2, which schedules a pass
                        // that finds equal text and leaves the view alone.
                        mVm.getNegativePrompt().set(s.toString());
                    }
                }
            });
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Works like the negative prompt watcher, but for the seed, storing the whole text on
            // each change.
            this.etSeed.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // The typed text is stored only while a view model is bound.
                    if (mVm != null) {
                        // An empty field stores an empty string, not null.
                        mVm.getSeed().set(s.toString());
                    }
                }
            });
        }
    }
}
