/*
 * Segments lists of POIs or cities on a background TNAsyncTask and delivers the results through
 * WordSegmentationCallback: onStart first, then onSingleResult for each item, then onEnd. Each
 * callback is handed to ThreadUtils.post as a Runnable. Instances come only from getNewInstance,
 * which first destroys every instance still in the static list and then registers the new one.
 * Destroying clears callBackValid and the callback and cancels the task, so older instances stop
 * delivering. Each posted Runnable locks the instance, the same lock destroyManager holds, and
 * rechecks the flag and callback before calling out. A callback must be set before a start method
 * is called, and the manager destroys itself once the end step has run.
 */
package com.tencent.wecarnavi.agent.ui.segmentation;

import com.tencent.wecarnavi.agent.listener.WordSegmentationCallback;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;

import java.util.ArrayList;

/**
 * 在后台线程进行分词，并通过WordSegmentationCallback回调结果。
 * 创建新实例时，之前的实例会被销毁，其回调不再生效。
 */
public class AsyncWordSegmentationManager extends WordSegmentationManager {

    /**
     * Per-instance log tag made of the class simple name followed by objectTag.
     */
    public String TAG;
    private static final String StaticTAG = AsyncWordSegmentationManager.class.getSimpleName();
    /**
     * Shared sequence number put into each new objectTag; updateCount wraps it back to 0.
     */
    private static int count = 0;
    /**
     * Instances not yet destroyed; getNewInstance leaves exactly one entry, the newest.
     */
    private static volatile ArrayList<AsyncWordSegmentationManager> managers = new ArrayList<>();
    private TNAsyncTask tnAsyncTask;
    public String objectTag = "";

    private AsyncWordSegmentationManager() {
        // Takes the part of the default Object.toString after "@" (the hex hash), giving a tag
        // like "[5]:1a2b3c" when count is 5.
        objectTag = "[" + count + "]" + ":" + toString().split("@")[1];
        TAG = StaticTAG + objectTag;
        LogUtils2.debug(TAG, "AsyncWordSegmentationManager()" + objectTag);
        updateCount();
    }

    private void updateCount() {
        // Tag numbers run 0 to 1001 and then repeat: at 1000 the value becomes 1001, and at 1001
        // it resets to 0.
        if (count > 1000) {
            count = 0;
        } else {
            count++;
        }
    }

    /**
     * The new instance is built before the old ones are destroyed, so it is never in the list
     * while they are removed. It is added afterwards and becomes the only entry.
     */
    public static AsyncWordSegmentationManager getNewInstance() {
        LogUtils2.e(StaticTAG, "getNewInstance");
        AsyncWordSegmentationManager asm = new AsyncWordSegmentationManager();
        // destroyManager removes from the list, so iterate over a copy
        for (AsyncWordSegmentationManager manager : new ArrayList<>(managers)) {
            destroyManager(manager);
        }
        managers.add(asm);
        return asm;
    }

    /**
     * Holding the instance lock means no posted callback is running for this manager at the same
     * time, and any Runnable that runs afterwards sees callBackValid false and skips the call.
     */
    private static void destroyManager(AsyncWordSegmentationManager manager) {
        LogUtils2.e(StaticTAG, "destroyManager" + manager.TAG);
        synchronized (manager) {
            LogUtils2.e(StaticTAG, "destroyManager:" + manager.objectTag);
            manager.setCallBackValid(false);
            manager.setWordSegmentationCallback(null);
            manager.cancelTask();
        }
        // This removes only this manager from the static list.
        managers.remove(manager);
    }

    /**
     * Volatile so the background loop and the posted Runnables see a destroy made on another
     * thread.
     */
    private volatile WordSegmentationCallback wordSegmentationCallback;
    private volatile boolean callBackValid = true;

