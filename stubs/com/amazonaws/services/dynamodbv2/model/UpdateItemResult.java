// Stand-in for the AWS Android SDK's DynamoDB UpdateItemResult.
package com.amazonaws.services.dynamodbv2.model;

public class UpdateItemResult {
}
