/*
 * Runs the user-feedback screenshot flow. A click starts two RxJava streams: one fetches the
 * issue-type entry on an io thread, and one captures the screen on the main thread. Their first
 * items are zipped, and the result routes to the feedback page. The screen capture paints the
 * window (PixelCopy, API 26+) or a view into a bitmap, then asks the map's render controller for a
 * snapshot and lays the window bitmap over it, saving the composite onto the matching record in
 * the shared feedback store. The volatile flags isDialogClosed, isSnapshotting and destroyed are
 * shared by these callbacks, and onDestroy disposes subscriptions, drops queued UI callbacks and
 * clears the view, map and window references.
 */
package com.tencent.navibiz.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import app.util.AppUtils2;

import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.userfeedback.FeedbackModel;
import com.tencent.navibiz.userfeedback.FeedbackUtils;
import com.tencent.navibiz.userfeedback.IFeedbackEntryFetchCallback;
import com.tencent.navibiz.userfeedback.UserFeedbackListModel;
import com.tencent.navibiz.userfeedback.bean.IssueTypeResponse;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackActionEnum;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navicommon.base.ICommonView;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.taes.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;

import feedback.FeedbackItemStore;

import app.feedback.FeedbackAction;

import app.feedback3.FeedbackImageSaver;

import app.feedback2.FeedbackTextListener;
import app.feedback2.FeedbackViewListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import app.display.GsonUtil;

import app.mapview.MapController;

import app.navi.adapter.NaviInitializer;

import app.navi.guide.NaviSceneManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import settings2.OtherSettingsModel;

/**
 * As the FeedbackPanel it receives the capture calls attachView and attachWindow, and it exposes
 * floatViewListener through getFeedbackState so the floating view's click starts onFeedbackClick.
 */
public class ScreenShotPresenter implements FeedbackPanel {
    private static final String TAG = "ScreenShotPresenter";

    /**
     * Strong reference used by most methods; onDestroy sets it to null, after which
     * hideLoadingAndShowToast only logs.
     */
    public MainContainerView view;

    /**
     * Supplies the render controller for the map snapshot, and its getZoomScaleLevel and
     * getAutoScaleLevel values set both the snapshot rectangle and the bitmap sizes whenever it is
     * non-null.
     */
    public MapController txMapView;
    /**
     * Set by attachWindow and read by ScreenShotCopyListener when PixelCopy reports
     * ERROR_SOURCE_NO_DATA, so the capture can be redone from the window's decor view.
     */
    public WeakReference<Window> windowRef;

    /**
     * PixelCopy results are delivered through this handler, and both capture paths post the map
     * snapshot through it; onDestroy removes everything still queued on it.
     */
    public final UIHandler uiHandler = new UIHandler();

    /**
     * Shared feedback record store, looked up by a long key in onSnapshotFinish and cleared by key
     * in resetCommitTime and onFeedbackClick.
     */
    public final FeedbackItemStore model;
    public WeakReference<MainContainerView> viewRef;

    /**
     * Read through isDestroyed by ScreenShotCopyListener so PixelCopy results that arrive after
     * onDestroy only recycle their bitmap.
     */
    public volatile boolean destroyed;   // 是否已销毁
    /**
     * Set by the loading dialog's close callback and reset to false at the start of each click;
     * takeScreenShotOfMapView and onSnapshotFinish check it to abandon a cancelled capture.
     */
    public volatile boolean isDialogClosed=false;
    /**
     * True from the snapshot request until onSnapshotFinish's finally block, so a second map
     * snapshot request in between is dropped and its window bitmap recycled.
     */
    public volatile boolean isSnapshotting = false;
    /**
     * Holds the zip subscription of each click so onDestroy can dispose any still running.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Only stores references here; the scan that clears leftover uploading flags runs on a pool
     * thread so construction does not wait on the list.
     */
    public ScreenShotPresenter(MainContainerView view, MapController txMapView) {
        this.destroyed = false;
        this.view = view;
        this.viewRef = new WeakReference<>(view);
        this.txMapView = txMapView;
        this.model = UserFeedbackListModel.getInstance();
        ThreadPool.execute(this::resetUserFeedbackListStatus);
    }



