/*
 * Thin functions that each pass one bound value to a single widget setter, most written as one
 * expression. Three of them skip a null value and so leave the view as it was, while the others
 * pass the value on as it is. The image functions all make the same setImageResource call on
 * differently typed views.
 */
package com.trading.stockmonitor.view.bindings

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import com.trading.stockmonitor.model.Condition
import com.trading.stockmonitor.model.Securities
import com.trading.stockmonitor.view.widgets.ButtonWithProgress
import com.trading.stockmonitor.view.widgets.RemainingsView
import com.trading.stockmonitor.view.widgets.SecuritiesSettingView
import com.trading.stockmonitor.view.widgets.SecuritiesStatusView
import com.trading.stockmonitor.view.widgets.UnitEditor
import com.trading.stockmonitor.viewmodel.MarginPeriod
import com.trading.stockmonitor.viewmodel.StockEntry

/**
 * A null listener is passed on to the view as it is.
 */
fun bindButtonAction(view: ButtonWithProgress, action: View.OnClickListener?) = view.setAction(action)

fun bindButtonLabel(view: ButtonWithProgress, label: String) = view.setLabel(label)

fun bindButtonLoadingLabel(view: ButtonWithProgress, label: String) = view.setLoadingLabel(label)

/**
 * color is a resolved color int, not a resource id.
 */
fun bindButtonColor(view: Button, color: Int) = view.setTextColor(color)

/**
 * Resolves the id through AppCompatResources and puts the drawable in the left slot at its own
 * size, clearing top, right and bottom.
 */
fun bindButtonDrawable(view: Button, resId: Int) =
    view.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(view.context, resId), null, null, null)

fun bindIconDrawable(view: ImageView, resId: Int) = view.setImageResource(resId)

/**
 * The same setImageResource call as bindIconDrawable, made on an AppCompatImageButton.
 */
fun bindImageButtonResource(view: AppCompatImageButton, resId: Int) = view.setImageResource(resId)

/**
 * Same call as bindIconDrawable; the two functions differ only in name.
 */
fun bindImageResource(view: ImageView, resId: Int) = view.setImageResource(resId)

fun bindImageViewResource(view: ImageView, resId: Int) = view.setImageResource(resId)

fun bindMarginPeriod(view: SecuritiesStatusView, period: MarginPeriod?) {
    // A null period changes nothing, so the view keeps the type it showed before.
    if (period != null) view.setNormalMarginTransactionType(period)
}

fun bindMatch(view: SecuritiesStatusView, match: Boolean) = view.setMatch(match)

fun bindRemaining(view: SecuritiesStatusView, remaining: Int) = view.setRemaining(remaining)

fun bindRemainingForDisplay(view: SecuritiesStatusView, remaining: String?) {
    // On null, the view keeps its earlier display text.
    if (remaining != null) view.setRemainingForDisplay(remaining)
}

fun bindStatusSecurities(view: SecuritiesStatusView, securities: Securities) = view.setSecurities(securities)

fun bindStatusSecuritiesName(view: SecuritiesStatusView, name: String) = view.setSecuritiesName(name)

fun bindSecurities(view: SecuritiesSettingView, securities: Securities) = view.setSecurities(securities)

/**
 * Unlike bindStock, this one passes a null condition on to the view.
 */
fun bindSecuritiesCondition(view: SecuritiesSettingView, condition: Condition?) = view.setCondition(condition)

fun bindSecuritiesEnabled(view: SecuritiesSettingView, enabled: Boolean) = view.setEnabled(enabled)

fun bindSecuritiesName(view: SecuritiesSettingView, name: String) = view.setSecuritiesName(name)

fun bindStock(view: SecuritiesSettingView, stock: StockEntry?) {
    // A null stock is skipped, so the view keeps the last stock it was given.
    if (stock != null) view.setStock(stock)
}

fun bindSmall(view: RemainingsView, small: Boolean) = view.setSmall(small)

fun bindSubLabelValue(view: UnitEditor, label: String) = view.setSubLabelValue(label)

fun bindUnit(view: UnitEditor, unit: Int) = view.setUnit(unit)

fun bindUnitDefaultValue(view: UnitEditor, value: Int) = view.setDefaultValue(value)

fun bindUnitEnabled(view: UnitEditor, enabled: Boolean) = view.setEnabled(enabled)

fun bindUnitError(view: UnitEditor, hasError: Boolean) = view.setHasError(hasError)
