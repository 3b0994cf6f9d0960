/*
 * Concrete binding for the large showcase screen: it finds the views by id, keeps a bit mask of
 * what is out of date, and on each rebind copies only the changed view-model values into the
 * views. Changes come in three ways: setVm marks the variable bit, onFieldChange marks the bit of
 * one observed field when that field notifies, and invalidateAll marks everything. executeBindings
 * then takes and clears the mask under the lock and tests one mask per view property. It
 * re-registers each field it reads, so later changes to that field come back through onFieldChange
 * under the same slot number.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class ActivityShowcaseLargeImgBindingImpl extends ActivityShowcaseLargeImgBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_titleBar, 1);
        sViewsWithIds.put(R.id.cardLayout, 2);
        sViewsWithIds.put(R.id.ivPic, 3);
        sViewsWithIds.put(R.id.llPlot, 4);
        sViewsWithIds.put(R.id.tvPlot, 5);
        sViewsWithIds.put(R.id.editPlotFrameLayout, 6);
        sViewsWithIds.put(R.id.tvCreator, 7);
        sViewsWithIds.put(R.id.tvCardSwitch, 8);
        sViewsWithIds.put(R.id.tvPrice, 9);
        sViewsWithIds.put(R.id.tvTalk, 10);
        sViewsWithIds.put(R.id.tvCover, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-7: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills 12 slots: slot 0 is the root, and slots 1 to 11 are the views whose ids
     * sViewsWithIds lists.
     */
    public ActivityShowcaseLargeImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityShowcaseLargeImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight is the number of observable slots, one per view-model field, numbered 0 to 7 in
        // executeBindings.
        super(bindingComponent, root, 8
            , (com.prinerix.ailover.view.AppTitleBar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and setRootTag ties this binding to the root view.
        // invalidateAll comes last, after every view field has been assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3ff sets bits 0 to 9: the eight field bits, the vm bit 0x100 and the one-time bit
            // 0x200 that attaches the click handlers.
            mDirtyFlags = 0x3ffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any marking until executeBindings has taken and cleared the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id of vm, the same id setVm sends through notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (6 == variableId) {
            setVm((com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Every block in executeBindings tests 0x100, so a new view model refreshes all eight
            // properties. It does not set 0x200, so the click handlers are not attached again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and
        // slot n sets bit 1<<n. For example, slot 4 (the plot text) sets 0x10. An unknown slot
        // returns false and leaves the mask unchanged.
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 3:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 4:
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 5:
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 6:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 7:
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change flagged while the views
        // are being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so every block in this pass works on the same view model even if setVm
        // runs meanwhile.
        com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel vm = mVm;
        // Each mask pairs one field bit with the vm bit. If only the price text notifies, only 0x4
        // is set, so only the 0x104 block runs. After setVm, 0x100 is set and all eight blocks
        // run.
        if ((dirtyFlags & 0x101L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o0 = null;
            if (vm != null) {
                o0 = vm.getButtonText();
            }
            // Registering even a null field replaces whatever slot 0 watched before, so the old
            // view model's field stops driving tvCover.
            updateRegistration(0, o0);
            String value0 = o0 != null ? o0.get() : null;
            this.tvCover.setText(value0);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            com.zenlenix.lib.callback.databind.BooleanObservableField o1 = null;
            if (vm != null) {
                o1 = vm.getCoverEnabled();
            }
            updateRegistration(1, o1);
            // safeUnbox turns a missing value into false, so with no view model or no value the
            // cover button is disabled.
            boolean value1 = safeUnbox(o1 != null ? o1.get() : null);
            this.tvCover.setEnabled(value1);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o2 = null;
            if (vm != null) {
                o2 = vm.getPriceText();
            }
            updateRegistration(2, o2);
            String value2 = o2 != null ? o2.get() : null;
            this.tvPrice.setText(value2);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            com.zenlenix.lib.callback.livedata.BooleanLiveData o3 = null;
            if (vm != null) {
                o3 = vm.getPriceEditable();
            }
            // LiveData slots use updateLiveDataRegistration. In the data binding library these are
            // observed only while a lifecycle owner is set on the binding.
            updateLiveDataRegistration(3, o3);
            boolean value3 = safeUnbox(o3 != null ? o3.getValue() : null);
            this.tvPrice.setEnabled(value3);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o4 = null;
            if (vm != null) {
                o4 = vm.getPlotContent();
            }
            updateRegistration(4, o4);
            String value4 = o4 != null ? o4.get() : null;
            this.tvPlot.setText(value4);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o5 = null;
            if (vm != null) {
                o5 = vm.getCreatorNickname();
            }
            updateRegistration(5, o5);
            String value5 = o5 != null ? o5.get() : null;
            this.tvCreator.setText(value5);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Only a card with a plot can open the plot chat.
            com.zenlenix.lib.callback.databind.BooleanObservableField o6 = null;
            if (vm != null) {
                o6 = vm.getEnablePlot();
            }
            updateRegistration(6, o6);
            boolean value6 = safeUnbox(o6 != null ? o6.get() : null);
            // A null or false value hides tvTalk with GONE, so it also takes no space in the
            // layout.
            this.tvTalk.setVisibility(value6 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            com.zenlenix.lib.callback.livedata.StringLiveData o7 = null;
            if (vm != null) {
                o7 = vm.getPlotUrl();
            }
            updateLiveDataRegistration(7, o7);
            String value7 = o7 != null ? o7.getValue() : null;
            // A null or empty URL skips the load, so ivPic keeps whatever it showed before rather
            // than being cleared.
            if (value7 != null && !value7.isEmpty()) com.bumptech.glide.Glide.with(this.ivPic).load(value7).into(this.ivPic);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x200L) != 0) {
            this.tvCover.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel vmValue = mVm;
                if (vmValue != null) {
                    // Each handler does nothing while no view model is set.
                    vmValue.onBuyClick();
                }
            });
            this.tvPrice.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.showEditPriceDialog();
                }
            });
            this.tvTalk.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel vmValue = mVm;
                if (vmValue != null) {
                    vmValue.openConversation();
                }
            });
        }
    }
}
