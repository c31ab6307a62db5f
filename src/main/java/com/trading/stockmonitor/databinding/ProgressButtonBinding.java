/*
 * Abstract data-binding base for a button with a progress bar, exposing the bar and four bindable
 * inputs: click listener, text, label and progress state. Only abstract setters are declared here;
 * the subclass decides how the values reach the views.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.view.widgets.ButtonWithProgress;

public abstract class ProgressButtonBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @Bindable protected View.OnClickListener clickListener;
  @Bindable protected String text;
  @Bindable protected String label;
  @Bindable protected ButtonWithProgress.State progressState;

  protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setText(String text);

  public abstract void setLabel(String label);

  public abstract void setProgressState(ButtonWithProgress.State progressState);
}
