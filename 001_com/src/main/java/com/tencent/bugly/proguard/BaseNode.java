/*
 * Node with a public, mutable integer id; ofId returns a new node on every call.
 */
package com.tencent.bugly.proguard;

public class BaseNode {
    public int id;

    public BaseNode(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public static BaseNode ofId(int id) {
        return new BaseNode(id);
    }
}
