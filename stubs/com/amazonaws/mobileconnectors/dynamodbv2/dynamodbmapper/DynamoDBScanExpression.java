// Stand-in for the AWS Android SDK's DynamoDBScanExpression: a scan of the whole table.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public class DynamoDBScanExpression {
}
