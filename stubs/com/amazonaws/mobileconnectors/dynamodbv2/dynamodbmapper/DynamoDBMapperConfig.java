// Stand-in for the AWS Android SDK's DynamoDBMapperConfig: holds the resolver that names each entity's table.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public class DynamoDBMapperConfig {
    private final TableNameResolver tableNameResolver;

    public DynamoDBMapperConfig(TableNameResolver tableNameResolver) {
        this.tableNameResolver = tableNameResolver;
    }

    public TableNameResolver getTableNameResolver() {
        return tableNameResolver;
    }

    public interface TableNameResolver {
        String getTableName(Class<?> clazz, DynamoDBMapperConfig config);
    }
}
