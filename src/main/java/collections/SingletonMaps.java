package collections;

import java.util.AbstractMap;
import java.util.Map;

import mapcompat.EntryMaps;

public abstract class SingletonMaps {
    public static Map singletonMap(Object k, Object v) {
        return EntryMaps.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k, v)});
    }
}
