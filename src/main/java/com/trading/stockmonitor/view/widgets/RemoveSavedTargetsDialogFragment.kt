package com.trading.stockmonitor.view.widgets

import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.TargetsListBinding

/**
 * Picks a saved target list to remove. The callback gets the list's id, or null on cancel.
 */
class RemoveSavedTargetsDialogFragment : ListPickerDialog<String>() {

    /**
     * No parent is passed because the view goes into the dialog built below, which would refuse a
     * view already attached elsewhere.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: TargetsListBinding = DataBindingUtil.inflate(requireActivity().layoutInflater,
                R.layout.remove_saved_monitoring_targets_dialog, null, false)
        // The root and the list come from one binding, so the list shown is the one inside this
        // layout.
        return createPickerDialog(binding.root, binding.targetsList)
    }
}
