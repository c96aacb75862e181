/*
 * Element carrying an integer id, the type ExpirationListener accepts.
 */
package com.tencent.map.longlinkmqtt.socket;

public interface SlotElement {
    int getId();
}
