/*
 * Maps numeric source type codes 1 to 8 to short names in a static table filled once when the
 * class loads.
 */
package c.t.m.location;

import android.util.SparseArray;

public class SourceNames {
    public static SparseArray<String> TYPE_NAMES = new SparseArray<>();
    static {
        TYPE_NAMES.put(1, "wifi_rss");
        TYPE_NAMES.put(2, "cell_rss");
        TYPE_NAMES.put(3, "gmea");
        TYPE_NAMES.put(4, "light");
        TYPE_NAMES.put(5, "gpS");
        TYPE_NAMES.put(6, "ar");
        TYPE_NAMES.put(7, "gnS");
        TYPE_NAMES.put(8, "gLoc");
    }
    /**
     * Returns null for a code not in the table, which is the same test contains uses.
     */
    public static String getName(int type) {
        return TYPE_NAMES.get(type);
    };
    public static boolean contains(int type)
    {
        return TYPE_NAMES.get(type) != null;
    }
}
