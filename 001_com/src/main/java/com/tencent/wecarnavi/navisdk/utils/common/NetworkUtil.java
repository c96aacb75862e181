package com.tencent.wecarnavi.navisdk.utils.common;

/** The network state of the device, as NetworkUtils tells it. */
public class NetworkUtil extends NetworkUtils {
}
