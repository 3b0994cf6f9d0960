/*
 * Connects the profile editing form to EditInfoViewModel in both directions. Reads flow from two
 * LiveData sources, the nickname and the sex choice, into the nickname field, the clear icon, the
 * two sex buttons and the complete button's enabled state. Writes flow from typing back into the
 * nickname LiveData and from clicks into vm methods. Every change only sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings then re-reads both sources and updates just the views
 * whose masks match the bits it took.
 */
package com.torletor.chatbot.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.chatbot.R;
import com.prinerix.ailover.login.viewmodel.EditInfoViewModel;

/**
 * fragment_editinfo with variable vm (id 6): tvBoy / tvGirl are selected by vm.sexLiveData (true = boy)
 * and call vm.setSex(true / false), etNickname is two-way bound to vm.nickname, ivClear calls
 * vm.clearNickname(), tvComplete is enabled once a nickname and a sex are given and calls
 * vm.updateMyInfo().
 */
public class FragmentEditinfoBindingImpl extends FragmentEditinfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.tvBoy, 1);
        sViewsWithIds.put(R.id.tvGirl, 2);
        sViewsWithIds.put(R.id.etNickname, 3);
        sViewsWithIds.put(R.id.ivClear, 4);
        sViewsWithIds.put(R.id.tvBirthday, 5);
        sViewsWithIds.put(R.id.llRecommend, 6);
        sViewsWithIds.put(R.id.tvComplete, 7);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mTvBoy;
    @NonNull
    public final android.widget.TextView mTvGirl;
    @NonNull
    public final android.widget.EditText mEtNickname;
    @NonNull
    public final android.widget.ImageView mIvClear;
    @NonNull
    public final android.widget.TextView mTvComplete;

    public FragmentEditinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7. The private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEditinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 vm.nickname, 1 vm.sexLiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mTvBoy = (android.widget.TextView) bindings[1];
        this.mTvGirl = (android.widget.TextView) bindings[2];
        this.mEtNickname = (android.widget.EditText) bindings[3];
        this.mIvClear = (android.widget.ImageView) bindings[4];
        this.mTvComplete = (android.widget.TextView) bindings[7];
        // etNickname -> vm.nickname (the reverse half of the two-way binding)
        this.mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mVm is read on each edit, so text typed before vm is set is not stored. The
                // rebind triggered by setVm then overwrites the field from vm.
                EditInfoViewModel vm = mVm;
                if (vm != null) {
                    // When the binding observes this LiveData, the new value comes back through
                    // onFieldChange and a rebind. executeBindings then finds the text already
                    // equal and leaves the field alone, which stops a write loop.
                    vm.getNickname().setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views bit.
                mDirtyFlags = 0x8L;
        }
        // requestRebind defers the work to the next frame, so several changes in a row cost one
        // executeBindings.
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
        // 6 is the variable id for vm.
        if (6 == variableId) {
            setVm((EditInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable EditInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 alone reaches every block in executeBindings, since each of the masks 0xf, 0xd,
            // 0xe and 0xc includes it.
            mDirtyFlags |= 0x4L;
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
        // Slot 0 is the nickname and slot 1 the sex LiveData, matching the indexes used by
        // updateLiveDataRegistration below.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        final EditInfoViewModel vm = mVm;
        // These defaults apply when vm or a source is missing: an empty nickname and no sex
        // choice.
        String nickname = "";
        java.lang.Boolean sex = null;

        // 0xf covers every bit, so both sources are re-read on any change. Registering a source
        // that is already registered in its slot leaves the existing observer in place.
        if ((dirtyFlags & 0xfL) != 0) {
            // read vm.nickname
            com.zenlenix.lib.callback.livedata.StringLiveData vmNickname = vm != null ? vm.getNickname() : null;
            // Passing null when vm is absent drops the observer on the previous nickname source.
            updateLiveDataRegistration(0, vmNickname);
            if (vmNickname != null) {
                nickname = vmNickname.getValue();
            }
            // read vm.sexLiveData
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSexLiveData = vm != null ? vm.getSexLiveData() : null;
            updateLiveDataRegistration(1, vmSexLiveData);
            if (vmSexLiveData != null) {
                sex = vmSexLiveData.getValue();
            }
        }
        // 0xd stands for nickname, vm or full rebind, so a change of sex alone (0x2) skips the
        // text field. Example: typing sets only 0x1, so this block runs and the sex block, which
        // needs 0xe, does not.
        if ((dirtyFlags & 0xdL) != 0) {
            // Only a different text is written back, so typing keeps the cursor where it is.
            if (!nickname.equals(mEtNickname.getText().toString())) {
                mEtNickname.setText(nickname);
                mEtNickname.setSelection(mEtNickname.getText().length());
            }
            // The clear icon shows whenever there is any text, spaces included, because this check
            // does not trim.
            mIvClear.setVisibility(nickname.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // No choice yet selects neither.
            mTvBoy.setSelected(java.lang.Boolean.TRUE.equals(sex));
            mTvGirl.setSelected(java.lang.Boolean.FALSE.equals(sex));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Unlike the icon check, this one trims, so a nickname of only spaces leaves the
            // button disabled. Example: nickname " " with sex true gives false.
            mTvComplete.setEnabled(!nickname.trim().isEmpty() && sex != null);
        }
        // The listeners read mVm when clicked, so they are set on a full rebind and when vm changes.
        if ((dirtyFlags & 0xcL) != 0) {
            mTvBoy.setOnClickListener(v -> {
                EditInfoViewModel current = mVm;
                if (current != null) {
                    current.setSex(true);
                }
            });
            mTvGirl.setOnClickListener(v -> {
                EditInfoViewModel current = mVm;
                if (current != null) {
                    current.setSex(false);
                }
            });
            mIvClear.setOnClickListener(v -> {
                EditInfoViewModel current = mVm;
                if (current != null) {
                    current.clearNickname();
                }
            });
            // The enabled state set above is what gates this click; the handler itself calls
            // updateMyInfo without re-checking the form.
            mTvComplete.setOnClickListener(v -> {
                EditInfoViewModel current = mVm;
                if (current != null) {
                    current.updateMyInfo();
                }
            });
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.nickname
        flag 1 (0x2L): vm.sexLiveData
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
