/*
 * Two-value state for a QR code: loading or complete.
 */
package com.tencent.taes.remote.api.account.bean;

public enum QRCodeStatus {
    loading,
    complete
}