    /**
     * Receives the map bitmap from the render controller and draws it first, then the window
     * bitmap on top, so transparent parts of the window capture show the map. Both inputs are
     * recycled and isSnapshotting is released in the outer finally on every path. A null map
     * bitmap or a closed dialog returns before the broadcast, resetCommitTime and the toast.
     * Otherwise the default failure toast and action are replaced only when the saver returns a
     * non-empty path.
     */
    private void onSnapshotFinish(int viewWidth, int viewHeight, final Bitmap finalCacheBitmap, final Bitmap mapBitmap) {
        String toastMsg = AppUtils2.getAppContext().getResources().getString(R.string.user_feedback_screen_shot_failed);
        UserFeedbackActionEnum action = UserFeedbackActionEnum.FEEDBACK_ACTION_SCREEN_SHOT_FAILED;
        try {
            if (mapBitmap == null) {
                TLog.e(TAG, "[UserFB] onSnapshotFinish bitmap is null");
                return;
            }
            // 取消提交
            if (isDialogClosed) {
                TLog.w(TAG, "[UserFB] onSnapshotFinish step 1 do nothing! feedback canceled!");
                return;
            }
            Bitmap bitmapOfAll = null;
            try {
                // Composite size is whatever the capture step passed on, the map values when a map
                // controller existed, so a window bitmap of that same size covers it exactly from
                // the origin.
                bitmapOfAll = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapOfAll);
                canvas.drawBitmap(mapBitmap,0,0,null);
                canvas.drawBitmap(finalCacheBitmap, 0, 0, null);
                TLog.d(TAG, "[UserFB] onSnapshotFinish bitmapOfAll draw end, ready to save to storage, isDialogClosed = " + isDialogClosed);
                // 图片命名使用与反馈条目相同的时间戳
                long timestamp = model != null ? model.getCount() : System.currentTimeMillis();
                String imgPath = FeedbackImageSaver.saveFeedbackImage(bitmapOfAll, NaviInitializer.getScreenshotPath()+File.separator, timestamp);
                // The dialog can be closed while the file is written; on that path the saved image
                // is not attached to any record.
                if (isDialogClosed) {
                    TLog.e(TAG, "[UserFB] onSnapshotFinish step 2 do nothing! feedback canceled!");
                    return;
                }
                UserFeedbackItem userFeedbackItem = model.getItem(timestamp);
                if (!TextUtils.isEmpty(imgPath)) {
                    toastMsg = "截图成功";
                    TLog.d(TAG, "[UserFB] onSnapshotFinish img :" + imgPath);
                    if (userFeedbackItem != null) {
                        userFeedbackItem.setImgPath(imgPath);
                    } else {
                        TLog.e(TAG, "[UserFB] onSnapshotFinish userFeedbackItem is null");
                    }
                    TLog.d(TAG, "[UserFB] onSnapshotFinish update localData ==== ");
                    action = UserFeedbackActionEnum.FEEDBACK_ACTION_SCREEN_SHOT_FINISH;
                } else {
                    TLog.e(TAG, "[UserFB] onSnapshotFinish imgPath is null");
                    if (userFeedbackItem != null) {
                        userFeedbackItem.setScreenShotFailed(true);
                    }
                }
                // Written back on both branches, so the screenshot-failed flag set above reaches
                // the store as well as the image path.
                model.addItem(userFeedbackItem);
            } catch (FileNotFoundException e) {
                TLog.e(TAG, "[UserFB] onSnapshotFinish ScreenshotUtils.saveScreenshot meet FileNotFoundException");
            } finally {
                // The composite is only needed until it is saved, so it is recycled whether saving
                // succeeded or threw.
                if (bitmapOfAll != null && !bitmapOfAll.isRecycled()) {
                    bitmapOfAll.recycle();
                }
            }
        } finally {
            safeRecycleBitmap(mapBitmap);
            safeRecycleBitmap(finalCacheBitmap);
            // 截图流程结束（包括取消或失败）后释放截图状态
            this.isSnapshotting = false;
        }
        // 广播
        if (action != null) {
            // Subscribers on the default EventBus learn whether the capture finished or failed.
            EventBus.getDefault().post(new FeedbackAction(action));
        }

