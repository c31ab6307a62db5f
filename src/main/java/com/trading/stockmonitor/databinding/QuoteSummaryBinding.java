/*
 * Abstract binding for a summary built from five strings: title, subtitle, label, detail and
 * change. The protected fields hold the current values. The subclass setters store each value and
 * decide which text view to refresh.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuoteSummaryBinding extends ViewDataBinding {

    protected QuoteSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    protected java.lang.String title;
    protected java.lang.String subtitle;
    protected java.lang.String label;
    protected java.lang.String detail;
    protected java.lang.String change;

    public abstract void setLabel(java.lang.String label);
    public abstract void setChange(java.lang.String change);
    public abstract void setSubtitle(java.lang.String subtitle);
    public abstract void setTitle(java.lang.String title);
    public abstract void setDetail(java.lang.String detail);
}
