/*
 * Base dialog fragment for picking one TargetListSummary. Call setList before bindListView, which
 * wraps items in a SavedTargetsAdapter and installs ItemClickHandler. onStart disables the
 * positive button. A row tap stores the position in the adapter, highlights the row and re-enables
 * the button. createPickerDialog builds the AlertDialog whose OK passes the selected item's id to
 * callback and whose cancel passes null.
 */
package com.trading.stockmonitor.view.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.trading.stockmonitor.R
import com.trading.stockmonitor.util.logDebug
import com.trading.stockmonitor.viewmodel.TargetListSummary

/**
 * @property items all items in the list
 */
abstract class ListPickerDialog<T>(): CallbackDialogFragment<T>() {

    /**
     * The adapter captures this list when bindListView runs, so a later setList does not reach an
     * existing adapter.
     */
    var items: List<TargetListSummary> = listOf()

    fun setList(list: List<TargetListSummary>) { items = list }

    /**
     * The AlertDialog's buttons exist once super.onStart has run. OK stays disabled until a row is
     * picked, so OK never reports a null selection.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
    }

    fun bindListView(view: ListView): SavedTargetsAdapter {
        val adapter = SavedTargetsAdapter(requireActivity().applicationContext, items)

        view.adapter = adapter
        view.onItemClickListener = ItemClickHandler(adapter, this)
        return adapter
    }

    private class ItemClickHandler(private val adapter: SavedTargetsAdapter,
                                   private val pickerDialog: ListPickerDialog<*>) : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            logDebug("on click $position ${adapter.selectedPosition}")

            // Paints only the currently visible children white, and only when an earlier selection
            // exists.
            if (adapter.selectedPosition >= 0) {
                for (i in 0..parent.childCount - 1) {
                    val child = parent.getChildAt(i)
                    child?.setBackgroundColor(Color.WHITE)
                }
            }

            // Storing the position lets getView repaint the highlight when rows are recycled. The
            // tapped view is coloured directly for immediate feedback.
            adapter.selectedPosition = position
            view.setBackgroundColor(ContextCompat.getColor(pickerDialog.requireActivity().applicationContext, R.color.colorPrimary))
            (pickerDialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        }
    }
}

/**
 * The picker around a list of saved targets: OK passes the picked list's id to the callback, cancel
 * passes null.
 */
fun ListPickerDialog<String>.createPickerDialog(root: View, listView: ListView): Dialog {
    // The OK lambda reads adapter.selectedItem when it is clicked, not when the dialog is built.
    val adapter = bindListView(listView)
    return AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setView(root)
            .setPositiveButton(R.string.ok_button) { _, _ -> callback(adapter.selectedItem?.id) }
            .setNegativeButton(R.string.cancel_button) { _, _ -> callback(null) }
            .create()
}
