/*
 * Singleton holding the session key and nonce issued by the cloud. Each getter and the update are
 * synchronized, so an update sets both values together and the long nonce is never read
 * half-written.
 */
package com.tencent.wecarbase.cloud;

/**
 * 云端下发的会话密钥与随机数，请求签名时读取
 */
public class SessionKeyStore {
    private static final SessionKeyStore sInstance = new SessionKeyStore();
    private String mSessionKey;
    private long mNonce;

    public static SessionKeyStore getInstance() {
        return sInstance;
    }

    public synchronized void updateSessionKey(String sessionKey, long nonce) {
        mSessionKey = sessionKey;
        mNonce = nonce;
    }

    public synchronized String getSessionKey() {
        return mSessionKey;
    }

    public synchronized long getNonce() {
        return mNonce;
    }
}
