/*
 * Keeps the conversation list screen in step with its ConversationListViewModel. Four observable
 * fields on the model drive four things: the message-receive tip's visibility, the top tip text,
 * the permission tip text and visibility, and the invite block's visibility. Two tip clicks are
 * routed back to the model. Changes arrive as bits in mDirtyFlags from setVm, invalidateAll or
 * onFieldChange, and each one asks for a rebind. executeBindings later takes and clears the bits
 * under the lock, reapplies only the parts whose bits are set, and re-registers each field it read
 * so later changes keep arriving.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.chatbot.R;
import com.torletor.chatbot.generated.callback.OnClickListener;
import com.youth.banner.Banner;
import com.zenlenix.lib.callback.databind.BooleanObservableField;
import com.zenlenix.lib.callback.databind.StringObservableField;

/**
 * Data binding for fragment_conversation_list: shows the view model's tips and sends the tip clicks to it.
 */
public class FragmentConversationListBindingImpl extends FragmentConversationListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each layout id to its slot in the bindings array that mapBindings fills. Slots 1 to
        // 4 are not listed here and are filled from the layout's bound views rather than from this
        // id table.
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.ctlInvite, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.emptyView, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.tvNetworkNotice, 11);
        sViewsWithIds.put(R.id.tvTopTip, 12);
    }
    // views
    @NonNull
    private final LinearLayout layoutMsgReceiveTip;
    @NonNull
    private final TextView tvMsgReceiveSet;
    @NonNull
    private final TextView ivMsgReceiveClose;
    @NonNull
    private final TextView tvPermissionTip;
    @NonNull
    private final TextView tvTopTip;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /* dirty flags
        0x1L: vm.showMsgReceiveTip
        0x2L: vm.topTip
        0x4L: vm.permissionTip
        0x8L: vm.taskCenterShown
        0x10L: vm
        0x20L: bindings that are set once (initial bind)
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConversationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the array mapBindings returns, indexed by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentConversationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observable the model exposes, matching the ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (SmartRefreshLayout) bindings[5]
            , (View) bindings[9]
            , (RecyclerView) bindings[10]
            , (Banner) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            );
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.banner.setTag(null);
        this.ctlInvite.setTag(null);
        this.ivClose.setTag(null);
        this.tvNetworkNotice.setTag(null);
        this.layoutMsgReceiveTip = (LinearLayout) bindings[1];
        this.layoutMsgReceiveTip.setTag(null);
        this.tvMsgReceiveSet = (TextView) bindings[2];
        this.tvMsgReceiveSet.setTag(null);
        this.ivMsgReceiveClose = (TextView) bindings[3];
        this.ivMsgReceiveClose.setTag(null);
        this.tvPermissionTip = (TextView) bindings[4];
        this.tvPermissionTip.setTag(null);
        this.tvTopTip = (TextView) bindings[12];
        this.tvTopTip.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on the same view finds
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Marks the initial bind so the first executeBindings applies every block and installs the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every block's mask
                // includes it: 0x31 & 0x20 is nonzero, so all four value blocks and the listener
                // block run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings, which is the only place the bits are
        // cleared to zero.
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
        // 6 is the vm variable id. Any other id returns false so the caller knows this layout has
        // no such variable, and a value of the wrong type throws ClassCastException on the cast.
        if (6 == variableId) {
            setVm((ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ConversationListViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x10 is in every value mask (0x31, 0x32, 0x34, 0x38), so a new model rereads all
            // four fields. The click listeners are left alone because they read mVm at click time.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the vm property changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case ORs in that field's own
        // bit and returns true, which makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowMsgReceiveTip((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeVmTopTip((StringObservableField) object, fieldId);
            case 2 :
                return onChangeVmPermissionTip((StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmTaskCenterShown((BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowMsgReceiveTip(BooleanObservableField VmShowMsgReceiveTip, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other id is ignored and
        // returns false. The three handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTopTip(StringObservableField VmTopTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPermissionTip(StringObservableField VmPermissionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskCenterShown(BooleanObservableField VmTaskCenterShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a field change during this pass sets
        // new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationListViewModel vm = mVm;
        // 0x31 = 0x1 | 0x10 | 0x20, so this runs when the field fired, the model was replaced, or
        // on the initial bind. With a null model the field is null and the tip stays hidden.
        if ((dirtyFlags & 0x31L) != 0) {
            BooleanObservableField vmShowMsgReceiveTip = null;
            if (vm != null) {
                // read vm.showMsgReceiveTip
                vmShowMsgReceiveTip = vm.getShowMsgReceiveTip();
            }
            // Moves registration slot 0 to the field just read, so after a model swap the old
            // model's field no longer triggers rebinds; passing null just drops the registration.
            updateRegistration(0, vmShowMsgReceiveTip);
            // safeUnbox turns a null value into false, so a missing field or value hides the tip.
            boolean vmShowMsgReceiveTipGet = safeUnbox(vmShowMsgReceiveTip != null ? vmShowMsgReceiveTip.get() : null);
            this.layoutMsgReceiveTip.setVisibility(vmShowMsgReceiveTipGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            StringObservableField vmTopTip = null;
            if (vm != null) {
                // read vm.topTip
                vmTopTip = vm.getTopTip();
            }
            updateRegistration(1, vmTopTip);
            String vmTopTipGet = vmTopTip != null ? vmTopTip.get() : null;
            // A null model or value sets null text, which clears tvTopTip; its visibility is never
            // changed here.
            TextViewBindingAdapter.setText(this.tvTopTip, vmTopTipGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            StringObservableField vmPermissionTip = null;
            if (vm != null) {
                // read vm.permissionTip
                vmPermissionTip = vm.getPermissionTip();
            }
            updateRegistration(2, vmPermissionTip);
            String vmPermissionTipGet = vmPermissionTip != null ? vmPermissionTip.get() : null;
            TextViewBindingAdapter.setText(this.tvPermissionTip, vmPermissionTipGet);
            // Hidden for null or empty text, so an empty string from the model removes the
            // permission tip instead of leaving a blank row.
            this.tvPermissionTip.setVisibility(vmPermissionTipGet == null || vmPermissionTipGet.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BooleanObservableField vmTaskCenterShown = null;
            if (vm != null) {
                // read vm.taskCenterShown
                vmTaskCenterShown = vm.getTaskCenterShown();
            }
            updateRegistration(3, vmTaskCenterShown);
            boolean vmTaskCenterShownGet = safeUnbox(vmTaskCenterShown != null ? vmTaskCenterShown.get() : null);
            // Inverted rule: the invite block shows while taskCenterShown is false. That includes
            // a null model or value, since safeUnbox gives false.
            this.ctlInvite.setVisibility(vmTaskCenterShownGet ? View.GONE : View.VISIBLE);
        }
        // Only the 0x20 bit set by invalidateAll reaches here; setVm does not reinstall the
        // listeners because they look up mVm on each click.
        if ((dirtyFlags & 0x20L) != 0) {
            // click listeners are set once, on the first bind
            this.tvMsgReceiveSet.setOnClickListener(mCallback1);
            this.ivMsgReceiveClose.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. With a null
        // model the click does nothing.
        switch(sourceId) {
            case 1: {
                ConversationListViewModel vm = mVm;
                if (vm != null) {
                    vm.openMsgReceiveSettings();
                }
                break;
            }
            case 2: {
                ConversationListViewModel vm = mVm;
                if (vm != null) {
                    vm.dismissMsgReceiveTip();
                }
                break;
            }
        }
    }
}
