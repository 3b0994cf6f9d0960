// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the page used when the
// caller sets no fragment of its own: a photo view with a progress bar over it.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyjingfish.openimagelib.photoview.PhotoView;

/**
 * One PhotoView serves as the photo view, the small cover and the click target, so the end of a
 * load leaves it visible, while the centred progress bar is the loading view.
 */
public class ImageFragment extends BaseImageFragment<ProgressBar> {
    private PhotoView photoView;
    private ProgressBar loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        photoView = new PhotoView(inflater.getContext());
        photoView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        root.addView(photoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected PhotoView getSmallCoverImageView() {
        return photoView;
    }

    @Override
    protected PhotoView getPhotoView() {
        return photoView;
    }

    @Override
    protected View getItemClickableView() {
        return photoView;
    }

    @Override
    protected ProgressBar getLoadingView() {
        return loadingView;
    }
}
