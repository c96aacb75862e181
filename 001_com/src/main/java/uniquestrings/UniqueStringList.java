package uniquestrings;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 该类保证添加的 String 非空且不重复，
 * getAll() 等其他方法基于单一的 CopyOnWriteArrayList 操作，不涉及其他锁
 */
public class UniqueStringList {
    public final CopyOnWriteArrayList<String> items = new CopyOnWriteArrayList<>();

    public void add(String key) {
        // addIfAbsent checks and inserts atomically, so a key is stored at most once.
        if (!TextUtils.isEmpty(key)) {
            items.addIfAbsent(key);
        }
    }

    public void clear() {
        items.clear();
    }

    /**
     * Returns a new ArrayList snapshot; changes to it never reach items.
     */
    public List<String> getAll() {
        ArrayList<String> result = new ArrayList<>();
        result.addAll(items);
        return result;
    }
}
