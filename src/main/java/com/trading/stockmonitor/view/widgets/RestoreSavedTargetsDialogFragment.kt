package com.trading.stockmonitor.view.widgets

import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.TargetsListFragmentBinding

/**
 * Picks a saved target list to restore. The callback gets the list's id, or null on cancel.
 */
class RestoreSavedTargetsDialogFragment : ListPickerDialog<String>() {

    /**
     * Inflated with no parent and not attached, since the picker dialog built below adds the view
     * itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: TargetsListFragmentBinding = DataBindingUtil.inflate(requireActivity().layoutInflater,
                R.layout.restore_saved_monitoring_targets_dialog, null, false)
        // The list handed over must belong to this same binding, or the dialog would show one list
        // and wire another.
        return createPickerDialog(binding.root, binding.targetsList)
    }
}
