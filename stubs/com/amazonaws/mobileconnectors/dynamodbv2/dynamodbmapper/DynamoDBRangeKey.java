// Stand-in for the AWS Android SDK's @DynamoDBRangeKey annotation (a getter of a range key attribute).
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DynamoDBRangeKey {
    /**
     * No default here, unlike the SDK's, so it must always be given.
     */
    String attributeName();
}
