/*
 * Holds the credentials for a recognition client and checks them once at construction; subclasses
 * read them through the getters. The activity field is public and is set by no code here, so
 * getActivity returns null until a caller assigns it.
 */
package app.asr;

import android.app.Activity;
import android.os.Looper;

import app.text.StringUtils2;

public class CredentialConfig {
    public String appId;
    public String secretId;
    public String secretKey;
    public String extra;
    public Activity activity;

    /**
     * Rejects a null or empty appId, secretId or secretKey, checked in that order, so the first
     * bad value names the exception; extra may be null or empty.
     */
    public CredentialConfig(String appId, String secretId, String secretKey, String extra) {
        if (StringUtils2.isNullOrEmpty(appId)) {
            throw new IllegalArgumentException("appId is null or empty");
        }
        if (StringUtils2.isNullOrEmpty(secretId)) {
            throw new IllegalArgumentException("secretId is null or empty");
        }
        if (StringUtils2.isNullOrEmpty(secretKey)) {
            throw new IllegalArgumentException("secretKey is null or empty");
        }
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.extra = extra;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * True only when called on the thread that owns the main Looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public String getExtra() {
        return extra;
    }
}
