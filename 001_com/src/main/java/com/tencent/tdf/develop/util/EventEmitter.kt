package com.tencent.tdf.develop.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Named events with any number of listeners; emit calls them in the order they were added.
 */
class EventEmitter {

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(Any?) -> Unit>>()

    fun on(event: String, callback: (Any?) -> Unit) {
        listeners.getOrPut(event) { CopyOnWriteArrayList() }.add(callback)
    }

    fun off(event: String, callback: (Any?) -> Unit) {
        listeners[event]?.remove(callback)
    }

    fun emit(event: String, args: Any? = null) {
        listeners[event]?.forEach { it(args) }
    }
}
