/*
 * An Exception subtype that carries only a message string.
 */
package com.trading.stockmonitor.model.exceptions

class NotFoundException(message: String) : Exception(message)
