/*
 * Binds the rankings layout to a HomeRankingsViewModel. Its only expression shows tvEmpty as
 * VISIBLE or GONE according to viewModel's emptyObservable. Three dirty bits track state: 0x1
 * means the observable's value changed, 0x2 means a new viewModel was set, and 0x4 means a full
 * invalidate. setViewModel and onFieldChange set bits and request a rebind. executeBindings takes
 * all bits under the lock, re-registers the observable in local field slot 0 and then writes the
 * visibility. Construction calls invalidateAll, so tvEmpty starts hidden until a model reports
 * true.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.HomeRankingsViewModel;

/**
 * fragment_home_rankings with variable viewModel (id 4): the empty text is shown while viewModel.emptyObservable is true.
 */
public class FragmentHomeRankingsBindingImpl extends FragmentHomeRankingsBinding {

    /**
     * Null since no nested binding layouts are included.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.tvEmpty, 3);
    }

    public FragmentHomeRankingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeRankingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds the emptyObservable registration made in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first pass runs with a null viewModel and
        // hides tvEmpty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask in executeBindings, so a full invalidate always
                // recomputes the visibility.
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
        // 4 is the variable id for viewModel.
        if (4 == variableId) {
            // The cast throws ClassCastException for an object of another type, while null passes
            // through and clears the model.
            setViewModel((HomeRankingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeRankingsViewModel ViewModel) {
        // Stored before the bit is set, so the pass this schedules reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces the observable to be read and re-registered from the new model, even
            // when its value is unchanged.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 4 before scheduling the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is emptyObservable. Marking 0x1 and returning true makes the library schedule a
        // rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Reports that the change affects this binding, which triggers the rebind request.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a change arriving during the pass sets
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on a single model even if setViewModel runs
        // meanwhile.
        final HomeRankingsViewModel viewModel = mViewModel;
        boolean empty = false;

        // Any of the three bits re-runs the block. For example, after the observable fires the
        // flags are 0x1, 0x1 & 0x7 = 1, and the visibility is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.emptyObservable
            com.zenlenix.lib.callback.databind.BooleanObservableField emptyObservable = viewModel != null ? viewModel.getEmptyObservable() : null;
            // Replaces the earlier registration in slot 0, so a swapped-out model's observable
            // stops triggering rebinds. A null argument just unregisters it.
            updateRegistration(0, emptyObservable);
            if (emptyObservable != null) {
                // Boolean.TRUE.equals avoids unboxing a null value, which then counts as not
                // empty.
                empty = Boolean.TRUE.equals(emptyObservable.get());
            }
            // A null viewModel or null observable leaves empty false, so the text is GONE.
            this.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
