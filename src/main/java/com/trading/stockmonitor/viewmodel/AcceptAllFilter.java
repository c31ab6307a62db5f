package com.trading.stockmonitor.viewmodel;

import f.y.c.l;
import f.y.d.i;
import f.y.d.j;

final class AcceptAllFilter extends j<Boolean> implements l<StockEntry, Boolean> {
    public static final AcceptAllFilter ACCEPT_ALL = new AcceptAllFilter();

    AcceptAllFilter() {
        super(1);
    }

    @Override // f.y.c.l
    public final Boolean invoke(StockEntry it) {
        i.e(it, "it");
        return Boolean.TRUE;
    }
}
