/*
 * Keeps resolved IPv4 addresses current for hosts the app has asked about, with all timed work on
 * one private HandlerThread. start creates that thread and hands it to DnsConfigManager for the
 * configuration fetch. It then clears the pending-host and time stores. Each refreshDns pass takes
 * the hosts pending in DnsLocalCache and drops those failing the patterns or banned by errors. It
 * resolves the rest in one batch request, stores the results and reschedules itself. Configuration
 * updates arrive through onConfigLoaded and reset the intervals, expiry, patterns and ban
 * threshold.
 */
package httpdns;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.taes.okhttp.bean.DnsIp2Response;
import com.tencent.taes.okhttp.bean.DnsIp2Response.DnsResultBean;
import com.tencent.taes.okhttp.bean.HttpResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import common.LogStringBuilder;
import app.metrics.MetricsHub;
import config.ConfigResponse;
import logging2.Logger2;
import app.display.GsonUtil;

public class DnsManager {

    public Handler handler = null;
    /**
     * A host is banned once its error count reaches this value; with the default of 1, a single
     * error is enough.
     */
    public int banThreshold = 1;

    public final HttpDnsNetworkHelper dnsApi = new HttpDnsNetworkHelper();

    /**
     * Normal delay between passes; retryIntervalMs is the delay actually used, and it doubles
     * after a failed batch.
     */
    public long refreshIntervalMs = 5000;
    public long retryIntervalMs = 5000;

    public final DnsConfigManager configLoader = new DnsConfigManager();

    public List<String> excludeRules = new ArrayList<>();
    public List<String> includeRules = new ArrayList<>();

    // 记录域名解析出错的次数，用于判断是否需要禁用
    public final Map<String, AtomicInteger> errorCounts = new ConcurrentHashMap<>();

    public final DnsLocalCache localCache = DnsLocalCache.getInstance();

    // 记录域名是否通过过滤规则，用于减少正则匹配次数
    public final Map<String, Boolean> validCache = new ConcurrentHashMap<>();

    public DnsConfigManager.DnsConfigListener configListener;

    /**
     * 单例获取。
     */
    public static DnsManager getInstance() {
        return DnsManagerHolder.getInstance();
    }

    /**
     * DnsManager 单例持有者。
     */
    public static class DnsManagerHolder {
        public static final DnsManager INSTANCE = new DnsManager();

        public static DnsManager getInstance() {
            return INSTANCE;
        }
    }

    public DnsManager() {
        configListener = this::onConfigLoaded;
    }

    private void onConfigLoaded(ConfigResponse.ConfigData config) {
        Logger2.debug("DnsManager",
                LogStringBuilder.of("onConfigLoaded ").append(GsonUtil.toJson(config))
                        .toString());
        if (null != config) {
            // Field mapping: retryCount is read as seconds between passes, timeoutSeconds as cache
            // expiry and maxAttempts as the ban threshold. allowList feeds excludeRules and
            // blockList feeds includeRules. Example: retryCount 30 gives 30000 ms.
            refreshIntervalMs = config.retryCount * 1000L;
            retryIntervalMs = refreshIntervalMs;
            localCache.setExpireMs(config.timeoutSeconds * 1000L);
            excludeRules = toRegexList(config.allowList);
            banThreshold = config.maxAttempts;
            includeRules = toRegexList(config.blockList);
            // Cached verdicts were computed with the old patterns, so they are dropped.
            validCache.clear();
        }
    }

    public final boolean isValidHostName(String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return false;
        }

        // 域名长度不能少于3个字符
        if (hostName.length() < 3) {
            return false;
        }

        //域名必须包含.号
        if (!hostName.contains(".")) {
            return false;
        }

