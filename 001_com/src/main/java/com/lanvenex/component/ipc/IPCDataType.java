/*
 * Shared constants: numeric tags for value types and Bundle keys for results, plus two small
 * generic interfaces that read or write a value by key.
 */
package com.lanvenex.component.ipc;

interface IPCDataType {
    int TYPE_BOOLEAN = 1;
    int TYPE_INT = 2;
    int TYPE_LONG = 3;
    int TYPE_DOUBLE = 4;
    int TYPE_STRING = 5;
    int TYPE_BUNDLE = 6;

    String KEY_CODE = "code";
    String KEY_EXCEPTION = "exception";
    String KEY_MODULE = "module";
    String KEY_CLIENT = "client";
    String KEY_DATA = "data";
    String KEY_CLASS_NAME = "class_name";

    interface Getter<I, O> {
        O get(I key);
    }

    interface Setter<I, V> {
        void set(I key, V value);
    }
}
