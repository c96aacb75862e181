/*
 * Holds the state of one loop context: an item name, a key, a provider of the loop's key path, and
 * a current index that starts at -1. setIndex changes the index and notifies the listeners.
 * updateIndex changes it silently and records previousIndex. copy builds a new object with the
 * same names, provider and index but with no listeners and no previousIndex.
 */
package selritra.keypath;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class ForContextInfo {

    public final String itemName;
    public final String key;

    public final KeyPathProvider keyPathProvider;

    /**
     * Stays -1 until an index is first set.
     */
    public int curIndex;

    /**
     * Only updateIndex writes this field; setIndex leaves it unchanged.
     */
    public int previousIndex;

    public final Set<IndexChangeListener> listeners;

    public ForContextInfo(String itemName, String key, KeyPathProvider forKeyPathProvider) {
        this.itemName = itemName;
        this.key = key;
        this.keyPathProvider = forKeyPathProvider;
        curIndex = -1;
        listeners = new HashSet<>();
    }

    public void addListener(IndexChangeListener listener) {
        listeners.add(listener);
    }

    public static void notifyListeners(Set<IndexChangeListener> listeners, ForContextInfo forContextInfo, int oldIndex, int newIndex) {
        for (IndexChangeListener listener : listeners) {
            listener.onIndexChanged(forContextInfo, oldIndex, newIndex);
        }
    }

    @NonNull
    public ForContextInfo copy() {
        ForContextInfo forContextInfo = new ForContextInfo(itemName, key, keyPathProvider);
        // Listeners are not carried over to the copy.
        forContextInfo.curIndex = curIndex;
        return forContextInfo;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public String getKey() {
        return key;
    }

    public String getItemName() {
        return itemName;
    }

    public KeyPath getKeyPath() {
        // The result can be null, as the provider's annotation allows.
        return keyPathProvider.getKeyPath();
    }

    /**
     * 更新索引，但不通知监听者
     *
     * @param newIndex 新索引
     */
    public void updateIndex(int newIndex) {
        if (curIndex != newIndex) {
            previousIndex = curIndex;
            curIndex = newIndex;
        }
    }

    public void setIndex(int newIndex) {
        // Example: setIndex(2) from -1 calls onIndexChanged(this, -1, 2), and a second setIndex(2)
        // returns here without notifying anyone.
        if (curIndex == newIndex) {
            return;
        }
        int oldIndex = curIndex;
        curIndex = newIndex;
        // Iterating a snapshot lets a listener add listeners during its callback without
        // disturbing the live HashSet being looped over.
        notifyListeners(new HashSet<>(listeners), this, oldIndex, newIndex);
    }

    @Override
    public String toString() {
        return "forItemName : " + itemName + ", forKeyPath : " + getKeyPath() + ", curIndex : " + curIndex;
    }
}
