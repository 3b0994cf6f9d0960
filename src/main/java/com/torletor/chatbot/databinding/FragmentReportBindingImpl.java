/*
 * Binding for the report layout that drives one Button from a ReportViewModel. The Button's
 * enabled state follows the BooleanLiveData from getCanSubmit, and its click calls report(). A
 * LiveData change arrives through onFieldChange as bit 0x1, a new model sets 0x2 and a full
 * refresh sets 0x4. Each of these leads to a rebind in which executeBindings re-reads the LiveData
 * and sets the Button state. The title bar, reason and problem lists, texts and description field
 * are only exposed as views.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

public class FragmentReportBindingImpl extends FragmentReportBinding implements com.torletor.chatbot.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 2 to 8. Slot 0 is the root and slot 1 is the Button, which
        // carries the expressions and has no id entry.
        sViewsWithIds.put(R.id.id_titleBar, 2);
        sViewsWithIds.put(R.id.tvReason, 3);
        sViewsWithIds.put(R.id.rvReason, 4);
        sViewsWithIds.put(R.id.tvProblem, 5);
        sViewsWithIds.put(R.id.rvProblem, 6);
        sViewsWithIds.put(R.id.tvDes, 7);
        sViewsWithIds.put(R.id.etDes, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public FragmentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot, for the canSubmit LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[8]
            , (com.prinerix.ailover.view.AppTitleBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The Button has no entry in sViewsWithIds, so this field is its only handle.
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.torletor.chatbot.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it is also the only bit that attaches the click
                // listener.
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
        // Id 4 is the view-model variable; other ids return false.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.set.viewmodel.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in the 0x7 mask, so the next pass reads canSubmit from the new model and
            // moves the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((com.zenlenix.lib.callback.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(com.zenlenix.lib.callback.livedata.BooleanLiveData ViewModelEnabled, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so changes that arrive during the
            // pass trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        java.lang.Boolean viewModelEnabledGetValue = null;
        com.prinerix.ailover.set.viewmodel.ReportViewModel viewModel = mViewModel;
        com.zenlenix.lib.callback.livedata.BooleanLiveData viewModelEnabled = null;

        // Every defined bit falls in 0x7, so any dirty bit re-reads the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel != null ? viewModel.getCanSubmit() : null;
                    // LiveData changes reach onFieldChange only once a LifecycleOwner is set on
                    // this binding.
                    updateLiveDataRegistration(0, viewModelEnabled);


                    // getValue may be null before any value is set; safeUnbox then yields false,
                    // so the Button starts disabled.
                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: canSubmit holding true enables the Button, while false or null disables it.
            this.mboundView1.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh. It reads mViewModel when clicked,
            // so replacing the model needs no reattach.
            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.prinerix.ailover.set.viewmodel.ReportViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no model set is ignored; the local copy keeps the check and the call on the
        // same reference.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.report();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
