package com.trading.stockmonitor.model;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.AttributeValueUpdate;
import com.amazonaws.services.dynamodbv2.model.GetItemRequest;
import com.amazonaws.services.dynamodbv2.model.UpdateItemRequest;
import com.trading.stockmonitor.cloud.aws.DynamoDBClientBuilder;

import f.p;
import f.t.z;

import java.util.Map;

/**
 * Reads and writes the push endpoint attribute on the same item that MonitoringTargets keeps under
 * the given id.
 */
public final class EndpointArnRegister {
    public static final EndpointArnRegister INSTANCE = new EndpointArnRegister();

    private EndpointArnRegister() {
    }

    /**
     * Returns null when no item exists for the id or the item has no endpoint attribute.
     */
    public final String getEndpointArn(String id) {
        DynamoDBClientBuilder clientBuilder = DynamoDBClientBuilder.INSTANCE;
        Map<String, AttributeValue> item = clientBuilder.createClient().j(new GetItemRequest().y(clientBuilder.getTableName(MonitoringTargets.class)).x(z.f(p.a("id", new AttributeValue().C(id))))).b();
        if (item == null) {
            return null;
        }
        AttributeValue value = item.get("endpoint");
        if (value == null) {
            return null;
        }
        return value.i();
    }

    /**
     * Writes only the endpoint attribute, leaving the item's other attributes untouched, and
     * creates the item if the id is not there yet.
     */
    public final void registerEndpointArn(String id, String endpoint) {
        DynamoDBClientBuilder clientBuilder = DynamoDBClientBuilder.INSTANCE;
        clientBuilder.createClient().g(new UpdateItemRequest().E(clientBuilder.getTableName(MonitoringTargets.class)).z(z.f(p.a("endpoint", new AttributeValueUpdate().f(new AttributeValue().C(endpoint))))).C(z.f(p.a("id", new AttributeValue().C(id)))));
    }
}
