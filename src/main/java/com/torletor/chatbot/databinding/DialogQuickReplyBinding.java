/*
 * Binds dialog_quick_reply, a LinearLayout root holding a QuickReplyButtonBar, a ScrollView of
 * options, a QuickReplyLoadingView and an error TextView. Both inflate paths end in bind, which
 * resolves the four ids in a fixed order. It yields a binding whose fields are all non-null, or
 * throws with the name of the first id not found. The binding holds only references; showing or
 * hiding the options, loading view or error text is up to whoever owns it.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.prinerix.ailover.msg.widget.QuickReplyButtonBar;
import com.prinerix.ailover.msg.widget.QuickReplyLoadingView;
import com.torletor.chatbot.R;

/**
 * Binding for dialog_quick_reply: title bar, the loading/options view and the error text.
 */
public final class DialogQuickReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuickReplyButtonBar buttonBar;

    @NonNull
    public final ScrollView optionList;

    @NonNull
    public final QuickReplyLoadingView loadingView;

    @NonNull
    public final TextView errorText;

    private DialogQuickReplyBinding(@NonNull LinearLayout rootView, @NonNull QuickReplyButtonBar buttonBar, @NonNull ScrollView optionList, @NonNull QuickReplyLoadingView loadingView, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.optionList = optionList;
        this.loadingView = loadingView;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no container layout params and is added
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so passing true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_quick_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickReplyBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is assigned before each lookup, and a break carries it to the throw
        // below. So if the loading view is missing, the message names loadingView even though
        // buttonBar and optionList were found.
        missingId: {
            id = R.id.buttonBar;
            QuickReplyButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.optionList;
            ScrollView optionList = ViewBindings.findChildViewById(rootView, id);
            if (optionList == null) {
                break missingId;
            }

            id = R.id.loadingView;
            QuickReplyLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            return new DialogQuickReplyBinding((LinearLayout) rootView, buttonBar, optionList, loadingView, errorText);
        }
        // getResourceName produces the full resource name, so the failure message shows a readable
        // name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
