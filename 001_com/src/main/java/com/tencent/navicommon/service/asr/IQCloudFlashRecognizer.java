/*
 * Supplies the app id, secret id and key, token and host Activity for a flash recognition.
 */
package com.tencent.navicommon.service.asr;

import android.app.Activity;

public interface IQCloudFlashRecognizer {

    String getAppId();

    String getSecretId();

    String getSecretKey();

    String getToken();

    Activity getActivity();

}
