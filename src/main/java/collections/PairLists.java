package collections;

import java.util.List;

import org.schabi.newpipe.extractor.Lil_2;

public abstract class PairLists {
    public static List pairList(Object a, Object b) {
        return Lil_2.IL1Iii(new Object[]{a, b});
    }
}
