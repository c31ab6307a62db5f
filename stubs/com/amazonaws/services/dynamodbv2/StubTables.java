// Stand-in only (no such class in the AWS SDK): the DynamoDB tables behind AmazonDynamoDBClient and DynamoDBMapper.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Tables live in memory for the process. When the system property stubs.data names a folder, each
 * table is read from <folder>/<table>.json at first use and written back after each change: a JSON
 * array of items, each an object of attribute name to a string or an array of strings. When the
 * property names another folder, the tables are read again from there.
 */
public final class StubTables {
    private static final Map<String, List<Map<String, AttributeValue>>> tables = new HashMap<>();
    private static String folder;

    private StubTables() {
    }

    /** A copy of the first item that holds every attribute of the key with the same string, or null. */
    public static synchronized Map<String, AttributeValue> get(String table, Map<String, AttributeValue> key) {
        List<Map<String, AttributeValue>> found = query(table, key);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Copies of all items that hold every attribute of the key with the same string; all items for an empty key. */
    public static synchronized List<Map<String, AttributeValue>> query(String table, Map<String, AttributeValue> key) {
        List<Map<String, AttributeValue>> found = new ArrayList<>();
        for (Map<String, AttributeValue> item : items(table)) {
            if (matches(item, key)) {
                found.add(new LinkedHashMap<>(item));
            }
        }
        return found;
    }

    /** Puts the key and the values into the item with the key (made if absent) and drops the removed attributes. */
    public static synchronized void update(String table, Map<String, AttributeValue> key, Map<String, AttributeValue> values, Collection<String> removed) {
        List<Map<String, AttributeValue>> items = items(table);
        Map<String, AttributeValue> item = null;
        for (Map<String, AttributeValue> candidate : items) {
            if (matches(candidate, key)) {
                item = candidate;
                break;
            }
        }
        if (item == null) {
            item = new LinkedHashMap<>(key);
            items.add(item);
        }
        item.putAll(values);
        item.keySet().removeAll(removed);
        write(table, items);
    }

    public static synchronized void delete(String table, Map<String, AttributeValue> key) {
        List<Map<String, AttributeValue>> items = items(table);
        items.removeIf(item -> matches(item, key));
        write(table, items);
    }

    private static boolean matches(Map<String, AttributeValue> item, Map<String, AttributeValue> key) {
        for (Map.Entry<String, AttributeValue> part : key.entrySet()) {
            AttributeValue value = item.get(part.getKey());
            if (value == null || !Objects.equals(value.getS(), part.getValue().getS())) {
                return false;
            }
        }
        return true;
    }

    private static List<Map<String, AttributeValue>> items(String table) {
        String current = System.getProperty("stubs.data");
        if (!Objects.equals(current, folder)) {
            tables.clear();
            folder = current;
        }
        List<Map<String, AttributeValue>> items = tables.get(table);
        if (items == null) {
            items = folder == null ? new ArrayList<>() : read(new File(folder, table + ".json"));
            tables.put(table, items);
        }
        return items;
    }

    private static List<Map<String, AttributeValue>> read(File file) {
        List<Map<String, AttributeValue>> items = new ArrayList<>();
        if (!file.exists()) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, AttributeValue> item = new LinkedHashMap<>();
                for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Object value = object.get(name);
                    if (value instanceof JSONArray) {
                        List<AttributeValue> list = new ArrayList<>();
                        for (int j = 0; j < ((JSONArray) value).length(); j++) {
                            list.add(new AttributeValue().withS(((JSONArray) value).getString(j)));
                        }
                        item.put(name, new AttributeValue().withL(list));
                    } else {
                        item.put(name, new AttributeValue().withS(value.toString()));
                    }
                }
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return items;
    }

    private static void write(String table, List<Map<String, AttributeValue>> items) {
        if (folder == null) {
            return;
        }
        File file = new File(folder, table + ".json");
        try {
            JSONArray array = new JSONArray();
            for (Map<String, AttributeValue> item : items) {
                JSONObject object = new JSONObject();
                for (Map.Entry<String, AttributeValue> attribute : item.entrySet()) {
                    List<AttributeValue> list = attribute.getValue().getL();
                    if (list == null) {
                        object.put(attribute.getKey(), attribute.getValue().getS());
                    } else {
                        JSONArray strings = new JSONArray();
                        for (AttributeValue value : list) {
                            strings.put(value.getS());
                        }
                        object.put(attribute.getKey(), strings);
                    }
                }
                array.put(object);
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), array.toString(2).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
