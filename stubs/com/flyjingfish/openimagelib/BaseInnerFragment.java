// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the base of every page
// of the viewer. The adapter hands each page its item, its position and the click listeners.
package com.flyjingfish.openimagelib;

import androidx.fragment.app.Fragment;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Select listeners are dispatched over a copy, so a listener may remove itself during dispatch,
 * and all of them are dropped when the view is destroyed.
 */
public class BaseInnerFragment extends Fragment {
    protected OpenImageUrl openImageUrl;
    protected int showPosition;
    protected List<OnItemClickListener> onItemClickListeners = new ArrayList<>();
    protected int errorResId;
    private final List<OnSelectMediaListener> onSelectMediaListeners = new ArrayList<>();

    public void addOnSelectMediaListener(OnSelectMediaListener listener) {
        if (listener != null) {
            onSelectMediaListeners.add(listener);
        }
    }

    public void removeOnSelectMediaListener(OnSelectMediaListener listener) {
        onSelectMediaListeners.remove(listener);
    }

    /**
     * 翻页后由 Activity 通知每个页面当前选中的是哪一项
     */
    void dispatchSelect(OpenImageUrl selected, int position) {
        for (OnSelectMediaListener listener : new ArrayList<>(onSelectMediaListeners)) {
            listener.onSelect(selected, position);
        }
    }

    @Override
    public void onDestroyView() {
        onSelectMediaListeners.clear();
        super.onDestroyView();
    }
}
