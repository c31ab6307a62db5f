/*
 * Builds an AlertDialog around an inflated name field, using the title and message that the base
 * dialog holds.
 */
package com.trading.stockmonitor.view.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.NameInputBinding

/**
 * Asks for a name to save the current targets under. The callback gets the name, or null on
 * cancel.
 */
class SaveTargetsDialogFragment : CallbackDialogFragment<String>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, because setView attaches the root to the dialog.
        val binding: NameInputBinding = DataBindingUtil.inflate(requireActivity().layoutInflater,
                R.layout.save_monitoring_targets_dialog, null, false)
        return AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setView(binding.root)
                .setPositiveButton(R.string.save_button) { _, _ -> callback(binding.nameInput.text.toString()) }
                .setNegativeButton(R.string.cancel_button) { _, _ -> callback(null) }
                .create()
    }
}
