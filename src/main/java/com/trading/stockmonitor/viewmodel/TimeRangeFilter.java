package com.trading.stockmonitor.viewmodel;

import f.y.c.l;
import f.y.d.i;
import f.y.d.j;

final class TimeRangeFilter extends j<Boolean> implements l<StockEntry, Boolean> {
    final long start;

    final long end;

    TimeRangeFilter(long start, long end) {
        super(1);
        this.start = start;
        this.end = end;
    }

    @Override // f.y.c.l
    public final Boolean invoke(StockEntry it) {
        i.e(it, "it");
        return Boolean.valueOf(it.getNextVestingDate() != null && this.start <= it.getNextVestingDate().getTime() && this.end > it.getNextVestingDate().getTime());
    }
}
