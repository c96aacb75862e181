/*
 * Holds a QR code's status and image bytes. The constructor and setter keep the caller's array
 * reference, so later changes to that array show through getImageData.
 */
package com.tencent.naviusercenter.repository.bean;

import androidx.annotation.Keep;

@Keep
public class WXQrCode {
    private int status;
    private byte[] imageData;

    public WXQrCode(int status, byte[] imageData) {
        this.status = status;
        this.imageData = imageData;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getStatus() {
        return status;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
