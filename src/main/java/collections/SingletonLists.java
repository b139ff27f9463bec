package collections;

import java.util.List;

public abstract class SingletonLists {
    public static List singletonList(Object o) {
        return List.of(o);
    }
}
