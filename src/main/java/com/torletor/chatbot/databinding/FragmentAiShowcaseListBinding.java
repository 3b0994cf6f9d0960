/*
 * Holds the pull-to-refresh container, the card list and its empty-state text for the showcase
 * list layout, plus a slot for an AiShowcaseViewModel. The inflate and bind factories all resolve
 * to R.layout.fragment_ai_showcase_list. Short overloads fill in the default component from
 * DataBindingUtil. The subclass supplies the views through the constructor and implements setVm,
 * which writes mVm, and getVm reads it back.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prinerix.ailover.msg.viewmodel.AiShowcaseViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_ai_showcase_list: the card list with pull-to-refresh and its empty text.
 */
public abstract class FragmentAiShowcaseListBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /**
     * Stays null until setVm or setVariable stores a model. Only the subclass writes it.
     */
    @Bindable
    protected AiShowcaseViewModel mVm;

    /**
     * The list subclass passes 0 as the local field count because it observes no fields of the
     * model.
     */
    protected FragmentAiShowcaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Implementations store vm in mVm and mark it dirty. Passing null is allowed and clears the
     * model.
     */
    public abstract void setVm(@Nullable AiShowcaseViewModel vm);

    @Nullable
    public AiShowcaseViewModel getVm() {
        // Returns whatever was last given to setVm, or null before the first call.
        return mVm;
    }

    @NonNull
    public static FragmentAiShowcaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiShowcaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout. root supplies the layout params and becomes the parent only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentAiShowcaseListBinding>inflateInternal(inflater, R.layout.fragment_ai_showcase_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiShowcaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiShowcaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a container.
        return ViewDataBinding.<FragmentAiShowcaseListBinding>inflateInternal(inflater, R.layout.fragment_ai_showcase_list, null, false, component);
    }

    public static FragmentAiShowcaseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiShowcaseListBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_ai_showcase_list layout. The base lookup is keyed by
        // that layout id, and its result is cast.
        return (FragmentAiShowcaseListBinding) bind(component, view, R.layout.fragment_ai_showcase_list);
    }
}
