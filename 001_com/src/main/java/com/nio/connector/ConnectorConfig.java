package com.nio.connector;

/**
 * What a connector connects to: its type, the service name, and for the hub the name the
 * service is registered under.
 */
public class ConnectorConfig {
    /** The embedded service manager, fetched from the system service list. */
    public static final int TYPE_NAS = 1;
    /** A service registered with the embedded service manager. */
    public static final int TYPE_HUB = 2;

    private final int mType;
    private final String mName;
    private final String mHubServiceName;

    public ConnectorConfig(int type, String name, String hubServiceName) {
        mType = type;
        mName = name;
        mHubServiceName = hubServiceName;
    }

    public static ConnectorConfig createNasConfig() {
        return new ConnectorConfig(TYPE_NAS, "nas_core_service", null);
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public String getHubServiceName() {
        return mHubServiceName;
    }

    @Override
    public String toString() {
        return "type=" + mType + ", name=" + mName + ", hub=" + mHubServiceName;
    }
}
