/*
 * Abstract binding for one target row with two variables: the SecuritiesEntry to display and a
 * highlighted flag. The subclass setters store each value in these protected fields.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.viewmodel.SecuritiesEntry;

public abstract class TargetItemBinding extends ViewDataBinding {

    protected TargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    protected boolean highlighted;
    protected SecuritiesEntry target;

    public abstract void setHighlighted(boolean highlighted);
    public abstract void setTarget(SecuritiesEntry target);
}
