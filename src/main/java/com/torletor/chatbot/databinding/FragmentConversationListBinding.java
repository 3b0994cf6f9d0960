/*
 * Declares the typed view handles and the vm variable for the conversation list layout, along with
 * the static factories that inflate or bind that layout. Each factory hands the layout id to
 * ViewDataBinding, which builds the concrete binding. The subclass fills the final view fields
 * through the constructor and must implement setVm, the only writer of mVm. The forms without a
 * component pass DataBindingUtil's default component to the forms that take one.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.chatbot.R;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.fragment_conversation_list: tips, banner, invite entry and the conversation list.
 */
public abstract class FragmentConversationListBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout ctlInvite;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvNetworkNotice;

    /**
     * Written only through setVm in the subclass; getVm returns whatever was last set, including
     * null.
     */
    @Bindable
    protected ConversationListViewModel mVm;

    /**
     * The subclass passes how many observable fields it tracks and the views it has already found
     * in the inflated tree, so these fields are never looked up again.
     */
    protected FragmentConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, View emptyView, RecyclerView recyclerView, Banner banner, ConstraintLayout ctlInvite, ImageView ivClose, TextView tvNetworkNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.banner = banner;
        this.ctlInvite = ctlInvite;
        this.ivClose = ivClose;
        this.tvNetworkNotice = tvNetworkNotice;
    }

    public abstract void setVm(@Nullable ConversationListViewModel vm);

    @Nullable
    public ConversationListViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when it is non-null it supplies layout parameters, and with
        // attachToRoot true the inflated view is also added to it.
        return ViewDataBinding.<FragmentConversationListBinding>inflateInternal(inflater, R.layout.fragment_conversation_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root view has no parent layout
        // parameters until a caller adds it somewhere.
        return ViewDataBinding.<FragmentConversationListBinding>inflateInternal(inflater, R.layout.fragment_conversation_list, null, false, component);
    }

    public static FragmentConversationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationListBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from fragment_conversation_list; the cast assumes the
        // binding produced for it is this type.
        return (FragmentConversationListBinding) bind(component, view, R.layout.fragment_conversation_list);
    }
}