        // Only a loose shape check: "a.b" passes, while "ab" is too short and "localhost" lacks a
        // dot.
        return true;
    }

    public final boolean isIpAddress(String str) {
        if (!TextUtils.isEmpty(str)) {
            String ipv4
                    = "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
            return str.matches(ipv4);
        }
        return false;
    }

    public final List<String> toRegexList(List<String> matchList) {
        List<String> regexList = new ArrayList<>();
        if (null == matchList || matchList.size() == 0) {
            return regexList;
        }

        for (int i = 0; i < matchList.size(); ++i) {
            // Dots and slashes are escaped and each * becomes .*, so "*.foo.com" becomes
            // ".*\.foo\.com". Other regex characters pass through as they are.
            String pathRegex = matchList.get(i).replace(".", "\\.")
                    .replace("/", "\\/").replace("*", ".*");
            regexList.add(pathRegex);
        }
        return regexList;
    }

    /**
     * String.matches must match the whole host, so "x.foo.com.cn" does not match ".*\.foo\.com". A
     * pattern that fails to compile is skipped.
     */
    public final boolean matchesAny(String hostName, List<String> regexList) {
        for (String regex : regexList) {
            try {
                if (hostName.matches(regex)) {
                    Logger2.verbose("DnsManager",
                            "filter match url = " + hostName + " reg = " + regex);
                    return true;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return false;
    }

    public final boolean isHostValid(String hostName) {
        // 先判断缓存中是否有这个域名
        if (validCache.containsKey(hostName)) {
            Boolean is_valid = validCache.get(hostName);
            if (null != is_valid) {
                return is_valid;
            }
        }

        // A host is valid only if it matches no exclude pattern and at least one include pattern.
        // With no include patterns, every host is rejected. The verdict is cached until the next
        // configuration load.
        boolean isValid = !matchesAny(hostName, excludeRules);
        if (isValid) {
            isValid = matchesAny(hostName, includeRules);
        }
        Logger2.debug("DnsManager", "filterHost hostName = " + hostName + " valid = " + isValid);
        validCache.put(hostName, isValid);
        return isValid;
    }

    public final boolean isBanned(String hostName) {
        boolean banned = false;
        // A host with no recorded errors is never banned, and its count is removed only by
        // clearError.
        if (errorCounts.containsKey(hostName)) {
            AtomicInteger eCount = errorCounts.get(hostName);
            if (null != eCount) {
                banned = eCount.get() >= banThreshold;

                if (banned) {
                    Logger2.verbose("DnsManager", "hostName banned " + hostName);
                }
            }
        }
        return banned;
    }

    public final Set<String> filterHosts(Set<String> hosts) {
        Set<String> filters = new HashSet<>();
        if (hosts != null && !hosts.isEmpty()) {
            for (String hostName : hosts) {
                if (isHostValid(hostName) && !isBanned(hostName)) {
                    filters.add(hostName);
                }
            }
        }
        return filters;
    }

    /**
     * Returns true whenever the server answers with code 0 and a body, even if every host fails. A
     * null reply or non-zero code gives false, so refreshDns backs off. Results go into cacheMap,
     * not into the local cache.
     */
    public final boolean fetchAndCache(List<String> hosts,
            Map<String, Set<String>> cacheMap) {
        HttpResponseBean<DnsIp2Response> response = dnsApi.requestDns(hosts);
        if (response != null) {
            if (response.code == 0 && response.data != null) {
                List<DnsResultBean> dnsResultList = response.data.data;
                // An empty result list counts one error against every requested host.
                if (dnsResultList == null || dnsResultList.size() == 0) {
                    for (String host : hosts) {
                        recordError(host);
                    }
                } else {
                    for (DnsResultBean dns : dnsResultList) {
                        String hostName = dns.getHostName();
                        // Entries failing the shape check are skipped without touching error
                        // counts. Requested hosts missing from a non-empty list are also left
                        // unchanged.
                        if (!isValidHostName(hostName)) {
                            continue;
                        }
                        Set<String> ipList = new HashSet<>();
                        for (String ip : dns.getIpList()) {
                            if (isIpAddress(ip)) {
                                try {
                                    ipList.add(ip);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A host whose entry held no IPv4 address gets an error; one with any
                        // address has its error count cleared.
                        if (ipList.size() == 0) {
                            recordError(hostName);
                        } else {
                            cacheMap.put(hostName, ipList);
                            clearError(hostName);
                        }
                    }
                }
                return true;
            }
        }

        return false;
    }

    private void refreshDns() {
        // Only hosts recorded by recordHostTime and not yet removed after a successful pass are
        // refreshed.
        Set<String> hosts = localCache.getAllHosts();
        hosts = filterHosts(hosts);

        try {
            // With nothing to resolve, no request is made and the current delay is kept, but the
            // pass is still rescheduled.
            if (!hosts.isEmpty()) {
                Map<String, Set<String>> cacheMap = new HashMap<>();
                List<String> hostList = new ArrayList<>(hosts);

                boolean ok = fetchAndCache(hostList, cacheMap);
                if (ok) {
                    for (Map.Entry<String, Set<String>> entry : cacheMap.entrySet()) {
                        Set<String> ips = entry.getValue();
                        String hostName = entry.getKey();
                        if (ips != null && !ips.isEmpty()) {
                            localCache.setAddressByName(hostName, ips);
                        }
                    }
                    // Hosts are removed only after a successful reply, so a failed batch stays
                    // pending for the retry. Hosts the filter dropped also stay pending.
                    localCache.removeHosts(hosts);

                    // Success restores the normal interval. Failure doubles the delay, e.g. 5, 10,
                    // 20, 40 s, capped at 10 minutes.
                    retryIntervalMs = refreshIntervalMs;
                } else {
                    retryIntervalMs = Math.min(retryIntervalMs * 2, 10 * 60 * 1000);
                }
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("DnsManager", t.getMessage(), t);
        }

        // 重试机制与定时刷新共用
        scheduleRefresh(retryIntervalMs);
    }

    public final void recordError(String hostName) {
        if (errorCounts.containsKey(hostName)) {
            AtomicInteger eCount = errorCounts.get(hostName);
            if (null != eCount) {
                Logger2.debug("DnsManager",
                        "addErrorCount hostName=" + hostName + " errorCount=" + eCount
                                .incrementAndGet());
                return;
            }
        }

        // A first error starts the count at 1; later errors increment it atomically.
        errorCounts.put(hostName, new AtomicInteger(1));
    }

    public final void clearError(String hostName) {
        if (errorCounts.containsKey(hostName)) {
            Logger2.debug("DnsManager", "removeErrorCount hostName=" + hostName);
            errorCounts.remove(hostName);
        }
    }

    public void setListener(MetricsHub.MetricsListener listener) {
        dnsApi.setListener(listener);
    }

    public void setDebug(boolean isTestServer) {
        dnsApi.setTestServer(isTestServer);
    }

    /**
     * Synchronized and null-checked, so only the first call creates the thread and starts the
     * refresh loop; later calls reuse the Handler.
     */
    public final synchronized void ensureHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(
                    "HttpDnsThread");
            thread.start();
            this.handler = new Handler(thread.getLooper());

            startRefresh();
        }
    }

    /**
     * 启动域名解析刷新工作。
     */
    public synchronized void startRefresh() {
        scheduleRefresh(refreshIntervalMs);
    }

    public final void scheduleRefresh(long delayMs) {
        if (handler != null) {
            // Before ensureHandler has run there is no Handler, and the request is dropped.
            handler.postDelayed(this::refreshDns, delayMs);
        }
    }

    public void start(Context context, String appId, String userId, String deviceId,
            String appVersion) {
        // The Handler must exist first because configLoader.init posts its fetch on it.
        ensureHandler();
        this.configLoader.init(context, appId, userId, deviceId, appVersion, configListener,
                handler, this.dnsApi);

        // This runs after init has already replayed the cached configuration. Only the
        // pending-host and time stores are wiped; resolved IPs are kept.
        localCache.clear();
    }
}
