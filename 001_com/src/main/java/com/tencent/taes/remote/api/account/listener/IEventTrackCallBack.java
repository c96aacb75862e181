package com.tencent.taes.remote.api.account.listener;

import java.util.Map;

/**
 * Passes an event name with a string-to-string parameter map.
 */
public interface IEventTrackCallBack {
    void onEventTrack(String eventName, Map<String,String> params);
}
