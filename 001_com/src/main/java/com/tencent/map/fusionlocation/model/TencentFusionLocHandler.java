package com.tencent.map.fusionlocation.model;

/**
 * The two native handles that route-match initialisation returns: the fusion location engine and
 * the route matcher.
 */
public class TencentFusionLocHandler {
    private final long fusionLocationEngineHandler;
    private final long routeMatchHandler;

    public TencentFusionLocHandler(long fusionLocationEngineHandler, long routeMatchHandler) {
        this.fusionLocationEngineHandler = fusionLocationEngineHandler;
        this.routeMatchHandler = routeMatchHandler;
    }

    public long getFusionLocationEngineHandler() {
        return fusionLocationEngineHandler;
    }
}
