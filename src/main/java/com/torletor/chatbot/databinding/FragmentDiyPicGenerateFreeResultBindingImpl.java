/*
 * Concrete binding for the free generation result layout: it maps the root and four views, shows
 * the view model's action text on tvNext and forwards clicks on tvNext to collectSelectedImages.
 * State changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and redraws just the parts they cover. The action text is observed, so a
 * change to it alone sets bit 0 and refreshes the label without the view model being set again.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentDiyPicGenerateFreeResultBindingImpl extends FragmentDiyPicGenerateFreeResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCover, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tvResult, 3);
        sViewsWithIds.put(R.id.tvNext, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills a five-slot array, with slot 0 for the root and slots 1
     * to 4 taken from sViewsWithIds.
     */
    public FragmentDiyPicGenerateFreeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDiyPicGenerateFreeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets all three bits: 0x1 for the action text, 0x2 for the view model and 0x4 for
            // the initial bind. The next executeBindings therefore redraws the text and attaches
            // the listener.
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the viewModel variable id; any other id is refused by returning false.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 alone is enough to re-read the action text, since executeBindings tests 0x3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the action text registered in executeBindings. A change there sets bit 0x1,
        // and returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0:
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel viewModel = mViewModel;
        // Example: after setViewModel alone, dirtyFlags is 0x2. Since 0x2 & 0x3 is nonzero, this
        // block runs, while the listener block, which needs 0x4, is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o0 = null;
            if (viewModel != null) {
                o0 = viewModel.getActionText();
            }
            // Registering null when there is no view model drops the listener on the old field, so
            // a replaced view model stops driving this label.
            updateRegistration(0, o0);
            String value0 = o0 != null ? o0.get() : null;
            this.tvNext.setText(value0);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvNext.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel viewModelValue = mViewModel;
                if (viewModelValue != null) {
                    viewModelValue.collectSelectedImages();
                }
            });
        }
    }
}
