/*
 * Declares the binding for a securities settings form: it holds references to two layouts, a
 * divider, an enable switch, an icon, five setting views with five labels and a submit button with
 * progress. It also keeps three click listeners and a stock-entry view model as protected state. A
 * concrete subclass locates the views and passes them in, and it implements the four abstract
 * setters that take in the listeners and the view model.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.view.widgets.ButtonWithProgress;
import com.trading.stockmonitor.view.widgets.SecuritiesSettingView;

public abstract class SecuritiesSettingsBinding extends ViewDataBinding {

    /**
     * Each view argument is stored in the final public field of the same name, in the given order;
     * _localFieldCount goes to the superclass.
     */
    protected SecuritiesSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSecurities, LinearLayout layoutOptions, View divider, Switch switchEnabled, SecuritiesSettingView settingFirst, ImageView iconView, SecuritiesSettingView settingSecond, TextView labelFirst, TextView labelSecond, TextView labelThird, SecuritiesSettingView settingThird, ButtonWithProgress submitButton, SecuritiesSettingView settingFourth, SecuritiesSettingView settingFifth, TextView labelFourth, TextView labelFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSecurities = layoutSecurities;
        this.layoutOptions = layoutOptions;
        this.divider = divider;
        this.switchEnabled = switchEnabled;
        this.settingFirst = settingFirst;
        this.iconView = iconView;
        this.settingSecond = settingSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.settingThird = settingThird;
        this.submitButton = submitButton;
        this.settingFourth = settingFourth;
        this.settingFifth = settingFifth;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
    }

    public final LinearLayout layoutSecurities;
    public final LinearLayout layoutOptions;
    public final View divider;
    public final Switch switchEnabled;
    public final SecuritiesSettingView settingFirst;
    public final ImageView iconView;
    public final SecuritiesSettingView settingSecond;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final SecuritiesSettingView settingThird;
    public final ButtonWithProgress submitButton;
    public final SecuritiesSettingView settingFourth;
    public final SecuritiesSettingView settingFifth;
    public final TextView labelFourth;
    public final TextView labelFifth;

    /**
     * The values the setters receive are kept here, where a subclass reads them when it updates
     * the views.
     */
    protected View.OnClickListener mFirstClickListener;
    protected View.OnClickListener mSecondClickListener;
    protected View.OnClickListener mThirdClickListener;
    protected com.trading.stockmonitor.viewmodel.StockEntry mViewModel;

    /**
     * Each setter has no body here; the concrete subclass decides how the value is stored and when
     * the views are updated.
     */
    public abstract void setFirstClickListener(View.OnClickListener firstClickListener);

    public abstract void setSecondClickListener(View.OnClickListener secondClickListener);

    public abstract void setThirdClickListener(View.OnClickListener thirdClickListener);

    public abstract void setViewModel(com.trading.stockmonitor.viewmodel.StockEntry viewModel);

}
