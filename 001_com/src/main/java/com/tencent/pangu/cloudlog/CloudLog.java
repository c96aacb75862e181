package com.tencent.pangu.cloudlog;

import android.content.Context;

import com.tencent.pangu.cloudlog.impl.CloudLogImpl;

/**
 * Entry to the cloud log: starts the engine and its logger.
 */
public class CloudLog {
    private static final CloudLogImpl impl = new CloudLogImpl();

    public static boolean init(Context context, CloudLogInitConfig config, CloudLogCallback callback) {
        return impl.init(context, config, callback);
    }

    public static void initLogger(String path, int level, int dest) {
        CloudLogImpl.nativeInitLogger(path, level, dest);
    }
}
