/*
 * Concrete binding for the phone-entry screen: it finds the views by id and keeps the phone field,
 * the clear icon and the next button in step with vm.phone. Changes are kept as bits in
 * mDirtyFlags under the object's lock: setVm, onFieldChange and invalidateAll set bits and request
 * a rebind, and executeBindings takes and clears them and reruns only the blocks they select. The
 * watcher added in the constructor and the phone field form a loop, which the equal-text check in
 * executeBindings ends.
 */
package com.torletor.chatbot.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.login.viewmodel.EnterPhoneViewModel;

/**
 * fragment_enter_phone with variable vm (id 6): etPhone is two-way bound to vm.phone, ivClear shows while
 * a number is entered and calls vm.clearPhone(), tvNext is enabled at 11 digits and calls vm.clickNext().
 */
public class FragmentEnterPhoneBindingImpl extends FragmentEnterPhoneBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.ivClear, 4);
        sViewsWithIds.put(R.id.tvNext, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mIvClear;
    @NonNull
    public final android.widget.TextView mTvNext;

    public FragmentEnterPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: slot 0 is the root, found by its tag, and slots 1 to 5 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEnterPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: 0 vm.phone.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mIvClear = (android.widget.ImageView) bindings[4];
        this.mTvNext = (android.widget.TextView) bindings[5];
        // etPhone -> vm.phone (the reverse half of the two-way binding)
        this.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EnterPhoneViewModel vm = mVm;
                if (vm != null) {
                    vm.getPhone().set(s.toString());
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
                // 0x4 is the all-views bit.
                mDirtyFlags = 0x4L;
        }
        // With 0x4 set, both blocks in executeBindings run, since 0x4 lies in both masks, 0x7 and
        // 0x6.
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
            setVm((EnterPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable EnterPhoneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new vm rebinds the phone text and resets the click
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.phone, as registered by updateRegistration(0, ...). Only a change reported
        // with field id 0 sets bit 0x1; anything else returns false.
        if (localFieldId == 0 && fieldId == 0) {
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
            // Copied and cleared inside the lock; bits set while this runs request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EnterPhoneViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.phone
            com.zenlenix.lib.callback.databind.StringObservableField vmPhone = vm != null ? vm.getPhone() : null;
            // Registering slot 0, null included, drops the listener from the phone field of any
            // earlier vm.
            updateRegistration(0, vmPhone);
            // A null vm or field counts as the empty string, which hides the clear icon and
            // disables next.
            String phone = vmPhone != null ? vmPhone.get() : "";
            // Only a different text is written back, so typing keeps the cursor where it is.
            if (!phone.equals(etPhone.getText().toString())) {
                etPhone.setText(phone);
                // After a replacement, the cursor is placed at the end of the new text.
                etPhone.setSelection(etPhone.getText().length());
            }
            mIvClear.setVisibility(phone.isEmpty() ? View.GONE : View.VISIBLE);
            // Counts characters, not digits. For example, a length of 11 enables next, while 10 or
            // 12 leave it disabled.
            mTvNext.setEnabled(phone.length() == 11);
        }
        // The listeners read mVm when clicked, so they are set on a full rebind and when vm changes.
        if ((dirtyFlags & 0x6L) != 0) {
            mIvClear.setOnClickListener(v -> {
                EnterPhoneViewModel current = mVm;
                if (current != null) {
                    current.clearPhone();
                }
            });
            mTvNext.setOnClickListener(v -> {
                EnterPhoneViewModel current = mVm;
                if (current != null) {
                    current.clickNext();
                }
            });
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.phone
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
