/*
 * Concrete binding for item_home_rankings that fills tvName, tvCreator and tvScore from a
 * RankBean. ivCover and tvRank are exposed but never written here. The constructor gathers the
 * views by id, tags the root and calls invalidateAll, and setItem marks the item flag and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and updates the three
 * texts.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.model.RankBean;

/**
 * item_home_rankings with variable item (id 2): the AI name, "created by" and score texts come from item.
 */
public class ItemHomeRankingsBindingImpl extends ItemHomeRankingsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 1 to 5 must match the casts of bindings[1] to bindings[5] in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvCreator, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvRank, 4);
        sViewsWithIds.put(R.id.tvScore, 5);
    }

    public ItemHomeRankingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeRankingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.prinerix.ailover.view.CornerImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag so the first pass runs even when no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the variable id for item.
        if (2 == variableId) {
            setItem((RankBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RankBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so an item set during a pass is kept
            // for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankBean item = mItem;
        java.lang.String tvNameText = null;
        java.lang.String tvCreatorText = null;
        java.lang.String tvScoreText = null;

        // Runs when either bit is set. A new item gives flags 0x1 and invalidateAll gives 0x2, and
        // both are non-zero under 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears the texts.
            if (item != null) {
                // The three getters are read only here and no field listener is registered. A
                // changed value inside the same RankBean therefore shows up only after setItem or
                // invalidateAll.
                tvNameText = item.getNickname();
                tvCreatorText = item.getNameAndCreate();
                tvScoreText = item.getScoreString();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreator, tvCreatorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, tvScoreText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
