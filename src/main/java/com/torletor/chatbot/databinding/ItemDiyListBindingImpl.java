/*
 * Concrete binding for item_diy_list that copies a DiyAiBean2 into one row. The constructor maps
 * the root LinearLayout and four views with ids into a five-slot array, hands slots 1 to 4 to the
 * base class, and schedules the first pass. setItem stores the bean, sets bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the flags under the lock. When bit 0x1 is set, it
 * writes the name and description and loads or clears the head image with Glide. Text and image
 * therefore lag a setItem call until the scheduled pass runs.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class ItemDiyListBindingImpl extends ItemDiyListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.ivMore, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-0: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDiyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDiyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Slot 0 must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x1 for item and 0x2 for the initial bind. executeBindings tests only 0x1,
            // so the first pass still writes the views, with nulls if no item is set yet.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for every id, so the item cannot be set by variable id; setItem is the way
        // in.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.prinerix.ailover.diy.beans.DiyAiBean2 item) {
        // Stored before the flag is set, so the pass that the flag triggers reads this value.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // A pending pass is not scheduled twice. If setItem runs several times before the pass,
        // only the last item is shown.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable field is registered, so nothing here triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setItem that arrives mid-pass
            // schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three views use the same bean even if setItem runs
        // concurrently.
        com.prinerix.ailover.diy.beans.DiyAiBean2 item = mItem;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null item clears the row.
            this.tvName.setText(item != null ? item.getName() : null);
            this.tvDesc.setText(item != null ? item.getDescription() : null);
            // An empty head picture is handled like a missing item: any pending load is cancelled
            // and the image is emptied.
            if (item != null && !item.getHeadPic().isEmpty()) {
                // The head picture passes through toImageUrl before loading. Glide.with(ivHead)
                // ties the request to the host of that view.
                com.bumptech.glide.Glide.with(this.ivHead).load(com.prinerix.ailover.ext.CommonExtKtKt.toImageUrl(item.getHeadPic())).into(this.ivHead);
            } else {
                // Cancels a pending request for this view, so a reused row cannot later show an
                // earlier item's image.
                com.bumptech.glide.Glide.with(this.ivHead).clear(this.ivHead);
                this.ivHead.setImageDrawable(null);
            }
        }
    }
}
