package com.tencent.taes.remote.api.account.listener;

/**
 * Delivers a channel string with its encrypted form and key, or a failure string.
 */
public interface IChannelCallback {
    void onSuccess(String channelString, String encryptedChannel, String encryptKey);

    void onFailure(String arg0);
}
