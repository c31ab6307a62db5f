/*
 * Abstract binding base for a quantity row with add and remove buttons, a text input, a spinner
 * and a title. The constructor keeps the views a subclass resolves, the m-prefixed fields hold the
 * last values given to the abstract setters, and isHidden reads back the hidden flag.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class QuantityInputBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton addButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText quantityInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton removeButton;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Subclass setters store into these fields; this class itself reads only mHidden.
     */
    protected boolean mClickable;
    protected android.view.View.OnClickListener mDecrementListener;
    protected boolean mHasError;
    protected boolean mHidden;
    protected android.view.View.OnClickListener mIncrementListener;
    protected String mLabel;
    protected int mQuantity;

    /**
     * Subclasses pass the views in this fixed order: add button, input, remove button, spinner,
     * title.
     */
    protected QuantityInputBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton addButton
        , com.google.android.material.textfield.TextInputEditText quantityInput
        , androidx.appcompat.widget.AppCompatImageButton removeButton
        , android.widget.Spinner spinner
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.quantityInput = quantityInput;
        this.removeButton = removeButton;
        this.spinner = spinner;
        this.title = title;
    }


    public abstract void setClickable(boolean Clickable);
    public abstract void setDecrementListener(@Nullable android.view.View.OnClickListener DecrementListener);
    public abstract void setHasError(boolean HasError);
    public abstract void setHidden(boolean Hidden);
    /**
     * Returns the stored field directly rather than checking any view's visibility.
     */
    public boolean isHidden() {
        return mHidden;
    }
    public abstract void setIncrementListener(@Nullable android.view.View.OnClickListener IncrementListener);
    public abstract void setLabel(@Nullable java.lang.String Label);
    public abstract void setQuantity(int Quantity);
}
