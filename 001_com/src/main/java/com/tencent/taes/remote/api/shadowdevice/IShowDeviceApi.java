/*
 * Reports a map of string attributes under one attribute domain.
 */
package com.tencent.taes.remote.api.shadowdevice;

import java.util.Map;

public interface IShowDeviceApi {
    void report(String attributeDomain, Map<String,String> value);
}
