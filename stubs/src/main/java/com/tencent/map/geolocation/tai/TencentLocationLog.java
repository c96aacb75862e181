/**
 * Stand-in for the maker's car location SDK (tai build): TencentLocationLog, the receiver of the
 * SDK's log entries.
 */
package com.tencent.map.geolocation.tai;

public interface TencentLocationLog {
    void onTencentLocationLogCallback(String key, String value);
}
