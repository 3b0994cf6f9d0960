/*
 * Implements the form binding. Nine observable fields of the view model drive text, enabled,
 * visible and selected states, and the nickname moves both ways between etName and the view model.
 * setVm and field changes only set bits in mDirtyFlags and ask for a rebind. executeBindings takes
 * and clears the mask, then redoes each view whose field bit or the view-model bit 0x200 is set.
 * On the first full pass, marked by bit 0x400, it also attaches three click handlers and a text
 * watcher, and these look up mVm only when they fire.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentDiyBaseInfoBindingImpl extends FragmentDiyBaseInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSex, 1);
        sViewsWithIds.put(R.id.tvAutoGenerate, 2);
        sViewsWithIds.put(R.id.titleName, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.ivClearName, 5);
        sViewsWithIds.put(R.id.tvNameError, 6);
        sViewsWithIds.put(R.id.titlePrompt, 7);
        sViewsWithIds.put(R.id.inputPrompt, 8);
        sViewsWithIds.put(R.id.tvPromptError, 9);
        sViewsWithIds.put(R.id.titleSpeakingStyle, 10);
        sViewsWithIds.put(R.id.inputSpeakingStyle, 11);
        sViewsWithIds.put(R.id.tvStyleError, 12);
        sViewsWithIds.put(R.id.titleProfile, 13);
        sViewsWithIds.put(R.id.inputProfile, 14);
        sViewsWithIds.put(R.id.tvProfileError, 15);
        sViewsWithIds.put(R.id.tvCategoryTitle, 16);
        sViewsWithIds.put(R.id.flowType, 17);
        sViewsWithIds.put(R.id.flowCategory, 18);
        sViewsWithIds.put(R.id.titleVoice, 19);
        sViewsWithIds.put(R.id.voiceView, 20);
        sViewsWithIds.put(R.id.tvCreate, 21);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-8: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiyBaseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots: the root plus the twenty-one ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentDiyBaseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, 0 to 8, one for each view-model field read in executeBindings, in
        // the order of their bits 0x1 to 0x100.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.prinerix.ailover.diy.widgets.DiyItemTitle) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.prinerix.ailover.diy.widgets.DiyItemTitle) bindings[7]
            , (com.prinerix.ailover.diy.widgets.ClearNumEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.prinerix.ailover.diy.widgets.DiyItemTitle) bindings[10]
            , (com.prinerix.ailover.diy.widgets.ClearNumEditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.prinerix.ailover.diy.widgets.DiyItemTitle) bindings[13]
            , (com.prinerix.ailover.diy.widgets.ClearNumEditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.prinerix.ailover.diy.widgets.DiyItemTitle) bindings[16]
            , (com.prinerix.ailover.view.flowlayout.FlowLayout) bindings[17]
            , (com.prinerix.ailover.view.flowlayout.FlowLayout) bindings[18]
            , (com.prinerix.ailover.diy.widgets.DiyItemTitle) bindings[19]
            , (com.prinerix.ailover.diy.widgets.VoiceSelectView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag carries the layout marker used while mapping; it is cleared here,
        // and setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets every bit, including 0x400, so the first pass binds all views and attaches the
        // listeners even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7ff sets bits 0-10: the nine field bits, the view-model bit 0x200 and the
            // first-bind bit 0x400.
            mDirtyFlags = 0x7ffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left, for example after setVm and before the scheduled pass
            // has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is known here; any other id returns false and leaves the binding as
        // it was.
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
            // 0x200 alone reruns every field block, because each mask below includes it; for
            // example 0x200 & 0x201 is nonzero.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        // Property listeners hear of the change first; the rebind is then scheduled, not run at
        // once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n; a change in slot 3 (hasPics) sets 0x8, and of the field
        // blocks only the one masked 0x208 reruns.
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
            case 5:
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 6:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 7:
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 8:
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vm = mVm;
        // 0x201 is the sex-text bit plus the view-model bit; either one rebinds tvSex, and with no
        // view model it shows empty text.
        if ((dirtyFlags & 0x201L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o0 = null;
            if (vm != null) {
                o0 = vm.getSexText();
            }
            // Registering again on each pass moves the slot-0 observer from an old view model's
            // field to the new one, or removes it when vm is null.
            updateRegistration(0, o0);
            String value0 = o0 != null ? o0.get() : null;
            this.tvSex.setText(value0);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o1 = null;
            if (vm != null) {
                o1 = vm.getNickname();
            }
            updateRegistration(1, o1);
            String value1 = o1 != null ? o1.get() : null;
            // Typed text comes back through the nickname field and sets bit 0x2; this check keeps
            // that same value from being written into etName again, which would rewrite the text
            // and fire the watcher once more.
            if (!android.text.TextUtils.equals(this.etName.getText(), value1)) this.etName.setText(value1);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o2 = null;
            if (vm != null) {
                o2 = vm.getSubmittable();
            }
            updateRegistration(2, o2);
            // A null field or null value unboxes to false, so with no view model tvCreate is
            // disabled.
            boolean value2 = safeUnbox(o2 != null ? o2.get() : null);
            this.tvCreate.setEnabled(value2);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Auto-generating reads the first picture, so it needs one.
            com.zenlenix.lib.callback.databind.BooleanObservableField o3 = null;
            if (vm != null) {
                o3 = vm.getHasPics();
            }
            updateRegistration(3, o3);
            boolean value3 = safeUnbox(o3 != null ? o3.get() : null);
            // With no view model hasPics reads false, so tvAutoGenerate is GONE.
            this.tvAutoGenerate.setVisibility(value3 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o4 = null;
            if (vm != null) {
                o4 = vm.getNicknameError();
            }
            updateRegistration(4, o4);
            boolean value4 = safeUnbox(o4 != null ? o4.get() : null);
            // Each error label below follows the same rule: it is visible only while its flag is
            // true, and GONE when the flag is false, null or there is no view model.
            this.tvNameError.setVisibility(value4 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o5 = null;
            if (vm != null) {
                o5 = vm.getPromptError();
            }
            updateRegistration(5, o5);
            boolean value5 = safeUnbox(o5 != null ? o5.get() : null);
            this.tvPromptError.setVisibility(value5 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o6 = null;
            if (vm != null) {
                o6 = vm.getSpeakingStyleError();
            }
            updateRegistration(6, o6);
            boolean value6 = safeUnbox(o6 != null ? o6.get() : null);
            this.tvStyleError.setVisibility(value6 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o7 = null;
            if (vm != null) {
                o7 = vm.getProfileError();
            }
            updateRegistration(7, o7);
            boolean value7 = safeUnbox(o7 != null ? o7.get() : null);
            this.tvProfileError.setVisibility(value7 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o8 = null;
            if (vm != null) {
                o8 = vm.getCategorySelected();
            }
            updateRegistration(8, o8);
            boolean value8 = safeUnbox(o8 != null ? o8.get() : null);
            // A missing field or null value unboxes to false and clears the selected state.
            this.tvCategoryTitle.setSelected(value8);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x400L) != 0) {
            // Each handler copies mVm into a local before the null check, so the check and the
            // call always see the same view model.
            this.ivClearName.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.clearNickname();
                }
            });
            // With no view model a tap does nothing; in that state tvAutoGenerate is GONE anyway.
            this.tvAutoGenerate.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.clickAutoGenerate();
                }
            });
            // Taps reach this handler only while tvCreate is enabled, which the 0x204 block ties
            // to submittable.
            this.tvCreate.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.requestCheck();
                }
            });
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Only afterTextChanged acts; the other two callbacks are empty, so the view model
            // gets the whole text after each edit rather than the changed range.
            this.etName.addTextChangedListener(new android.text.TextWatcher() {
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
                        // Writing the field leads to onFieldChange slot 1, and the next pass finds
                        // etName already holding that text, so it skips setText.
                        mVm.getNickname().set(s.toString());
                    }
                }
            });
        }
    }
}
