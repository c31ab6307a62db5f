// Stand-in for the AWS Android SDK's DynamoDB AttributeValueUpdate (the PUT action only).
package com.amazonaws.services.dynamodbv2.model;

public class AttributeValueUpdate {
    private AttributeValue value;

    public AttributeValueUpdate withValue(AttributeValue value) {
        this.value = value;
        return this;
    }

    public AttributeValue getValue() {
        return value;
    }
}
