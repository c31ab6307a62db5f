// Stand-in for the AWS Android SDK's AmazonDynamoDB interface: the client type DynamoDBMapper is built with.
package com.amazonaws.services.dynamodbv2;

public interface AmazonDynamoDB {
}
