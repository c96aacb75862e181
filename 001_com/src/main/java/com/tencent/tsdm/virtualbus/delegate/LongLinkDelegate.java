/*
 * Delegate interface with a single updateLocation method taking an untyped object.
 */
package com.tencent.tsdm.virtualbus.delegate;

public interface LongLinkDelegate {
    void updateLocation(Object obj);
}
