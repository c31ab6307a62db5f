/*
 * Accepts a StockEntry only when its next vesting date falls in a half-open millisecond range,
 * from start inclusive up to end exclusive. Entries without a vesting date are rejected.
 */
package com.trading.stockmonitor.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TimeRangeFilter extends Lambda<Boolean> implements Function1<StockEntry, Boolean> {
    final long start;

    final long end;

    TimeRangeFilter(long start, long end) {
        super(1);
        this.start = start;
        this.end = end;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(StockEntry it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // With start at Mar 1 00:00 and end at Apr 1 00:00, a date of Mar 1 00:00 is included and
        // a date of Apr 1 00:00 is excluded.
        return Boolean.valueOf(it.getNextVestingDate() != null && this.start <= it.getNextVestingDate().getTime() && this.end > it.getNextVestingDate().getTime());
    }
}
