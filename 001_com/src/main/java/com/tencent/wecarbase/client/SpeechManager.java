package com.tencent.wecarbase.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Keep;

import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.wecarbase.speech.AsrScene;
import com.tencent.wecarbase.speech.AudioRecordCallback;
import com.tencent.wecarbase.speech.RecordParam;
import com.tencent.wecarbase.speech.SpeechService;
import com.tencent.wecarbase.speech.TtsStatusCallback;
import com.tencent.wecarbase.speech.WakeupAsrListener;
import com.tencent.wecarbase.utils.LogUtils;

import java.util.List;

public class SpeechManager extends BaseManager {
    private static final String TAG = SpeechManager.class.getSimpleName();

    private static volatile SpeechManager sInstance = null;
    private SpeechService mSpService = null;

    private SpeechManager() {
        super("com.tencent.wecarspeech.SPEECH_SERVICE");
    }

    public static SpeechManager getInstance() {
        if (sInstance == null) {
            synchronized (SpeechManager.class) {
                if (sInstance == null) {
                    sInstance = new SpeechManager();
                }
            }
        }

        return sInstance;
    }

    @Override
    protected void dispose() {

    }

    @Override
    protected Intent getMatchIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage("com.tencent.wecarspeech");
        return intent;
    }

    @Override
    protected void onServiceConnectedOk(IBinder service) {
        mSpService = SpeechService.Stub.asInterface(service);
        LogUtils.d(TAG, "onServiceConnected ok");
    }

    @Override
    protected void onServiceDisconnected(ComponentName name) {
        mSpService = null;
        LogUtils.d(TAG, "onServiceDisconnected ok");
    }

    /**
     * Get the recording status of Far field speech services, only get status, don't change it.
     *
     * @return -1 Means an error occurred
     * 
     *         0 Means the current speech service is available
     *
     *         1 Means the current speech service is occupied by other apps,<br>
     *         you need to call applyRecordStatus method to apply for the occupation and use it
     *
     */
    public int getSpeechRecordStatus() {
        int ret = -1;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.isRecording() ? 1 : 0;
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (RemoteException e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Apply for speech services.
     * 
     * @return -1 Means an error occured
     *
     *         0 Means the current speech service applied successfully and can be used
     *         normally.<br>
     *
     *         1 Means the current speech service wasn't applied successfully,
     *         because it's possible that the speech service has been occupied.
     * 
     */
    public int applyRecordStatus() {
        int ret = -1;
        try {
            if(mSpService != null){
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.applyRecord() ? 0 : 1;
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (RemoteException e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Release speech services.
     *
     * @return -1 Means an error occured
     *
     *         0 Means the current speech service released successfully, other apps could apply it;
     *         
     *         1 Means the current speech service wasn't released successfully, other apps couldn't apply it;
     */
    public int releaseRecordStatus() {
        int ret = -1;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.releaseRecord() ? 0 : 1;
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (RemoteException e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Start the hotword.
     * 
     * @param asrScene
     *            ASR scene
     *
     * @param wakeupListener
     *            ASR listener
     *                      
     * @return true means that the call is successful
     *         false means that the call fails
     */
    public boolean startWakeupScene(AsrScene asrScene, WakeupAsrListener wakeupListener) {
        LogUtils.d(TAG, "startWakeupScene, service = " + mSpService);
        boolean ret = false;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                mSpService.startWakeup(asrScene, wakeupListener);
                ret = true;
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Exception e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Stop the hotword.
     * 
     * @param asrScene
     *            ASR scene
     *
     * @return true means that the call is successful
     *         false means that the call fails
     */
    public boolean stopWakeupScene(AsrScene asrScene) {
        LogUtils.d(TAG, "stopWakeupScene, service = " + mSpService);
        boolean ret = false;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                mSpService.stopWakeup(asrScene);
                ret = true;
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Exception e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Query the whole and far field voice wakeup switch from the speech service.
     *
     * @return the service's answer, false if the service is not connected or the call fails
     */
    public boolean isMvwEnable() {
        LogUtils.d(TAG, "isMvwEnable, service = " + mSpService);
        boolean ret = false;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.isMvwEnable();
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Exception e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Forbid the whole and far field wake up.
     *
     */
    public void disableMvw() {
        LogUtils.d(TAG, "disableMvw, service = " + mSpService);
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                mSpService.disableMvw();
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Exception e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
    }

    /**
     * Open the whole and far field to wake up.
     *
     */
    public void enableMvw() {
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                mSpService.enableMvw();
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Exception e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
    }


    @Keep
    public int playTts(String url) {
        return playTts(url, null);
    }

    /**
     * Play TTS.
     * 
     * @param url
     *            The string synthesized by TTS
     *
     * @return return the synthetic id, 0 if the service is not connected or the call fails
     *         
     */
    @Keep
    public int playTts(String url, TtsStatusCallback callback) {
        int ret = 0;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.playTts(url, callback);
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Throwable e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Stop playing TTS.
     * 
     * @param synthesized
     *            Id the synthesized id, which means that the string synthesized from a TTS
     *            synthesis corresponds to a synthesized id.
     *
     * @return the service's result, 0 if the service is not connected or the call fails
     */
    @Keep
    public int stopPlay(int synthesized) {
        int ret = 0;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.stopPlay(synthesized);
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Throwable e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Start recording
     * 
     * @param param
     *            Record parameters
     *
     * @param listener
     *            Returns the recording data
     *
     * @return the recording's path, passed to stopAudioRecord or cancelAudioRecord;
     *         null if the service is not connected or the call fails
     *
     */
    public String startAudioRecord(RecordParam param, AudioRecordCallback listener) {
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                String path = mSpService.startAudioRecord(param, listener);
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
                return path;
            }
        } catch (Throwable e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * End recording
     * 
     * @param path
     *            same as the return value of startAudioRecord
     *
     */
    public void stopAudioRecord(String path) {
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                mSpService.stopAudioRecord(path);
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Throwable e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
    }

    /**
     * Cancel recording
     * 
     * @param path
     *            same as the return value of startAudioRecord
     *
     */
    public void cancelAudioRecord(String path) {
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                mSpService.cancelAudioRecord(path);
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Throwable e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
    }

    /**
     * Call the numbers.
     *
     * @param list
     * @return the service's result, 0 if the service is not connected or the call fails
     */
    public int callPhone(List<PhoneContact> list) {
        int ret = 0;
        try {
            if (mSpService != null) {
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -in");
                ret = mSpService.callPhone(list);
                LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                        + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            }
        } catch (Exception e) {
            LogUtils.ff(TAG, "tid:" + android.os.Process.myTid() + "fun:"
                    + Thread.currentThread().getStackTrace()[2].getMethodName() + " -out");
            e.printStackTrace();
        }
        LogUtils.d(TAG, "callPhone, ret = " + ret);
        return ret;
    }
}
