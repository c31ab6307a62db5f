/*
 * A popup menu of twelve buttons, shown near the top-right corner of the activity's window. The
 * first call to show builds the PopupWindow and binding, and each later show reuses them. Before
 * every display, updateMenuContent syncs the clear button with the load state and the month-filter
 * ticks with the view model. Any button tap passes that button's resource id to menuClickHandler
 * and then closes the popup. dismiss drops the PopupWindow, so the next show builds a new popup
 * and binding.
 */
package com.trading.stockmonitor.view.widgets

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.ActionButtonsBinding
import com.trading.stockmonitor.view.MainActivity
import com.trading.stockmonitor.view.bindings.ViewUtils
import com.trading.stockmonitor.viewmodel.StockViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * menuClickHandler receives the raw view id of the tapped button, for example R.id.menu_reload.
 */
class ActionMenu(val activity: MainActivity,
                 val viewModel: StockViewModel,
                 private val menuClickHandler: (menuId: Int) -> Unit) {

    /**
     * Null until the first show and again after dismiss; createPopup sets binding at the same time
     * as this field.
     */
    private var popupWindow: PopupWindow? = null
    private var binding: ActionButtonsBinding? = null

    private fun createPopup() {
        popupWindow = PopupWindow(activity)

        // Inflated without a parent, because the root becomes the popup's content view rather than
        // joining an existing hierarchy.
        binding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.action_menu, null, false)

        val menuIds = intArrayOf(R.id.menu_reload,
                R.id.menu_clear,
                R.id.menu_last_updated,
                R.id.menu_show_all,
                R.id.menu_show_current_month,
                R.id.menu_show_next_month,
                R.id.menu_show_next_month2,
                R.id.menu_show_next_month3,
                R.id.menu_show_next_month4,
                R.id.menu_remove_saved_targets,
                R.id.menu_restore_saved_targets,
                R.id.menu_save_targets)

        // Each lambda captures its own id, and the !! means every id in menuIds must exist in the
        // layout or createPopup throws.
        for (id in menuIds) {
            binding!!.root.findViewById<Button>(id)!!.setOnClickListener { onMenuItemClicked(id) }
        }

        popupWindow!!.contentView = binding!!.root
        popupWindow!!.setBackgroundDrawable(ColorDrawable(activity.resources.getColor(R.color.white)))
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            popupWindow!!.elevation = 12f
        popupWindow!!.isOutsideTouchable = true /* allows for touch outside of popup to hide it */
        popupWindow!!.isFocusable = true
        // Wrap-content on both axes makes the popup size itself to the inflated buttons.
        popupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The handler runs before dismiss. The popup field stays set, so the next show reuses this
     * window.
     */
    private fun onMenuItemClicked(menuId: Int) {
        menuClickHandler(menuId)
        popupWindow?.dismiss()
    }

    /**
     * Returns a fixed string for show-all and otherwise maps a month id to an offset of 0–4. For
     * example, menu_show_next_month2 gives 2, which becomes getMonthString(2) followed by the
     * suffix string. Any other id throws.
     */
    private fun getMenuLabel(menuId: Int): String {
        val monthNum = when (menuId) {
            R.id.menu_show_all -> return activity.getString(R.string.menu_show_all)
            R.id.menu_show_current_month -> 0
            R.id.menu_show_next_month -> 1
            R.id.menu_show_next_month2 -> 2
            R.id.menu_show_next_month3 -> 3
            R.id.menu_show_next_month4 -> 4
            else -> throw IllegalArgumentException("unknown menu id id=$menuId")
        }

        return getMonthLabel(monthNum)
    }

    private fun getMonthLabel(month: Int): String {
        return ViewUtils.getMonthString(month) + activity.getString(R.string.menu_show_x_month)
    }

    private fun updateMenuContent() {
        // The clear button is visible only while the state is MONITORING_TARGETS and is removed
        // from layout otherwise.
        val loadState = viewModel.loadState.get()
        val monitoringStocks = loadState == StockViewModel.LoadState.MONITORING_TARGETS

        val menuBinding = binding!!
        menuBinding.clearAllButton.visibility = if (monitoringStocks) View.VISIBLE else View.GONE

        var monthFilter = StockViewModel.MonthFilter.NONE
        // Blocks the calling thread until getMonthFilter finishes on activity.scope, so the ticks
        // below reflect the current filter before the popup appears.
        runBlocking {
            activity.scope.async {
                monthFilter = viewModel.getMonthFilter()
            }.await()
        }

        // All six buttons must carry ids that getMenuLabel accepts, otherwise labelling throws.
        for (button in arrayOf(menuBinding.textButton2, menuBinding.textButton3, menuBinding.textButton4, menuBinding.textButton5, menuBinding.textButton6, menuBinding.textButton1)) {
            button.text = getMenuLabel(button.id)
            // At most one button gets ic_done, the one whose id matches monthFilter (NONE ticks
            // show-all); every other button gets ic_empty.
            val iconResourceId = when (button.id) {
                R.id.menu_show_all -> if (monthFilter == StockViewModel.MonthFilter.NONE) R.drawable.ic_done else R.drawable.ic_empty
                R.id.menu_show_current_month -> if (monthFilter == StockViewModel.MonthFilter.CURRENT_MONTH) R.drawable.ic_done else R.drawable.ic_empty
                R.id.menu_show_next_month -> if (monthFilter == StockViewModel.MonthFilter.NEXT_MONTH) R.drawable.ic_done else R.drawable.ic_empty
                R.id.menu_show_next_month2 -> if (monthFilter == StockViewModel.MonthFilter.NEXT_MONTH2) R.drawable.ic_done else R.drawable.ic_empty
                R.id.menu_show_next_month3 -> if (monthFilter == StockViewModel.MonthFilter.NEXT_MONTH3) R.drawable.ic_done else R.drawable.ic_empty
                R.id.menu_show_next_month4 -> if (monthFilter == StockViewModel.MonthFilter.NEXT_MONTH4) R.drawable.ic_done else R.drawable.ic_empty
                else -> R.drawable.ic_empty
            }

            val icon = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) AppCompatResources.getDrawable(activity.applicationContext, iconResourceId) else activity.resources.getDrawable(iconResourceId, activity.theme)
            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * After this call, the next show runs createPopup again.
     */
    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    @SuppressLint("RtlHardcoded")
    fun show(view: View) {
        if (popupWindow == null) {
            createPopup()
        }

        // Runs on every show, so filter or load-state changes made while the menu was closed
        // appear when it reopens.
        updateMenuContent()

        // Offsets are measured from the top-right corner. In landscape, x adds the navigation bar
        // height, so a bar of 48 gives 64; y sits 16 below the visible frame's top.
        popupWindow!!.showAtLocation(view, Gravity.TOP or Gravity.RIGHT,
                if (ViewUtils.isLandscape(activity)) ViewUtils.getNavigationBarHeight(activity) + 16 else 16,
                ViewUtils.getVisibleFrame(activity).top + 16)
    }
}
