/*
 * Holds no state; its only method, setEventId, takes an int and has an empty body.
 */
package com.tencent.taes.remote.api.account.bean;

public class LinkQrCodePushEvent {
    public void setEventId(int arg0) {
    }
}
