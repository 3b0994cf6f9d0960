/*
 * Keeps six views of the call screen in step with five observable string fields of a
 * CallViewModel, and sends hang-up clicks to the model. Each field has a local slot (0 to 4) and a
 * dirty bit. A field change calls onFieldChange, which sets that bit. A new model or a full
 * invalidate sets the 0x20 or 0x40 bit, and those bits are included in every mask. executeBindings
 * then runs only the blocks whose mask matches. Each block re-reads the field, moves its
 * registration, and writes the text or image.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.prinerix.ailover.msg.viewmodel.CallViewModel;
import com.prinerix.ailover.util.ViewBindingAdapters;
import com.torletor.chatbot.R;
import com.torletor.chatbot.generated.callback.OnClickListener;
import com.zenlenix.lib.callback.databind.StringObservableField;

/**
 * Data binding for fragment_call: background, title, countdown, duration and the AI's subtitle come from the view model; hang-up stops the call.
 */
public class FragmentCallBindingImpl extends FragmentCallBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the views without expressions are listed, in slots 7 to 12. The bound views in slots 1
     * to 6 are found by mapBindings through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbMicrophone, 7);
        sViewsWithIds.put(R.id.cbMegaphone, 8);
        sViewsWithIds.put(R.id.tvIdleTip, 9);
        sViewsWithIds.put(R.id.idleTipView, 10);
        sViewsWithIds.put(R.id.tvSubtitleNotice, 11);
        sViewsWithIds.put(R.id.speakingAnim, 12);
    }
    // views
    @NonNull
    private final ImageView ivBackground;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvCountdown;
    @NonNull
    private final TextView tvDuration;
    @NonNull
    private final TextView tvAudioText;
    /**
     * Receives only the click listener, set on the initial pass.
     */
    @NonNull
    private final TextView tvHangUp;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /* dirty flags
        0x1L: viewModel.bgUrl
        0x2L: viewModel.title
        0x4L: viewModel.countdownText
        0x8L: viewModel.durationText
        0x10L: viewModel.audioText
        0x20L: viewModel
        0x40L: bindings that are set once (initial bind)
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is root slot 0 plus twelve views. That covers the six bound views (1 to 6) and the
        // six id-only views (7 to 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots match the five updateRegistration calls (0 to 4) and the five cases
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (SVGAImageView) bindings[12]
            );
        this.cbMicrophone.setTag(null);
        this.cbMegaphone.setTag(null);
        this.tvIdleTip.setTag(null);
        this.idleTipView.setTag(null);
        this.tvSubtitleNotice.setTag(null);
        this.speakingAnim.setTag(null);
        this.ivBackground = (ImageView) bindings[1];
        this.ivBackground.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvCountdown = (TextView) bindings[3];
        this.tvCountdown.setTag(null);
        this.tvDuration = (TextView) bindings[4];
        this.tvDuration.setTag(null);
        this.tvAudioText = (TextView) bindings[5];
        this.tvAudioText.setTag(null);
        this.tvHangUp = (TextView) bindings[6];
        this.tvHangUp.setTag(null);
        // Links the root view to this binding, so binding that view again returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 must be built before this call, because the first pass sets it on tvHangUp.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone runs every block, because each mask includes it. For example, 0x40 &
                // 0x61 is non-zero, so the background is loaded on the first pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CallViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in the masks 0x61 through 0x70 but not in 0x40. A new model therefore
            // re-reads all five fields and moves their registrations, but leaves the click
            // listener alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so slot 2, for example,
        // always means the countdown field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBgUrl((StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelCountdownText((StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelDurationText((StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelAudioText((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBgUrl(StringObservableField ViewModelBgUrl, int fieldId) {
        // Only field id 0, the whole-object change, sets the bit. Any other id returns false, so
        // no pass is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(StringObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownText(StringObservableField ViewModelCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationText(StringObservableField ViewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAudioText(StringObservableField ViewModelAudioText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A field change that arrives during the
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallViewModel viewModel = mViewModel;
        // 0x61 is 0x40, 0x20 and 0x1 combined: the first pass, a new model, or a background URL
        // change.
        if ((dirtyFlags & 0x61L) != 0) {
            StringObservableField viewModelBgUrl = null;
            if (viewModel != null) {
                // read viewModel.bgUrl
                viewModelBgUrl = viewModel.getBgUrl();
            }
            // Points slot 0 at the current field, dropping the listener on any previous one. A
            // null field leaves the slot unregistered.
            updateRegistration(0, viewModelBgUrl);
            // A missing model or missing field gives null, which is passed on as the image URL.
            String viewModelBgUrlGet = viewModelBgUrl != null ? viewModelBgUrl.get() : null;
            ViewBindingAdapters.loadImageWithPlaceholder(this.ivBackground, viewModelBgUrlGet, null, null);
        }
        // 0x62 is the first pass, a new model, or a title change (0x2).
        if ((dirtyFlags & 0x62L) != 0) {
            StringObservableField viewModelTitle = null;
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
            updateRegistration(1, viewModelTitle);
            String viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        // 0x64 is the first pass, a new model, or a countdown change (0x4).
        if ((dirtyFlags & 0x64L) != 0) {
            StringObservableField viewModelCountdownText = null;
            if (viewModel != null) {
                // read viewModel.countdownText
                viewModelCountdownText = viewModel.getCountdownText();
            }
            updateRegistration(2, viewModelCountdownText);
            String viewModelCountdownTextGet = viewModelCountdownText != null ? viewModelCountdownText.get() : null;
            TextViewBindingAdapter.setText(this.tvCountdown, viewModelCountdownTextGet);
            // The countdown is hidden when its text is null or empty: "" gives GONE and "10s"
            // gives VISIBLE.
            this.tvCountdown.setVisibility(viewModelCountdownTextGet == null || viewModelCountdownTextGet.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // 0x68 is the first pass, a new model, or a duration change (0x8).
        if ((dirtyFlags & 0x68L) != 0) {
            StringObservableField viewModelDurationText = null;
            if (viewModel != null) {
                // read viewModel.durationText
                viewModelDurationText = viewModel.getDurationText();
            }
            updateRegistration(3, viewModelDurationText);
            String viewModelDurationTextGet = viewModelDurationText != null ? viewModelDurationText.get() : null;
            TextViewBindingAdapter.setText(this.tvDuration, viewModelDurationTextGet);
        }
        // 0x70 is the first pass, a new model, or an audio-text change (0x10).
        if ((dirtyFlags & 0x70L) != 0) {
            StringObservableField viewModelAudioText = null;
            if (viewModel != null) {
                // read viewModel.audioText
                viewModelAudioText = viewModel.getAudioText();
            }
            updateRegistration(4, viewModelAudioText);
            String viewModelAudioTextGet = viewModelAudioText != null ? viewModelAudioText.get() : null;
            TextViewBindingAdapter.setText(this.tvAudioText, viewModelAudioTextGet);
        }
        // Only the initial-bind bit 0x40 reaches this block. Because the listener reads mViewModel
        // at click time, a later model needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {
            // click listeners are set once, on the first bind
            this.tvHangUp.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 is the id mCallback1 was built with. Other ids do nothing.
        switch(sourceId) {
            case 1: {
                // The model is read when the click happens, so the most recently set model is the
                // one used. With no model, the click is ignored.
                CallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.stopCall(null, true);
                }
                break;
            }
        }
    }
}
