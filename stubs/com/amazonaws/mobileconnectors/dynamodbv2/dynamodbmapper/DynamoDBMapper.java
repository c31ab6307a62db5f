// Stand-in for the AWS Android SDK's DynamoDBMapper: maps annotated getters to items of StubTables.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.StubTables;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Properties are the getters annotated @DynamoDBHashKey, @DynamoDBRangeKey or @DynamoDBAttribute
 * (not @DynamoDBIgnore), set back through the setter of the same name. String is kept as a string,
 * Date as ISO-8601 text, a collection of strings as a list. An item's key is all its hash and range
 * key values together.
 */
public class DynamoDBMapper {
    private final DynamoDBMapperConfig config;

    private DynamoDBMapper(DynamoDBMapperConfig config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Updates the item with the object's key: mapped attributes are written, null ones removed, others kept. */
    public <T> void save(T object) {
        Map<String, AttributeValue> key = new LinkedHashMap<>();
        Map<String, AttributeValue> values = new LinkedHashMap<>();
        Set<String> removed = new HashSet<>();
        for (Method getter : getters(object.getClass())) {
            AttributeValue value = toAttribute(invoke(getter, object));
            if (value == null) {
                removed.add(attributeName(getter));
            } else if (isKey(getter, true)) {
                key.put(attributeName(getter), value);
            } else {
                values.put(attributeName(getter), value);
            }
        }
        StubTables.update(tableName(object.getClass()), key, values, removed);
    }

    /** The item whose hash key equals hashKey, or null. */
    public <T> T load(Class<T> clazz, Object hashKey) {
        Map<String, AttributeValue> key = new LinkedHashMap<>();
        for (Method getter : getters(clazz)) {
            if (getter.isAnnotationPresent(DynamoDBHashKey.class)) {
                key.put(attributeName(getter), toAttribute(hashKey));
                break;
            }
        }
        Map<String, AttributeValue> item = StubTables.get(tableName(clazz), key);
        return item == null ? null : fromItem(clazz, item);
    }

    public void delete(Object object) {
        StubTables.delete(tableName(object.getClass()), keyOf(object, true));
    }

    /** Every item with the hash key of the expression's object. */
    public <T> PaginatedQueryList<T> query(Class<T> clazz, DynamoDBQueryExpression<T> queryExpression) {
        List<T> results = new ArrayList<>();
        for (Map<String, AttributeValue> item : StubTables.query(tableName(clazz), keyOf(queryExpression.getHashKeyValues(), false))) {
            results.add(fromItem(clazz, item));
        }
        return new PaginatedQueryList<>(results);
    }

    public <T> PaginatedScanList<T> scan(Class<T> clazz, DynamoDBScanExpression scanExpression) {
        List<T> results = new ArrayList<>();
        // The scan expression is ignored, so every item in the table is returned. The SDK's scan
        // applies the expression's filter conditions and loads results page by page.
        for (Map<String, AttributeValue> item : StubTables.query(tableName(clazz), new LinkedHashMap<>())) {
            results.add(fromItem(clazz, item));
        }
        return new PaginatedScanList<>(results);
    }

    private String tableName(Class<?> clazz) {
        return config.getTableNameResolver().getTableName(clazz, config);
    }

    /** The non-null hash key values, and the range key values when withRange. */
    private static Map<String, AttributeValue> keyOf(Object object, boolean withRange) {
        Map<String, AttributeValue> key = new LinkedHashMap<>();
        for (Method getter : getters(object.getClass())) {
            AttributeValue value = toAttribute(invoke(getter, object));
            if (value != null && isKey(getter, withRange)) {
                key.put(attributeName(getter), value);
            }
        }
        return key;
    }

    private static <T> T fromItem(Class<T> clazz, Map<String, AttributeValue> item) {
        try {
            T object = clazz.getDeclaredConstructor().newInstance();
            for (Method getter : getters(clazz)) {
                AttributeValue value = item.get(attributeName(getter));
                if (value != null) {
                    Class<?> type = getter.getReturnType();
                    clazz.getMethod("set" + getter.getName().substring(3), type).invoke(object, fromAttribute(value, type));
                }
            }
            return object;
        } catch (ReflectiveOperationException | ParseException e) {
            throw new IllegalStateException("cannot map an item to " + clazz.getName(), e);
        }
    }

    private static List<Method> getters(Class<?> clazz) {
        List<Method> getters = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            if (!method.isAnnotationPresent(DynamoDBIgnore.class) && attributeName(method) != null) {
                getters.add(method);
            }
        }
        return getters;
    }

    private static String attributeName(Method method) {
        DynamoDBHashKey hashKey = method.getAnnotation(DynamoDBHashKey.class);
        DynamoDBRangeKey rangeKey = method.getAnnotation(DynamoDBRangeKey.class);
        DynamoDBAttribute attribute = method.getAnnotation(DynamoDBAttribute.class);
        return hashKey != null ? hashKey.attributeName() : rangeKey != null ? rangeKey.attributeName() : attribute != null ? attribute.attributeName() : null;
    }

    private static boolean isKey(Method getter, boolean withRange) {
        return getter.isAnnotationPresent(DynamoDBHashKey.class) || withRange && getter.isAnnotationPresent(DynamoDBRangeKey.class);
    }

    private static Object invoke(Method getter, Object object) {
        try {
            return getter.invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + getter, e);
        }
    }

    private static AttributeValue toAttribute(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return new AttributeValue().withS(iso8601().format((Date) value));
        }
        if (value instanceof Collection) {
            List<AttributeValue> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(new AttributeValue().withS((String) element));
            }
            return new AttributeValue().withL(list);
        }
        // Any value that is not a Date or a collection is cast to String, so a number or boolean
        // property throws ClassCastException in this stub. The SDK's mapper stores numbers as N
        // attributes.
        return new AttributeValue().withS((String) value);
    }

    private static Object fromAttribute(AttributeValue value, Class<?> type) throws ParseException {
        if (type == Date.class) {
            return iso8601().parse(value.getS());
        }
        if (Collection.class.isAssignableFrom(type)) {
            List<String> list = new ArrayList<>();
            for (AttributeValue element : value.getL()) {
                list.add(element.getS());
            }
            return list;
        }
        return value.getS();
    }

    private static SimpleDateFormat iso8601() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static class Builder {
        private DynamoDBMapperConfig config;

        /** The stand-in's tables are shared by every client, so the client given is not kept. */
        public Builder dynamoDBClient(AmazonDynamoDB client) {
            return this;
        }

        public Builder dynamoDBMapperConfig(DynamoDBMapperConfig config) {
            this.config = config;
            return this;
        }

        public DynamoDBMapper build() {
            return new DynamoDBMapper(config);
        }
    }
}
