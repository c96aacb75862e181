/*
 * States of a copy step and an upload step, covering progress, finish, cancel, error and
 * device-offline outcomes.
 */
package com.tencent.navibiz.setting;

public enum UploadStatus {
    STATUS_DEFAULT,
    STATUS_COPY_PROGRESS,
    STATUS_COPY_FINISH,
    STATUS_COPY_ERROR,
    STATUS_COPY_CANCEL,
    STATUS_DEVICE_OFFLINE,
    STATUS_UPLOAD_PROGRESS,
    STATUS_UPLOAD_FINISH,
    STATUS_UPLOAD_CANCEL,
    STATUS_UPLOAD_ERROR
}
