/*
 * Holds an app id, secret id, secret key, token, recognize parameters and a listener, filled in
 * through setters, and reports the first four through the IQCloudFlashRecognizer getters.
 * recognizeParams and listener are only stored; no method shown here reads them. getActivity
 * always returns null.
 */
package asr.credential;

import android.app.Activity;

import com.tencent.navicommon.service.asr.IQCloudFlashRecognizer;

import java.util.Map;

import app.asr.FileRecognizeListener;

/**
 * A copy of the flash recognizer's identity that is handed to the result listeners.
 */
public class FlashRecognizeResultImpl implements IQCloudFlashRecognizer {
    /**
     * Each field stays null until its setter is called, and a getter returns whatever was set
     * last.
     */
    public String appId;
    public String secretId;
    public String secretKey;
    public String token;
    public Map<String, String> recognizeParams;
    public FileRecognizeListener listener;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRecognizeParams(Map<String, String> recognizeParams) {
        this.recognizeParams = recognizeParams;
    }

    public void setListener(FileRecognizeListener listener) {
        this.listener = listener;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * The copy is not tied to any activity.
     */
    @Override
    public Activity getActivity() {
        return null;
    }
}
