/*
 * Gives typed access to the ten child views of an AI message item whose root is a
 * ConstraintLayout: a picture, content and time texts, the containers around them, two SpeakerView
 * instances, a loading view and a state view. inflate creates the layout detached and passes it to
 * bind. bind looks up each id in a fixed order and either returns a binding with all eleven
 * references set or throws, naming the first id it could not find. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;
import com.prinerix.ailover.msg.widget.AutoCleanAnimView;
import com.prinerix.ailover.msg.widget.SpeakerView;
import com.prinerix.ailover.view.CornerImageView;

public final class LayoutAiMsgItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CornerImageView ivPic;

    /**
     * layoutContent and layoutText2Audio are both FrameLayouts, so only their ids tell them apart;
     * the types would not catch a swap.
     */
    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutText;

    @NonNull
    public final FrameLayout layoutText2Audio;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final AutoCleanAnimView vText2AudioLoading;

    /**
     * vText2AudioSpeaker and vVoiceSpeaker are separate SpeakerView instances found under
     * different ids, so each must keep its own id in the layout.
     */
    @NonNull
    public final SpeakerView vText2AudioSpeaker;

    @NonNull
    public final SpeakerView vVoiceSpeaker;

    @NonNull
    public final View vVoiceState;

    public LayoutAiMsgItemBinding(@NonNull ConstraintLayout rootView, @NonNull CornerImageView ivPic,
            @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutText,
            @NonNull FrameLayout layoutText2Audio, @NonNull TextView tvContent,
            @NonNull TextView tvTime, @NonNull AutoCleanAnimView vText2AudioLoading,
            @NonNull SpeakerView vText2AudioSpeaker, @NonNull SpeakerView vVoiceSpeaker,
            @NonNull View vVoiceState) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.layoutContent = layoutContent;
        this.layoutText = layoutText;
        this.layoutText2Audio = layoutText2Audio;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.vText2AudioLoading = vText2AudioLoading;
        this.vText2AudioSpeaker = vText2AudioSpeaker;
        this.vVoiceSpeaker = vVoiceSpeaker;
        this.vVoiceState = vVoiceState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiMsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build fitting layout params for the
        // root, and attaching happens below. attachToParent true therefore needs a non-null
        // parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_ai_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiMsgItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks here with id still set to the failed resource.
        // Example: if tvTime is missing, the five earlier lookups succeed, id equals R.id.tvTime,
        // and the later views are never searched.
        missingId: {
            id = R.id.ivPic;
            CornerImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutText;
            ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
            if (layoutText == null) {
                break missingId;
            }

            id = R.id.layoutText2Audio;
            FrameLayout layoutText2Audio = ViewBindings.findChildViewById(rootView, id);
            if (layoutText2Audio == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.vText2AudioLoading;
            // findChildViewById is generic, so the declared type of the local decides the cast; a
            // view of another class under this id throws a ClassCastException here rather than
            // producing null.
            AutoCleanAnimView vText2AudioLoading = ViewBindings.findChildViewById(rootView, id);
            if (vText2AudioLoading == null) {
                break missingId;
            }

            id = R.id.vText2AudioSpeaker;
            SpeakerView vText2AudioSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (vText2AudioSpeaker == null) {
                break missingId;
            }

            id = R.id.vVoiceSpeaker;
            SpeakerView vVoiceSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (vVoiceSpeaker == null) {
                break missingId;
            }

            id = R.id.vVoiceState;
            View vVoiceState = ViewBindings.findChildViewById(rootView, id);
            if (vVoiceState == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all children are found, so a layout
            // with another root type fails here.
            return new LayoutAiMsgItemBinding((ConstraintLayout) rootView, ivPic, layoutContent,
                    layoutText, layoutText2Audio, tvContent, tvTime, vText2AudioLoading,
                    vText2AudioSpeaker, vVoiceSpeaker, vVoiceState);
        }
        // getResourceName gives the full package, type and entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
