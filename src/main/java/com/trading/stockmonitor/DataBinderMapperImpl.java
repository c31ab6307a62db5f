/*
 * Turns a layout resource id plus the root view of an inflated layout into the matching generated
 * binding object, and turns a view tag string back into a layout id. The static layoutIds table
 * maps each of 16 layout ids to a case number 1 to 16. getDataBinder looks up that number, checks
 * that the view's tag is the expected "layout/<name>_0" string, and only then constructs the
 * binding. LayoutTags holds the same 16 tag strings for the reverse lookup in getLayoutId. The two
 * tables and the switch must list the same layouts with matching numbers and strings, or lookups
 * in one direction succeed while the other fails.
 */
package com.trading.stockmonitor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.databinding.ActionButtonsBindingImpl;
import com.trading.stockmonitor.databinding.AgreementBillingBinding;
import com.trading.stockmonitor.databinding.ClearConditionBinding;
import com.trading.stockmonitor.databinding.ConditionEditorBindingImpl;
import com.trading.stockmonitor.databinding.NameInputBindingImpl;
import com.trading.stockmonitor.databinding.ProgressButtonBindingImpl;
import com.trading.stockmonitor.databinding.QuantityInputWithSpinnerBinding;
import com.trading.stockmonitor.databinding.QuoteSummaryBindingImpl;
import com.trading.stockmonitor.databinding.SecurityMarginBindingImpl;
import com.trading.stockmonitor.databinding.SecuritiesSettingBindingImpl;
import com.trading.stockmonitor.databinding.ShareholderBenefitItemBinding;
import com.trading.stockmonitor.databinding.StockListBinding;
import com.trading.stockmonitor.databinding.TargetItemBindingImpl;
import com.trading.stockmonitor.databinding.TargetsListBindingImpl;
import com.trading.stockmonitor.databinding.TargetsListFragmentBindingImpl;
import com.trading.stockmonitor.databinding.TextPairRowBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Layout resource id -> index of the binding created in getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(16);

    // View tag -> layout resource id.
    private static class LayoutTags {
        /**
         * Initial capacity 16 is only a sizing hint; with HashMap's default load factor of 0.75
         * the table grows once a thirteenth entry is added.
         */
        static final HashMap<String, Integer> tagIds = new HashMap<>(16);

        static {
            // Each key must equal, character for character, the literal compared in the matching
            // switch case of getDataBinder. A key changed in only one place makes getLayoutId and
            // getDataBinder disagree about the same view.
            tagIds.put("layout/action_menu_0", R.layout.action_menu);
            tagIds.put("layout/button_with_progress_0", R.layout.button_with_progress);
            tagIds.put("layout/clear_dialog_0", R.layout.clear_dialog);
            tagIds.put("layout/fragment_billing_0", R.layout.fragment_billing);
            tagIds.put("layout/fragment_stock_detail_0", R.layout.fragment_stock_detail);
            tagIds.put("layout/fragment_stock_list_0", R.layout.fragment_stock_list);
            tagIds.put("layout/last_updated_dialog_0", R.layout.last_updated_dialog);
            tagIds.put("layout/remainings_view_0", R.layout.remainings_view);
            tagIds.put("layout/remove_saved_monitoring_targets_dialog_0", R.layout.remove_saved_monitoring_targets_dialog);
            tagIds.put("layout/restore_saved_monitoring_targets_dialog_0", R.layout.restore_saved_monitoring_targets_dialog);
            tagIds.put("layout/save_monitoring_targets_dialog_0", R.layout.save_monitoring_targets_dialog);
            tagIds.put("layout/saved_targets_list_item_0", R.layout.saved_targets_list_item);
            tagIds.put("layout/securities_setting_view_0", R.layout.securities_setting_view);
            tagIds.put("layout/securities_status_view_0", R.layout.securities_status_view);
            tagIds.put("layout/stock_list_item_0", R.layout.stock_list_item);
            tagIds.put("layout/unit_editor_0", R.layout.unit_editor);
        }
    }

    static {
        // Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key.
        // getDataBinder treats 0 or less as not mapped, so a real entry numbered 0 would be
        // indistinguishable from a missing one.
        layoutIds.put(R.layout.action_menu, 1);
        layoutIds.put(R.layout.button_with_progress, 2);
        layoutIds.put(R.layout.clear_dialog, 3);
        layoutIds.put(R.layout.fragment_billing, 4);
        layoutIds.put(R.layout.fragment_stock_detail, 5);
        layoutIds.put(R.layout.fragment_stock_list, 6);
        layoutIds.put(R.layout.last_updated_dialog, 7);
        layoutIds.put(R.layout.remainings_view, 8);
        layoutIds.put(R.layout.remove_saved_monitoring_targets_dialog, 9);
        layoutIds.put(R.layout.restore_saved_monitoring_targets_dialog, 10);
        layoutIds.put(R.layout.save_monitoring_targets_dialog, 11);
        layoutIds.put(R.layout.saved_targets_list_item, 12);
        layoutIds.put(R.layout.securities_setting_view, 13);
        layoutIds.put(R.layout.securities_status_view, 14);
        layoutIds.put(R.layout.stock_list_item, 15);
        layoutIds.put(R.layout.unit_editor, 16);
    }

    /**
     * Builds a new one-element list on every call, naming the library's base adapter mapper as the
     * only other mapper this one depends on.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.clear_dialog yields 3 and leads to case 3, while an id not in the
        // table yields 0 and returns null without touching the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout id is known to be mapped. For a mapped layout an
        // untagged view throws below instead of returning null.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case accepts exactly one tag string and otherwise throws. A wrong tag never
            // falls through to another case or to null.
            switch (localizedLayoutId) {
                case 1:
                    // Calling equals on the literal rather than on the tag means a non-String tag
                    // simply fails the comparison and reaches the IllegalArgumentException, not a
                    // ClassCastException.
                    if ("layout/action_menu_0".equals(tag)) {
                        return new ActionButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for action_menu is invalid. Received: " + tag);
                case 2:
                    if ("layout/button_with_progress_0".equals(tag)) {
                        return new ProgressButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for button_with_progress is invalid. Received: " + tag);
                case 3:
                    if ("layout/clear_dialog_0".equals(tag)) {
                        return new ClearConditionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for clear_dialog is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_billing_0".equals(tag)) {
                        return new AgreementBillingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_billing is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_stock_detail_0".equals(tag)) {
                        // The binding class built for each layout has a different name from the
                        // layout. This switch is the only place in the shown code that pairs them,
                        // so a swap here silently hands callers the wrong binding type.
                        return new SecuritiesSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stock_detail is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_stock_list_0".equals(tag)) {
                        return new StockListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stock_list is invalid. Received: " + tag);
                case 7:
                    if ("layout/last_updated_dialog_0".equals(tag)) {
                        return new QuoteSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for last_updated_dialog is invalid. Received: " + tag);
                case 8:
                    if ("layout/remainings_view_0".equals(tag)) {
                        return new TargetItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for remainings_view is invalid. Received: " + tag);
                case 9:
                    if ("layout/remove_saved_monitoring_targets_dialog_0".equals(tag)) {
                        return new TargetsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for remove_saved_monitoring_targets_dialog is invalid. Received: " + tag);
                case 10:
                    if ("layout/restore_saved_monitoring_targets_dialog_0".equals(tag)) {
                        return new TargetsListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for restore_saved_monitoring_targets_dialog is invalid. Received: " + tag);
                case 11:
                    if ("layout/save_monitoring_targets_dialog_0".equals(tag)) {
                        return new NameInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for save_monitoring_targets_dialog is invalid. Received: " + tag);
                case 12:
                    if ("layout/saved_targets_list_item_0".equals(tag)) {
                        return new TextPairRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for saved_targets_list_item is invalid. Received: " + tag);
                case 13:
                    if ("layout/securities_setting_view_0".equals(tag)) {
                        return new ConditionEditorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for securities_setting_view is invalid. Received: " + tag);
                case 14:
                    if ("layout/securities_status_view_0".equals(tag)) {
                        return new SecurityMarginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for securities_status_view is invalid. Received: " + tag);
                case 15:
                    if ("layout/stock_list_item_0".equals(tag)) {
                        return new ShareholderBenefitItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for stock_list_item is invalid. Received: " + tag);
                case 16:
                    if ("layout/unit_editor_0".equals(tag)) {
                        return new QuantityInputWithSpinnerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unit_editor is invalid. Received: " + tag);
                // Reachable only if layoutIds gains a number that has no case here; such a layout
                // then yields null even though its view is tagged.
                default:
                    return null;
            }
        }
        // Reached only when the tag is null for a mapped layout.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No case builds a binding from a view array. The result is null for a null or empty
        // array, an unmapped layout, or a tagged first view, and only an untagged first view of a
        // mapped layout throws. Only views[0] is inspected; the other elements are ignored.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The assignment inside the condition runs only when the tag is non-null. Both a null tag
        // and an unknown tag give 0, the same not-mapped value that getDataBinder checks for.
        if (tag == null || (tmpVal = LayoutTags.tagIds.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored layout id, e.g. "layout/unit_editor_0" returns R.layout.unit_editor.
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id; this mapper supplies no names for binding ids.
        return null;
    }
}