    /**
     * Returns without scheduling anything when there is no callback, the list is null or the
     * manager is already invalidated. The loop rechecks callBackValid before each POI and stops
     * without onEnd once it is false. For example, with three POIs and a destroy after the first,
     * at most onStart and one onSingleResult are delivered.
     */
    public void startSearchPoiSegmentListAsync(final ArrayList<SearchPoi> searchPois) {
        LogUtils2.debug(TAG, "startSearchPoiSegmentListAsync");
        if (wordSegmentationCallback == null || searchPois == null || !callBackValid) {
            LogUtils2.debug(TAG, "startSearchPoiSegmentListAsync return ");
            return;
        }
        TNAsyncTask tnAsyncTask = new TNAsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                LogUtils2.debug(TAG, "startSearchPoiSegmentListAsync Runnable");
                if (callBackValid) {
                    callbackOnStart();
                    for (SearchPoi poi : searchPois) {
                        if (callBackValid) {
                            com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken wtoken = getWordSegment(poi);
                            callBackOnSingleResult(poi, wtoken);
                        } else {
                            return null;
                        }
                    }
                    callBackOnEnd();
                }
                return null;
            }
        };
        // Kept so cancelTask can reach it; a later start call replaces the reference, so
        // cancelTask then reaches only the newest task.
        saveTnAsyncTask(tnAsyncTask);
        tnAsyncTask.execute();
    }

    private void saveTnAsyncTask(TNAsyncTask tnAsyncTask) {
        this.tnAsyncTask = tnAsyncTask;
    }

    /**
     * Same flow as the POI variant, but each city is segmented by its city name only.
     */
    public void startSearchCitySegmentListAsync(final ArrayList<SearchCity> searchCities) {
        LogUtils2.debug(TAG, "startSearchCitySegmentListAsync");
        if (wordSegmentationCallback == null || searchCities == null || !callBackValid) {
            return;
        }
        TNAsyncTask tnAsyncTask = new TNAsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                LogUtils2.debug(TAG, "startSearchCitySegmentListAsync Runnable");
                if (callBackValid) {
                    callbackOnStart();
                    for (SearchCity city : searchCities) {
                        if (callBackValid) {
                            com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken wtoken = getWordSegment(city);
                            callBackOnSingleResult(city, wtoken);
                        } else {
                            return null;
                        }
                    }
                    callBackOnEnd();
                }
                return null;
            }
        };
        saveTnAsyncTask(tnAsyncTask);
        tnAsyncTask.execute();
    }



    /**
     * The validity check is made inside the posted Runnable rather than here, because the manager
     * can be destroyed between posting and running.
     */
    private void callbackOnStart() {
        LogUtils2.debug(TAG, "callbackOnStart");
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncWordSegmentationManager.this) {
                    LogUtils2.e(StaticTAG, "callbackOnStart-synchronized：" + AsyncWordSegmentationManager.this.objectTag);
                    if (callBackValid && wordSegmentationCallback != null) {
                        try {
                            LogUtils2.e(StaticTAG, "callbackOnStart-synchronized-afterNullCheck：" + objectTag);
                            wordSegmentationCallback.onStart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * object is the SearchPoi or SearchCity the tokens were built from, passed back so the
     * receiver can match result to item.
     */
    private void callBackOnSingleResult(final Object object, final Wtoken wtoken) {
        LogUtils2.debug(TAG, "callBackOnSingleResult");
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncWordSegmentationManager.this) {
                    LogUtils2.e(StaticTAG, "callBackOnSingleResult-synchronized：" + AsyncWordSegmentationManager.this.objectTag);
                    if (callBackValid && wordSegmentationCallback != null) {
                        try {
                            LogUtils2.e(StaticTAG, "callBackOnSingleResult-synchronized-afterNullCheck：" + objectTag);
                            wordSegmentationCallback.onSingleResult(object, wtoken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The posted step ends in destroyManager, so a manager runs one full pass and then removes
     * itself from the static list.
     */
    private void callBackOnEnd() {
        LogUtils2.debug(TAG, "callBackOnEnd");
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncWordSegmentationManager.this) {
                    LogUtils2.e(StaticTAG, "callBackOnEnd-synchronized：" + AsyncWordSegmentationManager.this.objectTag);
                    if (callBackValid && wordSegmentationCallback != null) {
                        try {
                            LogUtils2.e(StaticTAG, "callBackOnSingleResult-synchronized-afterNullCheck：" + objectTag);
                            wordSegmentationCallback.onEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Called even when onEnd was skipped, so an invalidated manager still clears its
                // state and leaves the list.
                destroyManager(AsyncWordSegmentationManager.this);
            }
        });
    }

    public void setWordSegmentationCallback(WordSegmentationCallback wordSegmentationCallback) {
        LogUtils2.debug(TAG, "setWordSegmentationCallback：" + wordSegmentationCallback);
        this.wordSegmentationCallback = wordSegmentationCallback;
    }

    public void setCallBackValid(boolean callBackValid) {
        LogUtils2.debug(TAG, "setCallBackValid：" + callBackValid);
        this.callBackValid = callBackValid;
    }

    /**
     * Clearing the reference makes repeated calls do nothing. doInBackground never checks
     * cancellation, so the loop is stopped by callBackValid, which destroyManager clears before
     * calling this.
     */
    public void cancelTask() {
        if (tnAsyncTask != null) {
            LogUtils2.debug(TAG, "cancelTask：" + objectTag);
            tnAsyncTask.cancel();
            tnAsyncTask = null;
        }
    }
}
