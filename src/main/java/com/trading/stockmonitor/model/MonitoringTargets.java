/*
 * Stores one set of monitoring targets per id in its own DynamoDB table, using the map and
 * string-list storage inherited from AbstractMonitoringTargets. Loader.load fetches the row by id
 * and never returns null: when no row exists it returns a new, empty, unsaved instance. save
 * stamps lastModifiedAt with today's date, then writes the whole object through a freshly created
 * mapper.
 */
package com.trading.stockmonitor.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.trading.stockmonitor.cloud.DynamoMapperFactory;
import com.trading.stockmonitor.util.TradingCalendar;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;
import java.util.Set;

@DynamoDBTable(tableName = "StockMonitor_MonitoringTargets")
public final class MonitoringTargets extends AbstractMonitoringTargets {
    public static final Loader Loader = new Loader(null);
    private String id;
    private Date lastModifiedAt;

    /**
     * No-argument constructor for the mapper, which then fills in the id and attributes through
     * the setters.
     */
    public MonitoringTargets() {
        this("", SetsKt.emptySet());
    }

    @DynamoDBHashKey(attributeName = "id")
    public final String getId() {
        return this.id;
    }

    @DynamoDBAttribute(attributeName = "lastModifiedAt")
    public final Date getLastModifiedAt() {
        return this.lastModifiedAt;
    }

    public final void save() {
        // The timestamp is set before the write so that the stored row carries it.
        this.lastModifiedAt = TradingCalendar.getToday();
        DynamoMapperFactory.INSTANCE.createMapper().save(this);
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLastModifiedAt(Date lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    public MonitoringTargets(String id, Set<MonitoringTarget> monitoringTargets) {
        super(monitoringTargets);
        this.id = id;
        // lastModifiedAt already holds today's date before any save.
        this.lastModifiedAt = TradingCalendar.getToday();
    }

    public static final class Loader {
        private Loader() {
        }

        public Loader(DefaultConstructorMarker marker) {
            this();
        }

        public final MonitoringTargets load(String id) {
            DynamoDBMapper mapper = DynamoMapperFactory.INSTANCE.createMapper();
            MonitoringTargets monitoringTargets = mapper.load(MonitoringTargets.class, id);
            // A missing row yields an empty instance with the requested id; nothing is written
            // until save is called on it.
            return monitoringTargets == null ? new MonitoringTargets(id, SetsKt.emptySet()) : monitoringTargets;
        }
    }
}
