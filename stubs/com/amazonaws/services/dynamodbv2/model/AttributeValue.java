// Stand-in for the AWS Android SDK's DynamoDB AttributeValue: a string (S) or a list of values (L).
package com.amazonaws.services.dynamodbv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttributeValue {
    private String s;
    private List<AttributeValue> l;

    public AttributeValue withS(String s) {
        this.s = s;
        return this;
    }

    public String getS() {
        return s;
    }

    public AttributeValue withL(Collection<AttributeValue> l) {
        this.l = new ArrayList<>(l);
        return this;
    }

    public List<AttributeValue> getL() {
        return l;
    }
}
