package c.t.m.location;

/**
 * One reflow: lines written to it are cached, flushed to files and uploaded.
 */
public interface ReflowChannel {
    void write(String msg);

    void forceUpload(LocationRecord.LogRecord logRecord);

    void onNetworkChanged(DeviceIdProvider.NetworkType networkType);

    void shutdown();
}
