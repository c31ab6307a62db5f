/*
 * Binds a margin row of three text views under a root layout, driven by six variables. Each setter
 * stores its value, sets its own dirty bit (securities 0x1, remaining 0x2, highlighted 0x4,
 * marginType 0x8, title 0x10, description 0x20), notifies listeners and requests a rebind;
 * invalidateAll uses 0x40 for everything. executeBindings snapshots the flags, adds higher bits to
 * record which branches its values take, and updates only the views whose inputs changed. The
 * title colour depends on highlighted and remaining, the label text on securities and marginType,
 * and the label colour and border on marginType alone.
 */
package com.trading.stockmonitor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.viewmodel.MarginPeriod;

public class SecurityMarginBindingImpl extends SecurityMarginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final TextView descriptionView;

  @NonNull
  private final TextView titleView;

  /**
   * Starts with all bits set, then invalidateAll in the constructor narrows it to 0x40.
   */
  private long dirtyFlags = -1;

  public SecurityMarginBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Four views: index 0 is the root layout, 1 the description, 2 the margin label and 3 the
    // title.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private SecurityMarginBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] _bindings) {
    // The margin label, index 2, goes to the superclass field; the other views are kept privately.
    super(_bindingComponent, _root, 0, (TextView) _bindings[2]);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.descriptionView = (TextView) _bindings[1];
    this.descriptionView.setTag(null);
    this.titleView = (TextView) _bindings[3];
    this.titleView.setTag(null);
    this.marginLabel.setTag(null);
    setRootTag(_root);
    // Sets the 0x40 bit so the first pass updates every view.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    // The number is this property's binding id, the same id setVariable matches below.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setMarginType(@Nullable MarginPeriod marginType) {
    this.marginType = marginType;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setDescription(@Nullable String description) {
    this.description = description;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setRemaining(int remaining) {
    this.remaining = remaining;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setSecurities(@Nullable Securities securities) {
    this.securities = securities;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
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
      // Replaces the flags rather than ORing them, since 0x40 alone makes every branch of
      // executeBindings run.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes a variable id to its setter and returns false for ids this layout does not use; a
    // null value for the boolean or int ids throws when unboxed.
    if (15 == variableId) {
      setHighlighted((boolean) variable);
    } else if (18 == variableId) {
      setMarginType((MarginPeriod) variable);
    } else if (27 == variableId) {
      setDescription((String) variable);
    } else if (21 == variableId) {
      setRemaining((int) variable);
    } else if (22 == variableId) {
      setTitle((String) variable);
    } else if (26 == variableId) {
      setSecurities((Securities) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal;
    synchronized (this) {
      // Taken and reset under the lock; the bits added below change only this local copy.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    // Fields are copied to locals once, so every derived value in this pass uses the same inputs.
    final Securities securities = this.securities;
    final int remaining = this.remaining;
    final boolean highlighted = this.highlighted;
    final MarginPeriod marginType = this.marginType;
    final String title = this.title;
    String securitiesGetNormalMarginTransactionTypeDisplayNamemarginTypeBoolean = null;
    final String description = this.description;
    boolean marginTypeEqualsShort = false;
    boolean remainingGreaterThanInt0 = false;
    boolean marginTypeEqualsUnlimited = false;
    Drawable marginTypeEqualsShortMarginLabelAndroidDrawableBorderShortMarginLabelAndroidDrawableBorderGray = null;
    int marginTypeEqualsUnlimitedMarginLabelAndroidColorTextColorSecondaryMarginLabelAndroidColorColorUnlimited = 0;
    Drawable marginTypeEqualsUnlimitedMarginLabelAndroidDrawableBorderUnlimitedMarginLabelAndroidDrawableBorderGray = null;
    int titleViewAndroidColorColorAccentRedTitleViewAndroidColorColorAccent = 0;
    int titleViewAndroidColorColorAccentTitleViewAndroidColorTextColorSecondary = 0;

    // 0x49 means securities, marginType or a full refresh changed, which is when the margin label
    // text must be recomputed.
    if ((dirtyFlagsLocal & 0x49L) != 0) {
      if ((dirtyFlagsLocal & 0x48L) != 0) {

        // Records which margin-type branch applies: SHORT adds 0x400 and 0x10000, anything else
        // adds 0x200 and 0x8000 so the UNLIMITED checks below run.
        marginTypeEqualsShort = (marginType) == (MarginPeriod.SHORT);
        if ((dirtyFlagsLocal & 0x48L) != 0) {
          if (marginTypeEqualsShort) {
            dirtyFlagsLocal |= 0x400L;
            dirtyFlagsLocal |= 0x10000L;
          } else {
            dirtyFlagsLocal |= 0x200L;
            dirtyFlagsLocal |= 0x8000L;
          }
        }
      }

      // With null securities the label text stays null, so the label is cleared.
      if (securities != null) {
        securitiesGetNormalMarginTransactionTypeDisplayNamemarginTypeBoolean = securities.getNormalMarginTransactionTypeDisplayName(marginType);
      }
    }
    if ((dirtyFlagsLocal & 0x46L) != 0) {

      if ((dirtyFlagsLocal & 0x46L) != 0) {
        // Highlighted adds 0x4000; otherwise 0x2000 asks for the remaining-based colour below.
        if (highlighted) {
          dirtyFlagsLocal |= 0x4000L;
        } else {
          dirtyFlagsLocal |= 0x2000L;
        }
      }
    }

    // Needed only when not highlighted: for example, remaining 3 gives colorAccent, while 0 or a
    // negative value gives textColorSecondary.
    if ((dirtyFlagsLocal & 0x2000L) != 0) {

      remainingGreaterThanInt0 = (remaining) > (0);
      if ((dirtyFlagsLocal & 0x2000L) != 0) {
        if (remainingGreaterThanInt0) {
          dirtyFlagsLocal |= 0x100L;
        } else {
          dirtyFlagsLocal |= 0x80L;
        }
      }
      titleViewAndroidColorColorAccentTitleViewAndroidColorTextColorSecondary = remainingGreaterThanInt0 ? ViewDataBinding.getColorFromResource(this.titleView, R.color.colorAccent) : ViewDataBinding.getColorFromResource(this.titleView, R.color.textColorSecondary);
    }
    // Runs only when marginType is not SHORT, because 0x200 and 0x8000 come only from that branch.
    if ((dirtyFlagsLocal & 0x8200L) != 0) {

      marginTypeEqualsUnlimited = (marginType) == (MarginPeriod.UNLIMITED);
      if ((dirtyFlagsLocal & 0x8000L) != 0) {
        if (marginTypeEqualsUnlimited) {
          dirtyFlagsLocal |= 0x1000L;
        } else {
          dirtyFlagsLocal |= 0x800L;
        }
      }
      if ((dirtyFlagsLocal & 0x200L) != 0) {
        if (marginTypeEqualsUnlimited) {
          dirtyFlagsLocal |= 0x40000L;
        } else {
          dirtyFlagsLocal |= 0x20000L;
        }
      }
      if ((dirtyFlagsLocal & 0x8000L) != 0) {
        // Border for non-short types: border_unlimited for UNLIMITED, border_gray otherwise.
        marginTypeEqualsUnlimitedMarginLabelAndroidDrawableBorderUnlimitedMarginLabelAndroidDrawableBorderGray = AppCompatResources.getDrawable(this.marginLabel.getContext(), marginTypeEqualsUnlimited ? R.drawable.border_unlimited : R.drawable.border_gray);
      }
      if ((dirtyFlagsLocal & 0x200L) != 0) {
        // Text colour for non-short types: colorUnlimited for UNLIMITED, textColorSecondary
        // otherwise.
        marginTypeEqualsUnlimitedMarginLabelAndroidColorTextColorSecondaryMarginLabelAndroidColorColorUnlimited = marginTypeEqualsUnlimited ? ViewDataBinding.getColorFromResource(this.marginLabel, R.color.colorUnlimited) : ViewDataBinding.getColorFromResource(this.marginLabel, R.color.textColorSecondary);
      }
    }

    if ((dirtyFlagsLocal & 0x48L) != 0) {

      // For SHORT, colorShort and border_short replace the non-short values, which were not
      // computed in that case; for example, setMarginType(SHORT) alone gives 0x8, then
      // 0x8|0x400|0x10000, so the label gets colorShort, border_short and fresh text.
      if (marginTypeEqualsShort) {
        marginTypeEqualsUnlimitedMarginLabelAndroidColorTextColorSecondaryMarginLabelAndroidColorColorUnlimited = ViewDataBinding.getColorFromResource(this.marginLabel, R.color.colorShort);
      }
      marginTypeEqualsShortMarginLabelAndroidDrawableBorderShortMarginLabelAndroidDrawableBorderGray = marginTypeEqualsShort ? AppCompatResources.getDrawable(this.marginLabel.getContext(), R.drawable.border_short) : marginTypeEqualsUnlimitedMarginLabelAndroidDrawableBorderUnlimitedMarginLabelAndroidDrawableBorderGray;
    }

    if ((dirtyFlagsLocal & 0x46L) != 0) {

      // Highlight wins: highlighted gives colorAccentRed whatever remaining is; otherwise the
      // colour chosen from remaining is used.
      titleViewAndroidColorColorAccentRedTitleViewAndroidColorColorAccent = (highlighted) ? ViewDataBinding.getColorFromResource(this.titleView, R.color.colorAccentRed) : titleViewAndroidColorColorAccentTitleViewAndroidColorTextColorSecondary;
    }

    // A view is written only when one of its inputs' bits or 0x40 is set: description uses 0x20,
    // title uses 0x10.
    if ((dirtyFlagsLocal & 0x60L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, description);
    }
    if ((dirtyFlagsLocal & 0x50L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }

    // 0x46 covers remaining and highlighted, the two inputs of the title colour.
    if ((dirtyFlagsLocal & 0x46L) != 0) {

      this.titleView.setTextColor(titleViewAndroidColorColorAccentRedTitleViewAndroidColorColorAccent);
    }

    if ((dirtyFlagsLocal & 0x49L) != 0) {

      // Label text comes from the securities object's display name for the current marginType.
      TextViewBindingAdapter.setText(this.marginLabel, securitiesGetNormalMarginTransactionTypeDisplayNamemarginTypeBoolean);
    }

    if ((dirtyFlagsLocal & 0x48L) != 0) {

      // Colour and background are reapplied together whenever marginType changes or everything is
      // invalidated.
      this.marginLabel.setTextColor(marginTypeEqualsUnlimitedMarginLabelAndroidColorTextColorSecondaryMarginLabelAndroidColorColorUnlimited);
      ViewBindingAdapter.setBackground(this.marginLabel, marginTypeEqualsShortMarginLabelAndroidDrawableBorderShortMarginLabelAndroidDrawableBorderGray);
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

}
