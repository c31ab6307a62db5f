/*
 * Lending status values, each pairing a short code with a display label; NONE carries empty
 * strings for both, and no lookup by code is defined here.
 */
package com.trading.stockmonitor.model;

public enum LendingStatus {
    WARNING("C", "注意"),
    STOPPED("T", "売禁"),
    NONE("", "");
    
    private final String code;
    private final String displayName;

    LendingStatus(String code, String displayName) {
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
