/*
 * Binds a quantity stepper that can be swapped for a spinner. Seven setters each store a value,
 * raise one dirty bit and request a rebind, and executeBindings applies only the view updates
 * whose bits are set. The hidden flag switches between the two modes, the error flag picks the
 * border drawable of mboundView5, and the quantity is shown as decimal text. The clickable flag is
 * applied together with each button's listener. The dirty word is shared between the setters and
 * the binding pass under the object's lock.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trading.stockmonitor.view.bindings.BindingAdaptersKt;

public class QuantityInputWithSpinnerBinding extends com.trading.stockmonitor.databinding.QuantityInputBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the spinner, slot 7, is found by id; every other slot is a tagged view whose tag
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.trading.stockmonitor.R.id.spinner, 7);
    }
    /**
     * These containers are kept only for the mode swap (mboundView4) and the error border
     * (mboundView5); the root LinearLayout gets no binding.
     */
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x80 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    public QuantityInputWithSpinnerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from field order: remove button is slot 1, input 2, add button 3, title 6
     * and spinner 7.
     */
    private QuantityInputWithSpinnerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.addButton.setTag(null);
        this.quantityInput.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.removeButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the full-refresh bit, is waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x80 is included in every mask in executeBindings(), so one full rebind refreshes all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. The int and boolean
        // casts unbox, so a null value for ids 6, 8, 10 or 25 throws NullPointerException.
        if (6 == variableId) {
            setQuantity((int) variable);
        } else if (8 == variableId) {
            setClickable((boolean) variable);
        } else if (10 == variableId) {
            setHasError((boolean) variable);
        } else if (16 == variableId) {
            setDecrementListener((android.view.View.OnClickListener) variable);
        } else if (19 == variableId) {
            setIncrementListener((android.view.View.OnClickListener) variable);
        } else if (25 == variableId) {
            setHidden((boolean) variable);
        } else if (34 == variableId) {
            setLabel((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setQuantity(int Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            // Bit layout across the setters: 0x1 hidden, 0x2 label, 0x4 increment listener, 0x8
            // error, 0x10 decrement listener, 0x20 quantity, 0x40 clickable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClickable(boolean Clickable) {
        this.mClickable = Clickable;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHasError(boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setDecrementListener(@Nullable android.view.View.OnClickListener DecrementListener) {
        this.mDecrementListener = DecrementListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIncrementListener(@Nullable android.view.View.OnClickListener IncrementListener) {
        this.mIncrementListener = IncrementListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // raises a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hidden = mHidden;
        java.lang.String label = mLabel;
        android.view.View.OnClickListener incrementListener = mIncrementListener;
        int hiddenViewVISIBLEViewGONE = 0;
        boolean hasError = mHasError;
        android.view.View.OnClickListener decrementListener = mDecrementListener;
        int quantity = mQuantity;
        int hiddenViewGONEViewVISIBLE = 0;
        boolean clickable = mClickable;
        android.graphics.drawable.Drawable mboundView5AndroidDrawableDropdownBorderRedMboundView5AndroidDrawableDropdownBorder = null;
        java.lang.String quantityString = null;

        // Example: hidden true shows mboundView4 and hides the add button, input and remove
        // button; hidden false does the reverse, so only one of the two modes is visible at a
        // time.
        if ((dirtyFlags & 0x81L) != 0) {

                    if((dirtyFlags & 0x81L) != 0) {
                    // Bits 0x100 to 0x2000 are recorded only in the local copy, and no later test
                    // here reads them.
                    if(hidden) {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                    }
                }

                        // read hidden ? (View.VISIBLE) : (View.GONE)
                hiddenViewVISIBLEViewGONE = ((hidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read hidden ? (View.GONE) : (View.VISIBLE)
                hiddenViewGONEViewVISIBLE = ((hidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A true error flag swaps mboundView5 to the red border. Both drawables are loaded through
        // AppCompatResources with mboundView5's context.
        if ((dirtyFlags & 0x88L) != 0) {

                    if((dirtyFlags & 0x88L) != 0) {
                    if(hasError) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                        // read hasError ? @drawable/dropdown_border_red : @drawable/dropdown_border
                        mboundView5AndroidDrawableDropdownBorderRedMboundView5AndroidDrawableDropdownBorder = hasError
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), com.trading.stockmonitor.R.drawable.dropdown_border_red)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), com.trading.stockmonitor.R.drawable.dropdown_border);
        }
        // Example: quantity 12 becomes "12" and -3 becomes "-3". The input is rewritten on every
        // setQuantity call, even when the value is unchanged.
        if ((dirtyFlags & 0xa0L) != 0) {

                        // read String.valueOf(quantity)
                        quantityString = String.valueOf(quantity);
        }


        if ((dirtyFlags & 0x81L) != 0) {

            this.addButton.setVisibility(hiddenViewGONEViewVISIBLE);
            this.quantityInput.setVisibility(hiddenViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(hiddenViewVISIBLEViewGONE);
            this.removeButton.setVisibility(hiddenViewGONEViewVISIBLE);
        }
        // The button icons never change, so they are set only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {

                        BindingAdaptersKt.bindImageButtonResource(this.addButton, com.trading.stockmonitor.R.drawable.ic_add);
                        BindingAdaptersKt.bindImageButtonResource(this.removeButton, com.trading.stockmonitor.R.drawable.ic_remove);
        }
        // setOnClick applies the listener and the clickable state together, so mask 0xc4 reacts to
        // either the increment listener or the clickable flag. Example: setClickable(false)
        // matches both this test and 0xd0, so both buttons are updated.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.addButton, incrementListener, clickable);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityInput, quantityString);
        }
        if ((dirtyFlags & 0x88L) != 0) {

                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, mboundView5AndroidDrawableDropdownBorderRedMboundView5AndroidDrawableDropdownBorder);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.removeButton, decrementListener, clickable);
        }
        // A label change (0x2) touches only the title.
        if ((dirtyFlags & 0x82L) != 0) {

                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, label);
        }
    }
}
