// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the full-screen viewer.
// It takes the settings OpenImage.show() left under the Intent's key, shows the items in a
// ViewPager2 from the clicked position, applies the page transformers and the close button, and
// tells the pages and the caller about page changes. Subclasses give their own layout through the
// getters; this class builds a plain one otherwise.
package com.flyjingfish.openimagelib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.widget.TouchCloseLayout;

/**
 * Settings are taken before super.onCreate so their theme applies first, and when they are gone
 * the activity finishes at once. The default layout is built lazily once and shared by every
 * getter, so a subclass overriding them supplies its own. On each page change the adapter is told
 * first, then the caller gets the current and previous items, either null when out of range. The
 * close button is added only when its source is non-zero, and clicking it finishes.
 */
public class OpenImageActivity extends AppCompatActivity {
    protected OpenImageFragmentStateAdapter openImageAdapter;
    protected ViewPager2 viewPager;
    private OpenImage config;
    private FrameLayout defaultRoot;
    private TouchCloseLayout defaultTouchCloseLayout;
    private ViewPager2 defaultViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        config = OpenImage.take(getIntent().getStringExtra(OpenImage.EXTRA_KEY));
        if (config != null && config.openImageStyle != 0) {
            setTheme(config.openImageStyle);
        }
        super.onCreate(savedInstanceState);
        if (config == null) {
            // 进程重建后设置已丢失
            finish();
            return;
        }
        setContentView(getContentView());
        viewPager = getViewPager2();
        openImageAdapter = new OpenImageFragmentStateAdapter(this, config);
        viewPager.setAdapter(openImageAdapter);
        if (!config.pageTransformers.isEmpty()) {
            CompositePageTransformer transformer = new CompositePageTransformer();
            for (ViewPager2.PageTransformer pageTransformer : config.pageTransformers) {
                transformer.addTransformer(pageTransformer);
            }
            viewPager.setPageTransformer(transformer);
        }
        viewPager.setCurrentItem(config.clickPosition, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition = config.clickPosition;

            @Override
            public void onPageSelected(int position) {
                openImageAdapter.dispatchSelect(position);
                if (config.onUpdateViewListener != null) {
                    OpenImageUrl current = itemAt(position);
                    OpenImageUrl previous = itemAt(lastPosition);
                    config.onUpdateViewListener.onPageChanged(position, current, previous);
                }
                lastPosition = position;
            }
        });
        addCloseView();
    }

    private OpenImageUrl itemAt(int position) {
        if (position < 0 || position >= openImageAdapter.getData().size()) {
            return null;
        }
        return openImageAdapter.getData().get(position);
    }

    private void addCloseView() {
        if (config.closeParams == null || config.closeParams.getCloseSrc() == 0) {
            return;
        }
        ImageView close = new ImageView(this);
        close.setImageResource(config.closeParams.getCloseSrc());
        close.setOnClickListener(v -> finish());
        ViewGroup.LayoutParams params = config.closeParams.getCloseLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        getViewPager2Container().addView(close, params);
    }

    protected View getContentView() {
        if (defaultRoot == null) {
            defaultRoot = new FrameLayout(this);
            defaultRoot.setBackgroundColor(Color.BLACK);
            defaultTouchCloseLayout = new TouchCloseLayout(this);
            defaultViewPager = new ViewPager2(this);
            defaultTouchCloseLayout.addView(defaultViewPager, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            defaultRoot.addView(defaultTouchCloseLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return defaultRoot;
    }

    protected View getBgView() {
        getContentView();
        return defaultRoot;
    }

    protected TouchCloseLayout getTouchCloseLayout() {
        getContentView();
        return defaultTouchCloseLayout;
    }

    protected ViewPager2 getViewPager2() {
        getContentView();
        return defaultViewPager;
    }

    protected FrameLayout getViewPager2Container() {
        getContentView();
        return defaultTouchCloseLayout;
    }
}
