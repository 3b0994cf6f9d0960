/*
 * Keeps the views of a conversation screen in step with a ConversationViewModel and sends their
 * clicks to that view model or to a ConversationFragment.ProxyClick. The constructor takes every
 * view from a slot array built from the layout, clears their tags, creates one click listener per
 * callback id and calls invalidateAll to schedule the first bind. Setting a variable, or a change
 * in any of twelve observed view model fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads only the affected
 * fields, and pushes visibility, text, checked state and listeners onto the views. Edits to the
 * check box and the message input flow back through two inverse listeners, and every click lands
 * in _internalCallbackOnClick, keyed by its id.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlenix.lib.callback.databind.BooleanObservableField;
import com.zenlenix.lib.callback.databind.StringObservableField;
import com.zenlenix.lib.callback.livedata.BooleanLiveData;
import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.chatbot.R;
import com.prinerix.ailover.msg.ui.ConversationFragment;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.msg.widget.VoiceTextView;
import com.prinerix.ailover.msg.widget.VoiceView;
import com.prinerix.ailover.util.ViewBindingAdapters;

import com.torletor.chatbot.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets each of the eleven listener objects built in the
 * constructor call back into _internalCallbackOnClick with its own fixed id, so all click handling
 * lives in one switch.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has none to wire
     * up.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array, and mapBindings uses it to place these
        // views at slots 22 to 32, which the super constructor then receives.
        sViewsWithIds = new SparseIntArray();
        // Slot 22 is the one the constructor wraps in a ViewStubProxy, so this view must be a
        // ViewStub in the layout.
        sViewsWithIds.put(R.id.layoutOpenVip, 22);
        sViewsWithIds.put(R.id.mViewPager, 23);
        sViewsWithIds.put(R.id.layoutInput, 24);
        sViewsWithIds.put(R.id.frameInput, 25);
        sViewsWithIds.put(R.id.layoutThemeScroll, 26);
        sViewsWithIds.put(R.id.layoutSweet, 27);
        sViewsWithIds.put(R.id.tvThemeBubble, 28);
        sViewsWithIds.put(R.id.vVoicePanel, 29);
        sViewsWithIds.put(R.id.layoutTheme, 30);
        sViewsWithIds.put(R.id.ivLevel, 31);
        sViewsWithIds.put(R.id.tvSweetNum, 32);
    }
    /**
     * Slot 1. Its click goes through mClickAvatar to callback 11, which calls onAiInfoClick on the
     * ProxyClick.
     */
    @NonNull
    public final ImageView mivAvatar;
    /**
     * Slot 13. Shown only while getChatRefreshFlag() holds true, and GONE otherwise, including
     * when the view model, the LiveData or its value is null.
     */
    @NonNull
    public final View mvPlaceholder;
    /**
     * Slot 20. Its visibility follows getShowThemeHint(), and it is GONE when that value is false
     * or missing.
     */
    @NonNull
    public final View mvVoiceRecord;
    /**
     * Slot 21. Visible only while isTyping() holds true.
     */
    @NonNull
    public final TextView tvStatus;
    /**
     * Slot 7. Visible only while getShowNewDress() is true.
     */
    @NonNull
    public final View vDivider;
    // The action bar's and the input bar's buttons, bound by tag in slots 33 to 41.
    @NonNull
    public final TextView sendButton;
    /**
     * Click runs callback 5, showResetDialog on the ProxyClick. The view is GONE while
     * isPlotMode() is true.
     */
    @NonNull
    public final TextView optionButton;
    /**
     * Click runs callback 3, clickCall on the view model. The view is GONE while isPlotMode() is
     * true.
     */
    @NonNull
    public final TextView voiceModeButton;
    /**
     * Click runs callback 8, onSettingClick on the ProxyClick.
     */
    @NonNull
    public final TextView extraButton;
    /**
     * Click runs callback 4, onBackClick on the ProxyClick.
     */
    @NonNull
    public final View backButton;
    /**
     * Click runs callback 7, clickMore on the view model.
     */
    @NonNull
    public final TextView moreButton;
    /**
     * Visibility follows getShowVipBanner(). Its click is callback 10, onWebClick on the
     * ProxyClick.
     */
    @NonNull
    public final TextView voice_menu_view;
    /**
     * Visible only while getShowVipNew() is true. Its click is callback 9, which calls hideVipNew
     * on the view model.
     */
    @NonNull
    public final TextView mvStatusBar;
    /**
     * Click runs callback 2, clickTheme on the ProxyClick. The view is GONE while isPlotMode() is
     * true.
     */
    @NonNull
    public final View themeButton;
    /**
     * Each listener is an OnClickListener holding this binding and a fixed callback id. Only the
     * id passed in the constructor decides what runs, not the field name: mClickVoice, for
     * example, ends in clickCall.
     */
    @Nullable
    public final View.OnClickListener mClickAvatar;
    /**
     * Id 5, attached to optionButton.
     */
    @Nullable
    public final View.OnClickListener mboundView2androidViewViewOnClickListener;
    /**
     * Id 8, attached to extraButton.
     */
    @Nullable
    public final View.OnClickListener mboundView6androidViewViewOnClickListener;
    /**
     * Id 6, attached to quickReplyLayout. It calls getQuickReply on the view model.
     */
    @Nullable
    public final View.OnClickListener mClickInput;
    /**
     * Id 1, attached to sendButton with a plain setOnClickListener rather than bindNoRepeatClick.
     */
    @Nullable
    public final View.OnClickListener mClickSend;
    /**
     * Id 9, attached to mvStatusBar.
     */
    @Nullable
    public final View.OnClickListener mClickSweet;
    /**
     * Id 7, attached to moreButton.
     */
    @Nullable
    public final View.OnClickListener mClickMore;
    /**
     * Id 3, attached to voiceModeButton.
     */
    @Nullable
    public final View.OnClickListener mClickVoice;
    /**
     * Id 2, attached to themeButton with a plain setOnClickListener.
     */
    @Nullable
    public final View.OnClickListener mClickMenu;
    /**
     * Id 10, attached to voice_menu_view with a plain setOnClickListener.
     */
    @Nullable
    public final View.OnClickListener mClickClear;
    /**
     * Id 4, attached to backButton.
     */
    @Nullable
    public final View.OnClickListener mClickBack;
    // Writes the check box state back into viewModel.isInputEnabled()
    public InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        // Called by the check box adapter whenever the box is toggled, because executeBindings
        // registers it as the inverse listener on the first pass.
        @Override
        public void onChange() {
            // The box's state is read first, then viewModel and its LiveData are null-checked. If
            // either is null the new state is dropped, and the box keeps a value the model does
            // not have until the next bind.
            boolean callbackArg_0 = selectCheckBox.isChecked();
            ConversationViewModel viewModel = mViewModel;
            BooleanLiveData viewModelCheckedLive = null;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCheckedLive = viewModel.isInputEnabled();

                boolean viewModelCheckedLiveJavaLangObjectNull = false;

                viewModelCheckedLiveJavaLangObjectNull = (viewModelCheckedLive) != (null);
                if (viewModelCheckedLiveJavaLangObjectNull) {

                    // The write comes back through local field 3, sets bit 0x8 and triggers a
                    // rebind that calls setChecked with the same value. The adapter skips that
                    // call when the state already matches, so the round trip stops there.
                    viewModelCheckedLive.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // Writes the input text back into viewModel.getInputText()
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        // Called by the text watcher on messageInput after every edit, as registered on the first
        // pass of executeBindings.
        @Override
        public void onChange() {
            // getTextString returns the view's current text as a String.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageInput);
            ConversationViewModel viewModel = mViewModel;
            StringObservableField viewModelUserInput = null;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserInput = viewModel.getInputText();

                boolean viewModelUserInputJavaLangObjectNull = false;

                viewModelUserInputJavaLangObjectNull = (viewModelUserInput) != (null);
                if (viewModelUserInputJavaLangObjectNull) {

                    // Setting the field raises a change on local field 5 (bit 0x20), and the next
                    // pass calls TextViewBindingAdapter.setText with the same text. That adapter
                    // leaves the view alone when the content has not changed, so typing does not
                    // reset the cursor.
                    viewModelUserInput.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // bits 0-11: observed view model fields, 12: proxyClick, 13: viewModel, 14: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the slot array from the inflated root and hands it to the second constructor.
     */
    public FragmentConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the size of the bindings array, so the indexes used below run from 0 to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The slot array must hold the views at the indexes read below, and each cast assumes the view
     * type the layout puts there.
     */
    public FragmentConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local field ids this binding observes, matching the twelve cases of
        // onFieldChange and the bits 0x1 to 0x800.
        super(bindingComponent, root, 12
            , (View) bindings[11]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[8]
            , (View) bindings[14]
            , (View) bindings[9]
            , (CheckBox) bindings[18]
            , (EditText) bindings[15]
            , (FrameLayout) bindings[25]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (SVGAImageView) bindings[31]
            , (ConstraintLayout) bindings[24]
            , new ViewStubProxy((ViewStub) bindings[22])
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[27]
            , (HorizontalScrollView) bindings[26]
            , (ConstraintLayout) bindings[0]
            , (ViewPager) bindings[23]
            , (SVGAImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[32]
            , (View) bindings[19]
            , (TextView) bindings[28]
            , (VoiceTextView) bindings[17]
            , (VoiceView) bindings[29]
            , (View) bindings[16]
            );
        // Reads slots 33 to 42 into this class's own fields after super has stored the others.
        this.sendButton = (TextView) bindings[33];
        this.optionButton = (TextView) bindings[34];
        this.voiceModeButton = (TextView) bindings[35];
        this.extraButton = (TextView) bindings[36];
        this.backButton = (View) bindings[37];
        this.moreButton = (TextView) bindings[38];
        this.voice_menu_view = (TextView) bindings[39];
        this.mvStatusBar = (TextView) bindings[40];
        this.themeButton = (View) bindings[41];
        this.quickReplyLayout = (TextView) bindings[42];
        // Clears the tag each bound view carried in the layout, which mapBindings read to find its
        // slot.
        this.quickReplyLayout.setTag(null);
        this.optionButton.setTag(null);
        this.moreButton.setTag(null);
        this.voiceModeButton.setTag(null);
        this.extraButton.setTag(null);
        this.backButton.setTag(null);
        this.selectCheckBox.setTag(null);
        this.messageInput.setTag(null);
        this.sendButton.setTag(null);
        this.voiceButton.setTag(null);
        // Links the stub's future binding to this one, so that once the stub inflates, its binding
        // has this binding as its parent.
        this.moreStub.setContainingBinding(this);
        this.mRootView.setTag(null);
        this.mivAvatar = (ImageView) bindings[1];
        this.mivAvatar.setTag(null);
        this.mvPlaceholder = (View) bindings[13];
        this.mvPlaceholder.setTag(null);
        this.mvVoiceRecord = (View) bindings[20];
        this.mvVoiceRecord.setTag(null);
        this.tvStatus = (TextView) bindings[21];
        this.tvStatus.setTag(null);
        this.vDivider = (View) bindings[7];
        this.vDivider.setTag(null);
        this.themeButton.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.voice_menu_view.setTag(null);
        this.voiceView.setTag(null);
        this.mvStatusBar.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the root.
        setRootTag(root);
        // listeners
        mboundView2androidViewViewOnClickListener = new OnClickListener(this, 5);
        mboundView6androidViewViewOnClickListener = new OnClickListener(this, 8);
        mClickInput = new OnClickListener(this, 6);
        mClickSend = new OnClickListener(this, 1);
        mClickSweet = new OnClickListener(this, 9);
        mClickMore = new OnClickListener(this, 7);
        mClickVoice = new OnClickListener(this, 3);
        mClickMenu = new OnClickListener(this, 2);
        mClickClear = new OnClickListener(this, 10);
        mClickBack = new OnClickListener(this, 4);
        mClickAvatar = new OnClickListener(this, 11);
        // Must come last, after every field and listener exists, because the first pass of
        // executeBindings reads all of them.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding and schedules a pass. The constructor calls it, and callers
     * can use it to force a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them. Bit 14 alone makes every section
                // run, since each mask such as 0x6001 includes 0x4000, so any older bits would add
                // nothing.
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x4000, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ids 3 and 4 are the only variables. Any other id returns false so the caller knows nothing
     * was set, and the casts are unchecked, so a wrong type for 3 or 4 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setProxyClick((ConversationFragment.ProxyClick) variable);
        }
        else if (4 == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable ConversationFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x1000 lies outside the 0x6fff mask, so a new ProxyClick alone recomputes
            // nothing. The click cases read mProxyClick only when a click happens.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 3 has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ConversationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every field mask, so a new view model makes the next pass re-read
            // and re-register all twelve fields and hand the model to the stub's binding.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 4 has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
     * executeBindings. Slot n maps to bit 1<<n, so slot 5, the input text, sets 0x20. Slots
     * outside 0 to 11 return false and cause no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVipFlag((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelStatusVisibleLive((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingLive((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCheckedLive((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelPrimaryText((StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelUserInput((StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelThemeFlagLive((BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelMenuFlagLive((BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelSecondaryText((StringObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelVoiceFlagLive((BooleanLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelSweetFlag((BooleanObservableField) object, fieldId);
            case 11 :
                return onChangeViewModelNickname((StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit, and any other property id returns false and asks for no
     * rebind. Returning true tells the caller a pass is needed, and each handler below follows the
     * same pattern with its own bit.
     */
    public final boolean onChangeViewModelVipFlag(BooleanObservableField ViewModelVipFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2, read back from isTyping() and applied to tvStatus.
     */
    public final boolean onChangeViewModelStatusVisibleLive(BooleanLiveData ViewModelStatusVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4, read back from getChatRefreshFlag() and applied to mvPlaceholder.
     */
    public final boolean onChangeViewModelLoadingLive(BooleanLiveData ViewModelLoadingLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8. This also fires after checkedChangeListener writes the box's state into the
     * LiveData.
     */
    public final boolean onChangeViewModelCheckedLive(BooleanLiveData ViewModelCheckedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelPrimaryText(StringObservableField ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20. This also fires after textChangeListener writes the typed text into the field.
     */
    public final boolean onChangeViewModelUserInput(StringObservableField ViewModelUserInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelThemeFlagLive(BooleanLiveData ViewModelThemeFlagLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelMenuFlagLive(BooleanLiveData ViewModelMenuFlagLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelSecondaryText(StringObservableField ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelVoiceFlagLive(BooleanLiveData ViewModelVoiceFlagLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelSweetFlag(BooleanObservableField ViewModelSweetFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800, the highest field bit, read back from getTitleText() and applied to titleText.
     */
    public final boolean onChangeViewModelNickname(StringObservableField ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases. The first computes every value from the set bits, and the second writes
     * to the views, so each view is touched only when one of its bits is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        ConversationViewModel viewModel = mViewModel;
        int viewModelVipFlagVisibility = 0;
        int viewModelStatusVisibleLiveVisibility = 0;
        int viewModelLoadingLiveVisibility = 0;
        boolean viewModelCheckedLiveGetValue = false;
        int viewModelCheckedLiveVisibility = 0;
        int viewModelCheckedLiveInverseVisibility = 0;
        String viewModelPrimaryTextGet = null;
        String viewModelUserInputGet = null;
        int viewModelThemeFlagLiveVisibility = 0;
        int viewModelMenuFlagLiveVisibility = 0;
        String viewModelSecondaryTextGet = null;
        int viewModelVoiceFlagLiveVisibility = 0;
        int viewModelSweetFlagVisibility = 0;
        String viewModelNicknameGet = null;

        // 0x6fff covers bits 0 to 11, 13 and 14 but not 12, so a pass caused only by setProxyClick
        // skips all field reads.
        if ((dirtyFlags & 0x6fffL) != 0) {

            // Each section runs when its own bit, the view model bit 0x2000 or the initial bit
            // 0x4000 is set. For example, dirtyFlags 0x2000 alone satisfies 0x6001 and every other
            // mask, so a new model re-reads every field.
            if ((dirtyFlags & 0x6001L) != 0) {
                BooleanObservableField viewModelVipFlag = null;
                if (viewModel != null) {
                    viewModelVipFlag = viewModel.isPlotMode();
                }
                // Re-registers slot 0 on the current field. A new or null field drops the old
                // observer, so a replaced view model stops reporting into this binding.
                updateRegistration(0, viewModelVipFlag);

                // safeUnbox turns a null field or null value into false. With no viewModel the
                // plot-dependent buttons end up VISIBLE.
                boolean viewModelVipFlagGet = safeUnbox(viewModelVipFlag != null ? viewModelVipFlag.get() : null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelVipFlagGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // The logic is inverted: plot mode hides the reset, call and theme buttons
                // (optionButton, voiceModeButton, themeButton).
                viewModelVipFlagVisibility = ((viewModelVipFlagGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                BooleanLiveData viewModelStatusVisibleLive = null;
                if (viewModel != null) {
                    // isTyping() drives tvStatus. A null LiveData or a null value counts as false,
                    // which leaves tvStatus GONE.
                    viewModelStatusVisibleLive = viewModel.isTyping();
                }
                updateLiveDataRegistration(1, viewModelStatusVisibleLive);

                boolean viewModelStatusVisibleLiveGetValue = safeUnbox(viewModelStatusVisibleLive != null ? viewModelStatusVisibleLive.getValue() : null);
                if((dirtyFlags & 0x6002L) != 0) {
                    if(viewModelStatusVisibleLiveGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                viewModelStatusVisibleLiveVisibility = ((viewModelStatusVisibleLiveGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                BooleanLiveData viewModelLoadingLive = null;
                if (viewModel != null) {
                    // getChatRefreshFlag() drives mvPlaceholder the same way: visible only on
                    // true.
                    viewModelLoadingLive = viewModel.getChatRefreshFlag();
                }
                updateLiveDataRegistration(2, viewModelLoadingLive);

                boolean viewModelLoadingLiveGetValue = safeUnbox(viewModelLoadingLive != null ? viewModelLoadingLive.getValue() : null);
                if((dirtyFlags & 0x6004L) != 0) {
                    if(viewModelLoadingLiveGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                viewModelLoadingLiveVisibility = ((viewModelLoadingLiveGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                BooleanLiveData viewModelCheckedLive = null;
                if (viewModel != null) {
                    viewModelCheckedLive = viewModel.isInputEnabled();
                }
                updateLiveDataRegistration(3, viewModelCheckedLive);

                // Kept in an outer variable because the second phase needs it for setChecked as
                // well as for the two visibilities.
                viewModelCheckedLiveGetValue = safeUnbox(viewModelCheckedLive != null ? viewModelCheckedLive.getValue() : null);
                if((dirtyFlags & 0x6008L) != 0) {
                    if(viewModelCheckedLiveGetValue) {
                            dirtyFlags |= 0x1000000L | 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L | 0x8000000L;
                    }
                }

                // One checked value drives two opposite visibilities. When checked, voiceView
                // shows and messageInput and sendButton are GONE. When unchecked it is the
                // reverse.
                viewModelCheckedLiveVisibility = ((viewModelCheckedLiveGetValue) ? (View.VISIBLE) : (View.GONE));
                viewModelCheckedLiveInverseVisibility = ((viewModelCheckedLiveGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                StringObservableField viewModelPrimaryText = null;
                if (viewModel != null) {
                    // getBgImage() supplies the string later passed to loadImageWithPlaceholder
                    // for backgroundImage.
                    viewModelPrimaryText = viewModel.getBgImage();
                }
                updateRegistration(4, viewModelPrimaryText);

                // A null field leaves the string null, and the second phase still passes that null
                // on.
                if (viewModelPrimaryText != null) {
                    viewModelPrimaryTextGet = viewModelPrimaryText.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                StringObservableField viewModelUserInput = null;
                if (viewModel != null) {
                    // getInputText() supplies the text shown in messageInput.
                    viewModelUserInput = viewModel.getInputText();
                }
                updateRegistration(5, viewModelUserInput);

                if (viewModelUserInput != null) {
                    viewModelUserInputGet = viewModelUserInput.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                BooleanLiveData viewModelThemeFlagLive = null;
                if (viewModel != null) {
                    // getShowThemeHint() drives mvVoiceRecord.
                    viewModelThemeFlagLive = viewModel.getShowThemeHint();
                }
                updateLiveDataRegistration(6, viewModelThemeFlagLive);

                boolean viewModelThemeFlagLiveGetValue = safeUnbox(viewModelThemeFlagLive != null ? viewModelThemeFlagLive.getValue() : null);
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelThemeFlagLiveGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                viewModelThemeFlagLiveVisibility = ((viewModelThemeFlagLiveGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                BooleanLiveData viewModelMenuFlagLive = null;
                if (viewModel != null) {
                    viewModelMenuFlagLive = viewModel.getShowVipBanner();
                }
                updateLiveDataRegistration(7, viewModelMenuFlagLive);

                boolean viewModelMenuFlagLiveGetValue = safeUnbox(viewModelMenuFlagLive != null ? viewModelMenuFlagLive.getValue() : null);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(viewModelMenuFlagLiveGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                // The buy-messages entry (voice_menu_view) shows while the VIP banner flag is set.
                viewModelMenuFlagLiveVisibility = ((viewModelMenuFlagLiveGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                StringObservableField viewModelSecondaryText = null;
                if (viewModel != null) {
                    // getDisclaimer() fills hintText.
                    viewModelSecondaryText = viewModel.getDisclaimer();
                }
                updateRegistration(8, viewModelSecondaryText);

                if (viewModelSecondaryText != null) {
                    viewModelSecondaryTextGet = viewModelSecondaryText.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                BooleanLiveData viewModelVoiceFlagLive = null;
                if (viewModel != null) {
                    // getShowVipNew() drives mvStatusBar, which callback 9 can then act on through
                    // hideVipNew.
                    viewModelVoiceFlagLive = viewModel.getShowVipNew();
                }
                updateLiveDataRegistration(9, viewModelVoiceFlagLive);

                boolean viewModelVoiceFlagLiveGetValue = safeUnbox(viewModelVoiceFlagLive != null ? viewModelVoiceFlagLive.getValue() : null);
                if((dirtyFlags & 0x6200L) != 0) {
                    if(viewModelVoiceFlagLiveGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                viewModelVoiceFlagLiveVisibility = ((viewModelVoiceFlagLiveGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                BooleanObservableField viewModelSweetFlag = null;
                if (viewModel != null) {
                    // getShowNewDress() drives vDivider.
                    viewModelSweetFlag = viewModel.getShowNewDress();
                }
                updateRegistration(10, viewModelSweetFlag);

                boolean viewModelSweetFlagGet = safeUnbox(viewModelSweetFlag != null ? viewModelSweetFlag.get() : null);
                if((dirtyFlags & 0x6400L) != 0) {
                    if(viewModelSweetFlagGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                viewModelSweetFlagVisibility = ((viewModelSweetFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                StringObservableField viewModelNickname = null;
                if (viewModel != null) {
                    // getTitleText() fills titleText.
                    viewModelNickname = viewModel.getTitleText();
                }
                updateRegistration(11, viewModelNickname);

                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
        }
        // Listeners are attached only under bit 0x4000, not when the view model changes, because
        // each listener looks up mViewModel or mProxyClick at click time.
        if ((dirtyFlags & 0x4000L) != 0) {
            // Seven views, including mvStatusBar below, go through
            // ViewBindingAdapters.bindNoRepeatClick, while sendButton, themeButton,
            // voice_menu_view and mivAvatar get a plain setOnClickListener.
            ViewBindingAdapters.bindNoRepeatClick(this.quickReplyLayout, mClickInput);
            ViewBindingAdapters.bindNoRepeatClick(this.optionButton, mboundView2androidViewViewOnClickListener);
            ViewBindingAdapters.bindNoRepeatClick(this.moreButton, mClickMore);
            ViewBindingAdapters.bindNoRepeatClick(this.voiceModeButton, mClickVoice);
            ViewBindingAdapters.bindNoRepeatClick(this.extraButton, mboundView6androidViewViewOnClickListener);
            ViewBindingAdapters.bindNoRepeatClick(this.backButton, mClickBack);
            // No forward check listener is given, only the inverse one, so a user toggle just
            // writes back into isInputEnabled().
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedChangeListener);
            // Only the inverse listener is passed, so every text change writes back into
            // getInputText().
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
            this.sendButton.setOnClickListener(mClickSend);
            this.themeButton.setOnClickListener(mClickMenu);
            this.voice_menu_view.setOnClickListener(mClickClear);
            ViewBindingAdapters.bindNoRepeatClick(this.mvStatusBar, mClickSweet);
            this.mivAvatar.setOnClickListener(mClickAvatar);
        }
        // One plot-mode value sets the visibility of three views at once.
        if ((dirtyFlags & 0x6001L) != 0) {
            this.optionButton.setVisibility(viewModelVipFlagVisibility);
            this.voiceModeButton.setVisibility(viewModelVipFlagVisibility);
            this.themeButton.setVisibility(viewModelVipFlagVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // With no view model the value is false, so the box shows unchecked, and messageInput
            // and sendButton stay visible.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelCheckedLiveGetValue);
            this.messageInput.setVisibility(viewModelCheckedLiveInverseVisibility);
            this.voiceView.setVisibility(viewModelCheckedLiveVisibility);
            this.sendButton.setVisibility(viewModelCheckedLiveInverseVisibility);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // The adapter only replaces the text when its contents differ, so a null string over
            // an empty box changes nothing.
            TextViewBindingAdapter.setText(this.messageInput, viewModelUserInputGet);
        }
        // When bit 13 or 14 is set and the stub is inflated, the current model is passed to the
        // stub's binding as variable 4. A stub that is not yet inflated receives nothing here.
        if ((dirtyFlags & 0x6000L) != 0 && this.moreStub.isInflated()) {
            this.moreStub.getBinding().setVariable(4, viewModel);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Runs when getBgImage() changes, when the view model changes, and on the first pass.
            ViewBindingAdapters.loadImageWithPlaceholder(this.backgroundImage, viewModelPrimaryTextGet, null, null);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.mvPlaceholder.setVisibility(viewModelLoadingLiveVisibility);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.mvVoiceRecord.setVisibility(viewModelThemeFlagLiveVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.tvStatus.setVisibility(viewModelStatusVisibleLiveVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.vDivider.setVisibility(viewModelSweetFlagVisibility);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.mvStatusBar.setVisibility(viewModelVoiceFlagLiveVisibility);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.voice_menu_view.setVisibility(viewModelMenuFlagLiveVisibility);
        }
        // Runs on every pass whatever the bits, so pending changes in the stub's binding are
        // flushed together with this one.
        if (moreStub.getBinding() != null) {
            executeBindingsOn(moreStub.getBinding());
        }
    }

    /**
     * The view model or the ProxyClick is read when the click arrives, and a null one makes the
     * click do nothing. Ids without a case fall to default and are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        switch(callbackId) {
            case 1: {
                // Id 1, from sendButton.
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendInputText();
                }
                break;
            }
            case 2: {
                // Id 2, from themeButton.
                ConversationFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.clickTheme();
                }
                break;
            }
            case 3: {
                // Id 3, from voiceModeButton.
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickCall();
                }
                break;
            }
            case 4: {
                // Id 4, from backButton.
                ConversationFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onBackClick();
                }
                break;
            }
            case 5: {
                // Id 5, from optionButton.
                ConversationFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.showResetDialog();
                }
                break;
            }
            case 6: {
                // Id 6, from quickReplyLayout. Any value getQuickReply returns is discarded.
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getQuickReply();
                }
                break;
            }
            case 7: {
                // Id 7, from moreButton.
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickMore();
                }
                break;
            }
            case 8: {
                // Id 8, from extraButton.
                ConversationFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onSettingClick();
                }
                break;
            }
            case 9: {
                // Id 9, from mvStatusBar.
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.hideVipNew();
                }
                break;
            }
            case 10: {
                // Id 10, from voice_menu_view.
                ConversationFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onWebClick();
                }
                break;
            }
            case 11: {
                // Id 11, from mivAvatar.
                ConversationFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onAiInfoClick();
                }
                break;
            }
            // The constructor builds listeners only with ids 1 to 11, so this branch is reached
            // only for an id outside that range.
            default:
                break;
        }
    }
}
