/*
 * Declares the condition editor row's views, which are two switches and two UnitEditor fields, and
 * the five variables bound to them. A subclass implements the setters that store each variable and
 * schedule the views' update.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.view.widgets.UnitEditor;
import com.trading.stockmonitor.viewmodel.StockEntry;

public abstract class ConditionEditorBinding extends ViewDataBinding {
    public final Switch activeSwitch;
    public final UnitEditor maxEditor;
    public final UnitEditor minEditor;
    public final Switch notifySwitch;
    /**
     * These fields hold the latest values passed to the setters, and the subclass reads them when
     * it updates the views.
     */
    protected Condition mCondition;
    protected StockEntry mQuote;
    protected String mBrokerName;
    protected boolean mHighlighted;
    protected boolean mEnabledFlag;

    /**
     * Receives views the subclass has already located; the first three arguments go straight to
     * ViewDataBinding.
     */
    protected ConditionEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch activeSwitch, UnitEditor maxEditor, UnitEditor minEditor, Switch notifySwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeSwitch = activeSwitch;
        this.maxEditor = maxEditor;
        this.minEditor = minEditor;
        this.notifySwitch = notifySwitch;
    }

    public abstract void setCondition(Condition Condition);

    public abstract void setEnabledFlag(boolean EnabledFlag);

    public abstract void setHighlighted(boolean Highlighted);

    public abstract void setBrokerName(String BrokerName);

    public abstract void setQuote(StockEntry Quote);

}
