/*
 * Binds one item to four views of the AI user info layout: the nickname, profiles and like count
 * texts, and the selected state of the like icon. Changes go through mDirtyFlags. setItem and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears those
 * bits under the object lock, reads the item's getters and pushes the values. Three more views are
 * only located by id and are never written here. Because onFieldChange always returns false, edits
 * made inside an item after setItem do not reach the views until setItem or invalidateAll runs
 * again.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

/**
 * Data binding for the AI user info item, driven by a single item variable (id 2). Bits of
 * mDirtyFlags: 0x1 means item changed, 0x2 means a full rebind was requested.
 */
public class ItemUserInfoAiBindingImpl extends ItemUserInfoAiBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 5 to 7 of the bindings array; slots 0 to 4 have no entry here
        // and are filled by mapBindings on its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.vLike, 6);
        sViewsWithIds.put(R.id.likeSvgaView, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUserInfoAiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at index 0 plus seven child views, and the casts in the next
        // constructor depend on that slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemUserInfoAiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.prinerix.ailover.view.CornerImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Resets the tags of the views that show bound values; setRootTag then tags the root so
        // this binding can be found from it.
        this.ivLike.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profilesText.setTag(null);
        this.tvLikeNum.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first executeBindings sees every view. Field
        // initialisation has already set mDirtyFlags to all ones, and this call narrows it to the
        // full rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
                // every view, since it tests against 0x3.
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
        // Only variable id 2 is accepted, and an object of another type under id 2 throws a
        // ClassCastException at the cast. Other ids return false, so the caller knows nothing was
        // set.
        if (2 == variableId) {
            setItem((com.prinerix.ailover.info.model.UserInfoAiBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.prinerix.ailover.info.model.UserInfoAiBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks only item as dirty; the rebind itself runs later, when executeBindings is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets listeners on this binding learn that the item changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one synchronized step means a setItem that runs
            // while this method works sets fresh bits, which then trigger another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoLikeNumString = null;
        java.lang.String userInfoProfiles = null;
        boolean userInfoIsLike = false;
        com.prinerix.ailover.info.model.UserInfoAiBean userInfo = mItem;
        java.lang.String userInfoNickname = null;

        // Example: after setItem(bean) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the four
        // values are read; with flags at 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the defaults, so the texts are cleared and likeView is
                // unselected rather than keeping stale values.
                if (userInfo != null) {
                    // read userInfo.likeNumString
                    userInfoLikeNumString = userInfo.getLikeNumString();
                    // read userInfo.profiles
                    userInfoProfiles = userInfo.getProfiles();
                    // read userInfo.isLike
                    userInfoIsLike = userInfo.isLike();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The like state is shown through the selected state of ivLike, not by changing its
            // image.
            this.ivLike.setSelected(userInfoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profilesText, userInfoProfiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeNum, userInfoLikeNumString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userInfoNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
