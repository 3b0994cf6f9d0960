/*
 * Keeps the account-deletion screen's tvNext in step with its DestroyAccountViewModel: its text,
 * its enabled state and its click action. Registration slot 0 watches the countdown text and slot
 * 1 watches the resend flag. When either fires, onFieldChange sets that slot's bit and a rebind
 * follows. executeBindings clears the bits under the lock; when any bit is set it re-reads both
 * fields from the current model, re-registers them, and reapplies text and enabled state.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * fragment_destroy_account with variable viewModel (id 4): tvNext shows viewModel.countdownText, is enabled by
 * viewModel.resendEnabled and calls viewModel.navigateToDestroyCode(view) on click.
 */
public class FragmentDestroyAccountBindingImpl extends FragmentDestroyAccountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots of the four-element array from mapBindings; slot 0 holds the root
        // LinearLayout, which the constructor reads.
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.tvNext, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDestroyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDestroyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root view; its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-bind bit. It lies inside both the 0xf value mask and the 0xc
                // listener mask, so the first pass sets text, enabled state and the click
                // listener.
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
            setViewModel((com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both 0xf and 0xc, so a new model has its fields reread and
            // re-registered, and the click listener is set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notification from slot 0 or slot 1 sets that slot's bit and returns true whatever
        // fieldId is, so every notification leads to a rebind.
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
        final com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel viewModel = mViewModel;
        // The fields are read on every pass but only registered and applied when some bit is set;
        // a null model gives null fields.
        com.zenlenix.lib.callback.databind.StringObservableField obs0 = viewModel != null ? viewModel.getCountdownText() : null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Slot 0 follows the current model's countdown field, so after setViewModel the old
            // model's field stops triggering rebinds.
            updateRegistration(0, obs0);
        }
        com.zenlenix.lib.callback.databind.BooleanObservableField obs1 = viewModel != null ? viewModel.getResendEnabled() : null;
        if ((dirtyFlags & 0xfL) != 0) {
            updateRegistration(1, obs1);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.tvNext.setText(obs0 != null ? obs0.get() : null);
            // The button is enabled only when the resend field exists and its value unboxes to
            // true, so a null model or value leaves it disabled; null text clears it.
            this.tvNext.setEnabled(obs1 != null && androidx.databinding.ViewDataBinding.safeUnbox(obs1.get()));
        }
        // The click listeners read the variable when clicked, so they are set on a full rebind
        // and when the variable changes.
        if ((dirtyFlags & 0xcL) != 0) {
            // Each pass through this block replaces the previous listener with a new lambda. The
            // lambda reads mViewModel at click time and does nothing if it is null.
            this.tvNext.setOnClickListener(v -> {
                com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel current = mViewModel;
                if (current != null) {
                    current.navigateToDestroyCode(v);
                }
            });
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
