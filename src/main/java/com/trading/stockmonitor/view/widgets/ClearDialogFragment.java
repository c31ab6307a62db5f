/*
 * Builds a dialog that asks which stocks to clear and reports the choice through the inherited
 * callback: the positive button passes ALL or PRESERVE_NEAR_ITEMS depending on the radio buttons,
 * and the negative button passes null.
 */
package com.trading.stockmonitor.view.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.RadioSelectionBinding;
import com.trading.stockmonitor.view.bindings.ViewUtils;
import com.trading.stockmonitor.viewmodel.StockViewModel;

/**
 * Dialog fragment for clearing stocks.
 */
public final class ClearDialogFragment extends CallbackDialogFragment<StockViewModel.ClearCondition> {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        RadioSelectionBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.clear_dialog,
                null,
                false);
        // The prefix joins the strings ViewUtils.getMonthString returns for 0 and 4 with a
        // full-width tilde between them.
        binding.setPrefix(
                ViewUtils.getMonthString(0) + "～" + ViewUtils.getMonthString(4)
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.do_clear_button, (di, which) -> {
                    // Any state other than clearTargetAll being checked maps to
                    // PRESERVE_NEAR_ITEMS.
                    this.getCallback().invoke(binding.clearTargetAll.isChecked() ?
                            StockViewModel.ClearCondition.ALL :
                            StockViewModel.ClearCondition.PRESERVE_NEAR_ITEMS);
                })
                .setNegativeButton(R.string.cancel_button, (di, which) -> {
                    // Cancel reports null rather than a condition, so callbacks must accept null
                    // as meaning no choice was made.
                    this.getCallback().invoke(null);
                });

        return builder.create();
    }
}
