// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: a page that loads its
// item's picture (the cover for a video) into the photo view with Glide, shows the loading view
// meanwhile and calls loadImageFinish when the load ends. A click on the clickable view goes to
// the item click listeners.
package com.flyjingfish.openimagelib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.photoview.PhotoView;

/**
 * onViewCreated wires the click listeners and then starts the load, which shows the loading view
 * and uses the cover URL for videos. An empty URL ends the load at once as a failure. onLoadEnd
 * hides the loading view and the small cover, unless that cover is the photo view itself. It calls
 * loadImageFinish only while the fragment still has a view.
 */
public abstract class BaseImageFragment<T extends View> extends BaseInnerFragment {
    protected boolean isLoadSuccess;

    protected abstract PhotoView getSmallCoverImageView();

    protected abstract PhotoView getPhotoView();

    protected abstract View getItemClickableView();

    protected abstract T getLoadingView();

    /**
     * @param isItemHasSize 图片是否加载成功（有尺寸）
     */
    protected void loadImageFinish(boolean isItemHasSize) {
        isLoadSuccess = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View clickable = getItemClickableView();
        if (clickable != null) {
            clickable.setOnClickListener(v -> {
                for (OnItemClickListener listener : onItemClickListeners) {
                    listener.onItemClick(this, openImageUrl, showPosition);
                }
            });
        }
        loadImage();
    }

    private void loadImage() {
        PhotoView photoView = getPhotoView();
        if (photoView == null || openImageUrl == null) {
            return;
        }
        String url = openImageUrl.getType() == MediaType.VIDEO
                ? openImageUrl.getCoverImageUrl() : openImageUrl.getImageUrl();
        final T loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(url)) {
            onLoadEnd(loadingView, false);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (errorResId != 0) {
            request = request.error(errorResId);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onLoadEnd(loadingView, false);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onLoadEnd(loadingView, true);
                return false;
            }
        }).into(photoView);
    }

    private void onLoadEnd(T loadingView, boolean success) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        PhotoView cover = getSmallCoverImageView();
        if (cover != null && cover != getPhotoView()) {
            cover.setVisibility(View.GONE);
        }
        if (getView() != null) {
            loadImageFinish(success);
        }
    }
}
