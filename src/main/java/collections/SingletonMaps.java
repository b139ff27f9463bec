package collections;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SingletonMaps {
    public static Map singletonMap(Object k, Object v) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k, v)});
    }
}
