/*
 * Keeps the open-VIP layout's send-count text and action button in step with a
 * ConversationViewModel. Setters and observed-field changes only set bits in dirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits under the object's lock,
 * re-reads viewModel.sendNumText, re-registers an observer on it and writes its value into
 * tvSendNum. The click listener is bound only after a full invalidation, and clicks on tvAction go
 * to the current view model's openVipWeb.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlenix.lib.callback.databind.StringObservableField;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.util.ViewBindingAdapters;

import com.torletor.chatbot.generated.callback.OnClickListener;

public class LayoutOpenVipBindingImpl extends LayoutOpenVipBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAction;
    @Nullable
    public final View.OnClickListener clickCallback;
    /* dirty flags
        0x1L: viewModel.sendNumText
        0x2L: viewModel
        0x4L: bindings that are set once (click listener)
    */
    public long dirtyFlags = -1L;

    public LayoutOpenVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views: index 0 is the root, index 1 goes to the
        // superclass as tvSendNum, and index 2 is tvAction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutOpenVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only sendNumText, local id 0, is tracked.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction = (TextView) bindings[2];
        this.tvAction.setTag(null);
        this.tvSendNum.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Starting with only the one-time bit still makes the first executeBindings set the text,
        // because that bit lies inside the 0x7 mask.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendNumText((StringObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSendNumText(StringObservableField ViewModelSendNumText, int fieldId) {
        // Only fieldId 0 marks the text dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this binding routes to setViewModel; any other id returns false, so
        // the caller knows nothing was set.
        if (4 == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConversationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change flagged while bindings run is kept
        // for the next pass and not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSendNumTextGet = null;
        ConversationViewModel viewModel = this.mViewModel;
        StringObservableField viewModelSendNumText = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendNumText
                    viewModelSendNumText = viewModel.getSendNumText();
                }
                // Moves the observer to the current field, or drops it when the model or the field
                // is null, so later changes to an old field no longer cause rebinds.
                updateRegistration(0, viewModelSendNumText);

                if (viewModelSendNumText != null) {
                    // read viewModel.sendNumText.get()
                    viewModelSendNumTextGet = viewModelSendNumText.get();
                }
        }
        // For example, after setViewModel the flags are 0x2: 0x2 & 0x7 rebinds the text, while 0x2
        // & 0x4 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.bindNoRepeatClick(this.tvAction, (View.OnClickListener)clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvSendNum, viewModelSendNumTextGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ConversationViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, a click does nothing; sourceId is not checked, since only one
        // callback, id 1, exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openVipWeb(callbackArg_0);
        }
    }
}
