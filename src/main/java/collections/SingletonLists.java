package collections;

import java.util.List;

import org.schabi.newpipe.extractor.Lil_2;

public abstract class SingletonLists {
    public static List singletonList(Object o) {
        return Lil_2.IL1Iii(new Object[]{o});
    }
}
