/*
 * Shows five strings in five text views under a root layout. Each setter stores its value, sets
 * one dirty bit, notifies its property id and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and rewrites only the views whose bit, or the invalidate-all bit,
 * is set. setVariable sends numeric variable ids to the same setters. The bits are title 0x1,
 * subtitle 0x2, detail 0x4, change 0x8, label 0x10 and everything 0x20.
 */
package com.trading.stockmonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuoteSummaryBindingImpl extends QuoteSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; all six slots are filled from binding tags in the layout.
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;

    public QuoteSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root layout and indexes 1 to 5 are the text views that
        // executeBindings writes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuoteSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones starting value with 0x20, so the first pass writes every
        // view.
        invalidateAll();
    }

    // Invalidate the whole data binding.
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask tested in executeBindings (0x21, 0x30, 0x28, 0x22 and
            // 0x24), so this one bit refreshes all five views.
            dirtyFlags = 0x20L;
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

    /**
     * Ids 9, 12, 20, 24 and 30 go to the matching setter and return true. A value of another type
     * makes the cast throw ClassCastException. Any other id returns false and leaves the state
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (9 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (12 == variableId) {
            setChange((java.lang.String) variable);
        } else if (20 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (24 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (30 == variableId) {
            setDetail((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The field is stored before the bit is set, so the rebind this schedules reads the new value.
     */
    @Override
    public void setLabel(java.lang.String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setChange(java.lang.String change) {
        this.change = change;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setDetail(java.lang.String detail) {
        this.detail = detail;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed in one locked step. A setter that runs during this
            // pass therefore sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        java.lang.String detail = this.detail;
        java.lang.String change = this.change;
        java.lang.String label = this.label;

        // Example: after only setChange, dirtyFlags is 0x8. The tests against 0x21, 0x30, 0x22 and
        // 0x24 all miss and only 0x28 passes, so only the change view is rewritten.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, label);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, change);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, subtitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, detail);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x20 before
     * any pass runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
