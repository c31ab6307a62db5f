/*
 * Shows getMessage() in a dialog with one close button that passes true to the callback.
 */
package com.trading.stockmonitor.view.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.trading.stockmonitor.R;

public final class MessageDialogFragment extends CallbackDialogFragment<Boolean> {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(this.getMessage())
                .setPositiveButton(R.string.close_button, (di, which) -> {
                    this.getCallback().invoke(true);
                });

        // Without a title the builder is left as it is, so the dialog shows only the message.
        if (this.getTitle() != null) {
            builder = builder.setTitle(this.getTitle());
        }

        return builder.create();
    }
}
