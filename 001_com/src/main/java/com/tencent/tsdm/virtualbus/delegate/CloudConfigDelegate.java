/*
 * Delegate interface with one method taking three strings and an object.
 */
package com.tencent.tsdm.virtualbus.delegate;

public interface CloudConfigDelegate {
    void queryConfig(String str, String str2, String str3, Object obj);
}
