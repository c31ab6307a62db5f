/*
 * Abstract binding base for a radio group with two choices. It keeps the group, both buttons and a
 * prefix that subclasses store through setPrefix and use when binding.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioSelectionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioGroup clearCondition;
    @NonNull
    public final android.widget.RadioButton clearTargetAll;
    @NonNull
    public final android.widget.RadioButton clearTargetPrserveNearItems;
    /**
     * Null until setPrefix runs; the shown subclass places it before a button's label text.
     */
    protected String mPrefix;

    protected RadioSelectionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioGroup clearCondition
        , android.widget.RadioButton clearTargetAll
        , android.widget.RadioButton clearTargetPrserveNearItems
        ) {
        super(bindingComponent, root, localFieldCount);
        this.clearCondition = clearCondition;
        this.clearTargetAll = clearTargetAll;
        this.clearTargetPrserveNearItems = clearTargetPrserveNearItems;
    }


    public abstract void setPrefix(@Nullable String Prefix);
}
