/*
 * Stand-in for the cloud log service (CLS) producer SDK: the producer client. There is no log
 * service here: sent logs wait in a queue, and flush refreshes the credential and drains the
 * queue to logcat.
 */
package clsclient;

import android.content.Context;
import android.util.Log;

import com.tencentcloudapi.cls.android.producer.common.b;

import java.util.ArrayList;
import java.util.List;

public class ProducerClient {

    private static final String TAG = "ClsProducer";
    private static ProducerClient instance;

    private final ProducerConfig config;
    private final List<b> pending = new ArrayList<>();

    private ProducerClient(ProducerConfig config) {
        this.config = config;
    }

    public static synchronized void init(Context context, ProducerConfig config) {
        instance = new ProducerClient(config);
    }

    public static synchronized ProducerClient getInstance(Context context) {
        return instance;
    }

    public synchronized void sendLog(b log) {
        pending.add(log);
    }

    public synchronized void flush() {
        config.credential.refresh();
        for (b log : pending) {
            Log.d(TAG, config.topicId + " " + log);
        }
        pending.clear();
    }
}
