/*
 * Concrete binding for the verification-code screen: it finds the views by id, lets six observable
 * fields of vm drive their views, and sends typed text back to vm.code. Each observed field in
 * slot n sets dirty bit 1 << n when it changes, bit 0x40 marks a new vm, and bit 0x80 marks a full
 * rebind. executeBindings takes and clears the bits under the lock and reruns each block whose
 * mask meets them, so a single field change redoes only its own view.
 */
package com.torletor.chatbot.databinding;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.login.viewmodel.EnterVerifyViewModel;

/**
 * fragment_enter_verifycode with variable vm (id 6): etCode is two-way bound to vm.code and capped at
 * vm.codeLength, tvCodeHint shows vm.codeHint, tvCountdown shows vm.countdownText, is enabled by
 * vm.sendEnabled and calls vm.requestGetVerifyCode(), tvLogin shows vm.buttonText and calls
 * vm.requestVerify(), ivClear calls vm.clearCode().
 */
public class FragmentEnterVerifycodeBindingImpl extends FragmentEnterVerifycodeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvCodeHint, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.ivClear, 4);
        sViewsWithIds.put(R.id.tvCountdown, 5);
        sViewsWithIds.put(R.id.tvLogin, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mTvCodeHint;
    @NonNull
    public final android.widget.ImageView mIvClear;
    @NonNull
    public final android.widget.TextView mTvCountdown;
    @NonNull
    public final android.widget.TextView mTvLogin;

    public FragmentEnterVerifycodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root, found by its tag, and slots 1 to 6 come from
        // sViewsWithIds. Only etCode and ivBack go to the base class; the other views are kept as
        // fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEnterVerifycodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are observed: 0 vm.code, 1 vm.codeHint, 2 vm.countdownText,
        // 3 vm.sendEnabled, 4 vm.buttonText, 5 vm.codeLength.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTvCodeHint = (android.widget.TextView) bindings[2];
        this.mIvClear = (android.widget.ImageView) bindings[4];
        this.mTvCountdown = (android.widget.TextView) bindings[5];
        this.mTvLogin = (android.widget.TextView) bindings[6];
        // etCode -> vm.code (the reverse half of the two-way binding)
        this.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EnterVerifyViewModel vm = mVm;
                if (vm != null) {
                    vm.getCode().set(s.toString());
                }
            }
        });
        setRootTag(root);
        // Called last, so the first rebind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all-views bit.
                mDirtyFlags = 0x80L;
        }
        // 0x80 lies in every block mask, so the pass that follows sets every view and listener.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id for vm.
        if (6 == variableId) {
            setVm((EnterVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable EnterVerifyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 also lies in every mask, so a new vm rereads all six fields and resets the
            // listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets dirty bit n (0x1 << n).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 6) {
            synchronized(this) {
                mDirtyFlags |= 0x1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared inside the lock; bits set during this pass request another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EnterVerifyViewModel vm = mVm;

        // 0xc1 selects a full rebind, a new vm, or a change to vm.code.
        if ((dirtyFlags & 0xc1L) != 0) {
            // read vm.code
            com.zenlenix.lib.callback.databind.StringObservableField vmCode = vm != null ? vm.getCode() : null;
            // Registering slot 0, null included, drops the listener from the code field of any
            // earlier vm.
            updateRegistration(0, vmCode);
            // A null vm or field counts as empty, which hides the clear icon.
            String code = vmCode != null ? vmCode.get() : "";
            // Only a different text is written back, so typing keeps the cursor where it is.
            if (!code.equals(etCode.getText().toString())) {
                etCode.setText(code);
                // After a replacement, the cursor is placed at the end of the new text.
                etCode.setSelection(etCode.getText().length());
            }
            mIvClear.setVisibility(code.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // read vm.codeHint
            com.zenlenix.lib.callback.databind.StringObservableField vmCodeHint = vm != null ? vm.getCodeHint() : null;
            updateRegistration(1, vmCodeHint);
            // A null vm or field gives setText(null), which shows empty text.
            mTvCodeHint.setText(vmCodeHint != null ? vmCodeHint.get() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // read vm.countdownText
            com.zenlenix.lib.callback.databind.StringObservableField vmCountdownText = vm != null ? vm.getCountdownText() : null;
            updateRegistration(2, vmCountdownText);
            mTvCountdown.setText(vmCountdownText != null ? vmCountdownText.get() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // read vm.sendEnabled
            com.zenlenix.lib.callback.databind.BooleanObservableField vmSendEnabled = vm != null ? vm.getSendEnabled() : null;
            updateRegistration(3, vmSendEnabled);
            // safeUnbox turns a null value into false, so a null field or a null value leaves the
            // countdown disabled.
            mTvCountdown.setEnabled(vmSendEnabled != null
                && androidx.databinding.ViewDataBinding.safeUnbox(vmSendEnabled.get()));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // read vm.buttonText
            com.zenlenix.lib.callback.databind.StringObservableField vmButtonText = vm != null ? vm.getButtonText() : null;
            updateRegistration(4, vmButtonText);
            mTvLogin.setText(vmButtonText != null ? vmButtonText.get() : null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // read vm.codeLength; 0 (not yet known) leaves the field uncapped
            com.zenlenix.lib.callback.databind.IntObservableField vmCodeLength = vm != null ? vm.getCodeLength() : null;
            updateRegistration(5, vmCodeLength);
            int codeLength = vmCodeLength != null ? androidx.databinding.ViewDataBinding.safeUnbox(vmCodeLength.get()) : 0;
            // setFilters replaces the whole filter array. A length of 6 leaves only a 6-character
            // cap, and 0 removes every filter the field had, including any set in the layout.
            etCode.setFilters(codeLength > 0
                ? new InputFilter[] { new InputFilter.LengthFilter(codeLength) } : new InputFilter[0]);
        }
        // The listeners read mVm when clicked, so they are set on a full rebind and when vm changes.
        if ((dirtyFlags & 0xc0L) != 0) {
            // 0xc0 selects only a full rebind or a new vm, so field changes never reset these
            // listeners.
            mIvClear.setOnClickListener(v -> {
                EnterVerifyViewModel current = mVm;
                if (current != null) {
                    current.clearCode();
                }
            });
            mTvCountdown.setOnClickListener(v -> {
                EnterVerifyViewModel current = mVm;
                if (current != null) {
                    current.requestGetVerifyCode();
                }
            });
            mTvLogin.setOnClickListener(v -> {
                EnterVerifyViewModel current = mVm;
                if (current != null) {
                    current.requestVerify();
                }
            });
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.code
        flag 1 (0x2L): vm.codeHint
        flag 2 (0x4L): vm.countdownText
        flag 3 (0x8L): vm.sendEnabled
        flag 4 (0x10L): vm.buttonText
        flag 5 (0x20L): vm.codeLength
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
