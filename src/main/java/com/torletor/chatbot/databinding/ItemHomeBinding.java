/*
 * Binds one home-feed card whose root is a CardView. It exposes the cover container, the cover,
 * head, tag, VIP and like images, the like animation view, the like-count and name texts, and the
 * vLike container. The inflate overloads always inflate item_home and hand the root to bind. bind
 * resolves twelve children through ViewBindings.findChildViewById and builds the instance only if
 * every one is found. The root is exposed twice: as the private rootView returned by getRoot and
 * as the public cardView field.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * View binding of item_home: one AI in the home waterfall. The video view (centerCropTextureView) is looked up by id by HomeChildFragment.
 */
public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, because bind passes the root for both. Changing cardView's
     * appearance therefore changes the view returned by getRoot.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clCover;

    @NonNull
    public final ImageView ivAiTag;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivLiked;

    @NonNull
    public final ImageView ivVip;

    /**
     * Typed as SVGAImageView, so callers can drive its animation without a cast. Like every field
     * here, it is non-null once bind succeeds.
     */
    @NonNull
    public final SVGAImageView likeSvgaView;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final FrameLayout vLike;

    /**
     * The constructor is private, so instances come only from bind or from the inflate overloads
     * that call it.
     */
    private ItemHomeBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull ConstraintLayout clCover, @NonNull ImageView ivAiTag, @NonNull ImageView ivCover, @NonNull ImageView ivHead, @NonNull ImageView ivLiked, @NonNull ImageView ivVip, @NonNull SVGAImageView likeSvgaView, @NonNull TextView tvLikeNum, @NonNull TextView tvNickname, @NonNull TextView tvProfile, @NonNull TextView tvUserName, @NonNull FrameLayout vLike) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clCover = clCover;
        this.ivAiTag = ivAiTag;
        this.ivCover = ivCover;
        this.ivHead = ivHead;
        this.ivLiked = ivLiked;
        this.ivVip = ivVip;
        this.likeSvgaView = likeSvgaView;
        this.tvLikeNum = tvLikeNum;
        this.tvNickname = tvNickname;
        this.tvProfile = tvProfile;
        this.tvUserName = tvUserName;
        this.vLike = vLike;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached afterwards by addView,
        // so bind receives the inflated CardView and not the parent. Calling with attachToParent
        // true and a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Children are looked up in the order below and id always holds the latest one tried, so
        // the error names the first missing id in that order. For example, a layout without ivHead
        // and tvProfile reports ivHead.
        missingId: {
            id = R.id.clCover;
            // ViewBindings.findChildViewById searches the children of rootView and not rootView
            // itself. A root carrying one of these ids therefore does not satisfy the lookup.
            ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
            if (clCover == null) {
                break missingId;
            }

            id = R.id.ivAiTag;
            ImageView ivAiTag = ViewBindings.findChildViewById(rootView, id);
            if (ivAiTag == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ivLiked;
            ImageView ivLiked = ViewBindings.findChildViewById(rootView, id);
            if (ivLiked == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.likeSvgaView;
            SVGAImageView likeSvgaView = ViewBindings.findChildViewById(rootView, id);
            if (likeSvgaView == null) {
                break missingId;
            }

            id = R.id.tvLikeNum;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvProfile;
            TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvProfile == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.vLike;
            FrameLayout vLike = ViewBindings.findChildViewById(rootView, id);
            if (vLike == null) {
                break missingId;
            }

            // rootView is cast to CardView twice, once for rootView and once for cardView. A root
            // of another type throws ClassCastException here even when every child was found.
            return new ItemHomeBinding((CardView) rootView, (CardView) rootView, clCover, ivAiTag, ivCover, ivHead, ivLiked, ivVip, likeSvgaView, tvLikeNum, tvNickname, tvProfile, tvUserName, vLike);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
