/*
 * Holds a value that can be set repeatedly, and queues callbacks until the first assignment, then
 * runs them once with that value. The companion helpers join two or three holders and fire a
 * single callback once all of them are assigned. Shared state is guarded by the instance lock, so
 * queued callbacks run while it is held.
 */
package com.tencent.map.extraordinarymap.utils

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class ObjectHolder<T> {
    private val observers = LinkedList<(T) -> Unit>()
    private var data: T? = null
    private var isAssigned = false

    var onSetValueListener: ((T) -> Unit)? = null
    var onGetValueListener: ((T) -> Unit)? = null

    /**
     * Pending callbacks are dropped, so waits registered before clear never fire.
     */
    @Synchronized
    fun clear() {
        isAssigned = false
        observers.clear()
        data = null
    }

    @Synchronized
    fun doAfterAssigned(callback: (T) -> Unit) {
        if (isAssigned) {
            callback(data!!)
        } else {
            observers.add(callback)
        }
    }

    /**
     * Not synchronized, and the get listener receives data even when it is still null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getValue(): T? {
        onGetValueListener?.invoke(data as T)
        return data
    }

    /**
     * Every call replaces data and fires the set listener, but queued callbacks run only on the
     * first assignment after construction or clear.
     */
    @Synchronized
    fun setValue(value: T) {
        data = value
        onSetValueListener?.invoke(value)
        if (isAssigned) {
            return
        }
        isAssigned = true
        observers.forEach { it(value) }
        observers.clear()
    }

    companion object {

        @JvmStatic
        fun <A, B> waitAllAssigned(a: ObjectHolder<A>, b: ObjectHolder<B>, callback: (A, B) -> Unit) {
            // Each holder decrements the shared count once: if a is already set, the count goes
            // from 2 to 1, and when b is set later it reaches 0 and the callback gets both values.
            val count = AtomicInteger(2)
            a.doAfterAssigned(wrapper(count, callback, a, b))
            b.doAfterAssigned(wrapper(count, callback, a, b))
        }

        @JvmStatic
        fun <A, B, C> waitAllAssigned(a: ObjectHolder<A>, b: ObjectHolder<B>, c: ObjectHolder<C>, callback: (A, B, C) -> Unit) {
            val count = AtomicInteger(3)
            a.doAfterAssigned(wrapper(count, callback, a, b, c))
            b.doAfterAssigned(wrapper(count, callback, a, b, c))
            c.doAfterAssigned(wrapper(count, callback, a, b, c))
        }

        // Fires the callback only once the last of the holders has been assigned
        private fun <A, B, E> wrapper(waitCount: AtomicInteger, callback: (A, B) -> Unit, a: ObjectHolder<A>, b: ObjectHolder<B>): (E) -> Unit {
            return {
                if (waitCount.decrementAndGet() == 0) {
                    callback(a.data!!, b.data!!)
                }
            }
        }

        private fun <A, B, C, E> wrapper(waitCount: AtomicInteger, callback: (A, B, C) -> Unit, a: ObjectHolder<A>, b: ObjectHolder<B>, c: ObjectHolder<C>): (E) -> Unit {
            return {
                if (waitCount.decrementAndGet() == 0) {
                    callback(a.data!!, b.data!!, c.data!!)
                }
            }
        }
    }
}
