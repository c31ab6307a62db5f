/*
 * An Exception subtype with a message and no other state.
 */
package com.trading.stockmonitor.model.exceptions

class TooManyItemsException(message: String) : Exception(message)
