package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;
import com.opensource.svgaplayer.SVGAImageView;
import com.prinerix.ailover.msg.ui.ConversationFragment.ProxyClick;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.msg.widget.VoiceTextView;
import com.prinerix.ailover.msg.widget.VoiceView;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_conversation, the chat screen. The concrete subclass supplies the variable setters and the binding logic; this base class only holds view references and factory methods.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mRootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager messagePager;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout layoutSweet;

    @NonNull
    public final SVGAImageView giftAnimationView;

    @NonNull
    public final TextView tvSweetNum;

    @NonNull
    public final HorizontalScrollView quickReplyScroll;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView quickReplyLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ViewStubProxy moreStub;

    @NonNull
    public final CheckBox messageCheckbox;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final VoiceTextView voiceView;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final VoiceView voiceButton;

    @Bindable
    protected ConversationViewModel mViewModel;

    @Bindable
    protected ProxyClick mProxyClick;

    protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mRootView, ImageView backgroundImage, TextView titleText, ViewPager messagePager, TextView hintText, TextView tipText, LinearLayout layoutSweet, SVGAImageView giftAnimationView, TextView tvSweetNum, HorizontalScrollView quickReplyScroll, LinearLayout actionLayout, TextView quickReplyLayout, FrameLayout fragmentContainer, ViewStubProxy moreStub, CheckBox messageCheckbox, EditText messageInput, VoiceTextView voiceView, TextView sendButton, VoiceView voiceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootView = mRootView;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.messagePager = messagePager;
        this.hintText = hintText;
        this.tipText = tipText;
        this.layoutSweet = layoutSweet;
        this.giftAnimationView = giftAnimationView;
        this.tvSweetNum = tvSweetNum;
        this.quickReplyScroll = quickReplyScroll;
        this.actionLayout = actionLayout;
        this.quickReplyLayout = quickReplyLayout;
        this.fragmentContainer = fragmentContainer;
        this.moreStub = moreStub;
        this.messageCheckbox = messageCheckbox;
        this.messageInput = messageInput;
        this.voiceView = voiceView;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
    }

    public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

    @Nullable
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setProxyClick(@Nullable ProxyClick proxyClick);

    @Nullable
    public ProxyClick getProxyClick() {
        return mProxyClick;
    }

    @NonNull
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
    }

    public static FragmentConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentConversationBinding) bind(component, view, R.layout.fragment_conversation);
    }
}
