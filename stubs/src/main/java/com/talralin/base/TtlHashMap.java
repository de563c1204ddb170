// Stand-in for the ADX ad SDK's map whose entries expire a fixed time after they were put.
package com.talralin.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TtlHashMap<K, V> {
    private final HashMap<K, V> values = new HashMap<>();
    private final HashMap<K, Long> putTimes = new HashMap<>();
    private final long ttlMillis;

    public TtlHashMap(TimeUnit unit, long ttl) {
        this.ttlMillis = unit.toMillis(ttl);
    }

    public V put(K key, V value) {
        putTimes.put(key, System.currentTimeMillis());
        return values.put(key, value);
    }

    public V get(Object key) {
        expire();
        return values.get(key);
    }

    public V remove(Object key) {
        putTimes.remove(key);
        return values.remove(key);
    }

    public Collection<V> values() {
        expire();
        return new ArrayList<>(values.values());
    }

    public void clear() {
        values.clear();
        putTimes.clear();
    }

    private void expire() {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<K, Long>> it = putTimes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<K, Long> entry = it.next();
            if (now - entry.getValue() > ttlMillis) {
                values.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
