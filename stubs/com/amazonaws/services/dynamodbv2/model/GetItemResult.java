// Stand-in for the AWS Android SDK's DynamoDB GetItemResult.
package com.amazonaws.services.dynamodbv2.model;

import java.util.Map;

public class GetItemResult {
    private Map<String, AttributeValue> item;

    public GetItemResult withItem(Map<String, AttributeValue> item) {
        this.item = item;
        return this;
    }

    /** Null when there is no item with the key asked. */
    public Map<String, AttributeValue> getItem() {
        return item;
    }
}
