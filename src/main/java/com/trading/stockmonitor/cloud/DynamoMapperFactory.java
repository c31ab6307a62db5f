/*
 * Builds DynamoDB clients and mappers that sign with CredentialsHolder's Cognito provider and
 * region, so CredentialsHolder.init must run first or createClient throws IllegalStateException.
 * Each mapper's config carries a resolver that ignores its config argument and takes the table
 * name from the entity class's @DynamoDBTable annotation through getTableName.
 */
package com.trading.stockmonitor.cloud;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.amazonaws.regions.Region;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

public final class DynamoMapperFactory {
    public static final DynamoMapperFactory INSTANCE;
    // table names come from each entity's @DynamoDBTable annotation
    private static final DynamoDBMapperConfig.TableNameResolver tableNameResolver;

    private final DynamoDBMapperConfig getMapperConfig() {
        return new DynamoDBMapperConfig(tableNameResolver);
    }

    /**
     * Static adapter with the TableNameResolver shape. It reads INSTANCE when it is called, and
     * the static block assigns INSTANCE before the resolver that points here.
     */
    private static final String resolveTableName(Class clazz, DynamoDBMapperConfig config) {
        return INSTANCE.getTableName(clazz);
    }

    public final AmazonDynamoDBClient createClient() {
        AmazonDynamoDBClient client = new AmazonDynamoDBClient(CredentialsHolder.INSTANCE.getProvider());
        client.setRegion(Region.getRegion(CredentialsHolder.INSTANCE.getRegion()));
        return client;
    }

    public final DynamoDBMapper createMapper() {
        // Each call creates a fresh client and a fresh config, and nothing is cached between
        // calls.
        return DynamoDBMapper.builder().dynamoDBClient(this.createClient()).dynamoDBMapperConfig(this.getMapperConfig()).build();
    }

    public final String getTableName(Class<?> clazz) {
        DynamoDBTable entityTable = clazz.getAnnotation(DynamoDBTable.class);
        if (entityTable == null) {
            // An entity class without @DynamoDBTable fails here with an IllegalStateException that
            // carries no message.
            throw new IllegalStateException();
        }

        return entityTable.tableName();
    }

    private DynamoMapperFactory() {
    }

    static  {
        INSTANCE = new DynamoMapperFactory();
        tableNameResolver = DynamoMapperFactory::resolveTableName;
    }
}
