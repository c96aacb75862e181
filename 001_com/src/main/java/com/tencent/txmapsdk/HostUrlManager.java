/*
 * A process-wide registry of server base URLs, held in static arrays indexed by an integer type
 * from 0 to 10, plus a cached set of HTTPS headers. initHost fills empty slots 0, 1, 5, 6 and 7
 * with https URLs built from ServerEndpoints entries and records which endpoint each slot came
 * from. It picks one of three endpoint sets from the host URL type and the overseas flag. Because
 * initHost writes only null slots, URLs stored earlier through setHostUrl win. All instances share
 * the static arrays.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.mapsdk2.api.models.enums.HostUrlType;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.HashMap;

public class HostUrlManager {
    /**
     * Guards only the lazy creation of the instance, not the URL arrays or the header cache.
     */
    public static final byte[] lock = new byte[1];
    public String defaultHost = "";

    /**
     * All three arrays have length 11, which matches the 0 to 10 bound checks in the getters and
     * setters.
     */
    public static String[] hostUrls = new String[11];
    public static ReforwardUrl[] hostUrlSources = new ReforwardUrl[11];
    public static boolean[] quicSupported = new boolean[11];

    public static HostUrlManager instance = null;
    public static HashMap<String, String> headers = null;

    public static HostUrlManager getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new HostUrlManager();
            }
        }
        return instance;
    }

    /**
     * An out-of-range type is logged and yields an empty string; an in-range slot that was never
     * filled yields null.
     */
    public String getHostUrl(int type) {
        if (type >= 0 && type < 11) {
            return hostUrls[type];
        }
        MarsLogger.getInstance().logDebug("[TXHostUrlManager] getHostUrl type is invalid:" + type);
        return "";
    }

    public boolean isQuicSupported(int type) {
        if (type >= 0 && type < 11) {
            return quicSupported[type];
        }
        MarsLogger.getInstance().logDebug("[TXHostUrlManager] getHostUrlSupportQuic type is invalid:" + type);
        return false;
    }

    /**
     * A null or empty url is only logged and is still stored; the only input rejected is an
     * out-of-range type.
     */
    public void setHostUrl(int type, String url) {
        if (FileNameUtils.isNullOrEmpty(url)) {
            MarsLogger.getInstance().logDebug("[TXHostUrlManager] setHostUrl url is null");
        }
        if (type < 0 || type >= 11) {
            MarsLogger.getInstance().logDebug("[TXHostUrlManager] setHostUrl type is invalid:" + type);
            return;
        }
        MarsLogger.getInstance().logDebug("[TXHostUrlManager] setHostUrl type:" + type + "url:" + url);
        hostUrls[type] = url;
    }

    /**
     * The headers are built once and the same map is returned afterwards; the provider check comes
     * first, so with no provider registered the result is null even if a cached map exists.
     */
    public HashMap<String, String> getHttpsHeader(String url) {
        IDeviceInfoProvider provider = ProviderRegistry.getInstance().getDeviceInfoProvider();
        if (provider == null) {
            TXLogUtil.logInfo("getDeviceInfoProvider is null");
            return null;
        }

        if (headers != null) {
            return headers;
        }

        headers = new HashMap<>();
        // The device id is Base64-encoded before it is placed in the header, while the logged
        // value is the raw id.
        headers.put("tmap-unique", GeoMathUtils.base64Encode(provider.getQImei()));      //qimei
        headers.put("tmap-app-version", provider.getVersion());
        TXLogUtil.logDebug("getHttpsHeader, Qimei:" + provider.getQImei() + ", version:" + provider.getVersion());
        return headers;
    }

    public void initHost(boolean isOverseas, int hostUrlType) {
        MarsLogger.getInstance().logDebug("initHost" + isOverseas);

        // The online host type takes precedence, so the overseas flag matters only for other host
        // types.
        if (hostUrlType == HostUrlType.OpenSDK_Online) {
            if (hostUrls[0] == null) {
                hostUrlSources[0] = ServerEndpoints.mobileVectorEndpoint;
                hostUrls[0] = "https://" + ServerEndpoints.mobileVectorEndpoint.getReforwardUrl();
            }
            if (hostUrls[5] == null) {
                hostUrlSources[5] = ServerEndpoints.tmiEndpoint;
                hostUrls[5] = "https://" + ServerEndpoints.tmiEndpoint.getReforwardUrl();
            }
            if (hostUrls[6] == null) {
                MarsLogger.getInstance().logDebug("sHostUrlMap[HostUrlMapKey.BlockRoadUrlKey]" + ServerEndpoints.closedRoadMobileEndpoint.getReforwardUrl());
                hostUrlSources[6] = ServerEndpoints.closedRoadMobileEndpoint;
                hostUrls[6] = "https://" + ServerEndpoints.closedRoadMobileEndpoint.getReforwardUrl();
            } else {
                MarsLogger.getInstance().logDebug("sHostUrlMap[HostUrlMapKey.BlockRoadUrlKey != NULL]" + hostUrls[6]);
            }
        } else if (isOverseas) {
            if (hostUrls[0] == null) {
                hostUrlSources[0] = ServerEndpoints.mobileVectorEndpoint;
                hostUrls[0] = "https://" + ServerEndpoints.mobileVectorEndpoint.getReforwardUrl();
            }
            if (hostUrls[5] == null) {
                hostUrlSources[5] = ServerEndpoints.vectorEndpoint;
                hostUrls[5] = "https://" + ServerEndpoints.vectorEndpoint.getReforwardUrl();
            }
            if (hostUrls[6] == null) {
                MarsLogger.getInstance().logDebug("sHostUrlMap[HostUrlMapKey.BlockRoadUrlKey]" + ServerEndpoints.closedRoadMobileEndpoint.getReforwardUrl());
                hostUrlSources[6] = ServerEndpoints.closedRoadMobileEndpoint;
                hostUrls[6] = "https://" + ServerEndpoints.closedRoadMobileEndpoint.getReforwardUrl();
            } else {
                MarsLogger.getInstance().logDebug("sHostUrlMap[HostUrlMapKey.BlockRoadUrlKey != NULL]" + hostUrls[6]);
            }
        } else {
            // For a host type other than online and no overseas flag, slots 0, 5 and 6 come from a
            // different endpoint set.
            if (hostUrls[0] == null) {
                hostUrlSources[0] = ServerEndpoints.cjTestEndpoint;
                hostUrls[0] = "https://" + ServerEndpoints.cjTestEndpoint.getReforwardUrl();
            }
            if (hostUrls[5] == null) {
                hostUrlSources[5] = ServerEndpoints.multiLancarEndpoint;
                hostUrls[5] = "https://" + ServerEndpoints.multiLancarEndpoint.getReforwardUrl();
            }
            if (hostUrls[6] == null) {
                MarsLogger.getInstance().logDebug("sHostUrlMap[HostUrlMapKey.BlockRoadUrlKey]" + ServerEndpoints.closedRoadCarEndpoint.getReforwardUrl());
                hostUrlSources[6] = ServerEndpoints.closedRoadCarEndpoint;
                hostUrls[6] = "https://" + ServerEndpoints.closedRoadCarEndpoint.getReforwardUrl();
            } else {
                MarsLogger.getInstance().logDebug("sHostUrlMap[HostUrlMapKey.BlockRoadUrlKey != NULL]" + hostUrls[6]);
            }
        }

        // Slots 1 and 7 are filled from the same endpoints whichever branch ran above.
        if (hostUrls[1] == null) {
            hostUrlSources[1] = ServerEndpoints.rttServerEndpoint;
            hostUrls[1] = "https://" + ServerEndpoints.rttServerEndpoint.getReforwardUrl();
        }
        if (hostUrls[7] == null) {
            hostUrlSources[7] = ServerEndpoints.scenicGtimgEndpoint;
            hostUrls[7] = "https://" + ServerEndpoints.scenicGtimgEndpoint.getReforwardUrl();
        }

        // Every initHost call resets all QUIC flags, so isQuicSupported returns false for every
        // type until something sets a flag again.
        for (int i = 0; i < 11; i++) {
            quicSupported[i] = false;
        }
    }
}
