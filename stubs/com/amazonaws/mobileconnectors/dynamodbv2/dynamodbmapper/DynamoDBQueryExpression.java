// Stand-in for the AWS Android SDK's DynamoDBQueryExpression: a query by the hash key of an object.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public class DynamoDBQueryExpression<T> {
    private T hashKeyValues;

    public DynamoDBQueryExpression<T> withHashKeyValues(T hashKeyValues) {
        this.hashKeyValues = hashKeyValues;
        return this;
    }

    public T getHashKeyValues() {
        return hashKeyValues;
    }
}
