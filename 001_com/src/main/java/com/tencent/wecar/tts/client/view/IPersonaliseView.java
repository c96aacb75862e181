/*
 * Operations a custom-voice screen exposes: showing or hiding the loading, login, retry, QR code,
 * attention picture and voice list views, and setting text, a QR bitmap and toasts.
 */
package com.tencent.wecar.tts.client.view;

import android.graphics.Bitmap;

import com.tencent.wecar.tts.client.ttslist.beans.TtsData;

import java.util.ArrayList;

/**
 * 定制音色页面
 */
public interface IPersonaliseView {
    void showLoadingView(boolean show);

    void showLoadLinearLayout(boolean show);

    void showRecordButton(boolean isVisible);

    void showQRCodeRefreshView();

    void showTtsList(boolean isVisible);

    void showLoginButton(boolean isVisible);

    void showRetryButton(boolean isVisible);

    void showAttentionPicture(boolean isVisible);

    void setInfo(String info);

    void showAppletQRCode(boolean isVisible);

    /**
     * Receives the customized voices as TtsData entries to display.
     */
    void showInfoView(ArrayList<TtsData> customizedTTSDataList);

    void setAppletQRCode(Bitmap qrcode);

    void showToast(String text);
}
