/*
 * Keeps up to maxCount idle objects for reuse, and makes new ones through creator when the queue
 * is empty.
 */
package com.tencent.map.extraordinarymap.utils.watchdog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;

import kotlin.jvm.functions.Function0;

public class ObjectPool<T> {
    private final int maxCount;
    private final Queue<T> objects = new LinkedList<>();
    private final Function0<T> creator;
    public ObjectPool(int maxCount, @NonNull Function0<T> creator) {
        this.creator = creator;
        this.maxCount = maxCount;
    }
    /**
     * The creator runs outside the lock, so building a new object does not block other threads.
     */
    public T obtain(){
        synchronized (objects) {
            if (!objects.isEmpty()) {
                return objects.poll();
            }
        }
        return creator.invoke();
    }
    /**
     * Nulls are ignored, and objects beyond maxCount are dropped and left to the garbage
     * collector.
     */
    public void recycle(@Nullable T t){
        if(t == null) return;
        synchronized (objects){
            if(objects.size() >= maxCount){
                //放不下就丢了吧
                return;
            }
            objects.offer(t);
        }
    }
}
