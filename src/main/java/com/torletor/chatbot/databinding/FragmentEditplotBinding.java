/*
 * Declares the eight child views of the fragment_editplot layout and the view model slot, and
 * offers static factories that inflate or attach that layout and return this type. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_editplot. The concrete
 * subclass built there fills the view fields through the constructor and implements setViewModel,
 * which is the only path that also marks the binding dirty.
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
 * Binding for R.layout.fragment_editplot: 卡片剧情的编辑面：标题、剧情、开场白
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentEditplotBinding extends ViewDataBinding {
    /**
     * Read by getViewModel and by the subclass while binding and inside its listeners. The field
     * is public, so writing it directly skips the dirty bit and the rebind request that
     * setViewModel adds.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel mViewModel;

    @NonNull
    public final android.widget.TextView titleLabel;

    @NonNull
    public final android.widget.EditText editTitle;

    @NonNull
    public final android.widget.TextView plotLabel;

    @NonNull
    public final android.widget.EditText editContent;

    @NonNull
    public final android.widget.TextView prologueLabel;

    @NonNull
    public final android.widget.EditText editPrologue;

    @NonNull
    public final android.widget.TextView tvGenerate;

    @NonNull
    public final android.widget.TextView tvSave;

    /**
     * Stores each child view once, so the fields are final and never change afterwards.
     * _localFieldCount tells the base how many observable slots the subclass will register; the
     * subclass passes 3.
     */
    public FragmentEditplotBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView titleLabel,
        android.widget.EditText editTitle,
        android.widget.TextView plotLabel,
        android.widget.EditText editContent,
        android.widget.TextView prologueLabel,
        android.widget.EditText editPrologue,
        android.widget.TextView tvGenerate,
        android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.editTitle = editTitle;
        this.plotLabel = plotLabel;
        this.editContent = editContent;
        this.prologueLabel = prologueLabel;
        this.editPrologue = editPrologue;
        this.tvGenerate = tvGenerate;
        this.tvSave = tvSave;
    }

    /**
     * The subclass must store the value, mark it dirty and request a rebind, so the views follow
     * the new view model.
     */
    public abstract void setViewModel(@Nullable com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel viewModel);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEditplotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument use DataBindingUtil.getDefaultComponent(), so
        // they differ only in the parent and attach handling.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditplotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding created for this layout id, so the cast holds as
        // long as the layout id stays R.layout.fragment_editplot.
        return (FragmentEditplotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_editplot, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditplotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditplotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and passes attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return (FragmentEditplotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_editplot, null, false, component);
    }

    public static FragmentEditplotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditplotBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view of this layout that is already inflated instead of inflating a new one.
        return (FragmentEditplotBinding) bind(component, view, R.layout.fragment_editplot);
    }
}
