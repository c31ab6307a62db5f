/*
 * ArrayAdapter for saved-target rows that also tracks one selected position, which
 * ListPickerDialog's click handler sets. Rows are inflated through data binding, and each binding
 * is stored in its root's tag for reuse. getView binds the summary, then paints the selected row
 * in colorPrimary and all others white. selectedItem returns null for -1 or any out-of-range
 * position.
 */
package com.trading.stockmonitor.view.widgets

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.SavedTargetsListItemBinding
import com.trading.stockmonitor.util.logDebug
import com.trading.stockmonitor.viewmodel.TargetListSummary

class SavedTargetsAdapter(context: Context, dataList: List<TargetListSummary>) :
        ArrayAdapter<TargetListSummary>(context, 0, dataList) {

    private var items = dataList
    /**
     * -1 means nothing has been picked yet.
     */
    var selectedPosition: Int = -1

    /** @return selected item or null if user hasn't selected an item in the dialog's list  */
    val selectedItem: TargetListSummary?
        get() = if (selectedPosition >= 0 && selectedPosition < items.size) items[selectedPosition] else null

    override fun getItem(position: Int): TargetListSummary {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Row ids equal positions, so row 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        logDebug("getView $position $selectedPosition")
        val binding: SavedTargetsListItemBinding
        // A new row stores its binding in the tag, and a recycled convertView reads it back
        // instead of inflating again.
        if (convertView == null) {
            binding = SavedTargetsListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.tag = binding
        } else {
            binding = convertView.tag as SavedTargetsListItemBinding
        }

        binding.setSavedTarget(getItem(position))
        // Applies the new item at once, so a recycled row never keeps showing its previous
        // summary.
        binding.executePendingBindings()

        // Set on every bind, because recycled rows carry whatever colour they had before.
        binding.root.setBackgroundColor(if (selectedPosition == position) ContextCompat.getColor(context, R.color.colorPrimary) else Color.WHITE)

        return binding.root
    }
}
