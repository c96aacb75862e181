/*
 * Persists per-host DNS data in three multi-process MMKV stores reached through one shared
 * instance. ipCache maps a host to its IP set, and hostCache lists hosts waiting to be resolved.
 * timeCache records when each host's IPs were stored. Times come from SystemClock.elapsedRealtime,
 * which counts from boot, so isExpired treats a stored time later than now as stale.
 */
package httpdns;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import common.LogStringBuilder;
import logging2.Logger2;
import app.display.GsonUtil;

public class DnsLocalCache {
    // 缓存域名与IP的映射
    public MMKV ipCache = null;
    // 缓存域名与时间的映射
    public MMKV hostCache = null;
    // 缓存域名解析成功的时间
    public MMKV timeCache = null;

    // 域名缓存有效期
    public long expireMs = 10 * 60 * 1000;

    /**
     * 单例获取。
     */
    public static DnsLocalCache getInstance() {
        return DnsLocalCache.DnsLocalCacheHolder.getInstance();
    }

    /**
     * DnsLocalCache 单例持有者。
     */
    public static class DnsLocalCacheHolder {
        public static final DnsLocalCache INSTANCE = new DnsLocalCache();

        public static DnsLocalCache getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Fixed store IDs in multi-process mode let every process of the app read and write the same
     * entries.
     */
    public DnsLocalCache() {
        ipCache = MMKV.mmkvWithID("mmkv_taa_dns_ip_cache", MMKV.MULTI_PROCESS_MODE);
        hostCache = MMKV.mmkvWithID("mmkv_taa_dns_host_cache", MMKV.MULTI_PROCESS_MODE);
        timeCache = MMKV.mmkvWithID("mmkv_taa_dns_time_cache", MMKV.MULTI_PROCESS_MODE);
    }

    public void setExpireMs(long expire) {
        this.expireMs = expire;
    }

    /**
     * Adds the host to the pending list that getAllHosts returns; empty names are ignored.
     */
    public void recordHostTime(String hostName) {
        if (!TextUtils.isEmpty(hostName)) {
            if (null != hostCache) {
                hostCache.putLong(hostName, SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * ipCache is left intact, so resolved addresses survive while the pending list and resolution
     * times are reset.
     */
    public void clear() {
        Logger2.verbose("DnsLocalCache", "clear");
        hostCache.clearAll();
        timeCache.clearAll();
    }

    /**
     * A missing host gives the empty default set, and a failed read also returns an empty set.
     */
    public Set<String> getAddressByName(String host) {
        Set<String> result = new HashSet<>();
        if (null == ipCache) {
            return result;
        }
        try {
            result = ipCache.getStringSet(host, result);
            Logger2.verbose("DnsLocalCache", "getAddressByName host=" + host + " ip=" + GsonUtil.toJson(result));
        } catch (Exception e) {
            Logger2.errorWithThrowable("DnsLocalCache",
                    LogStringBuilder.of("Error occurred: ").append(e.getMessage()).toString(), e);
        }
        return result;
    }

    public Set<String> getAllHosts() {
        Set<String> result = new HashSet<>();
        if (null != hostCache) {
            String[] keys = hostCache.allKeys();
            if (keys != null) {
                result.addAll(Arrays.asList(keys));
            }
        }
        return result;
    }

    /**
     * A missing entry reads as 0, which is stale once uptime passes expireMs. Example with the
     * default 600000 ms: stored 1000 and now 700000 gives 601000 < 700000, so the host is expired.
     */
    public boolean isExpired(String host) {
        if (TextUtils.isEmpty(host) || null == timeCache) {
            return true;
        }
        long timeStamp = timeCache.getLong(host, 0);
        long currentMs = SystemClock.elapsedRealtime();
        return timeStamp > currentMs || timeStamp + expireMs < currentMs;
    }

    public void removeHosts(Set<String> hosts) {
        if (hostCache != null && hosts != null && !hosts.isEmpty()) {
            String[] uriArray = new String[hosts.size()];
            hostCache.removeValuesForKeys(hosts.toArray(uriArray));
        }
    }

    /**
     * Null or empty sets are ignored, so a host's last stored addresses are never replaced by
     * nothing. The time is written before the IPs.
     */
    public void setAddressByName(String host, Set<String> ips) {
        if (ips != null && !ips.isEmpty() && null != ipCache) {
            Logger2.verbose("DnsLocalCache", "setAddressByName host=" + host + " ip=" + GsonUtil.toJson(ips));

            Set<String> copy = new HashSet(ips);
            if (null != timeCache) {
                timeCache.putLong(host, SystemClock.elapsedRealtime());
            }
            ipCache.putStringSet(host, copy);
        }
    }
}
