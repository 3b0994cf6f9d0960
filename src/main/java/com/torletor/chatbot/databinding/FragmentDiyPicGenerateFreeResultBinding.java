/*
 * Holds the typed view references and the viewModel variable for the free generation result
 * layout, and offers static ways to get a binding, either by inflating a new view tree or by
 * wrapping one already inflated. Every factory resolves to the same layout resource. All but the
 * deprecated overloads use the default binding component, so callers receive the concrete subclass
 * that the data binding library maps to this layout.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_diy_pic_generate_free_result: 创建角色：免费生成的结果，选封面
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyPicGenerateFreeResultBinding extends ViewDataBinding {
    /**
     * Current view model. Assign it through the subclass's setViewModel, which also marks it dirty
     * and schedules a rebind; writing the field directly does neither.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel mViewModel;

    @NonNull
    public final android.widget.LinearLayout layoutCover;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvResult;

    @NonNull
    public final android.widget.TextView tvNext;

    /**
     * Receives views the subclass has already looked up by id. _localFieldCount is how many
     * observables the subclass may register, and the base class sizes its listener table from it.
     */
    public FragmentDiyPicGenerateFreeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout layoutCover,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView tvResult,
        android.widget.TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCover = layoutCover;
        this.recyclerView = recyclerView;
        this.tvResult = tvResult;
        this.tvNext = tvNext;
    }

    public abstract void setViewModel(@Nullable com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel viewModel);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Standard entry point. With attachToRoot false, root only supplies layout parameters, as with
     * LayoutInflater.
     */
    @NonNull
    public static FragmentDiyPicGenerateFreeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyPicGenerateFreeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDiyPicGenerateFreeResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_pic_generate_free_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyPicGenerateFreeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyPicGenerateFreeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiyPicGenerateFreeResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_pic_generate_free_result, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentDiyPicGenerateFreeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyPicGenerateFreeResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDiyPicGenerateFreeResultBinding) bind(component, view, R.layout.fragment_diy_pic_generate_free_result);
    }
}
