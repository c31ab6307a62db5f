/*
 * Package-private enum with two values, DELIVERED and TRADE.
 */
package com.trading.stockmonitor.util;

enum DeliveryKind {
    DELIVERED,
    TRADE
}
