/*
 * A LinkedList that trims from its head after each add or addAll, so the newest maxSize items are
 * kept.
 */
package com.tencent.sota.utils;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 有容量上限的队列：超过上限时丢弃最早加入的元素
 */
public class LinkedQueue<E> extends LinkedList<E> {
    private final int maxSize;

    public LinkedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        // With maxSize 3 holding a, b, c, adding d leaves b, c, d. A maxSize of 0 or less empties
        // the list after each add.
        while (size() > maxSize) {
            removeFirst();
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        for (E e : c) {
            add(e);
        }
        // True for any non-empty input, even when the new items were trimmed away again.
        return !c.isEmpty();
    }
}
