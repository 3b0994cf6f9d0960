/*
 * Keeps the search EditText and the model's searchText LiveData in step in both directions, and
 * wires the delete button to the model. Three dirty bits drive executeBindings: 0x1 when the
 * observed LiveData changes through onFieldChange, 0x2 when setVm swaps the model, and 0x4 for the
 * first pass. Any of them re-reads the text and re-registers the LiveData in slot 0. Only 0x4
 * installs the text watcher and click listener, and both look up mVm when they fire, so they keep
 * working after a model change.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.HomeSearchViewModel;

/**
 * activity_home_search with variable vm (id 6): the query field shows vm.searchText and writes what is typed back to it; the delete button calls vm.clear().
 */
public class ActivityHomeSearchBindingImpl extends ActivityHomeSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.mViewPager, 3);
        sViewsWithIds.put(R.id.rankHot, 4);
        sViewsWithIds.put(R.id.rankLayout, 5);
        sViewsWithIds.put(R.id.rankTotal, 6);
        sViewsWithIds.put(R.id.searchHistory, 7);
        sViewsWithIds.put(R.id.soundLikeList, 8);
        sViewsWithIds.put(R.id.tvCancel, 9);
        sViewsWithIds.put(R.id.tvEmpty, 10);
    }

    // Inverse binding of searchHistory's text: what the user types goes to vm.searchText.
    private final androidx.databinding.InverseBindingListener searchHistoryandroidTextAttrChanged = () -> {
        // Runs on each text change; mVm is read now rather than captured, so a replaced model
        // receives the text.
        java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchHistory);
        HomeSearchViewModel vm = mVm;
        // Typing before a model is set changes the field but stores the text nowhere.
        if (vm != null) {
            // This update reaches the observer in slot 0, which sets 0x1 and schedules a rebind;
            // the equality check in executeBindings keeps that from writing the text back.
            vm.getSearchText().setValue(text);
        }
    };

    public ActivityHomeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched field: slot 0, the searchText LiveData registered during binding.
        super(bindingComponent, root, 1
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initializers ran after super(), so this replaces the all-ones start value with
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: mVm is still null here, yet 0x4 lies inside the 0x7 mask, so the first
                // pass enters both branches, loads a null text and installs the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll, setVm, onFieldChange and
            // executeBindings.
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
            setVm((HomeSearchViewModel) variable);
        }
        else {
            // Any other id leaves mVm unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HomeSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: the flags go from 0 to 0x2. On the next pass 0x2 & 0x7 is nonzero, so the
            // text is reloaded from the new model, while 0x2 & 0x4 is zero, so the listeners stay
            // as installed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks on this binding that variable 6 changed before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other id is watched.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind for the new value.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the bits under the lock lets a change during this pass set new bits for the
            // next one.
            mDirtyFlags = 0;
        }
        final HomeSearchViewModel vm = mVm;
        java.lang.String vmSearchTextValue = null;

        // 0x7 covers all three bits, so any pending change reloads the text.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.searchText
            com.zenlenix.lib.callback.livedata.StringLiveData vmSearchText = vm != null ? vm.getSearchText() : null;
            // Registering in slot 0 replaces what was there before, so the old model's LiveData
            // stops reaching onFieldChange; with no model, null is registered.
            updateLiveDataRegistration(0, vmSearchText);
            if (vmSearchText != null) {
                // Stays null when there is no model or no LiveData.
                vmSearchTextValue = vmSearchText.getValue();
            }
            // Only a different text is written, so the cursor stays where it is while typing.
            if (!android.text.TextUtils.equals(this.searchHistory.getText(), vmSearchTextValue)) {
                // Example: the user types "ab". The inverse listener stores "ab", the LiveData
                // sets 0x1, and on that rebind the field already equals "ab", so this write is
                // skipped and the update does not loop.
                this.searchHistory.setText(vmSearchTextValue);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The three null callbacks mean the watcher does nothing except fire the inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchHistory, null, null, null, searchHistoryandroidTextAttrChanged);
            // The listener is built once; because it reads mVm at click time, later setVm calls
            // need not rebuild it.
            this.delete.setOnClickListener(v -> {
                HomeSearchViewModel current = mVm;
                // Clicks made before a model is set are dropped.
                if (current != null) {
                    current.clear();
                }
            });
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searchText
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
