/*
 * Keeps the deletion-code screen in step with its DestroyCodeViewModel in both directions. Toward
 * the views, slot 0 watches the code text and slot 1 the code-enabled flag. A change sets that
 * slot's bit; executeBindings clears the bits under the lock, re-reads both fields from the
 * current model, re-registers them and reapplies tvCode's text and enabled state. Toward the
 * model, two text watchers added on the first pass write each phone and code edit into whichever
 * model is current, and a tvCode click asks that model to send a code.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * fragment_destroy_code with variable viewModel (id 4): tvCode shows viewModel.codeText and is enabled by
 * viewModel.codeEnabled, a click sends the code; etPhone/etCode write back into viewModel.phone/code.
 */
public class FragmentDestroyCodeBindingImpl extends FragmentDestroyCodeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots of the six-element array from mapBindings; slot 0 is the root LinearLayout, which
        // the constructor reads.
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.etPhone, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tvCode, 4);
        sViewsWithIds.put(R.id.tvLogout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDestroyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDestroyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local fields match the slots used by updateRegistration. The views are passed as
        // etCode (slot 3), etPhone (slot 2), tvCode, tvLogout to match the superclass parameter
        // order.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xf and 0xc masks, so the first pass applies text, enabled
                // state, the watchers and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the viewModel variable id; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 hits both masks, so a new model is reread and re-registered and gets a fresh
            // click listener. The watchers need nothing, since they read mViewModel on each edit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Either slot sets its own bit and returns true for any fieldId, so every notification
        // leads to a rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        final com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel viewModel = mViewModel;
        // A null model gives null fields, so the text is cleared and tvCode is disabled.
        com.zenlenix.lib.callback.databind.StringObservableField obs0 = viewModel != null ? viewModel.getCodeText() : null;
        if ((dirtyFlags & 0xfL) != 0) {
            updateRegistration(0, obs0);
        }
        com.zenlenix.lib.callback.databind.BooleanObservableField obs1 = viewModel != null ? viewModel.getCodeEnabled() : null;
        if ((dirtyFlags & 0xfL) != 0) {
            updateRegistration(1, obs1);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.tvCode.setText(obs0 != null ? obs0.get() : null);
            // Enabled only when the flag field exists and its value unboxes to true.
            this.tvCode.setEnabled(obs1 != null && androidx.databinding.ViewDataBinding.safeUnbox(obs1.get()));
            // mTextWatchersSet limits the watchers to one pair; without it each rebind would add
            // another pair and every edit would be written to the model several times.
            if (!mTextWatchersSet) {
                mTextWatchersSet = true;
                this.etPhone.addTextChangedListener(new SimpleWatcher(true));
                this.etCode.addTextChangedListener(new SimpleWatcher(false));
            }
        }
        // The click listeners read the variable when clicked, so they are set on a full rebind
        // and when the variable changes.
        if ((dirtyFlags & 0xcL) != 0) {
            // Replaces any earlier listener. mViewModel is read at click time, and a null model
            // makes the click do nothing.
            this.tvCode.setOnClickListener(v -> {
                com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel current = mViewModel;
                if (current != null) {
                    current.sendCode();
                }
            });
        }
    }

    // Two-way binding of the phone and code inputs: each edit is written into the current model.
    private boolean mTextWatchersSet = false;

    /**
     * phone selects the target field: true writes through getPhone(), false through getCode().
     * Only afterTextChanged does any work.
     */
    private class SimpleWatcher implements android.text.TextWatcher {
        private final boolean phone;

        SimpleWatcher(boolean phone) {
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Reads the model at edit time, so edits made before a model is set are not written
            // anywhere and later edits go to the newest model.
            com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel current = mViewModel;
            if (current != null) {
                (phone ? current.getPhone() : current.getCode()).set(s.toString());
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
