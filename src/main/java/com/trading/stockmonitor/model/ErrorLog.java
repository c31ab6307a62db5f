/*
 * Mapper entity for one row of the error-log table, hashed on id, holding an error's type, message
 * and trace text plus a creation date. Every field has a value from construction on: the strings
 * start empty and createdAt starts as TradingCalendar.getToday(). So an instance saved without
 * calling setters still writes every attribute.
 */
package com.trading.stockmonitor.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.trading.stockmonitor.util.TradingCalendar;

import java.util.Date;

@DynamoDBTable(tableName = "StockMonitor_ErrorLogs")
public final class ErrorLog {
    private String id = "";
    private String type = "";
    private String message = "";
    private String trace = "";
    /**
     * Set when the object is created; when a row is loaded, the mapper replaces it through
     * setCreatedAt.
     */
    private Date createdAt = TradingCalendar.getToday();

    @DynamoDBAttribute(attributeName = "createdAt")
    public final Date getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Hash key: saving two logs with the same id makes the second overwrite the first.
     */
    @DynamoDBHashKey(attributeName = "id")
    public final String getId() {
        return this.id;
    }

    @DynamoDBAttribute(attributeName = "message")
    public final String getMessage() {
        return this.message;
    }

    @DynamoDBAttribute(attributeName = "trace")
    public final String getTrace() {
        return this.trace;
    }

    @DynamoDBAttribute(attributeName = "type")
    public final String getType() {
        return this.type;
    }

    public final void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTrace(String trace) {
        this.trace = trace;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
