package com.trading.stockmonitor.view.widgets;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base abstract class for dialog that has callback.
 */
public abstract class CallbackDialogFragment<T> extends DialogFragment {
    private String message;
    private String title;
    // Does nothing until a callback is set
    private Function1<? super T, Unit> callback = value -> Unit.INSTANCE;

    /**
     * Get callback entity.
     */
    @SuppressWarnings("unchecked")
    public final Function1<T, Unit> getCallback() {
        // Unchecked cast; it is valid because Function1 parameters are only consumed.
        return (Function1<T, Unit>) this.callback;
    }

    /**
     * Set callback entity.
     */
    public final void setCallback(Function1<? super T, Unit> callback) {
        this.callback = callback;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
