package com.trading.stockmonitor.viewmodel;

import java.util.Comparator;

public final class StockComparator implements Comparator<StockEntry> {
    private final boolean ascending;

    public StockComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * A null entry gets key 0. When ascending is false, only the numeric code is used, with no
     * status grouping.
     */
    private final int sortKey(StockEntry stockEntry) {
        if (stockEntry == null) {
            return 0;
        }
        // getCodeNumber strips non-digits first, so a code with a letter sorts by its digits.
        int code = (int) stockEntry.getCodeNumber();
        if (!this.ascending) {
            return code;
        }
        // Remaining stocks sort first, then zero-state stocks, then the rest by code
        if (stockEntry.isRemainingState()) {
            // The offsets keep the groups apart only while codes stay below 100000. For example,
            // remaining 7203 gives -992797, which sorts before zero-state 1301 at -898699.
            return code - 1000000;
        }
        if (stockEntry.isZeroState()) {
            return code - 900000;
        }
        return code;
    }

    @Override
    public int compare(StockEntry lhs, StockEntry rhs) {
        return sortKey(lhs) - sortKey(rhs);
    }
}
