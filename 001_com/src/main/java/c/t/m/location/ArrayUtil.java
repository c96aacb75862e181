/*
 * Recursively flattens nested Object arrays into one flat array in depth-first, left-to-right
 * order. A null input gives an empty array, and null elements are kept as they are.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {

    public ArrayUtil() {
    }

    public static Object[] flatten(Object[] array) {
        List result = new ArrayList();
        if (array != null) {
            Object[] items = array;
            int count = array.length;
            for (int i = 0; i < count; ++i) {
                Object element = items[i];
                // Only Object[] elements recurse, so primitive arrays such as int[] stay single
                // elements. For example, {1,{2,{3}},4} becomes {1,2,3,4}.
                if (element instanceof Object[]) {
                    Object[] nested = (Object[]) element;
                    Object[] flattened = flatten(nested);
                    int flatCount = flattened.length;
                    for (int j = 0; j < flatCount; ++j) {
                        Object o = flattened[j];
                        result.add(o);
                    }
                } else {
                    result.add(element);
                }
            }
        }
        return result.toArray();
    }

}
