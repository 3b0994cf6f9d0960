/*
 * Concrete binding for fragment_me that keeps four MeViewModel fields in sync with the views: a
 * text formatted from getSendNum, the avatar image, a limit tip with its visibility, and the badge
 * visibility. Change notifications enter through onFieldChange, and each one sets one bit in
 * mDirtyFlags. setViewModel and invalidateAll set their own bits, and every one of these paths
 * requests a rebind. executeBindings later takes and clears the flags under the lock, re-reads
 * only the fields whose bits are set, re-registers listeners on them and writes the matching
 * views. A click on tvAction returns through _internalCallbackOnClick and calls editUserInfo.
 */
package com.torletor.chatbot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;

public class FragmentMeBindingImpl extends FragmentMeBinding implements com.torletor.chatbot.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 5 are held by the six views
        // that carry expressions, so these id-only views start at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadowLayout, 6);
        sViewsWithIds.put(R.id.tvId, 7);
        sViewsWithIds.put(R.id.clRecharge, 8);
        sViewsWithIds.put(R.id.svgaRecharge, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvBalance, 11);
        sViewsWithIds.put(R.id.clMessage, 12);
        sViewsWithIds.put(R.id.svgaMsg, 13);
        sViewsWithIds.put(R.id.tvMessageTitle, 14);
        sViewsWithIds.put(R.id.clVip, 15);
        sViewsWithIds.put(R.id.svgaVip, 16);
        sViewsWithIds.put(R.id.tvTitle1, 17);
        sViewsWithIds.put(R.id.tvTips1, 18);
        sViewsWithIds.put(R.id.layoutShopCenter, 19);
        sViewsWithIds.put(R.id.tvShop, 20);
        sViewsWithIds.put(R.id.layoutTaskCenter, 21);
        sViewsWithIds.put(R.id.tvTask, 22);
        sViewsWithIds.put(R.id.tvInvite, 23);
        sViewsWithIds.put(R.id.tvMedalWall, 24);
        sViewsWithIds.put(R.id.tvInputInviteCode, 25);
        sViewsWithIds.put(R.id.tvOpinion, 26);
        sViewsWithIds.put(R.id.tvTeens, 27);
        sViewsWithIds.put(R.id.tvSet, 28);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root once and fills a 29-element array, one slot per view, which the
     * three-argument constructor unpacks.
     */
    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observable slots (remaining, avatar, limit, badge), matching the
        // localFieldId cases in onFieldChange. Each array index must line up with sViewsWithIds
        // and with the expression views in slots 0 to 5.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (com.prinerix.ailover.view.CornerImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags on the six expression-bearing views now that mapBindings has
        // found them.
        this.ivBadge.setTag(null);
        this.ivCornerAvatar.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvRemainingNumber.setTag(null);
        this.tvAction.setTag(null);
        this.tvLimitTip.setTag(null);
        // Stores this binding on the root, so a later DataBindingUtil lookup on that view returns
        // it instead of binding again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.torletor.chatbot.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x20 alone, so the first pass runs every
        // expression and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every field mask below includes it, and the
                // tvAction click binding tests for it alone.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones initial value also counts as pending, so a binding that has never
            // executed reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is the view model. Any other id returns false, telling the caller the
        // variable was not handled.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.viewmodel.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.viewmodel.MeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the model itself as replaced. It is in all four field masks, so the next
            // pass re-reads every field from the new model and moves the listeners to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 remaining, 1
        // avatar, 2 limit, 3 badge.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemaining((com.zenlenix.lib.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelAvatar((com.zenlenix.lib.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelLimit((com.zenlenix.lib.callback.databind.IntObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBadge((com.zenlenix.lib.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelRemaining(com.zenlenix.lib.callback.databind.IntObservableField ViewModelRemaining, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the slot dirty. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAvatar(com.zenlenix.lib.callback.databind.StringObservableField ViewModelAvatar, int fieldId) {
        // Sets 0x2, which only the avatar mask 0x32 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLimit(com.zenlenix.lib.callback.databind.IntObservableField ViewModelLimit, int fieldId) {
        // Sets 0x4, which only the limit mask 0x34 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBadge(com.zenlenix.lib.callback.databind.BooleanObservableField ViewModelBadge, int fieldId) {
        // Sets 0x8, which only the badge mask 0x38 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets a fresh bit and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlenix.lib.callback.databind.IntObservableField viewModelRemaining = null;
        java.lang.String viewModelLimitTipsGetResourcesGetStringTvLimitTipAndroidXDatabindingViewDataBindingSafeUnboxViewModelLimitAndroidString = null;
        java.lang.String androidStringRemaining1 = null;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelLimit = 0;
        // Reads mViewModel once, so every expression in this pass sees the same model even if
        // setViewModel runs meanwhile.
        com.prinerix.ailover.viewmodel.MeViewModel viewModel = mViewModel;
        boolean viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadge = false;
        java.lang.Boolean viewModelBadgeGetValue = null;
        com.zenlenix.lib.callback.databind.IntObservableField viewModelLimit = null;
        java.lang.Integer viewModelLimitGet = null;
        java.lang.String viewModelAvatarGetValue = null;
        com.zenlenix.lib.callback.databind.BooleanObservableField viewModelBadge = null;
        com.zenlenix.lib.callback.databind.StringObservableField viewModelAvatar = null;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelLimitViewVISIBLEViewGONE = 0;
        int viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadgeViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelRemainingGetValue = null;

        // 0x3f is any of the six stored bits. Example: a change to getSendNum alone gives 0x1,
        // which passes this check and the 0x31 check but none of the other three masks, so only
        // tvRemainingNumber is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.remaining
                    viewModelRemaining = viewModel != null ? viewModel.getSendNum() : null;
                    // Registers slot 0 on the current field and drops any listener on a previous
                    // one; with a null model the slot is simply cleared.
                    updateRegistration(0, viewModelRemaining);


                    // A null field leaves the value null, and that null is still passed as the
                    // format argument to remaining_number1.
                    if (viewModelRemaining != null) {
                        // read viewModel.remaining.get()
                        viewModelRemainingGetValue = viewModelRemaining.get();
                    }


                    // read @string/remaining_number1
                    androidStringRemaining1 = tvRemainingNumber.getResources().getString(R.string.remaining_number1, viewModelRemainingGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.avatar
                    viewModelAvatar = viewModel != null ? viewModel.getHeadPicUrl() : null;
                    // Same registration swap as slot 0, for the avatar field in slot 1.
                    updateRegistration(1, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGetValue = viewModelAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.limit
                    viewModelLimit = viewModel != null ? viewModel.getVipSendNum() : null;
                    updateRegistration(2, viewModelLimit);


                    // Slot 2 watches the limit field. Its value feeds both the tip text and the
                    // tip visibility.
                    if (viewModelLimit != null) {
                        // read viewModel.limit.get()
                        viewModelLimitGet = viewModelLimit.get();
                    }


                    // read @string/remaining_number
                    viewModelLimitTipsGetResourcesGetStringTvLimitTipAndroidXDatabindingViewDataBindingSafeUnboxViewModelLimitAndroidString = tvLimitTip.getResources().getString(R.string.remaining_number, viewModelLimitGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.limit.get())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelLimit = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLimitGet);
                // These extra bits go only into the local copy to record which visibility branch
                // was taken; they never reach mDirtyFlags and cause no further rebind.
                if((dirtyFlags & 0x34L) != 0) {
                    // safeUnbox turns a null limit into 0, so a missing value hides the tip.
                    // Example: a limit of 0 gives GONE and 3 gives VISIBLE.
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelLimit == 0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.limit.get()) == 0 ? View.GONE : View.VISIBLE
                    androidXDatabindingViewDataBindingSafeUnboxViewModelLimitViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelLimit == 0)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.badge
                    viewModelBadge = viewModel != null ? viewModel.getHeadPicAudit() : null;
                    // Slot 3 watches the badge field.
                    updateRegistration(3, viewModelBadge);


                    if (viewModelBadge != null) {
                        // read viewModel.badge.get()
                        viewModelBadgeGetValue = viewModelBadge.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.badge.get())
                    viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadge = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    // A null badge value unboxes to false, so ivBadge is GONE unless the field
                    // holds true.
                    if(viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadge) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.badge.get()) ? View.VISIBLE : View.GONE
                    viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadgeViewVISIBLEViewGONE = ((viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadge)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // Views are written only after all reads, each behind the same mask that guarded its read.
        // A write therefore always uses a value computed in this pass, never the placeholder
        // defaults.
        if ((dirtyFlags & 0x38L) != 0) {

            this.ivBadge.setVisibility(viewModelBadgeAndroidXDatabindingViewDataBindingSafeUnboxViewModelBadgeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null URL is passed through unchanged; handling it is left to
            // loadImageWithPlaceholder.
            com.prinerix.ailover.util.ViewBindingAdapters.loadImageWithPlaceholder(this.ivCornerAvatar, viewModelAvatarGetValue, null, com.zenlenix.lib.R.drawable.img_err_50);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemainingNumber, androidStringRemaining1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-refresh bit attaches the listener. setViewModel does not reattach it,
            // because the callback reads mViewModel at click time.
            com.prinerix.ailover.util.ViewBindingAdapters.bindNoRepeatClick(this.tvAction, mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitTip, viewModelLimitTipsGetResourcesGetStringTvLimitTipAndroidXDatabindingViewDataBindingSafeUnboxViewModelLimitAndroidString);
            // Text and visibility are written together, so the tip text is current whenever the
            // tip becomes visible.
            this.tvLimitTip.setVisibility(androidXDatabindingViewDataBindingSafeUnboxViewModelLimitViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.prinerix.ailover.viewmodel.MeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy keeps the null check and the call on the same reference. A click with no
        // model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not checked, because mCallback1 is the only click callback this class
            // creates.
            viewModel.editUserInfo();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
