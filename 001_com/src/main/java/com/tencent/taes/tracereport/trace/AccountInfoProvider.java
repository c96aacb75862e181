/*
 * Supplies the account identifiers that track-report token requests read.
 */
package com.tencent.taes.tracereport.trace;

public interface AccountInfoProvider {
    String getWecarId();
    String getChannel();
    String getUserId();
    long getTimestamp();
}