        // Runs after the record has been updated, so the key reset cannot hide the record from the
        // getItem lookup above.
        resetCommitTime();
        hideLoadingAndShowToast(toastMsg);
    }

    /**
     * Subscribe function of takeScreenShotObservable. The view is handed a listener: onTextChanged
     * turns its text into a Throwable and errors the stream, onTextConfirmed emits true and
     * completes it. The emitter is held weakly, and a callback that finds it collected or disposed
     * does nothing, so late capture results after disposal are ignored.
     */
    private void emitScreenShot(ObservableEmitter emitter) throws Exception {
        WeakReference<ObservableEmitter> emitterRef = new WeakReference<>(emitter);
        this.view.takeScreenShotForUserFeedback(new FeedbackTextListener() {
            @Override
            public void onTextChanged(String text) {
                ObservableEmitter emitter = emitterRef.get();
                if (emitter == null || emitter.isDisposed()) return;
                // The text becomes the error message that onFeedbackClickError shows as the toast,
                // e.g. "View not ready" from attachWindow.
                Throwable th = new Throwable(text);
                emitter.onError(th);
            }

            @Override
            public void onTextConfirmed(String text) {
                ObservableEmitter emitter = emitterRef.get();
                if (emitter == null || emitter.isDisposed()) return;
                TLog.d(TAG, "[UserFB] onScreenShotSuccess path:" + text);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    /**
     * Subscribed on the main thread because the capture draws views and requests PixelCopy from
     * the window.
     */
    public final Observable<Object> takeScreenShotObservable(){
        return Observable.create(this::emitScreenShot)
            .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every callback path emits one entry and completes, and none calls onError, so the zip in
     * onFeedbackClick can only fail through the screenshot stream. A cache hit emits the cached
     * entry as is. A non-zero ReturnMessage error, a missing or unparsable body, a non-zero
     * response code or a cancel each emit the error entry from FeedbackUtils, tagged with the
     * requested entry type so routing still knows the page.
     */
    private void fetchIssueType(FeedbackEntry feedbackEntry, UserFeedbackEntryEnum entryEnum, ObservableEmitter emitter)
            throws Exception {
        WeakReference<ObservableEmitter> emitterRef = new WeakReference<>(emitter);
        FeedbackModel.getInstance().fetchIssueType(feedbackEntry, new IFeedbackEntryFetchCallback() {
            @Override
            public void onFetchCacheSuccess(final FeedbackEntry feedbackEntry) {
                ObservableEmitter emitter = emitterRef.get();
                if (emitter == null || emitter.isDisposed()) return;
                TLog.d(TAG, "[UserFB] onFetchCacheSuccess entry:" + GsonUtils.toJson(feedbackEntry));
                emitter.onNext(feedbackEntry);
                emitter.onComplete();
            }

            @Override
            public void onResult(final ReturnMessage message, final int jobId, byte[] bytes, final byte[] respBytes) {
                ObservableEmitter emitter = emitterRef.get();
                if (emitter == null || emitter.isDisposed()) return;
                TLog.d(TAG, "[UserFB] onResult msg code:" + message.errorCode + " message:" + message.message + " jobId:" + jobId);
                if (message.errorCode != 0) {
                    TLog.e(TAG, "[UserFB] cant get issuetype");
                    FeedbackEntry f = FeedbackUtils.getErrFeedbackEntry();
                    f.setEntryType(entryEnum.getValue());
                    emitter.onNext(f);
                    emitter.onComplete();
                    return;
                }
                // Decoded with the platform default charset before JSON parsing.
                String respStr = new String(respBytes);
                TLog.d(TAG, "[UserFB] respStr:" + respStr);
                IssueTypeResponse response = null;
                try {
                    // A RuntimeException from the parser is caught and leaves response null, which
                    // falls into the error-entry branch instead of ending the stream.
                    response = GsonUtil.fromJson(respStr, IssueTypeResponse.class);
                } catch (RuntimeException e) {
                    TLog.e(TAG, "[UserFB] issuetype response unparsable", e);
                }
                if (response == null) {
                    TLog.e(TAG, "[UserFB] cant get issuetype, response is null");
                    FeedbackEntry f = FeedbackUtils.getErrFeedbackEntry();
                    f.setEntryType(entryEnum.getValue());
                    emitter.onNext(f);
                    emitter.onComplete();
                    return;
                }
                if (response.getCode() != 0) {
                    TLog.e(TAG, "[UserFB] cant get issuetype code : " + response.getCode() + " , msg : " + response.getMsg());
                    FeedbackEntry f = FeedbackUtils.getErrFeedbackEntry();
                    f.setEntryType(entryEnum.getValue());
                    emitter.onNext(f);
                    emitter.onComplete();
                    return;
                }
                // Only a zero response code reaches the conversion into a real entry for the
                // requested type.
                emitter.onNext(FeedbackUtils.convertToFeedbackEntry(entryEnum, response));
                emitter.onComplete();
            }

            @Override
            public void onCanceled(final int jobId, final boolean success, ReturnMessage message) {
                ObservableEmitter emitter = emitterRef.get();
                if (emitter == null || emitter.isDisposed()) return;
                TLog.e(TAG, "[UserFB] onCanceled job_id:" + jobId + " success:" + success + " msg:" + message);
                FeedbackEntry f = FeedbackUtils.getErrFeedbackEntry();
                f.setEntryType(entryEnum.getValue());
                emitter.onNext(f);
                emitter.onComplete();
            }
        });
    }

    /**
     * Zip result: index 0 is the issue-type entry and index 1 the true emitted by the screenshot
     * stream.
     */
    private void onResultsReady(Object[] results) throws Exception {
        TLog.d(TAG, "[UserFB] onFeedbackClick results");
        routeToFeedbackDetail(results);
    }

    /**
     * 重置提交时间
     */
    public final void resetCommitTime() {
        // Passes key 0 to the store's removeItem; it runs after each completed or failed attempt,
        // while onFeedbackClick passes the current time before a new one.
        if (model != null) {
            TLog.d(TAG, "[UserFB] resetCommitTime");
            model.removeItem(0);
        }
    }

/**
     * 重置上传状态
     */
    public final void resetUserFeedbackListStatus() {
        // Clears the uploading flag and resets progress to 0 on every item still marked uploading,
        // writing each back through updateItem. The loop walks a CopyOnWriteArrayList, so updates
        // made to the list during the loop do not break the iteration.
        if (this.model == null) {
            TLog.d(TAG, "resetUserFeedbackListStatus mUserFeedbackModel is null");
            return;
        }
        CopyOnWriteArrayList<UserFeedbackItem> userFeedbackItems = model.getItems();
        if (userFeedbackItems == null || userFeedbackItems.size() == 0) {
            TLog.d(TAG, "resetUserFeedbackListStatus userFeedbackItems is null");
            return;
        }
        TLog.v(TAG, "resetUserFeedbackListStatus userFeedbackItems.size() = " + userFeedbackItems.size());
        for (UserFeedbackItem item : userFeedbackItems) {
            TLog.v(TAG, "resetUserFeedbackListStatus item  = " + item.isUploading() + " , " + item.getContent());
            if (item.isUploading()) {
                item.setUploading(false);
                item.setProgress(0);
                this.model.updateItem(item);
            }
        }
    }

/**
     * 进入已反馈界面
     */
    public void routeToFeedbackDetail(Object[] results) {
        // Anything at index 0 that is not a FeedbackEntry leaves fe null, which counts as the
        // error case below.
        Object obj = results[0];
        FeedbackEntry fe = null;
        if (obj instanceof FeedbackEntry) {
            fe = (FeedbackEntry) obj;
        }
        // Only a real entry is written back to FeedbackModel, so fallback error entries never
        // replace a stored issue type.
        if (fe != null && !fe.isErrScene()) {
            FeedbackModel.getInstance().updateIssueType(fe.getEntryType(), fe);
        }
        UserFeedbackItem userFeedback = UserFeedbackListModel.getInstance().createUserFeedbackItem(this.view.isLandScape());
        userFeedback.setFeedbackEntry(fe);
        Bundle bundle = new Bundle();
        bundle.putBoolean("userFeedbackImageOrientation", view.isLandScape());
        ICommonView baseView = this.view;
        if (baseView == null) {
            TLog.d(TAG, "[UserFB] mMainView is null");
            return;
        }
        this.view.hideLoading();
        // Example: a valid SEARCH entry gives isErrOrEntry false, so forceUnknownIssue is true
        // exactly when navigation is busy; any other entry type, an error entry or no entry gives
        // false.
        boolean isErrOrEntry = fe == null || fe.isErrScene() || fe.getEntryType() != UserFeedbackEntryEnum.SEARCH_ENUM.getValue();
        boolean forceUnknownIssue = !isErrOrEntry && NaviSceneManager.getInstance().isNaviBusy();
        boolean isCruiseScene = NaviSceneManager.getInstance().isCruiseScene();
        TLog.d(TAG, "[UserFB] routeToUserFeedbackDetail " + isCruiseScene);
        // Cruise scene or forced case: the item gets a fixed issue type and the tips dialog is
        // shown instead of the category page. The item is saved on both branches, before the page
        // opens, so that the map snapshot finishing meanwhile finds it by its record time.
        if (isCruiseScene || forceUnknownIssue) {
            userFeedback.setIssueType(22000);
            bundle.putParcelable("key_user_feedback_record_item", userFeedback);
            saveUserFeedback(userFeedback);
            this.view.tryShowUserFeedbackTips(bundle);
            TLog.d(TAG, "[UserFB] routeToUserFeedbackDetail end");
            return;
        }
        bundle.putParcelable("key_user_feedback_record_item", userFeedback);
        saveUserFeedback(userFeedback);
        this.view.routeToUserCategoryInNavi(bundle);
        TLog.d(TAG, "[UserFB] routeToUserFeedbackDetail end");
    }

    /**
     * Exceptions from recycle are caught and logged, so onSnapshotFinish's finally still recycles
     * the second bitmap and releases isSnapshotting.
     */
    public final void safeRecycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                TLog.e(TAG, "[UserFB] safeRecycleBitmap error: " + e.getMessage());
            }
        }
    }

    /**
     * Second half of a capture, fed the window or view bitmap. Each early exit recycles that
     * bitmap because no later step will: a closed dialog, no map controller, no render controller,
     * or a snapshot already running. The checks run in that order, so a cancelled flow never sets
     * isSnapshotting.
     */
    public void takeScreenShotOfMapView(final Bitmap finalCacheBitmap, final int viewWidth, final int viewHeight) {
        if (isDialogClosed) {
            if (finalCacheBitmap != null) {
                finalCacheBitmap.recycle();
            }
            TLog.w(TAG, "[UserFB] takeScreenShotOfMapView return! feedback canceled!");
            return;
        }
        TLog.d(TAG, "[UserFB] takeScreenShotOfMapView start");
        MapController mapController = this.txMapView;
        if (mapController == null) {
            TLog.w(TAG, "[UserFB] takeScreenShotOfMapView txMapView is null, return!");
            if (finalCacheBitmap != null) {
                finalCacheBitmap.recycle();
            }
            return;
        }
        MapRenderController renderController = mapController.getMapRenderController();
        if (renderController == null) {
            TLog.w(TAG, "[UserFB] takeScreenShotOfMapView mapRenderController is null, return!");
            if (finalCacheBitmap != null) {
                finalCacheBitmap.recycle();
            }
            return;
        }
        if (isSnapshotting) {
            TLog.w(TAG, "[UserFB] takeScreenShotOfMapView isSnapshotting, return!");
            if (finalCacheBitmap != null) {
                finalCacheBitmap.recycle();
            }
            return;
        }
        // Set before the request and cleared only in onSnapshotFinish, which the snapshot callback
        // calls.
        this.isSnapshotting = true;
        // The rectangle spans the same two map values that sized the window bitmap, so map and
        // window images line up from the origin when composed.
        renderController.snapshot(new Rect(0, 0, txMapView.getZoomScaleLevel(), txMapView.getAutoScaleLevel()), bitmap -> ScreenShotPresenter.this.onSnapshotFinish(viewWidth, viewHeight, finalCacheBitmap, bitmap));
    }

    private void takeScreenShotOfMapViewOnUi(Bitmap view, int viewWidth, int viewHeight) {
        // 在 UIHandler 的 postToUIThread 回调中调用
        // 这样确保在UI线程执行
        takeScreenShotOfMapView(view, viewWidth, viewHeight);
    }

    /**
     * Draws the given view into a new ARGB_8888 bitmap, sized from the map values when a map
     * controller exists and from the view otherwise. Success is reported to the callback before
     * the map snapshot is even posted, so the zip can route to the feedback page while the
     * snapshot is still pending. A zero width or height reports the failure text instead.
     */
    @Override
    public void attachView(View view, FeedbackTextListener callback) {
        Bitmap drawingCacheBitmap = null;
        TLog.d(TAG, "[UserFB] takeScreenShotBelowAndroidO start");
        if (view == null) {
            TLog.d(TAG, "[UserFB] takeScreenShotBelowAndroidO end view is null");
            hideLoadingAndShowToast("截图失败，请稍后再试");
            callback.onTextChanged("截图失败，请稍后再试");
            return;
        }

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        MapController mapController = this.txMapView;
        if (mapController != null) {
            viewWidth = mapController.getZoomScaleLevel();
            viewHeight = this.txMapView.getAutoScaleLevel();
            TLog.d(TAG, "[UserFB] takeScreenShotBelowAndroidO viewWidth:" + viewWidth + ", viewHeight:" + viewHeight);
        }
        // Example: map values 1920 and 720 give a 1920x720 bitmap whatever the view's own size; a
        // 0 on either side skips drawing.
        if (!(viewWidth == 0 || viewHeight == 0)) {
            view.setDrawingCacheEnabled(true);
            drawingCacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawingCacheBitmap);
            view.draw(canvas);
            view.setDrawingCacheEnabled(false);
            TLog.d(TAG, "[UserFB] takeScreenShotBelowAndroidO end");
            if (callback != null) {
                // This confirmation completes the screenshot stream; the record
                // routeToFeedbackDetail saves is what onSnapshotFinish later updates.
                callback.onTextConfirmed("SCREEN_SHOT_SUCCESS");
            }
            if (this.uiHandler != null) {
                final Bitmap finalCacheBitmap = drawingCacheBitmap;
                final int finalViewWidth = viewWidth;
                final int finalViewHeight = viewHeight;
                // The bitmap and sizes are copied into final locals so the posted lambda can
                // capture them.
                this.uiHandler.postToUIThread(() -> takeScreenShotOfMapViewOnUi(finalCacheBitmap, finalViewWidth, finalViewHeight));
            }
            return;
        }
        TLog.e(TAG, "[UserFB] takeScreenShotBelowAndroidO w & h is 0");
        callback.onTextChanged("截图失败，请稍后再试");
    }

    /**
     * Off the main thread it re-posts itself and returns. On the main thread it needs a shown
     * decor view, keeps the window weakly in windowRef and, on API 26 and up, sizes a bitmap from
     * the real display metrics, or from the map values when a map controller exists. It then asks
     * PixelCopy to copy the window, delivering the result on uiHandler to ScreenShotCopyListener.
     * Below API 26 only a log line is written and the callback is not called.
     */
    @Override
    public void attachWindow(Window window, FeedbackTextListener callback) {
        TLog.d(TAG, "[UserFB] takeScreenShotAboveAndroidO start");
        if (window == null) {
            TLog.e(TAG, "[UserFB] takeScreenShotAboveAndroidO end window is null");
            if (callback != null) {
                callback.onTextChanged("window is null");
            }
            return;
        }
        // 確保在主線程执行
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> takeScreenShotAboveAndroidOOnUi(window, callback));
            return;
        }

        // 获取DecorView引用，后续操作使用
        View decorView = window.getDecorView();
        // A missing or hidden decor view reports "View not ready" before windowRef is replaced.
        if (decorView == null || !decorView.isShown()) {
            TLog.e(TAG, "[UserFB] DecorView not available");
            callback.onTextChanged("View not ready");
            return;
        }
        windowRef = new WeakReference<>(window);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DisplayMetrics displayMetrics = SystemBarUtil.getRealDisplay(AppUtils2.getAppContext());
            int viewWidth = displayMetrics.widthPixels;
            int viewHeight = displayMetrics.heightPixels;

            MapController mapController = this.txMapView;
            if (mapController != null) {
                viewWidth = mapController.getZoomScaleLevel();
                viewHeight = this.txMapView.getAutoScaleLevel();
                TLog.d(TAG, "[UserFB] isMultiWindowMode width:" + viewWidth + " height:" + viewHeight);
            }

            Bitmap finalCacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            // Use PixelCopy to copy the window content directly
            // 使用PixelCopy来复制窗口内容
            ScreenShotCopyListener listener = new ScreenShotCopyListener(this,finalCacheBitmap, callback, uiHandler, viewWidth, viewHeight);
            // Copy result arrives on uiHandler's thread, which is why the listener can call the
            // callback and post follow-up work directly.
            PixelCopy.request(windowRef.get(), finalCacheBitmap, listener, uiHandler);

        } else {
            TLog.d(TAG, "[UserFB] takeScreenShotAboveAndroidO is below O");
        }
    }

    private void takeScreenShotAboveAndroidOOnUi(Window view, FeedbackTextListener callback) {
        // 由 ThreadUtils.runOnUiThread 调用
        // 这样确保在UI线程执行
        attachWindow(view, callback);
    }

    /**
     * PixelCopy rendering result listening class
     * 实现 PixelCopy 的结果监听器
     */
    public static class ScreenShotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

        /**
         * All references are weak so a pending PixelCopy request does not keep the presenter or
         * callback alive; a collected presenter, bitmap, callback or handler makes the result be
         * dropped.
         */
        public final WeakReference<ScreenShotPresenter> presenterRef;
        public final WeakReference<Bitmap> bitmapRef;
        public final WeakReference<FeedbackTextListener> callbackRef;
        public final WeakReference<UIHandler> handlerRef;
        /**
         * Dimensions the window bitmap was created with, passed on so the map snapshot and
         * composite use the same size.
         */
        public final int width;
        public final int height;

        public ScreenShotCopyListener(ScreenShotPresenter presenter,
                               Bitmap bitmap, FeedbackTextListener callback,
                               UIHandler handler, int width, int height) {
            this.presenterRef = new WeakReference<>(presenter);
            this.bitmapRef = new WeakReference<>(bitmap);
            this.callbackRef = new WeakReference<>(callback);
            this.handlerRef = new WeakReference<>(handler);
            this.width = width;
            this.height = height;
        }

        /**
         * Success confirms to the callback and posts the map snapshot with the copied bitmap.
         * ERROR_SOURCE_NO_DATA discards the copy and redoes the capture with attachView on the
         * window's decor view, as long as the presenter and window are still alive. Any other code
         * recycles the bitmap and reports the error text from FeedbackUtils.
         */
        @Override
        public void onPixelCopyFinished(int copyResult) {
            ScreenShotPresenter presenter = presenterRef.get();
            Bitmap bitmap = bitmapRef.get();
            FeedbackTextListener callback = callbackRef.get();
            UIHandler handler = handlerRef.get();

            // A destroyed presenter only frees the copy; nothing is reported to the callback.
            if (presenter == null || presenter.isDestroyed()) {
                TLog.w(TAG, "[UserFB] Presenter destroyed, cleaning up bitmap");
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }

            if (bitmap == null || callback == null || handler == null) {
                TLog.w(TAG, "[UserFB] Critical objects are null");
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }

            if (copyResult == PixelCopy.SUCCESS) {
                TLog.d(TAG, "[UserFB] takeScreenShotAboveAndroidO success");
                callback.onTextConfirmed("SCREEN_SHOT_SUCCESS");

                // 在UI线程截取地图，并与窗口截图拼接
                handler.postToUIThread(() -> retryCopyBitmap(bitmap));
            } else {
                TLog.e(TAG, "[UserFB] PixelCopy failed: " + copyResult);

                // The copy bitmap is recycled on this path because attachView draws into a bitmap
                // of its own.
                if (copyResult == PixelCopy.ERROR_SOURCE_NO_DATA) {
                    // 安全获取窗口并验证
                    // Safely obtain window and verify
                    ScreenShotPresenter currentPresenter = presenterRef.get();
                    Window window = currentPresenter != null && currentPresenter.windowRef != null ?
                            currentPresenter.windowRef.get() : null;

                    if (currentPresenter == null || currentPresenter.isDestroyed() || window == null) {
                        TLog.w(TAG, "[UserFB] Retry cancelled, presenter or window invalid");
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        return;
                    }

                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (!ThreadUtils.isMainThread()) {
                        TLog.d(TAG, "[UserFB] takeScreenShotAboveAndroidO postToUIThread");
                        Window finalWindow = window;
                        ThreadUtils.runOnUiThread(() -> retakeFromWindow(currentPresenter, finalWindow));
                    } else {
                        TLog.d(TAG, "[UserFB] takeScreenShotAboveAndroidO runOnUiThread");
                        currentPresenter.attachView(window.getDecorView(), callbackRef.get());
                    }
                } else {
                    // Text after the prefix comes from FeedbackUtils.getErrorMessage for the
                    // PixelCopy result code.
                    bitmap.recycle();
                    callback.onTextChanged("Screenshot failed: " +
                            FeedbackUtils.getErrorMessage(copyResult));
                }
            }
        }
        /**
         * Continue with the map view snapshot using the window bitmap
         * 用窗口截图继续截取地图
         */
        private void retryCopyBitmap(Bitmap bitmap) {
            // Checks the presenter again because it may have been destroyed between posting and
            // running; in that case the bitmap is freed instead of snapshotted.
            ScreenShotPresenter currentPresenter = presenterRef.get();
            if (currentPresenter == null || currentPresenter.isDestroyed()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }
            currentPresenter.takeScreenShotOfMapView(bitmap, width, height);
        }

        /**
         * 使用窗口对象重试
         * Retry using the window object
         */
        private void retakeFromWindow(ScreenShotPresenter presenter, Window window) {
            // Runs on the UI thread and passes the callback as currently held, which may have been
            // collected by then.
            presenter.attachView(window.getDecorView(), callbackRef.get());
        }
    }


    /**
     * Returned to the floating view so its attach and click events reach this presenter.
     */
    @Override
    public FeedbackViewListener getFeedbackState() {
        return this.floatViewListener;
    }
    /**
     * Passed to showLoading in onFeedbackClick, so closing the loading dialog cancels the current
     * capture.
     */
    public final IDialogCloseCallback dialogCloseCallback = this::onDialogClosed;

    private void onDialogClosed(){
        this.isDialogClosed = true;
        TLog.d(TAG, "[UserFB] userFeedBackFloatingViewCallback onDialogClosed = " + isDialogClosed);
    }


    /**
     * After this the view, map and window references are null and the destroyed flag is set, so
     * late PixelCopy results only recycle their bitmap and hideLoadingAndShowToast only logs.
     */
    @Override
    public void onDestroy(){
        destroyed = true;
        if (this.compositeDisposable != null && !this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.dispose();
        }
        if (this.uiHandler != null) {
            // Passing null asks the handler to drop all pending callbacks and messages, including
            // posted map snapshots.
            uiHandler.removeCallbacksAndMessages(null);
        }
        this.view = null;
        this.viewRef = null;
        this.txMapView = null;
        if (windowRef != null) {
            windowRef.clear();
            windowRef = null;
        }
    }

    /**
     * Returns early if the view reports a feedback flow already running. Otherwise it clears the
     * store entry under the current time, resets isDialogClosed so an earlier cancel does not
     * cancel this attempt, and shows the loading dialog. It then zips the issue-type and
     * screenshot streams. The zip waits for one item from each and observes on the main thread,
     * because routing and dialogs touch views; the subscription is kept in compositeDisposable.
     */
    @Override
    public void onFeedbackClick() {
        TLog.d(TAG, "[UserFB] onFeedbackClick start");
        MainContainerView localView=(this.viewRef != null && this.viewRef.get()!= null)?this.viewRef.get():null;
        if (localView != null && localView.isAlreadyInFeedbackProcess(true)) {
            return;
        }
        if (model != null) {
            model.removeItem(System.currentTimeMillis());
        }
        this.isDialogClosed = false;
        if(localView != null) {
            localView.showLoading("正在截图中，请稍等", dialogCloseCallback);
        }
        UserFeedbackEntryEnum entryEnum = getFeedbackEntryType();
        FeedbackEntry loadEntry = FeedbackUtils.loadFeedbackEntry(entryEnum.getValue());
        Observable<Object> iTypeObs = fetchIssueTypeObservable(loadEntry, entryEnum);

        Observable<Object> shotObs = takeScreenShotObservable();
        if (iTypeObs != null && shotObs != null) {
            Disposable disposable = Observable.zip(iTypeObs, shotObs, (t1, t2) -> new Object[]{t1, t2})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResultsReady, this::onFeedbackClickError);
            compositeDisposable.add(disposable);
        } else {
            resetCommitTime();
            TLog.e(TAG, "[UserFB] onFeedbackClick fetchIssueTypeObservable or takeScreenShotObservable is null");
            hideLoadingAndShowToast("反馈失败, 请稍后重试");
        }
    }

    /**
     * The error message becomes the toast, e.g. "截图失败，请稍后再试" from attachView; a null or empty
     * message only hides the loading dialog.
     */
    private void onFeedbackClickError(Throwable e) throws Exception {
        resetCommitTime();
        String toastMsg = e.getMessage();
        hideLoadingAndShowToast(toastMsg);
        TLog.e(TAG, "[UserFB] onFeedbackClick error:" + e.getMessage());
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /*
     * 获取当前页面对应的反馈入口枚举
     */
    public final UserFeedbackEntryEnum getFeedbackEntryType() {
        // The entry type comes from the view's current fragment and decides which cached entry is
        // loaded and how error entries are tagged.
        MainContainerView view = this.view;
        return view.getFeedbackEntryByFragment();
    }


    /**
     * Subscribed on the io scheduler so the issue-type lookup does not run on the main thread,
     * unlike the screenshot stream.
     */
    public final Observable<Object> fetchIssueTypeObservable(FeedbackEntry loadEntry, UserFeedbackEntryEnum entryEnum) {
        return Observable.create(emitter -> fetchIssueType(loadEntry, entryEnum, emitter))
            .subscribeOn(Schedulers.io());
    }

    /**
     * 保存用户反馈的数据，同步操作
     *
     * @param item 用户反馈条目
     */
    public static void saveUserFeedback(final UserFeedbackItem item) {
        // Runs synchronously on the calling thread; a null item is logged and ignored.
        if (item == null) {
            TLog.d(TAG, "[UserFB] saveUserFeedback item is null");
            return;
        }
        UserFeedbackListModel.getInstance().saveItem(item);
    }

    /**
     * Same save on a pool thread, for callers that must not block.
     */
    public final void saveUserFeedbackAsync(UserFeedbackItem item) {
        ThreadPool.execute(() -> ScreenShotPresenter.saveUserFeedback(item));
    }
    
    /**
     * 隐藏loading框并且显示toast
     * @param message
     */
    public final void hideLoadingAndShowToast(String message) {
        // An empty or null message hides the loading dialog without a toast.
        if (view != null) {
            view.hideLoading();
            if (!TextUtils.isEmpty(message)) {
                view.showToast(message);
            }
        } else {
            TLog.e(TAG, "[UserFB] hideLoadingAndShowToast mView is null");
        }
    }

    /**
     * Attach clears the debug float setting and switches the view's feedback float view off. Click
     * starts onFeedbackClick, and dismiss does nothing.
     */
    public final FeedbackViewListener floatViewListener =new FeedbackViewListener(){

        @Override
        public void onViewAttached(View view) {
            OtherSettingsModel.getInstance().setDebugFloatShown(false);
            if ( ScreenShotPresenter.this.viewRef != null
                    && ScreenShotPresenter.this.viewRef.get() != null) {
                ScreenShotPresenter.this.viewRef.get().switchUserFeedbackFloatView(false);
            }
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onClick(View view) {
            onFeedbackClick();
        }
    };
}
