package com.tencent.sota.storage;

import androidx.annotation.NonNull;

import component.DestroyableComponent;

/**
 * 存储 OkHttp 下载的进度
 */
public interface OkHttpProgressStore extends DestroyableComponent {
    /**
     * Forgets stored progress for one file.
     */
    void remove(@NonNull String localFilePath);

    /**
     * Returns 0 when nothing is stored.
     */
    long getLong(String localFilePath);

    void putLong(@NonNull String localFilePath, long value);
}
