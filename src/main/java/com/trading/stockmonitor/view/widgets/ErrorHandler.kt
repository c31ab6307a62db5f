/*
 * Turns Throwables published on model.error into a message dialog and a persisted ErrorLog record.
 * When the field holds a Throwable, the callback shows the dialog on the UI thread and resets the
 * field to null. It then saves the log through a mapper from DynamoMapperFactory in a coroutine on
 * activity.scope. Resetting the field fires the callback once more, but the null value makes it
 * return early.
 */
package com.trading.stockmonitor.view.widgets

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.trading.stockmonitor.cloud.DynamoMapperFactory
import com.trading.stockmonitor.model.ErrorLog
import com.trading.stockmonitor.view.MainActivity
import com.trading.stockmonitor.view.bindings.ViewUtils
import com.trading.stockmonitor.viewmodel.StockViewModel
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Shows errors published to model.error and stores them; register and unregister must be
 * paired with the activity lifecycle.
 */
class ErrorHandler(val activity: MainActivity, private val model: StockViewModel) {

    /**
     * Renders each stack frame followed by a newline. joinToString still adds its default ", "
     * separator, so the trace reads "frameA\n, frameB\n".
     */
    private object StackTraceFormatter : Function1<StackTraceElement, CharSequence> {
        override fun invoke(s: StackTraceElement): CharSequence {
            return "$s\n"
        }
    }

    private val errorChangeListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender !is ObservableField<*>) return
            // Null and non-Throwable values end here, including the null this callback writes
            // back.
            val error = sender.get() as? Throwable ?: return

            activity.runOnUiThread {
                ViewUtils.showMessageDialog(ViewUtils.getErrorMessage(error, activity.applicationContext), activity)
            }

            // ObservableField notifies only when the value changes, so clearing it lets a later
            // equal error trigger the dialog again.
            @Suppress("UNCHECKED_CAST")
            (sender as ObservableField<Any?>).set(null)

            // Persisting runs off the callback, and any failure is printed rather than rethrown.
            activity.scope.launch {
                try {
                    logError(error)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    @Suppress("UNUSED")
    fun register() = model.error.addOnPropertyChangedCallback(errorChangeListener)

    @Suppress("UNUSED")
    fun unregister() = model.error.removeOnPropertyChangedCallback(errorChangeListener)

    /** persists log to db */
    @Suppress("DEPRECATION")
    fun logError(error: Throwable) {
        with (error) {
            val log = ErrorLog()
            log.id = UUID.randomUUID().toString()
            // Inside with, javaClass refers to the error's class, so type reads like "class
            // java.io.IOException".
            log.type = javaClass.toString()
            // The template turns a null message into the text "null".
            log.message = "$message"
            log.trace = stackTrace.joinToString(transform = StackTraceFormatter)

            DynamoMapperFactory.INSTANCE.createMapper().save(log)
        }
    }
}
