/*
 * Holds a task type, its object and a timestamp for the local service queue; MqttClient creates
 * SERIALIZE_REQUEST tasks stamped with SystemClock.uptimeMillis. The fields are set only in the
 * constructor.
 */
package com.tencent.map.longlinkmqtt.client;

import androidx.annotation.RestrictTo;

/**
 * Description 用于封装 client层反序列化以及服务序列的任务对象
 **/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class Task<T> {
    /**
     * Both type codes are negative; create accepts any int without checking.
     */
    public static int SERIALIZE_REQUEST = -5;
    public static int DESERIALIZE_RESPONSE = -6;
    private int type;
    private T object;
    private long timestamp;

    private Task(int type, T object, long timestamp) {
        this.type = type;
        this.object = object;
        this.timestamp = timestamp;
    }

    public static <T> Task create(int what, T obj, long timestamp) {
        return new Task<>(what, obj, timestamp);
    }

    public T getObject() {
        return object;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }
}
