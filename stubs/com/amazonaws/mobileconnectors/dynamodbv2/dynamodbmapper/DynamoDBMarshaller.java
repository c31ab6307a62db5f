// Stand-in for the AWS Android SDK's DynamoDBMarshaller: turns a value into a string and back.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public interface DynamoDBMarshaller<T> {
    String marshall(T getterReturnResult);

    T unmarshall(Class<T> clazz, String obj);
}
