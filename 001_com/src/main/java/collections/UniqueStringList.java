package collections;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class UniqueStringList
{
    public final CopyOnWriteArrayList<String> items = new CopyOnWriteArrayList<>();

    /**
     * Null, empty and already present strings are ignored, so items keeps insertion order without
     * duplicates.
     */
    public void addIfAbsent(final String item)
    {
        // The presence check and the add happen as one atomic step on the list, so two threads
        // adding the same string at once insert it only once.
        if (!TextUtils.isEmpty(item))
        {
            items.addIfAbsent(item);
        }
    }
}
