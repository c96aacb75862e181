/*
 * Builds the address list for a host from two sources: cached HTTP DNS addresses in random order
 * first, then the system resolver's results appended after them. A missing or expired cache entry
 * causes the host's time to be recorded in the shared cache before the system lookup runs.
 */
package httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import logging2.Logger2;

/**
 * DNS解析器。
 *
 * 先返回缓存中的Httpdns地址，再追加系统Dns的解析结果
 */
public class DnsResolver2 {
    public static DnsLocalCache cache = DnsLocalCache.getInstance();

    public static List<InetAddress> resolve(String host) throws UnknownHostException {
        List<InetAddress> rst = new ArrayList<>();

        Set<String> dns = cache.getAddressByName(host);
        if (dns != null && !dns.isEmpty()) {  //命中缓存
            rst.addAll(resolveShuffled(dns));
            Logger2.verbose("TencentHttpDNS",
                    "getDnsByHostName useHttpDns hostName="+host);
        }

        // Runs on a cache miss or when the cached entry is stale; cached addresses already added
        // are still returned.
        if (rst.isEmpty() || cache.isExpired(host)) {  // 没命中 或 内容过期
            cache.recordHostTime(host);
            Logger2.verbose("TencentHttpDNS",
                    "refreshHttpDns hostName="+host);
        }
        // Throws UnknownHostException when no cached addresses were found and the system resolver
        // fails; otherwise the cached addresses are returned alone.
        try {
            // On success the system addresses follow the cached ones, so callers trying addresses
            // in order reach cached ones first.
            rst.addAll(lookupSystem(host));
        } catch (UnknownHostException e) {
            if (rst.isEmpty()) {
                throw e;
            }
        }
        return rst;
    }

    //系统DNS查询 备用
    public static List<InetAddress> lookupSystem(String hostName) throws UnknownHostException {
        return Arrays.asList(InetAddress.getAllByName(hostName));
    }

    //随机DNS地址
    public static List<InetAddress> resolveShuffled(Set<String> dns) {
        List<InetAddress> addrs = new ArrayList<>();
        if (dns == null || dns.isEmpty()) return addrs;
        List<String> list = new ArrayList<>(dns);
        // Shuffling spreads callers across the cached addresses; entries that getByName cannot
        // resolve are dropped silently.
        Collections.shuffle(list);

        for (String d : list) {
            try {
                addrs.add(InetAddress.getByName(d));
            } catch (UnknownHostException e) {
                // 跳过
            }
        }
        return addrs;
    }
}
