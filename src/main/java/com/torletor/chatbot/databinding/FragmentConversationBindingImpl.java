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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;
import com.opensource.svgaplayer.SVGAImageView;
import com.prinerix.ailover.msg.ui.ConversationFragment.ProxyClick;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.msg.widget.VoiceTextView;
import com.prinerix.ailover.msg.widget.VoiceView;
import com.prinerix.ailover.util.ViewBindingAdapters;
import com.torletor.chatbot.R;
import com.torletor.chatbot.generated.callback.OnClickListener;
import com.zenlenix.lib.callback.databind.BooleanObservableField;
import com.zenlenix.lib.callback.databind.StringObservableField;
import com.zenlenix.lib.callback.livedata.BooleanLiveData;

/**
 * Data binding for fragment_conversation: the view model drives the title, background, input text (two-way), voice/keyboard mode, typing status, hints and badges; the buttons call the view model or the fragment's ProxyClick. The open-VIP panel (moreStub) gets the view model once inflated.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.messagePager, 3);
        sViewsWithIds.put(R.id.hintText, 4);
        sViewsWithIds.put(R.id.tipText, 5);
        sViewsWithIds.put(R.id.layoutSweet, 6);
        sViewsWithIds.put(R.id.giftAnimationView, 7);
        sViewsWithIds.put(R.id.tvSweetNum, 8);
        sViewsWithIds.put(R.id.quickReplyScroll, 9);
        sViewsWithIds.put(R.id.actionLayout, 10);
        sViewsWithIds.put(R.id.quickReplyLayout, 11);
        sViewsWithIds.put(R.id.fragmentContainer, 12);
        sViewsWithIds.put(R.id.messageCheckbox, 14);
        sViewsWithIds.put(R.id.messageInput, 15);
        sViewsWithIds.put(R.id.voiceView, 16);
        sViewsWithIds.put(R.id.sendButton, 17);
        sViewsWithIds.put(R.id.voiceButton, 18);
        sViewsWithIds.put(R.id.layoutOpenVip, 13);
    }
    // views
    @NonNull
    private final ImageView mivAvatar;
    @NonNull
    private final View newDressDot;
    @NonNull
    private final TextView tvStatus;
    @NonNull
    private final TextView tvThemeBubble;
    @NonNull
    private final TextView vipNewTag;
    @NonNull
    private final TextView webButton;
    @NonNull
    private final TextView backButton;
    @NonNull
    private final TextView settingButton;
    @NonNull
    private final TextView themeButton;
    @NonNull
    private final TextView resetButton;
    @NonNull
    private final TextView moreButton;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    // Writes the input text back into viewModel.inputText
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The widget text is read first. If there is no viewModel, the typed text is not
            // stored anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageInput);
            ConversationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getInputText().set(callbackArg_0);
            }
        }
    };
    /* dirty flags
        0x1L: viewModel.showNewDress
        0x2L: viewModel.isTyping
        0x4L: viewModel.showVipBanner
        0x8L: viewModel.isInputEnabled
        0x10L: viewModel.bgImage
        0x20L: viewModel.inputText
        0x40L: viewModel.showThemeHint
        0x80L: viewModel.chatRefreshFlag
        0x100L: viewModel.disclaimer
        0x200L: viewModel.showVipNew
        0x400L: viewModel.titleText
        0x800L: viewModel
        0x1000L: proxyClick
        0x2000L: bindings that are set once (initial bind)
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (SVGAImageView) bindings[7]
            , (TextView) bindings[8]
            , (HorizontalScrollView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[12]
            , new ViewStubProxy((ViewStub) bindings[13])
            , (CheckBox) bindings[14]
            , (EditText) bindings[15]
            , (VoiceTextView) bindings[16]
            , (TextView) bindings[17]
            , (VoiceView) bindings[18]
            );
        this.mRootView.setTag(null);
        this.backgroundImage.setTag(null);
        this.titleText.setTag(null);
        this.messagePager.setTag(null);
        this.hintText.setTag(null);
        this.tipText.setTag(null);
        this.layoutSweet.setTag(null);
        this.giftAnimationView.setTag(null);
        this.tvSweetNum.setTag(null);
        this.quickReplyScroll.setTag(null);
        this.actionLayout.setTag(null);
        this.quickReplyLayout.setTag(null);
        this.fragmentContainer.setTag(null);
        this.moreStub.setContainingBinding(this);
        this.messageCheckbox.setTag(null);
        this.messageInput.setTag(null);
        this.voiceView.setTag(null);
        this.sendButton.setTag(null);
        this.voiceButton.setTag(null);
        this.mivAvatar = (ImageView) bindings[19];
        this.mivAvatar.setTag(null);
        this.newDressDot = (View) bindings[20];
        this.newDressDot.setTag(null);
        this.tvStatus = (TextView) bindings[21];
        this.tvStatus.setTag(null);
        this.tvThemeBubble = (TextView) bindings[22];
        this.tvThemeBubble.setTag(null);
        this.vipNewTag = (TextView) bindings[23];
        this.vipNewTag.setTag(null);
        this.webButton = (TextView) bindings[24];
        this.webButton.setTag(null);
        this.backButton = (TextView) bindings[25];
        this.backButton.setTag(null);
        this.settingButton = (TextView) bindings[26];
        this.settingButton.setTag(null);
        this.themeButton = (TextView) bindings[27];
        this.themeButton.setTag(null);
        this.resetButton = (TextView) bindings[28];
        this.resetButton.setTag(null);
        this.moreButton = (TextView) bindings[29];
        this.moreButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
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
        if (4 == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setProxyClick((ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConversationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setProxyClick(@Nullable ProxyClick proxyClick) {
        this.mProxyClick = proxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowNewDress((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsTyping((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShowVipBanner((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelIsInputEnabled((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelBgImage((StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelInputText((StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelShowThemeHint((BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelChatRefreshFlag((BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelDisclaimer((StringObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelShowVipNew((BooleanLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelTitleText((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowNewDress(BooleanObservableField ViewModelShowNewDress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTyping(BooleanLiveData ViewModelIsTyping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowVipBanner(BooleanLiveData ViewModelShowVipBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInputEnabled(BooleanLiveData ViewModelIsInputEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgImage(StringObservableField ViewModelBgImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(StringObservableField ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowThemeHint(BooleanLiveData ViewModelShowThemeHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRefreshFlag(BooleanLiveData ViewModelChatRefreshFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisclaimer(StringObservableField ViewModelDisclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowVipNew(BooleanLiveData ViewModelShowVipNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(StringObservableField ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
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
        ConversationViewModel viewModel = mViewModel;
        ProxyClick proxyClick = mProxyClick;
        if ((dirtyFlags & 0x2801L) != 0) {
            BooleanObservableField viewModelShowNewDress = null;
            if (viewModel != null) {
                // read viewModel.showNewDress
                viewModelShowNewDress = viewModel.getShowNewDress();
            }
            updateRegistration(0, viewModelShowNewDress);
            boolean viewModelShowNewDressGet = safeUnbox(viewModelShowNewDress != null ? viewModelShowNewDress.get() : null);
            this.newDressDot.setVisibility(viewModelShowNewDressGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            BooleanLiveData viewModelIsTyping = null;
            if (viewModel != null) {
                // read viewModel.isTyping
                viewModelIsTyping = viewModel.isTyping();
            }
            updateLiveDataRegistration(1, viewModelIsTyping);
            boolean viewModelIsTypingGet = safeUnbox(viewModelIsTyping != null ? viewModelIsTyping.getValue() : null);
            this.tvStatus.setVisibility(viewModelIsTypingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            BooleanLiveData viewModelShowVipBanner = null;
            if (viewModel != null) {
                // read viewModel.showVipBanner
                viewModelShowVipBanner = viewModel.getShowVipBanner();
            }
            updateLiveDataRegistration(2, viewModelShowVipBanner);
            boolean viewModelShowVipBannerGet = safeUnbox(viewModelShowVipBanner != null ? viewModelShowVipBanner.getValue() : null);
            this.webButton.setVisibility(viewModelShowVipBannerGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            BooleanLiveData viewModelIsInputEnabled = null;
            if (viewModel != null) {
                // read viewModel.isInputEnabled
                viewModelIsInputEnabled = viewModel.isInputEnabled();
            }
            updateLiveDataRegistration(3, viewModelIsInputEnabled);
            boolean viewModelIsInputEnabledGet = safeUnbox(viewModelIsInputEnabled != null ? viewModelIsInputEnabled.getValue() : null);
            // voice mode: hold-to-talk shows, the text input and the send button hide
            CompoundButtonBindingAdapter.setChecked(this.messageCheckbox, viewModelIsInputEnabledGet);
            this.voiceView.setVisibility(viewModelIsInputEnabledGet ? View.VISIBLE : View.GONE);
            this.messageInput.setVisibility(viewModelIsInputEnabledGet ? View.GONE : View.VISIBLE);
            this.sendButton.setVisibility(viewModelIsInputEnabledGet ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            StringObservableField viewModelBgImage = null;
            if (viewModel != null) {
                // read viewModel.bgImage
                viewModelBgImage = viewModel.getBgImage();
            }
            updateRegistration(4, viewModelBgImage);
            String viewModelBgImageGet = viewModelBgImage != null ? viewModelBgImage.get() : null;
            ViewBindingAdapters.loadImageWithPlaceholder(this.backgroundImage, viewModelBgImageGet, null, null);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            StringObservableField viewModelInputText = null;
            if (viewModel != null) {
                // read viewModel.inputText
                viewModelInputText = viewModel.getInputText();
            }
            updateRegistration(5, viewModelInputText);
            String viewModelInputTextGet = viewModelInputText != null ? viewModelInputText.get() : null;
            TextViewBindingAdapter.setText(this.messageInput, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x2840L) != 0) {
            BooleanLiveData viewModelShowThemeHint = null;
            if (viewModel != null) {
                // read viewModel.showThemeHint
                viewModelShowThemeHint = viewModel.getShowThemeHint();
            }
            updateLiveDataRegistration(6, viewModelShowThemeHint);
            boolean viewModelShowThemeHintGet = safeUnbox(viewModelShowThemeHint != null ? viewModelShowThemeHint.getValue() : null);
            this.tvThemeBubble.setVisibility(viewModelShowThemeHintGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            BooleanLiveData viewModelChatRefreshFlag = null;
            if (viewModel != null) {
                // read viewModel.chatRefreshFlag
                viewModelChatRefreshFlag = viewModel.getChatRefreshFlag();
            }
            updateLiveDataRegistration(7, viewModelChatRefreshFlag);
            boolean viewModelChatRefreshFlagGet = safeUnbox(viewModelChatRefreshFlag != null ? viewModelChatRefreshFlag.getValue() : null);
            this.tipText.setVisibility(viewModelChatRefreshFlagGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
            StringObservableField viewModelDisclaimer = null;
            if (viewModel != null) {
                // read viewModel.disclaimer
                viewModelDisclaimer = viewModel.getDisclaimer();
            }
            updateRegistration(8, viewModelDisclaimer);
            String viewModelDisclaimerGet = viewModelDisclaimer != null ? viewModelDisclaimer.get() : null;
            TextViewBindingAdapter.setText(this.hintText, viewModelDisclaimerGet);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            BooleanLiveData viewModelShowVipNew = null;
            if (viewModel != null) {
                // read viewModel.showVipNew
                viewModelShowVipNew = viewModel.getShowVipNew();
            }
            updateLiveDataRegistration(9, viewModelShowVipNew);
            boolean viewModelShowVipNewGet = safeUnbox(viewModelShowVipNew != null ? viewModelShowVipNew.getValue() : null);
            this.vipNewTag.setVisibility(viewModelShowVipNewGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            StringObservableField viewModelTitleText = null;
            if (viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.getTitleText();
            }
            updateRegistration(10, viewModelTitleText);
            String viewModelTitleTextGet = viewModelTitleText != null ? viewModelTitleText.get() : null;
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // click listeners and the two-way text watcher are set once, on the first bind
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
            this.sendButton.setOnClickListener(mCallback1);
            this.themeButton.setOnClickListener(mCallback2);
            this.messageCheckbox.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback4);
            this.settingButton.setOnClickListener(mCallback5);
            this.resetButton.setOnClickListener(mCallback6);
            this.moreButton.setOnClickListener(mCallback7);
            this.mivAvatar.setOnClickListener(mCallback8);
            this.vipNewTag.setOnClickListener(mCallback9);
            this.webButton.setOnClickListener(mCallback10);
            this.quickReplyLayout.setOnClickListener(mCallback11);
        }
        // The stub's binding exists only after inflation; it gets the view model then, and its
        // pending bindings run inside this pass.
        if ((dirtyFlags & 0x2800L) != 0 && this.moreStub.isInflated()) {
            this.moreStub.getBinding().setVariable(4, viewModel);
        }
        if (moreStub.getBinding() != null) {
            executeBindingsOn(moreStub.getBinding());
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendInputText();
                }
                break;
            }
            case 2: {
                ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.clickTheme();
                }
                break;
            }
            case 3: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.switchInputMode();
                }
                break;
            }
            case 4: {
                ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onBackClick();
                }
                break;
            }
            case 5: {
                ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onSettingClick();
                }
                break;
            }
            case 6: {
                ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.showResetDialog();
                }
                break;
            }
            case 7: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.switchMorePanel();
                }
                break;
            }
            case 8: {
                ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onAiInfoClick();
                }
                break;
            }
            case 9: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.hideVipNew();
                }
                break;
            }
            case 10: {
                ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onWebClick();
                }
                break;
            }
            case 11: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getQuickReply();
                }
                break;
            }
        }
    }
}
