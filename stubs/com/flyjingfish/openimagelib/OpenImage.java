// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the builder that opens
// the full-screen viewer. show() keeps the settings in a process-wide table under a fresh key and
// starts the viewer activity with that key; the activity takes them back out.
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyjingfish.openimagelib.beans.CloseParams;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.enums.UpdateViewType;
import com.flyjingfish.openimagelib.listener.ImageFragmentCreate;
import com.flyjingfish.openimagelib.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.listener.OnUpdateViewListener;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each setter returns this for chaining. Every setImageUrl variant replaces the list, while
 * listeners and transformers are appended with nulls skipped. A plain URL list wraps each URL as
 * image, video and cover of one media type. show() does nothing on an empty list and resets an
 * out-of-range position to 0 (position 5 of 3 items opens item 0). It stores the settings under a
 * random UUID in the synchronized table, and adds FLAG_ACTIVITY_NEW_TASK when the context is not
 * an Activity. take() removes the entry, so each show() can be read back once.
 */
public class OpenImage {
    static final String EXTRA_KEY = "com.flyjingfish.openimagelib.key";
    private static final Map<String, OpenImage> PENDING = new HashMap<>();

    private final Context context;
    final List<OpenImageUrl> data = new ArrayList<>();
    int clickPosition;
    ImageView clickImageView;
    ImageView.ScaleType srcImageViewScaleType;
    boolean autoSetScaleType;
    boolean showSrcImageView = true;
    boolean noneClickView;
    int openImageStyle;
    int errorResId;
    CloseParams closeParams;
    final List<ViewPager2.PageTransformer> pageTransformers = new ArrayList<>();
    ImageFragmentCreate imageFragmentCreate;
    VideoFragmentCreate videoFragmentCreate;
    final List<OnItemClickListener> onItemClickListeners = new ArrayList<>();
    OnUpdateViewListener onUpdateViewListener;
    private Class<? extends Activity> openImageActivityCls = OpenImageActivity.class;
    private String bundleKey;
    private Bundle bundle;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public static OpenImage with(Fragment fragment) {
        return new OpenImage(fragment.requireContext());
    }

    public OpenImage setImageUrlList(List<? extends OpenImageUrl> openImageUrls) {
        data.clear();
        if (openImageUrls != null) {
            data.addAll(openImageUrls);
        }
        return this;
    }

    public OpenImage setImageUrlList(List<String> urls, final MediaType mediaType) {
        data.clear();
        if (urls != null) {
            for (final String url : urls) {
                data.add(new OpenImageUrl() {
                    @Override
                    public String getImageUrl() {
                        return url;
                    }

                    @Override
                    public String getVideoUrl() {
                        return url;
                    }

                    @Override
                    public String getCoverImageUrl() {
                        return url;
                    }

                    @Override
                    public MediaType getType() {
                        return mediaType;
                    }
                });
            }
        }
        return this;
    }

    public OpenImage setImageUrl(OpenImageUrl openImageUrl) {
        data.clear();
        if (openImageUrl != null) {
            data.add(openImageUrl);
        }
        return this;
    }

    public OpenImage setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        return this;
    }

    public OpenImage setClickImageView(ImageView clickImageView) {
        this.clickImageView = clickImageView;
        return this;
    }

    /**
     * 不传入点击的 View（没有打开/关闭的共享元素动画）
     */
    public OpenImage setNoneClickView() {
        this.noneClickView = true;
        this.clickImageView = null;
        return this;
    }

    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType scaleType, boolean autoSetScaleType) {
        this.srcImageViewScaleType = scaleType;
        this.autoSetScaleType = autoSetScaleType;
        return this;
    }

    public OpenImage setShowSrcImageView(boolean showSrcImageView) {
        this.showSrcImageView = showSrcImageView;
        return this;
    }

    public OpenImage setOpenImageStyle(int openImageStyle) {
        this.openImageStyle = openImageStyle;
        return this;
    }

    public OpenImage setShowClose(CloseParams closeParams) {
        this.closeParams = closeParams;
        return this;
    }

    public OpenImage setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public OpenImage addPageTransformer(ViewPager2.PageTransformer... pageTransformers) {
        if (pageTransformers != null) {
            for (ViewPager2.PageTransformer transformer : pageTransformers) {
                if (transformer != null) {
                    this.pageTransformers.add(transformer);
                }
            }
        }
        return this;
    }

    public OpenImage setImageFragmentCreate(ImageFragmentCreate imageFragmentCreate) {
        this.imageFragmentCreate = imageFragmentCreate;
        return this;
    }

    public OpenImage setVideoFragmentCreate(VideoFragmentCreate videoFragmentCreate) {
        this.videoFragmentCreate = videoFragmentCreate;
        return this;
    }

    public OpenImage setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null) {
            onItemClickListeners.add(onItemClickListener);
        }
        return this;
    }

    public OpenImage setOpenImageActivityCls(Class<? extends Activity> openImageActivityCls) {
        this.openImageActivityCls = openImageActivityCls;
        return this;
    }

    /**
     * @param bundleKey 打开页面时 bundle 放入 Intent 的 key
     */
    public OpenImage setOpenImageActivityCls(Class<? extends Activity> openImageActivityCls, String bundleKey,
                                             Bundle bundle, OnUpdateViewListener onUpdateViewListener) {
        this.openImageActivityCls = openImageActivityCls;
        this.bundleKey = bundleKey;
        this.bundle = bundle;
        this.onUpdateViewListener = onUpdateViewListener;
        return this;
    }

    public void show() {
        if (data.isEmpty()) {
            return;
        }
        if (clickPosition < 0 || clickPosition >= data.size()) {
            clickPosition = 0;
        }
        String key = UUID.randomUUID().toString();
        synchronized (PENDING) {
            PENDING.put(key, this);
        }
        Intent intent = new Intent(context, openImageActivityCls);
        intent.putExtra(EXTRA_KEY, key);
        if (bundleKey != null && bundle != null) {
            intent.putExtra(bundleKey, bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static OpenImage take(String key) {
        if (key == null) {
            return null;
        }
        synchronized (PENDING) {
            return PENDING.remove(key);
        }
    }

    void notifyUpdate(Collection<OpenImageUrl> urls, UpdateViewType type) {
        if (onUpdateViewListener != null) {
            onUpdateViewListener.onViewUpdate(urls, type);
        }
    }
}
