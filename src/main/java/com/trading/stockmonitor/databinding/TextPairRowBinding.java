/*
 * Binds a TargetListSummary to a row of two TextViews, filling one with the summary's name and the
 * other with its describeTargets() text. setSavedTarget stores the summary, marks bit 0x2 and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and writes both
 * texts. hasPendingBindings reports whether any bit is still waiting.
 */
package com.trading.stockmonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.viewmodel.TargetListSummary;

/**
 * A row showing the two texts of a saved target summary.
 */
public class TextPairRowBinding extends SavedTargetsListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView nameTextView;
    private final TextView priceTextView;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public TextPairRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds 3 views: slot 0 is the root layout, slot 1 the name text and slot 2
        // the view held as priceTextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared once its view is held, and invalidateAll at the end schedules the
        // first bind.
        this.mboundView0.setTag(null);
        this.nameTextView = (TextView) bindings[1];
        this.nameTextView.setTag(null);
        this.priceTextView = (TextView) bindings[2];
        this.priceTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, because the local field count is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 35, the one that setSavedTarget notifies, belongs to this row; any other id
        // returns false and is left to the caller.
        if (35 == variableId) {
            setSavedTarget((TargetListSummary) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSavedTarget(TargetListSummary SavedTarget) {
        this.savedTarget = SavedTarget;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        // requestRebind schedules executeBindings rather than writing the views now, so several
        // calls made together lead to one pass.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The summary is read once from the inherited savedTarget field, so both texts come from
        // the same object.
        TargetListSummary savedTarget = this.savedTarget;
        String savedTargetName = null;
        String savedTargetDescribeTargets = null;

        // Bit 0x2 comes from setSavedTarget and bit 0x4 from invalidateAll, and either one
        // refreshes both texts. A null summary writes null to both views.
        if ((dirtyFlags & 0x6L) != 0) {
                if (savedTarget != null) {
                    // read SavedTarget.getName()
                    savedTargetName = savedTarget.getName();
                    // read SavedTarget.describeTargets()
                    savedTargetDescribeTargets = savedTarget.describeTargets();
                }
        }
        // Both views are always written together, never one alone, using the values read just
        // above.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, savedTargetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextView, savedTargetDescribeTargets);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including the 0x4 set at construction, means a pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
