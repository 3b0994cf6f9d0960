/*
 * Concrete binding for item_showcase. It maps the root and its three views into four slots and
 * passes ivBg, ivCoin and tvStatus to the base class. It tracks item with the same two-bit dirty
 * scheme as the search list binding: setItem and invalidateAll mark the flags and request a
 * rebind, and executeBindings clears them. hasPendingBindings is true from construction until the
 * first executeBindings clears the flags.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.info.model.CardListBean;

/**
 * item_showcase with variable item (id 2): the card picture and state are set by the item binders, so nothing is bound here.
 */
public class ItemShowcaseBindingImpl extends ItemShowcaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.ivCoin, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
    }

    public ItemShowcaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-entry array, with the root at 0 and ivBg, ivCoin and tvStatus
        // at 1 to 3 as listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShowcaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 1 so that the first pass runs; hasPendingBindings reports true until then.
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
            // A caller passing another type gets a ClassCastException rather than a false result.
            setItem((CardListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CardListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 marks item as changed. It is OR-ed, so a pending 0x2 from invalidateAll
            // survives and the flags become 0x3.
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
            // setItem uses the same lock, so taking and zeroing the flags here keeps a concurrent
            // setItem from being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The picture, price and state are set by ShowcaseItemViewBinder / ShowcaseCoverItemViewBinder.
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
