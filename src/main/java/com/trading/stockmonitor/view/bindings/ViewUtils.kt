/*
 * Collects stateless UI helpers in one singleton whose functions are @JvmStatic, so Java callers
 * can call them as static methods. They turn exceptions and securities values into localized text,
 * and format dates and month numbers. They also read window and screen metrics, start animated
 * drawables and hide the keyboard. Dialogs go through showDialog, which keeps
 * MainActivity.currentFragment pointing at the one dialog that is open and clears it when that
 * dialog's callback fires.
 */
package com.trading.stockmonitor.view.bindings

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.trading.stockmonitor.R
import com.trading.stockmonitor.billing.BillingException
import com.trading.stockmonitor.model.Securities
import com.trading.stockmonitor.model.exceptions.IllegalConditionException
import com.trading.stockmonitor.model.exceptions.TooManyItemsException
import com.trading.stockmonitor.util.LogUtils
import com.trading.stockmonitor.view.MainActivity
import com.trading.stockmonitor.view.widgets.CallbackDialogFragment
import com.trading.stockmonitor.view.widgets.MessageDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ViewUtils {
    @JvmStatic
    fun formatDate(date: Date?): String {
        // Null gives an empty string; a new formatter is built for each call and uses the device's
        // default locale.
        return if (date == null) {
            ""
        } else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
    }

    @JvmStatic
    fun getErrorMessage(e: Throwable, context: Context): String {
        // The first matching branch wins, so the app's own exceptions are tested before the
        // generic ones. Any other throwable is shown as a network error with its class and message
        // appended. For example, an IllegalConditionException holding {SBI, GMO} gives both names
        // joined by a comma, followed by the illegal-condition text.
        return when (e) {
            is TooManyItemsException -> context.getString(R.string.msg_too_many_monitoring_targets)
            is IllegalConditionException -> {
                e.securities.joinToString(",") {
                    getSecuritiesName(it, context)
                } + context.getString(R.string.msg_illegal_condition)
            }
            is BillingException -> context.getString(R.string.msg_billing_setup_error)
            is IllegalArgumentException,
            is IllegalStateException -> context.getString(R.string.msg_internal_error)
            else ->
                context.getString(R.string.msg_network_error) +
                        "(${e.javaClass}:${e.message})"
        }
    }

    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int {
        // Looks up the platform's dimension by name; getIdentifier returns 0 when it is missing,
        // and the height is then reported as 0.
        val resourceId: Int =
            activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    @JvmStatic
    fun getVisibleFrame(activity: Activity): Rect {
        val rect = Rect()
        // The visible frame leaves out areas covered by system windows, such as the soft keyboard.
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect
    }

    @JvmStatic
    fun isLandscape(activity: Activity): Boolean {
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun getSecuritiesName(securities: Securities, context: Context): String {
        // Has no else branch, so the when must cover every Securities value for this expression to
        // compile.
        return when (securities) {
            Securities.SBI -> context.getString(R.string.securities_name_sbi)
            Securities.KABUCOM -> context.getString(R.string.securities_name_kabucom)
            Securities.RAKUTEN -> context.getString(R.string.securities_name_rakuten)
            Securities.GMO -> context.getString(R.string.securities_name_gmo)
            Securities.SMBC -> context.getString(R.string.securities_name_smbc)
        }
    }

    @JvmStatic
    fun startAnimation(d: Drawable) {
        // The platform AnimatedVectorDrawable class only exists from Lollipop on, while the compat
        // class covers the rest; any other drawable is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && d is AnimatedVectorDrawable) {
            d.start()
        } else if (d is AnimatedVectorDrawableCompat) {
            d.start()
        } else {
            LogUtils.logDebug("d is not a AnimatedVectorDrawable or AnimatedVectorDrawableCompat d.class=" + d.javaClass)
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view: View? = activity.currentFocus
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @JvmStatic
    fun showMessageDialog(message: String, activity: MainActivity) {
        showDialog(MessageDialogFragment().also { it.setMessage(message) }, activity)
    }

    @JvmStatic
    fun <T> showDialog(dialog: CallbackDialogFragment<T>, activity: MainActivity): Boolean {
        // Any dialog already tracked is dismissed first; a failure there is logged and the new
        // dialog is still shown.
        if (activity.currentFragment != null) {
            try {
                activity.currentFragment!!.dismiss()
            } catch (e: Exception) {
                LogUtils.logError(e)
            }
        }
        val oldCallback = dialog.callback
        // Wraps the caller's callback so that tracking is cleared after it runs.
        dialog.callback = { result: T ->
            oldCallback.invoke(result)
            activity.currentFragment = null
        }
        return try {
            dialog.show(activity.supportFragmentManager, null)
            // The dialog is tracked only once show has returned; if show throws, the error is
            // logged and false is returned.
            activity.currentFragment = dialog
            true
        } catch (e: Exception) {
            LogUtils.logError(e)
            false
        }
    }

    @JvmStatic
    fun getMonthString(delta: Int): String {
        // Calendar.add rolls the year as needed, and months are zero-based, hence the +1. For
        // example, delta -1 in January gives "12".
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, delta)
        return (cal[Calendar.MONTH] + 1).toString()
    }


    @JvmStatic
    fun showToast(activity: Activity, label: String) {
        Toast.makeText(activity, label, Toast.LENGTH_SHORT).show()
    }
}
