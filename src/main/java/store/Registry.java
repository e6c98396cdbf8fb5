package store;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** A key-value store. */
public final class Registry {
    public final LinkedHashMap<Key, Object> entries = new LinkedHashMap<>();

    public Map<Key, Object> snapshot() {
        return new LinkedHashMap<>(entries);
    }

    public void put(Key key, Object value) {
        entries.put(key, value);
    }

    /** Removes the entries whose value is null. */
    public void prune() {
        entries.values().removeIf(Objects::isNull);
    }
}
