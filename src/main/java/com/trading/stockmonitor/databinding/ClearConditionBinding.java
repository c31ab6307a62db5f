/*
 * Binds a radio-choice layout whose only data is a text prefix. setPrefix or setVariable stores
 * the prefix, raises its dirty bit and requests a rebind. executeBindings then writes the prefix
 * followed by a string resource onto the clearTargetPrserveNearItems button. The dirty word is
 * shared between the setter and the binding pass under the object's lock. The constructor's
 * invalidateAll makes sure the first pass writes the label even if no prefix is ever set.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClearConditionBinding extends com.trading.stockmonitor.databinding.RadioSelectionBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are filled by view id from this table; slots 0 and 1 are the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.trading.stockmonitor.R.id.clearCondition, 2);
        sViewsWithIds.put(com.trading.stockmonitor.R.id.clear_target_all, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public ClearConditionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClearConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            );
        this.clearTargetPrserveNearItems.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-refresh bit and 0x1 is set by setPrefix; executeBindings tests
                // both at once with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 17 matches the id setPrefix reports to notifyPropertyChanged, and any other id
        // returns false. A value that is not a String throws ClassCastException.
        if (17 == variableId) {
            setPrefix((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrefix(@Nullable String Prefix) {
        this.mPrefix = Prefix;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // Copying and clearing under the lock means a setPrefix call made during this pass
            // raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String prefix = mPrefix;
        java.lang.String clearTargetPrserveNearItemsAndroidStringCommonClearTargetPrserveNearItemsPrefix = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: prefix "A: " yields "A: " followed by the resource text, while a null
            // prefix is concatenated as the four characters null.
            clearTargetPrserveNearItemsAndroidStringCommonClearTargetPrserveNearItemsPrefix = prefix + clearTargetPrserveNearItems.getResources().getString(com.trading.stockmonitor.R.string.clear_target_prserve_near_items);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearTargetPrserveNearItems, clearTargetPrserveNearItemsAndroidStringCommonClearTargetPrserveNearItemsPrefix);
        }
    }
}
