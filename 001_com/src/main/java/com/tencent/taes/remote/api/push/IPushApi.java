/*
 * Push calls: send an instant push chosen by an int type, and add a message record.
 */
package com.tencent.taes.remote.api.push;

public interface IPushApi {
    void pushInstant(int numType);

    void addMessage(String fromPackName, int what, long sequence);
}
