/*
 * Concrete binding that finds the edit-plot views by id and keeps three text fields of the view
 * model in step with three EditTexts in both directions. It also sends clicks on the generate and
 * save buttons to the view model. Changes are kept as bits in mDirtyFlags under the object's lock:
 * setViewModel, onFieldChange and invalidateAll set bits and request a rebind, and executeBindings
 * later takes and clears the bits and reruns only the blocks they select. An observed field
 * registered in slot n through updateRegistration reports its changes back to onFieldChange with
 * localFieldId n.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

public class FragmentEditplotBindingImpl extends FragmentEditplotBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views the binding exposes are found by id in slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLabel, 1);
        sViewsWithIds.put(R.id.editTitle, 2);
        sViewsWithIds.put(R.id.plotLabel, 3);
        sViewsWithIds.put(R.id.editContent, 4);
        sViewsWithIds.put(R.id.prologueLabel, 5);
        sViewsWithIds.put(R.id.editPrologue, 6);
        sViewsWithIds.put(R.id.tvGenerate, 7);
        sViewsWithIds.put(R.id.tvSave, 8);
    }
    /**
     * Root layout taken from slot 0 of the mapped views; no expression is bound to it.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bits 0-2: observed fields, then one bit per variable, last bit: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEditplotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, with the root in slot 0 and slots 1 to 8 from
        // sViewsWithIds. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentEditplotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots. It must match the slot indices 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag and invalidateAll come last, so the first rebind finds every view field
        // already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1f sets bits 0 to 4: the three fields, the view model and the initial-bind bit.
            // The next executeBindings therefore runs every block.
            mDirtyFlags = 0x1fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings takes and clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 maps to setViewModel. Any other id returns false, so the caller knows
        // this binding did not take the value.
        if (4 == variableId) {
            setViewModel((com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 alone reruns all three text blocks, because each of their masks includes it.
            mDirtyFlags |= 0x8L;
        }
        // Observers of property 4 are told first; the rebind is then only requested, so the views
        // update on the next executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the title, 1 the plot content
        // and 2 the plot description. Each sets its matching low bit, and any other slot returns
        // false.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A change that arrives while binding
            // is running sets fresh bits and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel viewModel = mViewModel;
        // 0x9 is 0x8 | 0x1, so this block runs when the view model was replaced or its title field
        // changed. For example, setViewModel alone gives 0x8, and 0x8 & 0x9 is nonzero.
        if ((dirtyFlags & 0x9L) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o0 = null;
            if (viewModel != null) {
                o0 = viewModel.getTitle();
            }
            // Registering slot 0, even with null, moves the change listener from any earlier title
            // field to the current one, so changes to an old view model's field stop arriving.
            updateRegistration(0, o0);
            String value0 = o0 != null ? o0.get() : null;
            // The text is set only when it differs. The value the title watcher has just written
            // comes back here as equal, so the EditText is left alone and the loop between watcher
            // and field ends.
            if (!android.text.TextUtils.equals(this.editTitle.getText(), value0)) this.editTitle.setText(value0);
        }
        // 0xa is 0x8 | 0x2, so this block runs when the view model was replaced or the plot
        // content changed.
        if ((dirtyFlags & 0xaL) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o1 = null;
            if (viewModel != null) {
                o1 = viewModel.getPlotContent();
            }
            updateRegistration(1, o1);
            String value1 = o1 != null ? o1.get() : null;
            if (!android.text.TextUtils.equals(this.editContent.getText(), value1)) this.editContent.setText(value1);
        }
        // 0xc is 0x8 | 0x4, so this block runs when the view model was replaced or the plot
        // description changed.
        if ((dirtyFlags & 0xcL) != 0) {
            com.zenlenix.lib.callback.databind.StringObservableField o2 = null;
            if (viewModel != null) {
                o2 = viewModel.getPlotDescription();
            }
            updateRegistration(2, o2);
            String value2 = o2 != null ? o2.get() : null;
            if (!android.text.TextUtils.equals(this.editPrologue.getText(), value2)) this.editPrologue.setText(value2);
        }
        // Click handlers are attached once, on the first full bind, and read the current variables
        // when they run.
        if ((dirtyFlags & 0x10L) != 0) {
            // Each click reads mViewModel at that moment; with no view model bound, the click does
            // nothing.
            this.tvGenerate.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel viewModelValue = mViewModel;
                if (viewModelValue != null) {
                    viewModelValue.onGenerateClick(v);
                }
            });
            this.tvSave.setOnClickListener(v -> {
                com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel viewModelValue = mViewModel;
                if (viewModelValue != null) {
                    viewModelValue.savePlot(v);
                }
            });
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Each edit sets the title field, which reports to onFieldChange as slot 0. That sets
            // bit 0x1, and the equal-text check above then keeps the typed text.
            this.editTitle.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // The typed text is stored only while a view model is bound.
                    if (mViewModel != null) {
                        mViewModel.getTitle().set(s.toString());
                    }
                }
            });
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Edits in the content box go to getPlotContent, whose change comes back as slot 1 and
            // bit 0x2.
            this.editContent.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // The typed text is stored only while a view model is bound.
                    if (mViewModel != null) {
                        mViewModel.getPlotContent().set(s.toString());
                    }
                }
            });
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Edits in the prologue box go to getPlotDescription, whose change comes back as slot
            // 2 and bit 0x4.
            this.editPrologue.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // The typed text is stored only while a view model is bound.
                    if (mViewModel != null) {
                        mViewModel.getPlotDescription().set(s.toString());
                    }
                }
            });
        }
    }
}
