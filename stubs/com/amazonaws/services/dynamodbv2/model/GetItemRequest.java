// Stand-in for the AWS Android SDK's DynamoDB GetItemRequest.
package com.amazonaws.services.dynamodbv2.model;

import java.util.Map;

public class GetItemRequest {
    private String tableName;
    private Map<String, AttributeValue> key;

    public GetItemRequest withTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public GetItemRequest withKey(Map<String, AttributeValue> key) {
        this.key = key;
        return this;
    }

    public String getTableName() {
        return tableName;
    }

    public Map<String, AttributeValue> getKey() {
        return key;
    }
}
