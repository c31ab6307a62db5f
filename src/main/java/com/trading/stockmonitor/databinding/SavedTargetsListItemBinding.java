/*
 * Abstract binding for a saved-target list row that carries one TargetListSummary variable. Its
 * static inflate methods inflate the row layout through the data binding runtime and return the
 * result cast to this type. The two-argument form takes the default binding component from
 * DataBindingUtil.
 */
package com.trading.stockmonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.viewmodel.TargetListSummary;

public abstract class SavedTargetsListItemBinding extends ViewDataBinding {

    protected SavedTargetsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    protected TargetListSummary savedTarget;

    public abstract void setSavedTarget(TargetListSummary savedTarget);

    /**
     * attachToRoot follows LayoutInflater: when true the row is added to root, and when false root
     * only supplies layout parameters.
     */
    public static SavedTargetsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SavedTargetsListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // The cast depends on the data binding runtime mapping saved_targets_list_item to a
        // subclass of this type.
        return (SavedTargetsListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.saved_targets_list_item, root, attachToRoot, bindingComponent);
    }
}
