/*
 * Reads and writes an "endpoint" string attribute on items of the monitoring-targets table through
 * the low-level DynamoDB client, keyed by the item's "id". The table name is resolved from the
 * MonitoringTargets class. As a result, this value lives in the same rows the mapper writes for
 * MonitoringTargets.
 */
package com.trading.stockmonitor.model;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.AttributeValueUpdate;
import com.amazonaws.services.dynamodbv2.model.GetItemRequest;
import com.amazonaws.services.dynamodbv2.model.UpdateItemRequest;
import com.trading.stockmonitor.cloud.DynamoMapperFactory;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class EndpointArnRegister {
    public static final EndpointArnRegister INSTANCE = new EndpointArnRegister();

    private EndpointArnRegister() {
    }

    public final String getEndpointArn(String id) {
        DynamoMapperFactory factory = DynamoMapperFactory.INSTANCE;
        // Returns null when no item exists for the id or the item has no "endpoint" attribute;
        // otherwise it returns the attribute's string value.
        Map<String, AttributeValue> item = factory.createClient().getItem(new GetItemRequest().withTableName(factory.getTableName(MonitoringTargets.class)).withKey(MapsKt.mapOf(TuplesKt.to("id", new AttributeValue().withS(id))))).getItem();
        if (item == null) {
            return null;
        }
        AttributeValue value = item.get("endpoint");
        if (value == null) {
            return null;
        }
        return value.getS();
    }

    public final void registerEndpointArn(String id, String endpoint) {
        DynamoMapperFactory factory = DynamoMapperFactory.INSTANCE;
        // Sends an attribute update instead of a full put, so the item's other attributes stay
        // untouched; DynamoDB's UpdateItem creates the item if the id is absent.
        factory.createClient().updateItem(new UpdateItemRequest().withTableName(factory.getTableName(MonitoringTargets.class)).withAttributeUpdates(MapsKt.mapOf(TuplesKt.to("endpoint", new AttributeValueUpdate().withValue(new AttributeValue().withS(endpoint))))).withKey(MapsKt.mapOf(TuplesKt.to("id", new AttributeValue().withS(id)))));
    }
}
