/*
 * Keeps named snapshots of monitoring target sets, several per contract, in a table whose hash key
 * is contractId and whose range key is a generated id. Repository.add builds a snapshot, gives it
 * a random UUID as id and saves it. fetchBy queries every item under one contractId and sorts the
 * results by name. remove deletes an item by its contractId and id pair. Target storage and the
 * MAX_ITEMS cap come from AbstractMonitoringTargets.
 */
package com.trading.stockmonitor.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedQueryList;
import com.trading.stockmonitor.cloud.DynamoMapperFactory;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@DynamoDBTable(tableName = "StockMonitor_SavedMonitoringTargets")
public final class SavedMonitoringTargets extends AbstractMonitoringTargets {
    public static final Repository Repository = new Repository(null);
    private String contractId;
    private String id = "";
    private String name;

    /**
     * Used by the mapper when loading rows; the setters then fill in the keys and attributes.
     */
    public SavedMonitoringTargets() {
        this("", "", SetsKt.emptySet());
    }

    @DynamoDBHashKey(attributeName = "contractId")
    public final String getContractId() {
        return this.contractId;
    }

    @DynamoDBRangeKey(attributeName = "id")
    public final String getId() {
        return this.id;
    }

    @DynamoDBAttribute(attributeName = "name")
    public final String getName() {
        return this.name;
    }

    /**
     * Writes with whatever keys are currently set, replacing any existing item that has the same
     * contractId and id.
     */
    public final void save() {
        DynamoMapperFactory.INSTANCE.createMapper().save(this);
    }

    public final void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * id keeps its initial value here; Repository.add assigns a UUID before saving.
     */
    public SavedMonitoringTargets(String contractId, String name, Set<MonitoringTarget> monitoringTargets) {
        super(monitoringTargets);
        this.contractId = contractId;
        this.name = name;
    }

    public static final class Repository {
        private Repository() {
        }

        public Repository(DefaultConstructorMarker marker) {
            this();
        }

        public final List<SavedMonitoringTargets> fetchBy(String contractId) {
            // The probe object carries only the hash key that tells the mapper which partition to
            // query; its name and targets play no part in the query.
            DynamoDBQueryExpression<SavedMonitoringTargets> query = new DynamoDBQueryExpression<SavedMonitoringTargets>().withHashKeyValues(new SavedMonitoringTargets(contractId, "", SetsKt.emptySet()));
            // PaginatedQueryList fetches further pages lazily; sortedWith iterates all of it, so
            // every page is loaded here and a plain sorted list is returned.
            PaginatedQueryList<SavedMonitoringTargets> results = DynamoMapperFactory.INSTANCE.createMapper().query(SavedMonitoringTargets.class, query);
            return CollectionsKt.sortedWith(results, new Comparator<SavedMonitoringTargets>() {
                @Override
                public final int compare(SavedMonitoringTargets first, SavedMonitoringTargets second) {
                    // compareValues puts a null name before any non-null name, so a snapshot
                    // without a name sorts first.
                    return ComparisonsKt.compareValues(first.getName(), second.getName());
                }
            });
        }

        /**
         * Each call creates a new item, even for a name already used, because the range key is a
         * fresh UUID.
         */
        public final void add(String contractId, String name, Set<MonitoringTarget> monitoringTargets) {
            SavedMonitoringTargets savedMonitoringTargets = new SavedMonitoringTargets(contractId, name, monitoringTargets);
            savedMonitoringTargets.setId(UUID.randomUUID().toString());
            DynamoMapperFactory.INSTANCE.createMapper().save(savedMonitoringTargets);
        }

        /**
         * Deleting needs only the full key, so the probe is given the contractId and id and
         * nothing else.
         */
        public final void remove(String id, String contractId) {
            SavedMonitoringTargets savedMonitoringTargets = new SavedMonitoringTargets(contractId, "", SetsKt.emptySet());
            savedMonitoringTargets.setId(id);
            DynamoMapperFactory.INSTANCE.createMapper().delete(savedMonitoringTargets);
        }
    }
}
