/*
 * Keeps the teen-mode password screen in step with a TeenModePasswordViewMode. In mDirtyFlags,
 * bits 0x1 to 0x8 stand for the model's four observable fields (title, subtitle, hint,
 * visibility), 0x10 for a new model and 0x20 for invalidateAll. setViewModel and onFieldChange
 * raise bits. executeBindings takes and clears them under the lock, re-registers listeners on the
 * current model's fields and writes all four views in one pass.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * fragment_teen_mode_password with variable viewModel (id 4): the title, subtitle, input hint and the
 * visibility of "forget password" follow the view model's observable fields.
 */
public class FragmentTeenModePasswordBindingImpl extends FragmentTeenModePasswordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
        sViewsWithIds.put(R.id.etPassWord, 4);
        sViewsWithIds.put(R.id.tvForget, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTeenModePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTeenModePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the updateRegistration indexes 0 to 3
        // used in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is a bit of its own inside the 0x3f mask, so executeBindings re-reads every
                // field and rewrites every view.
                mDirtyFlags = 0x20L;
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
        if (4 == variableId) {
            // The cast throws ClassCastException if another type is passed for this id; null is
            // accepted.
            setViewModel((com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable field fires, and the slot number picks the bit.
        // Returning true makes the base class schedule a rebind; an unknown slot returns false and
        // schedules nothing.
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
        if (localFieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (localFieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        // The model is read once into a local so that every field below comes from the same
        // object, even if setViewModel runs meanwhile.
        final com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode viewModel = mViewModel;
        com.zenlenix.lib.callback.databind.StringObservableField obs0 = viewModel != null ? viewModel.getTitle() : null;
        if ((dirtyFlags & 0x3fL) != 0) {
            // updateRegistration moves the listener in slot 0 to obs0 and drops any listener on
            // the previous model's field; with a null model it only unregisters.
            updateRegistration(0, obs0);
        }
        com.zenlenix.lib.callback.databind.StringObservableField obs1 = viewModel != null ? viewModel.getSubtitle() : null;
        if ((dirtyFlags & 0x3fL) != 0) {
            updateRegistration(1, obs1);
        }
        com.zenlenix.lib.callback.databind.StringObservableField obs2 = viewModel != null ? viewModel.getHint() : null;
        if ((dirtyFlags & 0x3fL) != 0) {
            updateRegistration(2, obs2);
        }
        com.zenlenix.lib.callback.databind.IntObservableField obs3 = viewModel != null ? viewModel.getVisibility() : null;
        if ((dirtyFlags & 0x3fL) != 0) {
            updateRegistration(3, obs3);
        }
        // Every bit falls inside 0x3f, so any change rewrites all four views. If only the subtitle
        // fires, onFieldChange(1) sets 0x2, 0x2 & 0x3f is nonzero, and the title, hint and
        // visibility are set again as well.
        if ((dirtyFlags & 0x3fL) != 0) {
            this.tvTitle.setText(obs0 != null ? obs0.get() : null);
            this.tvSubtitle.setText(obs1 != null ? obs1.get() : null);
            this.etPassWord.setHint(obs2 != null ? obs2.get() : null);
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so GONE is used only
            // when there is no model.
            this.tvForget.setVisibility(obs3 != null ? androidx.databinding.ViewDataBinding.safeUnbox(obs3.get()) : android.view.View.GONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
