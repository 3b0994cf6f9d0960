/*
 * Concrete binding for item_home_rankings3 that writes the nicknames of the three ranked entries
 * into tvName1 to tvName3. The public constructor collects the views by id, hands them to the base
 * class, tags the root and marks everything dirty. setItem or setVariable then records a change in
 * mDirtyFlags and asks for a rebind. executeBindings later reads and clears those flags under the
 * lock and updates the texts.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.model.RankBean3;

/**
 * item_home_rankings3 with variable item (id 2): each podium slot shows its AI name; an empty slot shows none.
 */
public class ItemHomeRankings3BindingImpl extends ItemHomeRankings3Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. The indexes must
        // match the bindings[n] casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ivCover1, 1);
        sViewsWithIds.put(R.id.ivCover2, 2);
        sViewsWithIds.put(R.id.ivCover3, 3);
        sViewsWithIds.put(R.id.ivHead1, 4);
        sViewsWithIds.put(R.id.ivHead2, 5);
        sViewsWithIds.put(R.id.ivHead3, 6);
        sViewsWithIds.put(R.id.tvName1, 7);
        sViewsWithIds.put(R.id.tvName2, 8);
        sViewsWithIds.put(R.id.tvName3, 9);
        sViewsWithIds.put(R.id.v1, 10);
        sViewsWithIds.put(R.id.v2, 11);
        sViewsWithIds.put(R.id.v3, 12);
    }

    public ItemHomeRankings3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemHomeRankings3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup for that view returns
        // this instance. It follows the clearing of the layout tag on bindings[0].
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which drops a pending item flag. That
                // loses nothing, because 0x2 alone already passes the 0x3 mask in executeBindings.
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
            setItem((RankBean3) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false tells the caller this layout has no variable with that id. A value
            // for id 2 that is not a RankBean3 throws ClassCastException.
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RankBean3 Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to copy and clear the flags, so a
            // change made during a pass survives for the next one.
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
        RankBean3 item = mItem;
        java.lang.String tvName1Text = null;
        java.lang.String tvName2Text = null;
        java.lang.String tvName3Text = null;

        // 0x3 covers both the item bit and the invalidateAll bit. After setItem the flags are 0x1
        // and after construction they are 0x2. Both 0x1 & 0x3 and 0x2 & 0x3 are non-zero, so
        // either leads to the texts being set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears the texts.
            if (item != null) {
                // Each rank slot is null-checked before its nickname is read. A RankBean3 with
                // only getRanksNo1 filled therefore sets tvName1 and passes null for tvName2 and
                // tvName3.
                tvName1Text = item.getRanksNo1() != null ? item.getRanksNo1().getNickname() : null;
                tvName2Text = item.getRanksNo2() != null ? item.getRanksNo2().getNickname() : null;
                tvName3Text = item.getRanksNo3() != null ? item.getRanksNo3().getNickname() : null;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName1, tvName1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName2, tvName2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName3, tvName3Text);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
