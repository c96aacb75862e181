package com.tencent.rdelivery.reshub.api;

/**
 * The app a hub instance serves: its id and environment.
 */
public interface IAppInfo {

    String appId();

    String env();
}
