/*
 * Abstract binding that exposes one ListView. The subclass constructor passes the view in, and it
 * is held here as a final public field.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class TargetsListFragmentBinding extends ViewDataBinding {

    protected TargetsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView targetsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.targetsList = targetsList;
    }
    public final ListView targetsList;
}
