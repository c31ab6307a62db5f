/*
 * Shows the last-updated time for each securities company in a dialog and reports closing through
 * the inherited callback with true. setUpdatedTimes must be called before the dialog is created,
 * because onCreateDialog reads the map without a null check.
 */
package com.trading.stockmonitor.view.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.QuoteSummaryBinding;
import com.trading.stockmonitor.model.Securities;

import java.util.Map;

public final class LastUpdatedDialogFragment extends CallbackDialogFragment<Boolean> {
    private Map<Securities, String> updatedTimes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        QuoteSummaryBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.last_updated_dialog,
                null,
                false);
        // Each binding variable receives one company's time; names such as title or change are
        // only slots in the layout. A company missing from the map gives null to its slot.
        binding.setTitle(this.updatedTimes.get(Securities.SBI));
        binding.setChange(this.updatedTimes.get(Securities.KABUCOM));
        binding.setSubtitle(this.updatedTimes.get(Securities.RAKUTEN));
        binding.setLabel(this.updatedTimes.get(Securities.GMO));
        binding.setDetail(this.updatedTimes.get(Securities.SMBC));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.close_button, (di, which) -> {
                    // Only the close button calls the callback, and it always passes true.
                    this.getCallback().invoke(true);
                });

        return builder.create();
    }

    /**
     * Set updated time for each securities.
     */
    public void setUpdatedTimes(Map<Securities, String> updatedTimes) {
        this.updatedTimes = updatedTimes;
    }
}
