// Stand-in for the AWS Android SDK's AmazonDynamoDBClient: getItem and updateItem on the tables of StubTables.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.AttributeValueUpdate;
import com.amazonaws.services.dynamodbv2.model.GetItemRequest;
import com.amazonaws.services.dynamodbv2.model.GetItemResult;
import com.amazonaws.services.dynamodbv2.model.UpdateItemRequest;
import com.amazonaws.services.dynamodbv2.model.UpdateItemResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AmazonDynamoDBClient extends AmazonWebServiceClient implements AmazonDynamoDB {
    public AmazonDynamoDBClient(AWSCredentialsProvider credentialsProvider) {
    }

    public GetItemResult getItem(GetItemRequest request) {
        return new GetItemResult().withItem(StubTables.get(request.getTableName(), request.getKey()));
    }

    /** Puts the given attributes into the item with the key, making the item if there is none. */
    public UpdateItemResult updateItem(UpdateItemRequest request) {
        Map<String, AttributeValue> values = new LinkedHashMap<>();
        for (Map.Entry<String, AttributeValueUpdate> update : request.getAttributeUpdates().entrySet()) {
            // Every value is put and the update's action is ignored; the SDK honours DELETE and
            // ADD.
            values.put(update.getKey(), update.getValue().getValue());
        }
        StubTables.update(request.getTableName(), request.getKey(), values, Collections.emptySet());
        return new UpdateItemResult();
    }
}
