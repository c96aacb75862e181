/*
 * Declares a data-preparation contract. It has an integer status that is read and written through
 * setStatus and getStatus and takes the constants 1 to 5, a forced-check entry, and an
 * asynchronous prepare call that reports progress, check failure or completion through
 * DataPrepareCallback.
 */
package com.tencent.wecarintraspeech.server.data;

import android.content.Context;

import androidx.annotation.Keep;

/**
* <p>数据管理接口。</p>
*/
@Keep
public interface IDataManager {
    static final int STATUS_CHECKING = 1;

    static final int STATUS_PREPARING = 2;

    static final int STATUS_PREPARED = 3;

    /**
    * 数据准备失败
    */
    static final int STATUS_FAILED = 4;

    /**
    * 存储检查失败
    */
    static final int STATUS_STORAGE_CHECK_FAILED = 5;

    public void setStatus(int status);

    public int getStatus();

    /**
    * 强制检查数据
    */
    public void prepareForceCheckData();

    /**
    * 开始准备数据，结果通过回调通知
    */
    public void preparedData(Context context,DataPrepareCallback dpcb);

    public interface DataPrepareCallback {

        void onStartDataResume(int progress);

        void onDataCheckFailed();

        void onDataPrepared();
    }
}
