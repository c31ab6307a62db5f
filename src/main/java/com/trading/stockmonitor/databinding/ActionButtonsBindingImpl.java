/*
 * Concrete binding for the button row: it locates the layout's thirteen views, clears their tags
 * and schedules one rebind. It has no variables or observable fields, so setVariable and
 * onFieldChange return false and the only dirty bit comes from invalidateAll. executeBindings then
 * puts a drawable on each of the six icon buttons and the primary text colour on the six text
 * buttons.
 */
package com.trading.stockmonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.view.bindings.BindingAdaptersKt;

public class ActionButtonsBindingImpl extends ActionButtonsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Any non-zero value means a binding pass is pending; executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  public ActionButtonsBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // mapBindings returns 13 views: index 0 is the root layout and indexes 1 to 12 are the
    // buttons, in the order cast below.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds));
  }

  private ActionButtonsBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] _bindings) {
    // Buttons are taken by layout index, not field order: refresh is index 1, text buttons are 2
    // to 7, backup 8, restore 9, delete 10, clear-all 11 and alarm 12.
    super(_bindingComponent, _root, 0, (android.widget.Button) _bindings[11], (android.widget.Button) _bindings[12], (android.widget.Button) _bindings[1], (android.widget.Button) _bindings[10], (android.widget.Button) _bindings[9], (android.widget.Button) _bindings[8], (android.widget.Button) _bindings[2], (android.widget.Button) _bindings[3], (android.widget.Button) _bindings[4], (android.widget.Button) _bindings[5], (android.widget.Button) _bindings[6], (android.widget.Button) _bindings[7]);
    this.rootLayout = (LinearLayout) _bindings[0];
    // Tags are cleared once the views have been located by mapBindings.
    this.rootLayout.setTag(null);
    this.clearAllButton.setTag(null);
    this.alarmButton.setTag(null);
    this.refreshButton.setTag(null);
    this.deleteButton.setTag(null);
    this.restoreButton.setTag(null);
    this.backupButton.setTag(null);
    this.textButton1.setTag(null);
    this.textButton2.setTag(null);
    this.textButton3.setTag(null);
    this.textButton4.setTag(null);
    this.textButton5.setTag(null);
    this.textButton6.setTag(null);
    setRootTag(_root);
    // Sets the single dirty bit and requests a rebind, so icons and colours are applied on the
    // first binding pass.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected void executeBindings() {
    final long dirtyFlagsLocal;
    synchronized (this) {
      // Read and reset under the lock, so a concurrent invalidateAll is either seen now or starts
      // a later pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }

    // Runs only after invalidateAll, since nothing else sets bits.
    if ((dirtyFlagsLocal & 0x1L) != 0) {

      BindingAdaptersKt.bindButtonDrawable(this.clearAllButton, R.drawable.ic_clear_all);
      BindingAdaptersKt.bindButtonDrawable(this.alarmButton, R.drawable.ic_alarm);
      BindingAdaptersKt.bindButtonDrawable(this.refreshButton, R.drawable.ic_refresh);
      BindingAdaptersKt.bindButtonDrawable(this.deleteButton, R.drawable.ic_delete);
      BindingAdaptersKt.bindButtonDrawable(this.restoreButton, R.drawable.ic_restore);
      BindingAdaptersKt.bindButtonDrawable(this.backupButton, R.drawable.ic_backup);
      // Each colour is resolved through its own button before the adapter applies it.
      BindingAdaptersKt.bindButtonColor(this.textButton1, ViewDataBinding.getColorFromResource(this.textButton1, R.color.textColorPrimary));
      BindingAdaptersKt.bindButtonColor(this.textButton2, ViewDataBinding.getColorFromResource(this.textButton2, R.color.textColorPrimary));
      BindingAdaptersKt.bindButtonColor(this.textButton3, ViewDataBinding.getColorFromResource(this.textButton3, R.color.textColorPrimary));
      BindingAdaptersKt.bindButtonColor(this.textButton4, ViewDataBinding.getColorFromResource(this.textButton4, R.color.textColorPrimary));
      BindingAdaptersKt.bindButtonColor(this.textButton5, ViewDataBinding.getColorFromResource(this.textButton5, R.color.textColorPrimary));
      BindingAdaptersKt.bindButtonColor(this.textButton6, ViewDataBinding.getColorFromResource(this.textButton6, R.color.textColorPrimary));
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
}
