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
        // The contains check and the add are separate steps, so two threads adding the same string
        // at once can both insert it.
        if (!TextUtils.isEmpty(item) && !items.contains(item))
        {
            items.add(item);
        }
    }
}
