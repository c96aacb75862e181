package com.tencent.wecarspeech.dmatomic.dm;

import java.util.UUID;

/**
 * Builds the query part appended to the dialog service url: a timestamp in seconds and a nonce, so
 * every request url is distinct.
 */
public class CloudParamsBuild {

    private static final CloudParamsBuild sInstance = new CloudParamsBuild();

    public static CloudParamsBuild getInstance() {
        return sInstance;
    }

    public String build() {
        return "?timestamp=" + (System.currentTimeMillis() / 1000) + "&nonce=" + UUID.randomUUID().toString().replace("-", "");
    }
}
