/*
 * Abstract binding for a layout with a single text input. The subclass finds the TextInputEditText
 * and passes it to this constructor, which keeps it as a final public field.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class NameInputBinding extends ViewDataBinding {

    protected NameInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
    }
    public final TextInputEditText nameInput;
}
