/*
 * Keeps the feedback form in step with its FeedbackViewModel. A bit mask of dirty flags records
 * what changed, and executeBindings reads and clears it so only the affected views are updated.
 * Bit 0x1 marks a change in the submitEnabled LiveData, 0x2 a new view model, and 0x4 the full
 * rebind requested on construction. The constructor maps the inflated views into slots and then
 * calls invalidateAll. The first executeBindings therefore registers the LiveData, sets the button
 * state and attaches the click listeners.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * fragment_feedback with variable vm (id 6): tvSubmit is enabled by vm.submitEnabled and submits with
 * vm.appReport(); ivPhoto picks a picture or video (vm.pickMedia), ivDelete clears it (vm.clearSelectedMedia).
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the LinearLayout root and slots 1 to 7 come from these ids. Slot 1
        // (id_titleBar) is mapped but never handed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.rvReason, 2);
        sViewsWithIds.put(R.id.etDes, 3);
        sViewsWithIds.put(R.id.ivPhoto, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
        sViewsWithIds.put(R.id.tvSubmit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count of 8 is the largest index above plus one, which is what lets tvSubmit sit
        // at index 7 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root by inflation before setRootTag ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 matches every mask in
                // executeBindings (0x4 & 0x7 and 0x4 & 0x6 are both non-zero).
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
        // Any other id returns false so the caller knows this layout has no such variable. A value
        // of the wrong type fails the cast.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.set.viewmodel.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.set.viewmodel.FeedbackViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marking 0x2 makes the next pass re-register submitEnabled from the new model and
            // reattach the listeners. notifyPropertyChanged(6) then tells observers of this
            // binding that vm changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the submitEnabled LiveData registered in executeBindings. A change there sets
        // only 0x1, which refreshes the enabled state but skips the listeners (0x1 & 0x6 is 0).
        // Returning true tells the base class the change matters, so it schedules a rebind.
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
        // Copying and zeroing the flags under the lock means a change that arrives while bindings
        // run sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.prinerix.ailover.set.viewmodel.FeedbackViewModel vm = mVm;
        // The LiveData is read before the mask checks, so a null vm yields null here and slot 0 is
        // unregistered when the view model is cleared.
        com.zenlenix.lib.callback.livedata.BooleanLiveData obs0 = vm != null ? vm.getSubmitEnabled() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            updateLiveDataRegistration(0, obs0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with vm null, obs0 is null and the button is disabled. With a LiveData
            // holding null, safeUnbox maps the null Boolean to false, so the button is also
            // disabled.
            this.tvSubmit.setEnabled(obs0 != null && androidx.databinding.ViewDataBinding.safeUnbox(obs0.getValue()));
        }
        // The click listeners read the variable when clicked, so they are set on a full rebind
        // and when the variable changes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvSubmit.setOnClickListener(v -> {
                // Reading mVm at click time, not capturing the local vm, means a click after
                // setVm(null) is ignored instead of reaching the old model.
                com.prinerix.ailover.set.viewmodel.FeedbackViewModel current = mVm;
                if (current != null) {
                    current.appReport();
                }
            });
            this.ivPhoto.setOnClickListener(v -> {
                com.prinerix.ailover.set.viewmodel.FeedbackViewModel current = mVm;
                if (current != null) {
                    current.pickMedia(v);
                }
            });
            this.ivDelete.setOnClickListener(v -> {
                com.prinerix.ailover.set.viewmodel.FeedbackViewModel current = mVm;
                if (current != null) {
                    current.clearSelectedMedia();
                }
            });
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
