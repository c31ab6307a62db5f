// Stand-in for the AWS Android SDK's DynamoDB UpdateItemRequest.
package com.amazonaws.services.dynamodbv2.model;

import java.util.Map;

public class UpdateItemRequest {
    private String tableName;
    private Map<String, AttributeValue> key;
    private Map<String, AttributeValueUpdate> attributeUpdates;

    public UpdateItemRequest withTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public UpdateItemRequest withKey(Map<String, AttributeValue> key) {
        this.key = key;
        return this;
    }

    public UpdateItemRequest withAttributeUpdates(Map<String, AttributeValueUpdate> attributeUpdates) {
        this.attributeUpdates = attributeUpdates;
        return this;
    }

    public String getTableName() {
        return tableName;
    }

    public Map<String, AttributeValue> getKey() {
        return key;
    }

    public Map<String, AttributeValueUpdate> getAttributeUpdates() {
        return attributeUpdates;
    }
}
