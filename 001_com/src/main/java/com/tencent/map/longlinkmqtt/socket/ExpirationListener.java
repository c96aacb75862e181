/*
 * Callback that receives a slot element once it has expired.
 */
package com.tencent.map.longlinkmqtt.socket;

public interface ExpirationListener<E extends SlotElement> {
    void expired(E e);
}
