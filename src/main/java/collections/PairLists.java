package collections;

import java.util.List;

public abstract class PairLists {
    public static List pairList(Object a, Object b) {
        return List.of(a, b);
    }
}
