/*
 * Stand-in for the maker's device-id SDK (Qimei): the id pair a device gets.
 */
package com.tencent.qimei.sdk;

public class Qimei {

    private final String qimei16;
    private final String qimei36;

    public Qimei(String qimei16, String qimei36) {
        this.qimei16 = qimei16;
        this.qimei36 = qimei36;
    }

    public String getQimei16() {
        return qimei16;
    }

    public String getQimei36() {
        return qimei36;
    }

    public boolean isEmpty() {
        return (qimei16 == null || qimei16.isEmpty()) && (qimei36 == null || qimei36.isEmpty());
    }
}
