package com.tencent.wecarspeech.speechengine.data;

import android.content.Context;

import com.tencent.wecarintraspeech.server.data.IDataManager;

import java.io.File;

/**
 * Checks that the engine resources are in place under SpeechDataConfig.BASE_PATH. A forced check
 * looks again even when an earlier check succeeded.
 */
public class SpeechDataManager implements IDataManager {
    private volatile int mStatus;

    @Override
    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public void prepareForceCheckData() {
        mStatus = STATUS_CHECKING;
    }

    @Override
    public void preparedData(Context context, DataPrepareCallback dpcb) {
        if (mStatus != STATUS_PREPARED) {
            mStatus = STATUS_CHECKING;
            File dir = new File(SpeechDataConfig.BASE_PATH);
            mStatus = dir.isDirectory() ? STATUS_PREPARED : STATUS_FAILED;
        }
        if (mStatus == STATUS_PREPARED) {
            dpcb.onDataPrepared();
        } else {
            dpcb.onDataCheckFailed();
        }
    }
}
