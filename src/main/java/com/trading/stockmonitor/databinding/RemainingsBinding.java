/*
 * Abstract data-binding base for a panel of remaining amounts. It holds five RemainingsView fields
 * (stock, short, margin, limit, total) alongside an icon, two labels, a limit value and a
 * container layout. A single StockEntry variable feeds the panel; the getter reads the protected
 * field and a subclass implements the setter.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.view.widgets.RemainingsView;
import com.trading.stockmonitor.viewmodel.StockEntry;

public abstract class RemainingsBinding extends ViewDataBinding {

  @NonNull
  public final RemainingsView stockRemainingsView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RemainingsView shortRemainingsView;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView limitValue;

  @NonNull
  public final RemainingsView marginRemainingsView;

  @NonNull
  public final RemainingsView limitRemainingsView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RemainingsView totalRemainingsView;

  @NonNull
  public final TextView totalLabel;

  /**
   * Holds null until a subclass stores an entry; the getter returns this field as it stands.
   */
  @Nullable
  protected StockEntry remainingsData;

  /**
   * Views are stored by parameter position, so the subclass must pass them in this order.
   */
  protected RemainingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RemainingsView stockRemainingsView, ImageView iconView, RemainingsView shortRemainingsView,
      TextView limitLabel, TextView limitValue, RemainingsView marginRemainingsView,
      RemainingsView limitRemainingsView, LinearLayout container,
      RemainingsView totalRemainingsView, TextView totalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stockRemainingsView = stockRemainingsView;
    this.iconView = iconView;
    this.shortRemainingsView = shortRemainingsView;
    this.limitLabel = limitLabel;
    this.limitValue = limitValue;
    this.marginRemainingsView = marginRemainingsView;
    this.limitRemainingsView = limitRemainingsView;
    this.container = container;
    this.totalRemainingsView = totalRemainingsView;
    this.totalLabel = totalLabel;
  }

  @Nullable
  public StockEntry getRemainingsData() {
    return remainingsData;
  }

  /**
   * Implemented by a subclass; the annotation allows a null entry.
   */
  public abstract void setRemainingsData(@Nullable StockEntry remainingsData);
}
