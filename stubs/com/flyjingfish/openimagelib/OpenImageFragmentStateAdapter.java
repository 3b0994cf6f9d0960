// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the pager adapter of the
// viewer. It builds each page with the caller's fragment factory (the default ImageFragment
// otherwise) and lets pages be removed.
package com.flyjingfish.openimagelib;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.enums.UpdateViewType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OpenImageFragmentStateAdapter extends FragmentStateAdapter {
    private final OpenImage config;
    private final List<OpenImageUrl> data;
    private final List<WeakReference<BaseInnerFragment>> pages = new ArrayList<>();

    OpenImageFragmentStateAdapter(@NonNull FragmentActivity activity, OpenImage config) {
        super(activity);
        this.config = config;
        this.data = new ArrayList<>(config.data);
    }

    public List<OpenImageUrl> getData() {
        return data;
    }

    public void removeData(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        config.notifyUpdate(new ArrayList<>(data), UpdateViewType.REMOVE);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        OpenImageUrl item = data.get(position);
        BaseImageFragment<?> fragment = null;
        if (item.getType() == MediaType.VIDEO && config.videoFragmentCreate != null) {
            fragment = config.videoFragmentCreate.createVideoFragment();
        } else if (config.imageFragmentCreate != null) {
            fragment = config.imageFragmentCreate.createImageFragment();
        }
        if (fragment == null) {
            fragment = new ImageFragment();
        }
        fragment.openImageUrl = item;
        fragment.showPosition = position;
        fragment.errorResId = config.errorResId;
        fragment.onItemClickListeners = new ArrayList<>(config.onItemClickListeners);
        if (config.onUpdateViewListener != null) {
            fragment.onItemClickListeners.add((f, url, pos) -> config.onUpdateViewListener.onImageClicked(url));
        }
        pages.add(new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(data.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (OpenImageUrl url : data) {
            if (System.identityHashCode(url) == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通知所有存活的页面当前选中的项
     */
    void dispatchSelect(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        OpenImageUrl selected = data.get(position);
        for (WeakReference<BaseInnerFragment> ref : new ArrayList<>(pages)) {
            BaseInnerFragment page = ref.get();
            if (page == null) {
                pages.remove(ref);
            } else {
                page.dispatchSelect(selected, position);
            }
        }
    }
}
