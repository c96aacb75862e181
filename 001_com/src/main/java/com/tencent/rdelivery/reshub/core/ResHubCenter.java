package com.tencent.rdelivery.reshub.core;

import android.app.Application;
import com.tencent.raft.standard.file.IRFile;
import com.tencent.raft.standard.net.IRDownload;
import com.tencent.raft.standard.storage.IRStorage;

import com.tencent.raft.standard.task.IRTask;
import com.tencent.rdelivery.dependencyimpl.HttpsURLConnectionNetwork;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResHubUnzipConfigDelegate;
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate;
import com.tencent.rdelivery.reshub.api.ResHubParams;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.report.ResHubDefaultReportImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The hub's entry: init keeps the app context, parameters and delegates; getResHub hands out one
 * hub per app id, key, target and environment.
 */
public class ResHubCenter {
    public static final ResHubCenter INSTANCE = new ResHubCenter();

    public static Application context;
    public static ResHubParams params;
    public static IRDownload downloadDelegate;
    public static HttpsURLConnectionNetwork networkDelegate;
    public static ResHubDefaultReportImpl reportDelegate;
    /** Set by the host: where resource configs are kept, how files are unzipped, the minimum versions. */
    public static IRStorage configStorageDelegate;
    public static IRFile fileDelegate;
    public static IResHubVersionDelegate versionDelegate;
    public static IResHubUnzipConfigDelegate unzipConfigDelegate = new DefaultUnzipConfigDelegateImpl();
    /** Set by the host when it supplies a 7z decompressor. */
    public static Object sevenZipDecompressor;
    /** When set, the ids of a batch load are downloaded before other tasks. */
    public static boolean enableBatchPriorityCallDownload;
    /** Runs the hub's tasks; by default on a cached thread pool. */
    public static IRTask taskExecutorDelegate = new IRTask() {
        private final ExecutorService executor = Executors.newCachedThreadPool();

        @Override
        public void startTask(TaskType type, Task task) {
            executor.execute(task);
        }
    };

    private final Map<String, IResHub> hubs = new HashMap<>();

    private ResHubCenter() {
    }

    public static boolean isParamsInitialized() {
        return params != null;
    }

    public void init(Application application, ResHubParams resHubParams, IRDownload download,
                     HttpsURLConnectionNetwork network, ResHubDefaultReportImpl report) {
        context = application;
        params = resHubParams;
        downloadDelegate = download;
        networkDelegate = network;
        reportDelegate = report;
    }

    public synchronized IResHub getResHub(String appId, String appKey, TargetType target, String env) {
        String key = appId + "_" + appKey + "_" + target + "_" + env;
        IResHub hub = hubs.get(key);
        if (hub == null) {
            hub = new ResHub(context, appId, env);
            hubs.put(key, hub);
        }
        return hub;
    }
}
