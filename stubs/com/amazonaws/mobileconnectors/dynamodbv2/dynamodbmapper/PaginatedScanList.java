// Stand-in for the AWS Android SDK's PaginatedScanList: here every result is fetched at once into a plain list.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import java.util.ArrayList;
import java.util.Collection;

public class PaginatedScanList<T> extends ArrayList<T> {
    public PaginatedScanList(Collection<? extends T> results) {
        super(results);
    }
}
