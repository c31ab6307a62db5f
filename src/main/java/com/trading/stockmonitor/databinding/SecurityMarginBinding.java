/*
 * Abstract data-binding base for a margin row: one margin label view plus six bindable inputs.
 * SecurityMarginBindingImpl implements the setters and maps these values to text, colours and a
 * background.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.viewmodel.MarginPeriod;

public abstract class SecurityMarginBinding extends ViewDataBinding {

  @NonNull
  public final TextView marginLabel;

  /**
   * Protected so the implementing class can read them while binding; they hold null, false and 0
   * until a setter runs.
   */
  @Bindable protected String description;
  @Bindable protected Securities securities;
  @Bindable protected MarginPeriod marginType;
  @Bindable protected boolean highlighted;
  @Bindable protected int remaining;
  @Bindable protected String title;

  protected SecurityMarginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView marginLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marginLabel = marginLabel;
  }

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setMarginType(MarginPeriod marginType);

  public abstract void setDescription(String description);

  public abstract void setRemaining(int remaining);

  public abstract void setTitle(String title);

  public abstract void setSecurities(Securities securities);
}
