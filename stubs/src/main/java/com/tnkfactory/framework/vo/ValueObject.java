// Stand-in for the TNK ad SDK's response rows: a list of maps, where a named value is read from
// the first row.
package com.tnkfactory.framework.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ValueObject {
    private final List<Map<String, Object>> rows = new ArrayList<>();

    public int size() {
        return rows.size();
    }

    public Map<String, Object> get(int index) {
        return rows.get(index);
    }

    public Object get(String key) {
        return rows.isEmpty() ? null : rows.get(0).get(key);
    }

    public Iterator<Map<String, Object>> iterator() {
        return rows.iterator();
    }

    public ValueObject getRowAsVo(int index) {
        ValueObject vo = new ValueObject();
        vo.rows.add(new HashMap<>(rows.get(index)));
        return vo;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        Object value = get(key);
        try {
            return value == null ? defaultValue : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        Object value = get(key);
        try {
            return value == null ? defaultValue : Float.parseFloat(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
