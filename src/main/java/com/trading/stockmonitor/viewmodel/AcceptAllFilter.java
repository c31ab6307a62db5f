/*
 * Supplies one shared predicate over StockEntry that returns true for every non-null entry;
 * StockViewModel uses it when no month filter is selected.
 */
package com.trading.stockmonitor.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AcceptAllFilter extends Lambda<Boolean> implements Function1<StockEntry, Boolean> {
    public static final AcceptAllFilter ACCEPT_ALL = new AcceptAllFilter();

    AcceptAllFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(StockEntry it) {
        // A null argument fails here with a Kotlin null-check exception instead of being accepted.
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.TRUE;
    }
}
