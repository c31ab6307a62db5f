/*
 * Shared no-op Function0 that returns Unit, for places that require a Kotlin callback.
 */
package com.trading.stockmonitor.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmptyAction implements Function0<Unit> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
