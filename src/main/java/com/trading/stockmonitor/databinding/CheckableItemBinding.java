/*
 * Abstract binding base for a list row with a checkbox and three text views: the constructor keeps
 * the views a subclass resolves, and each subclass implements the two setters that push a checked
 * state and a click listener into them.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.TextView code;
    @NonNull
    public final android.widget.TextView detail;
    @NonNull
    public final android.widget.TextView name;
    /**
     * These hold the checked state and click listener for subclass setters to store; this class
     * only declares them.
     */
    protected boolean mChecked;
    protected android.view.View.OnClickListener mClickListener;

    protected CheckableItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox checkbox
        , android.widget.TextView code
        , android.widget.TextView detail
        , android.widget.TextView name
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.code = code;
        this.detail = detail;
        this.name = name;
    }


    public abstract void setChecked(boolean Checked);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
