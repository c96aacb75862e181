package com.nio.connector;

/**
 * Default reconnect policy: the delay grows with each attempt, and after the last attempt a
 * negative delay says to give up.
 */
public class ConnectorDefault {
    private static final long BASE_DELAY_MS = 1000L;
    private static final long MAX_DELAY_MS = 10000L;
    private static final int MAX_RECONNECT_COUNT = 10;

    public static long getReconnectTimeDelay(int type, int reconnectCount) {
        if (reconnectCount < 0 || reconnectCount >= MAX_RECONNECT_COUNT) {
            return -1;
        }
        return Math.min(BASE_DELAY_MS * (reconnectCount + 1), MAX_DELAY_MS);
    }
}
