/*
 * Forwards tag, write, flag, dispatch and enqueue calls to one RequestManager2 until release()
 * frees it and sets engine to null, after which each call does nothing; the synchronized methods
 * are serialised against release().
 */
package com.tencent.txmapsdk;

public abstract class ChannelWrapper {

    public RequestManager2 engine = new RequestManager2();

    public synchronized void release() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    public void dispatch(DataCallback2 cb) {
        // Reading the field once into a local means a release() that runs between the null check
        // and the call cannot cause a NullPointerException here.
        RequestManager2 engine = this.engine;
        if (engine != null) {
            engine.dispatch(cb);
        }
    }



    public synchronized void setTag(String tag) {
        if (engine != null) {
            engine.setTag(tag);
        }
    }

    public synchronized void write(String path, byte[] data, boolean async, int applyId, int businessCode) {
        if (engine != null) {
            engine.write(path, data, async, applyId, businessCode);
        }
    }

    public synchronized void setFlag(boolean flag) {
        if (engine != null) {
            engine.setFlag(flag);
        }
    }

    public void enqueue(DataCallback2 cb) {
        // Same single read of the field as in dispatch.
        RequestManager2 engine = this.engine;
        if (engine != null) {
            engine.enqueue(cb);
        }
    }


}
