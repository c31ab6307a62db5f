/*
 * Shows one SecuritiesEntry in two text views. The first is a name drawn in a status color. The
 * second is remaining text whose color depends on whether the target's condition is met and on how
 * much remains. setTarget sets bit 0x1 and requests a rebind, invalidateAll uses 0x4, and
 * executeBindings writes both views when either bit is set.
 */
package com.trading.stockmonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.viewmodel.SecuritiesEntry;

public class TargetItemBindingImpl extends TargetItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public TargetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all filled from binding tags: the root layout and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TargetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate the whole data binding.
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x5 mask that guards every write, so this refreshes both views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 26 is the target; any other id returns false and leaves the state unchanged.
        if (26 == variableId) {
            setTarget((SecuritiesEntry) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTarget(SecuritiesEntry target) {
        this.target = target;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SecuritiesEntry target = this.target;
        java.lang.String targetRemainingText = null;
        java.lang.String targetName = null;
        int targetColorValue = 0;
        boolean targetAchieved = false;
        int remainingColor = 0;
        int remainingTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            int targetColor = 0;
            int targetIndex = 0;
            // If target is null, targetAchieved stays false and the remaining text stays null.
            if (target != null) {
                targetRemainingText = target.getRemainingText();
                targetColor = target.getStatusColor();
                targetIndex = target.getIndex();
                targetAchieved = target.isConditionMet();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(targetAchieved) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        // 0x8 means not achieved, and the block below computes the remaining text
                        // color for that case only.
                        dirtyFlags |= 0x8L;
                }
            }
            // getStatusColor and getIndex return resource ids here. The first is resolved to a
            // color value and the second to the string shown as the name.
            targetColorValue = getRoot().getContext().getResources().getColor(targetColor);
            targetName = getRoot().getContext().getResources().getString(targetIndex);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            boolean targetHasRemaining = (target != null ? target.getRemaining() : 0) > 0;
            if((dirtyFlags & 0x8L) != 0) {
                if(targetHasRemaining) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: not met with a remaining value of 3 gives colorAccent. Not met with a
            // remaining value of 0 or less, or with a null target, gives textColorSecondary.
            remainingColor = ((targetHasRemaining) ? (getColorFromResource(mboundView2, R.color.colorAccent)) : (getColorFromResource(mboundView2, R.color.textColorSecondary)));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When the condition is met, colorAccentRed is used and remainingColor stays 0 because
            // its block was skipped. Otherwise the color chosen above is used.
            remainingTextColor = ((targetAchieved) ? (getColorFromResource(mboundView2, R.color.colorAccentRed)) : (remainingColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All four writes share one mask, so any change to the target rewrites the name, its
            // color, the remaining text and its color together.
            this.mboundView1.setTextColor(targetColorValue);
            TextViewBindingAdapter.setText(this.mboundView1, targetName);
            this.mboundView2.setTextColor(remainingTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, targetRemainingText);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
