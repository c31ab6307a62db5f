/*
 * Abstract data-binding base for a row of twelve buttons, each held as a non-null final field. The
 * constructor receives views already located by its subclass and stores them once. The subclass
 * then applies icons and text colours.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

  /**
   * Six icon buttons come first, followed by six text buttons; none is reassigned after
   * construction.
   */
  @NonNull
  public final Button clearAllButton;

  @NonNull
  public final Button alarmButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button backupButton;

  @NonNull
  public final Button textButton1;

  @NonNull
  public final Button textButton2;

  @NonNull
  public final Button textButton3;

  @NonNull
  public final Button textButton4;

  @NonNull
  public final Button textButton5;

  @NonNull
  public final Button textButton6;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this order.
   */
  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearAllButton, Button alarmButton, Button refreshButton, Button deleteButton,
      Button restoreButton, Button backupButton, Button textButton1, Button textButton2,
      Button textButton3, Button textButton4, Button textButton5, Button textButton6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAllButton = clearAllButton;
    this.alarmButton = alarmButton;
    this.refreshButton = refreshButton;
    this.deleteButton = deleteButton;
    this.restoreButton = restoreButton;
    this.backupButton = backupButton;
    this.textButton1 = textButton1;
    this.textButton2 = textButton2;
    this.textButton3 = textButton3;
    this.textButton4 = textButton4;
    this.textButton5 = textButton5;
    this.textButton6 = textButton6;
  }
}
