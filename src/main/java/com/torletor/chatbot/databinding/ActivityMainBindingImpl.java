/*
 * Binds activity_main to a MainViewModel so that its five tab views act as a tab bar. setVm and
 * any new vm.currentTab value each set a dirty bit and request a rebind. executeBindings takes and
 * clears those bits under the lock and re-registers the LiveData. It then marks the tab whose
 * index equals currentTab as selected and, when vm or everything changed, installs click listeners
 * that write the tab index back through setCurrentTab.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.viewmodel.MainViewModel;

/**
 * activity_main with variable vm (id 6): each tab calls vm.setCurrentTab(index) on click, and the
 * tab equal to vm.currentTab is shown selected.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        sViewsWithIds.put(R.id.tvHome, 2);
        sViewsWithIds.put(R.id.tvDiy, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.tvMall, 5);
        sViewsWithIds.put(R.id.tvMe, 6);
        sViewsWithIds.put(R.id.tvMsgCount, 7);
    }
    // the five tabs, in tab order
    @NonNull
    private final android.widget.TextView[] mTabs;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: 0 vm.currentTab.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // tvMall in slot 5 is both the tvMall field and tab index 3, so clicking it passes 3 to
        // setCurrentTab.
        mTabs = new android.widget.TextView[] {
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[6]
        };
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-views bit.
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
        // 6 is the variable id for vm.
        if (6 == variableId) {
            setVm((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MainViewModel Vm) {
        // The field is written before the dirty bit is set, so a rebind triggered by this call
        // always sees the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is vm.currentTab, registered in executeBindings; returning true tells the
        // base class a rebind is needed.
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
            // Copying then clearing under the lock means changes arriving during the bind set new
            // bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MainViewModel vm = mVm;
        int currentTab = -1;

        // 0x7 covers every bit, so selection is recomputed on a full rebind, a new vm or a new
        // currentTab value.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.currentTab
            com.zenlenix.lib.callback.livedata.IntLiveData vmCurrentTab = vm != null ? vm.getCurrentTab() : null;
            // Registering on each pass moves the observer to the current vm's LiveData, or drops
            // it when vm is null, so changes from an old model no longer trigger rebinds.
            updateLiveDataRegistration(0, vmCurrentTab);
            if (vmCurrentTab != null && vmCurrentTab.getValue() != null) {
                currentTab = vmCurrentTab.getValue();
            }
            // Example: currentTab 2 selects tvMessage only; 7, or -1 when there is no model or no
            // value, selects none.
            for (int i = 0; i < mTabs.length; i++) {
                mTabs[i].setSelected(i == currentTab);
            }
        }
        // The click listeners read mVm when clicked, so they are set on a full rebind and when vm
        // changes.
        if ((dirtyFlags & 0x6L) != 0) {
            for (int i = 0; i < mTabs.length; i++) {
                final int index = i;
                // Each listener captures its own index copy, because a lambda cannot capture the
                // changing loop variable i.
                mTabs[i].setOnClickListener(v -> {
                    MainViewModel current = mVm;
                    // Clicks made before a model is set are dropped.
                    if (current != null) {
                        current.setCurrentTab(index);
                    }
                });
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentTab
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
