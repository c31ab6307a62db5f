/*
 * Lending type values, each pairing a short code with a display label; NONE carries empty strings
 * for both, and no lookup by code is defined here.
 */
package com.trading.stockmonitor.model;

public enum LendingType {
    BOTH("T", "貸借"),
    BUYING_ONLY("S", "信用"),
    NONE("", "");
    
    private final String code;
    private final String displayName;

    LendingType(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
