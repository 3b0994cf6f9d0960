/*
 * Keeps the login screen's views in step with LoginViewModel and wires its buttons to ProxyClick.
 * Each setter, and each change in an observed LiveData, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock and reruns only the blocks
 * whose mask matches. Bit 0x20, a full invalidate as done in the constructor, matches every block.
 * The LiveData registrations that feed onFieldChange are refreshed whenever vm changes.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.login.ui.LoginFragment;
import com.prinerix.ailover.login.viewmodel.LoginViewModel;

/**
 * fragment_login with variables click (id 3) and vm (id 6): vm.thirdLoginVisibility and
 * vm.phoneLoginVisibility show one of the two button groups, vm.agreementChecked checks cbAgreement, and
 * each button calls its ProxyClick method.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The constructor reads views back by
     * these slot numbers, so a slot changed here must change there too.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ivLoginBg, 1);
        sViewsWithIds.put(R.id.textureView, 2);
        sViewsWithIds.put(R.id.tvSlogan, 3);
        sViewsWithIds.put(R.id.thirdLoginLayout, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.tvNickname, 6);
        sViewsWithIds.put(R.id.tvLoginByMode, 7);
        sViewsWithIds.put(R.id.tvOtherPhone, 8);
        sViewsWithIds.put(R.id.phoneLoginLayout, 9);
        sViewsWithIds.put(R.id.tvOneTap, 10);
        sViewsWithIds.put(R.id.tvPhoneLogin, 11);
        sViewsWithIds.put(R.id.ivQq, 12);
        sViewsWithIds.put(R.id.ivWechat, 13);
        sViewsWithIds.put(R.id.agreementLayout, 14);
        sViewsWithIds.put(R.id.cbAgreement, 15);
        sViewsWithIds.put(R.id.tvPrivacy, 16);
        sViewsWithIds.put(R.id.tvUserAgreement, 17);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mThirdLoginLayout;
    @NonNull
    public final android.widget.LinearLayout mPhoneLoginLayout;
    @NonNull
    public final android.widget.TextView mTvLoginByMode;
    @NonNull
    public final android.widget.TextView mTvOtherPhone;
    @NonNull
    public final android.widget.TextView mTvOneTap;
    @NonNull
    public final android.widget.TextView mTvPhoneLogin;
    @NonNull
    public final android.widget.ImageView mIvQq;
    @NonNull
    public final android.widget.ImageView mIvWechat;
    @NonNull
    public final android.widget.TextView mTvPrivacy;
    @NonNull
    public final android.widget.TextView mTvUserAgreement;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root, plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers used here must match sViewsWithIds. Slots 6 and 3 go to tvNickname and
     * tvSlogan in that order, and swapping them would not be caught because both casts to TextView
     * succeed.
     */
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 vm.thirdLoginVisibility, 1 vm.phoneLoginVisibility,
        // 2 vm.agreementChecked.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.prinerix.ailover.msg.widget.CenterCropTextureView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mThirdLoginLayout = (android.widget.LinearLayout) bindings[4];
        this.mPhoneLoginLayout = (android.widget.LinearLayout) bindings[9];
        this.mTvLoginByMode = (android.widget.TextView) bindings[7];
        this.mTvOtherPhone = (android.widget.TextView) bindings[8];
        this.mTvOneTap = (android.widget.TextView) bindings[10];
        this.mTvPhoneLogin = (android.widget.TextView) bindings[11];
        this.mIvQq = (android.widget.ImageView) bindings[12];
        this.mIvWechat = (android.widget.ImageView) bindings[13];
        this.mTvPrivacy = (android.widget.TextView) bindings[16];
        this.mTvUserAgreement = (android.widget.TextView) bindings[17];
        // Stores this binding on the root view so that a later bind on the same view finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20 and schedules the first executeBindings.
        // That pass runs all four blocks even though vm and click are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-views bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one raised by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set a variable by id. An unknown id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the variable id for click, 6 for vm.
        if (3 == variableId) {
            setClick((LoginFragment.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setVm((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable LoginFragment.ProxyClick Click) {
        // The field is written before the bit is set, so any rebind that takes the bit sees the
        // new value.
        this.mClick = Click;
        synchronized(this) {
            // 0x8 matches only the listener mask 0x28, so a new click leaves the visibilities and
            // the checkbox untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in the masks 0x31, 0x32 and 0x34 but not in 0x28. A new vm makes all three
            // LiveData blocks read again and move their registrations to the new vm, while the
            // listeners stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData registrations report fieldId 0 (_all).
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true lets the
        // base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    // Example: a new value in vm.phoneLoginVisibility arrives as slot 1 and sets
                    // 0x2, so the next pass reruns only the 0x32 block.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock, so bits raised while the views
            // update land in the cleared field and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass works on the same vm instance.
        final LoginViewModel vm = mVm;

        // 0x31 = thirdLoginVisibility 0x1 | vm 0x10 | full 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            // read vm.thirdLoginVisibility
            com.zenlenix.lib.callback.livedata.IntLiveData vmThirdLoginVisibility = vm != null ? vm.getThirdLoginVisibility() : null;
            // Moves slot 0's observer to the current LiveData, or removes it when vm is null.
            updateLiveDataRegistration(0, vmThirdLoginVisibility);
            // With no vm the group is shown. A LiveData holding null is unboxed by safeUnbox to 0,
            // which is View.VISIBLE as well.
            mThirdLoginLayout.setVisibility(vmThirdLoginVisibility != null
                ? androidx.databinding.ViewDataBinding.safeUnbox(vmThirdLoginVisibility.getValue()) : View.VISIBLE);
        }
        // 0x32 = 0x2 | 0x10 | 0x20. It follows the block above, for the phone group on slot 1.
        if ((dirtyFlags & 0x32L) != 0) {
            // read vm.phoneLoginVisibility
            com.zenlenix.lib.callback.livedata.IntLiveData vmPhoneLoginVisibility = vm != null ? vm.getPhoneLoginVisibility() : null;
            updateLiveDataRegistration(1, vmPhoneLoginVisibility);
            mPhoneLoginLayout.setVisibility(vmPhoneLoginVisibility != null
                ? androidx.databinding.ViewDataBinding.safeUnbox(vmPhoneLoginVisibility.getValue()) : View.VISIBLE);
        }
        // 0x34 = 0x4 | 0x10 | 0x20.
        if ((dirtyFlags & 0x34L) != 0) {
            // read vm.agreementChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAgreementChecked = vm != null ? vm.getAgreementChecked() : null;
            updateLiveDataRegistration(2, vmAgreementChecked);
            // The box is checked only when vm, its LiveData and a true value are all present. No
            // listener is put on cbAgreement here, so taps on it are not written back to vm by
            // this class.
            cbAgreement.setChecked(vmAgreementChecked != null
                && androidx.databinding.ViewDataBinding.safeUnbox(vmAgreementChecked.getValue()));
        }
        // The listeners read mClick when clicked, so they are set on a full rebind and when click
        // changes; clicks made before click is set are dropped.
        if ((dirtyFlags & 0x28L) != 0) {
            mTvLoginByMode.setOnClickListener(v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.loginByMode();
                }
            });
            // One listener object serves both phone entries, so either view calls loginWithPhone.
            android.view.View.OnClickListener loginWithPhone = v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.loginWithPhone();
                }
            };
            mTvOtherPhone.setOnClickListener(loginWithPhone);
            mTvPhoneLogin.setOnClickListener(loginWithPhone);
            mTvOneTap.setOnClickListener(v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.loginWithJiGuang();
                }
            });
            mIvQq.setOnClickListener(v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.loginWithQq();
                }
            });
            mIvWechat.setOnClickListener(v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.loginWithWeixin();
                }
            });
            mTvPrivacy.setOnClickListener(v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    // The argument picks the page: mTvPrivacy passes 1 and mTvUserAgreement passes
                    // 2.
                    click.openAgreementPage(1);
                }
            });
            mTvUserAgreement.setOnClickListener(v -> {
                LoginFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.openAgreementPage(2);
                }
            });
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.thirdLoginVisibility
        flag 1 (0x2L): vm.phoneLoginVisibility
        flag 2 (0x4L): vm.agreementChecked
        flag 3 (0x8L): click
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
