/*
 * Keeps a list of listeners with no nulls and no duplicates, created lazily on the first add. The
 * list is a CopyOnWriteArrayList, so an iterator walks a snapshot and is not disturbed by a
 * concurrent add or remove. The object lock guards only the lazy creation and the null checks;
 * list operations rely on the list's own thread safety. Before the first add, reads answer as for
 * an empty list, except iterator, which returns null.
 */
package com.tencent.pangu.fendaren.internal.framework;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class MBBaseListeners<T>{

    /**
     * Null until the first add; clear empties it but keeps the instance.
     */
    private CopyOnWriteArrayList<T> mListeners;

    /**
     * 添加Listener数据。
     */
    public boolean add(T listener) {
        if (null == listener) {
            return false;
        }

        synchronized(this) {
            if (null == mListeners) {
                mListeners = new CopyOnWriteArrayList<T>();
            }
        }

        // addIfAbsent repeats this check atomically, so two threads adding the same listener still
        // store it once.
        if (mListeners.contains(listener)) {
            return false;
        }

        return mListeners.addIfAbsent(listener);
    }

    /**
     * 清除Listener的所有数据。
     */
    public void clear() {
        if (null != mListeners) {
            mListeners.clear();
        }
    }

    /**
     * 获取对应索引的数据。
     */
    public T get(int index) {
        synchronized(this) {
            if (null == mListeners) {
                return null;
            }
        }

        // Out-of-range indexes, negative ones included, give null instead of throwing.
        if (index < 0 || index >= mListeners.size()) {
            return null;
        }

        return mListeners.get(index);
    }

    /**
     * 查询是否没有任何Listener。
     */
    public boolean isEmpty() {
        if (null == mListeners) {
            return true;
        }

        return mListeners.isEmpty();
    }

    /**
     * 查询Listener数据的遍历器。
     */
    public Iterator<T> iterator() {
        // Callers must handle a null iterator before the first add.
        if (null == mListeners) {
            return null;
        }

        return mListeners.iterator();
    }

    /**
     * 移除一个Listener。
     */
    public boolean remove(T listener) {
        if (null == listener) {
            return false;
        }

        synchronized(this) {
            if (null == mListeners) {
                return false;
            }
        }

        return mListeners.remove(listener);
    }

    public int size() {
        synchronized(this) {
            if (null == mListeners) {
                return 0;
            }
        }

        return mListeners.size();
    }
}
