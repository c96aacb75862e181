/*
 * Pairs a tick timestamp with an array of boxed float values; the array field is public, so code
 * can also read or replace it directly.
 */
package com.tencent.navicommon.service.adapter.bean;

public class CodSignal {
    private long tickTime;
    public Float[] codValues;

    public Float[] getCodValues() {
        return this.codValues;
    }

    public long getTickTime() {
        return this.tickTime;
    }

    public void setCodValues(Float[] codValues) {
        this.codValues = codValues;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }
}
