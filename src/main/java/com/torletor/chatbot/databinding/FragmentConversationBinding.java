/*
 * Binds the conversation screen's layout, fragment_conversation, to typed references for each of
 * its views, plus two bindable variables: a ConversationViewModel and a
 * ConversationFragment.ProxyClick. Every static inflate or bind method funnels into
 * ViewDataBinding with this layout id, so the object returned is the concrete subclass, which
 * implements the two abstract setters. View references are fixed once at construction, while the
 * variables can be set and replaced later through those setters.
 */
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
import com.torletor.chatbot.R;
import com.prinerix.ailover.msg.ui.ConversationFragment;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.msg.widget.VoiceTextView;
import com.prinerix.ailover.msg.widget.VoiceView;

public abstract class FragmentConversationBinding extends ViewDataBinding {
    /**
     * Read back by getViewModel; values reach it through the abstract setViewModel that the
     * concrete binding implements.
     */
    @Bindable
    public ConversationViewModel mViewModel;

    /**
     * Click handler object for the layout, read back by getProxyClick and supplied through the
     * abstract setProxyClick.
     */
    @Bindable
    public ConversationFragment.ProxyClick mProxyClick;

    @NonNull
    public final View actionBar;

    @NonNull
    public final View backArrow;

    @NonNull
    public final View bottomGradTail;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final View inputBackground;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView inputIcon;

    @NonNull
    public final SVGAImageView giftAnimationView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Wraps a ViewStub, so the panel behind it exists only after the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy moreStub;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout layoutSweet;

    @NonNull
    public final HorizontalScrollView quickReplyScroll;

    /**
     * Holds the ConstraintLayout passed in as bottomLayout, which is not the binding root given to
     * the superclass.
     */
    @NonNull
    public final ConstraintLayout mRootView;

    @NonNull
    public final ViewPager messagePager;

    @NonNull
    public final SVGAImageView svgaEffectView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvSweetNum;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView sendText;

    /**
     * Receives the VoiceTextView argument, while voiceButton below receives the VoiceView
     * argument, so the field names and widget types cross over.
     */
    @NonNull
    public final VoiceTextView voiceView;

    @NonNull
    public final VoiceView voiceButton;

    @NonNull
    public final View maskView;

    /**
     * The quick-reply entry; the subclass takes it from the bindings array when it is built.
     */
    @NonNull
    public TextView quickReplyLayout;

    /**
     * Arguments are stored purely by position, and many share the type View or TextView, so
     * swapping two of them in the subclass call would still compile but wire the wrong widget.
     * _localFieldCount tells the superclass how many observable fields it tracks.
     */
    public FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View actionBar, View backArrow, View bottomGradTail, View dividerLine, View inputBackground,
        View inputDivider, CheckBox messageCheckbox, EditText inputEdit, FrameLayout fragmentContainer,
        ImageView backgroundImage, ImageView inputIcon, SVGAImageView giftAnimationView,
        ConstraintLayout contentLayout, ViewStubProxy panelStub, LinearLayout actionLayout,
        LinearLayout inputLayout, HorizontalScrollView quickReplyScroll, ConstraintLayout bottomLayout,
        ViewPager messagePager, SVGAImageView svgaEffectView, TextView hintText, TextView titleText,
        TextView tipText, View statusBar, TextView sendText, VoiceTextView voiceTextView, VoiceView voiceView,
        View maskView) {
        // The superclass must be set up before any field is assigned, and it keeps the binding
        // component and the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.backArrow = backArrow;
        this.bottomGradTail = bottomGradTail;
        this.dividerLine = dividerLine;
        this.inputBackground = inputBackground;
        this.inputDivider = inputDivider;
        this.selectCheckBox = messageCheckbox;
        this.messageInput = inputEdit;
        this.fragmentContainer = fragmentContainer;
        this.backgroundImage = backgroundImage;
        this.inputIcon = inputIcon;
        this.giftAnimationView = giftAnimationView;
        this.contentLayout = contentLayout;
        this.moreStub = panelStub;
        this.actionLayout = actionLayout;
        this.layoutSweet = inputLayout;
        this.quickReplyScroll = quickReplyScroll;
        this.mRootView = bottomLayout;
        this.messagePager = messagePager;
        this.svgaEffectView = svgaEffectView;
        this.hintText = hintText;
        this.titleText = titleText;
        this.tvSweetNum = tipText;
        this.statusBar = statusBar;
        this.sendText = sendText;
        this.voiceView = voiceTextView;
        this.voiceButton = voiceView;
        this.maskView = maskView;
    }

    /**
     * Left abstract so the concrete binding can store the value and apply it to the layout.
     */
    public abstract void setProxyClick(@Nullable ConversationFragment.ProxyClick proxyClick);

    @Nullable
    public ConversationFragment.ProxyClick getProxyClick() {
        return mProxyClick;
    }

    public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

    @Nullable
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_conversation and returns the binding registered for that layout. The
        // cast holds because that binding is a subclass of this type.
        return (FragmentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the layout's own root layout parameters are not applied, so the
        // result should be added to a container before it is shown.
        return (FragmentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
    }

    /**
     * Attaches to a view that is already inflated, using the default component.
     */
    public static FragmentConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_conversation; otherwise the binding that
        // ViewDataBinding.bind returns is not of this type.
        return (FragmentConversationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_conversation);
    }
}
