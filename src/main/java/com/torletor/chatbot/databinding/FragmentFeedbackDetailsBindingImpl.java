/*
 * Drives btnTwo's visibility from the visibility field of a FeedbackDetailsViewModel, using dirty
 * bits so work is redone only when something relevant changed. Bit 0x1 is a change in that
 * observable field, 0x2 a new view model, and 0x4 the full rebind from the constructor. Any of
 * them re-registers the field and reapplies the visibility. The constructor maps four view slots,
 * then calls invalidateAll so the first pass runs.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * fragment_feedback_details with variable viewModel (id 4): btnTwo visibility follows viewModel.visibility.
 */
public class FragmentFeedbackDetailsBindingImpl extends FragmentFeedbackDetailsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the LinearLayout root. id_titleBar takes slot 1 without being kept, and slots
        // 2 and 3 feed recyclerView and btnTwo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.btnTwo, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFeedbackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots cover indices 0 to 3 mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x7 masks in executeBindings, so the whole layout is
                // reapplied.
                mDirtyFlags = 0x4L;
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
        // Only id 4 is accepted; any other id returns false and leaves the binding untouched.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x2 bit plus requestRebind makes the next pass observe the new model's
            // visibility field and stop observing the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility field registered in executeBindings. Its changes set 0x1 and
        // return true, so the base class schedules a rebind.
        if (localFieldId == 0) {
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
            // Taking and zeroing the flags under the lock lets a concurrent change set new bits
            // for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel viewModel = mViewModel;
        // Reading the field outside the mask checks lets a null viewModel pass null to
        // updateRegistration, which stops observing the old field.
        com.zenlenix.lib.callback.databind.IntObservableField obs0 = viewModel != null ? viewModel.getVisibility() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, obs0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked cases: with no viewModel the button is View.GONE. If get() yields null,
            // safeUnbox gives 0, which is View.VISIBLE. Otherwise the stored int is applied as is,
            // so it must be one of the View visibility constants.
            this.btnTwo.setVisibility(obs0 != null ? androidx.databinding.ViewDataBinding.safeUnbox(obs0.get()) : android.view.View.GONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
