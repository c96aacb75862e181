/*
 * Result record with a numeric code and a message; the message starts as an empty string rather
 * than null, so toString never prints "null" for an untouched instance.
 */
package com.tencent.carmapbiz;

import androidx.annotation.Keep;

@Keep
public class CarFendaRenCreatedResultInfo {
    public int code;
    public String message = "";

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CarFendaRenCreatedResultInfo{");
        sb.append("code=").append(code);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
