package com.tencent.cls.producer;

import java.util.List;
import java.util.Map;

import app.cloudlog.CloudLogConfig2;
import app.cloudlog.CloudLogListener;

/**
 * Stand-in for the cloud log service producer client: it keeps the config it is given; having no
 * upload channel on this host, every batch is answered with a failure.
 */
public class LogProducerClient {
    private static final LogProducerClient INSTANCE = new LogProducerClient();
    private CloudLogConfig2 config;

    public static LogProducerClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(CloudLogConfig2 config) {
        this.config = config;
    }

    public void sendLogs(List<Map<String, String>> logList, CloudLogListener listener) {
        CloudLogConfig2 current;
        synchronized (this) {
            current = config;
        }
        if (current == null || !current.isValid()) {
            listener.onFailure(-1, "client not initialized");
            return;
        }
        listener.onTokenReceived(current.getTopicId());
        listener.onFailure(503, "no upload channel for " + logList.size() + " logs");
    }
}
