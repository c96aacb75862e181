package com.tencent.cloudlog.base.net.utils;

/**
 * Stand-in for the maker's cloud log SDK: NetworkStateReceiver, with the members the app calls.
 */
public interface NetworkStateReceiver {
}
