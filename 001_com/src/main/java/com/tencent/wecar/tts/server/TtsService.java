/*
 * Bound service that returns a single TtsBinder to every client and, on each bind, prepares the
 * TTS engine on a worker thread. Preparation re-copies the model data from the assets folder
 * larklite whenever that data is missing or fails its md5 checks. If a copy still fails, up to
 * three delayed retries run on new threads, waiting 2, 5 and then 10 seconds. A counter of
 * scheduled retries decides which pass calls initTts: a pass initializes only if it scheduled no
 * further retry. As a result, initTts runs once the data verifies or the retries run out.
 */
package com.tencent.wecar.tts.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.wecar.tts.larklite.TtsPlayerProxy;
import com.tencent.tai.pal.util.ThreadUtils;
import com.tencent.wecar.tts.larklite.utils.TtsUtils;
import com.tencent.wecar.tts.log.TtsLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TtsService extends Service {
    public static final String TAG = "TtsService";
    /**
     * Seconds to wait before each retry. The list's size, 3, caps how many retries copyTtsData
     * schedules, and mTtsModelCopyRetryTime indexes into it.
     */
    public static final List<Integer> RETRY_WAIT_INTERVALS = Collections.unmodifiableList(Arrays.asList(2, 5, 10));

    public final TtsBinder mTtsBinder = new TtsBinder(this);
    public boolean mUseSystemTts;
    /**
     * Count of retries started so far, incremented after each retry's sleep. It only ever grows,
     * across later binds too, so it ranges from 0 to 3.
     */
    public int mTtsModelCopyRetryTime = 0;
    /**
     * Incremented each time a retry is scheduled. A pass snapshots it before copying and
     * initializes only if it is unchanged afterwards, which means no later retry took over. It is
     * volatile because the bind worker and the retry threads both read it.
     */
    private volatile int mCopyRetryScheduledCount = 0;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The md5 checks and the copy do file I/O, so the binder is returned at once, and clients
        // may call it before the engine is ready.
        ThreadUtils.runOnWorkerThread(() -> initTtsFromIntent(intent)); //放到子线程中初始化
        return mTtsBinder;
    }

    private void initTtsFromIntent(Intent intent) {
        try {
            mUseSystemTts = intent.getBooleanExtra("useSystemTts", false);
            TtsLog.i(TAG, "onBind useSystemTts: " + mUseSystemTts);
            int scheduledRetries = mCopyRetryScheduledCount;
            if (isNeedCopyData()) {
                copyTtsData();
            }
            // An unchanged count means this pass scheduled no retry: either no copy was needed,
            // the copy verified, or retries were exhausted. Otherwise the retry thread handles
            // initialization.
            if (mCopyRetryScheduledCount == scheduledRetries) {
                // Player type 3 when the intent asks for the system TTS, otherwise 1.
                TtsPlayerProxy.getInstance().initTts(this, mUseSystemTts ? 3 : 1);
            }
        } catch (Exception e) {
            TtsLog.e(TAG, "onBind e: " + e.getLocalizedMessage());
        }
    }

    /**
     * 拷贝TTS资源数据
     */
    private void copyTtsData() {
        TtsLog.d(TAG, "copyTtsData start");
        String ttsDataPath = TtsUtils.getTtsDirWithPackage();
        TtsUtils.deleteFile(ttsDataPath);//确保每次copy之前将之前的文件内容清空
        TtsUtils.copyFilesFromAssets(this, "larklite", ttsDataPath);

        // Checks again after copying. For example, a failed copy with the retry count at 0
        // schedules the 2-second retry, while at 3 no further retry is scheduled.
        if (isNeedCopyData() && mTtsModelCopyRetryTime < RETRY_WAIT_INTERVALS.size()) {
            Log.e(TAG, String.format("========== copyTtsData %s time ERROR! ==========", mTtsModelCopyRetryTime));
            //如果验证结果还是不过，继续循环拷贝吧
            mCopyRetryScheduledCount++;
            new Thread(this::retryCopyTtsData).start();
        }
    }

    /**
     * 根据 {@link TtsUtils#getTtsVerDir()} 文件夹中md5文件，判断是否需要继续拷贝
     * 1 - 判断文件夹是否存在
     * 2 - 判断sdcard中模型文件的md5是否同assets目录下md5文件文件的md5值一致
     * 3 - 判断data目录下文件md5值
     *
     * @return true 需要拷贝，放回false 不需要拷贝
     */
    private boolean isNeedCopyData() {
        String ttsVerDir = TtsUtils.getTtsVerDir();//tts目录
        String ttsPackageName = TtsUtils.getTtsMd5File();
        boolean ttsVerDirExist = TtsUtils.isFileExists(ttsVerDir);//tts目录是否存在
        boolean ttsMd5FileSame = TtsUtils.checkSdCardAndAssetsMd5File(this);//sdcard中模型文件的md5是否同assets目录下md5文件文件的md5值一致
        boolean checkDataDirMd5 = TtsUtils.checkDataDirMd5(ttsVerDir, ttsPackageName);//for data目录md5校验的文件
        // Any single failed check forces a full delete-and-copy.
        boolean isNeedCopyData = !ttsVerDirExist || !ttsMd5FileSame || !checkDataDirMd5;
        TtsLog.i(TAG, "ttsVerDirExist = " + ttsVerDirExist + ", checkDataDirMd5 = " + checkDataDirMd5 +
                ", checkMd5File = " + ttsMd5FileSame +
                ",isNeedCopyData = " + isNeedCopyData);
        return isNeedCopyData;
    }

    private void retryCopyTtsData() {
        try {
            //等待x秒数后，重新执行拷贝
            TimeUnit.SECONDS.sleep(RETRY_WAIT_INTERVALS.get(mTtsModelCopyRetryTime));
            mTtsModelCopyRetryTime++;
            int scheduledRetries = mCopyRetryScheduledCount;
            if (isNeedCopyData()) {
                copyTtsData();
            }
            // Initializes only if no further retry was scheduled and no earlier attempt succeeded.
            if (mCopyRetryScheduledCount == scheduledRetries && !TtsPlayerProxy.getInstance().isInited()) {
                TtsPlayerProxy.getInstance().initTts(this, mUseSystemTts ? 3 : 1);
            }
        } catch (InterruptedException e) {
            TtsLog.e(TAG, e);
        }
    }
}
