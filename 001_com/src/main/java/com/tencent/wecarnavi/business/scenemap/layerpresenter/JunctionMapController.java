/*
 * Drives the junction enlarged-map overlay from navigation enlarge-map events. Setting an event
 * callback also registers a navigation listener whose show and hide events go to
 * handleEnlargeMapShow and handleEnlargeMapHide. A show needs the callback, non-null content, no
 * pause and a valid display rectangle from the callback. Offline content is drawn into one bitmap
 * and handed to the callback; online content configures an SDK JunctionMap overlay that is made
 * visible only after an asynchronous status check passes on the UI thread. mEnlargeMapContent
 * keeps the last content so a resume after a pause can replay it, and mJunctionMapStatus lets a
 * late status result be ignored after a hide.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.utils.RoundedPointUtil;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.listener.JunctionMapEventCallback;

import java.util.ArrayList;

/**
 * 交叉口放大图控制器
 *
 * <p>负责管理地图上交叉口放大图的生命周期，包括显示、隐藏、离线/在线模式切换等。</p>
 *
 * <h2>核心职责</h2>
 * <ul>
 *     <li>管理交叉口放大图的显示与隐藏</li>
 *     <li>处理离线放大图的绘制</li>
 *     <li>响应导航事件，自动控制放大图的显示逻辑</li>
 *     <li>管理放大图的配置信息（圆角、迷你圆形/拐角开关等）</li>
 * </ul>
 *
 * <h2>状态</h2>
 * <ul>
 *     <li>HIDE (2)：隐藏状态，收到隐藏事件或调用 {@link #pauseRefreshEnlargeView()} 时进入</li>
 *     <li>SHOW (1)：显示状态，收到显示事件、未暂停且显示区域有效时进入</li>
 * </ul>
 *
 * <h2>暂停恢复逻辑</h2>
 * <p>
 * 当调用 {@link #pauseRefreshEnlargeView()} 时，会设置 {@code mIsPauseRefresh = true}，
 * 并立即隐藏放大图。在此状态下，即使收到 {@code onEnlargeMapShow()} 事件也不会显示。
 * </p>
 * <p>
 * 调用 {@link #resumeRefreshEnlargeView()} 时，会清除暂停标志；若仍有放大图内容则重新显示，否则隐藏。
 * </p>
 *
 * @see BaseLayerController
 * @see JunctionMapEventCallback
 * @see EnlargeMapContent
 */
public class JunctionMapController extends BaseLayerController {

    // ========================= 常量 =========================

    private static String TAG = "JunctionMapController";

    /** 交叉路口放大图隐藏状态 */
    private static final int JUNCTION_MAP_HIDE = 2;

    /** 交叉路口放大图显示状态 */
    private static final int JUNCTION_MAP_SHOW = 1;

    /**
     * Compared with the status delivered by checkStatus; only this value lets the online overlay
     * become visible.
     */
    private static final int JUNCTION_MAP_STATUS_SUCCESS = 1;

    // ========================= 成员变量 =========================

    /** 放大图视图 */
    private JunctionMap mJunctionMap;

    /**
     * Last content from a show event, stored even when the show is skipped and cleared on hide;
     * resumeRefreshEnlargeView replays it.
     */
    private EnlargeMapContent mEnlargeMapContent;

    /**
     * When true, selects the curved outline built in showOnlineEnlargeMap and takes precedence
     * over the corners switch.
     */
    private boolean enlargedMiniRoundSwitch;

    /**
     * Used only when the round switch is off; replaces the default outline with corners of radius
     * 24.
     */
    private boolean enlargedMiniCornersSwitch;

    /**
     * Corner radius for the default outline, set by setJunctionMapConfigInfo and zero until then.
     */
    private int radius;

    /**
     * Single callback needed for any show; it supplies the rectangle and the sky bitmap and makes
     * the final visibility decision.
     */
    private JunctionMapEventCallback mJunctionMapEventCallback;

    /** 交叉路口放大图状态 */
    private int mJunctionMapStatus = JUNCTION_MAP_HIDE;

    /** 是否暂停刷新放大图 */
    private boolean mIsPauseRefresh = false;

    // ========================= 构造函数 =========================

    public JunctionMapController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    /**
     * Status goes to HIDE first so a pending online status check no longer shows the overlay;
     * mEnlargeMapContent is kept, which is what lets pause and resume show it again.
     */
    private void doEnlargeMapHide() {
        // 更新放大图状态为隐藏
        mJunctionMapStatus = JUNCTION_MAP_HIDE;
        // 设置放大图不可见
        if ((mJunctionMap != null) && mJunctionMap.isVisible()) {
            mJunctionMap.setVisible(false);
        }
        // 回调通知放大图隐藏
        if (mJunctionMapEventCallback != null) {
            mJunctionMapEventCallback.onEnlargeMapHide();
        }
    }

    /**
     * 处理放大图隐藏事件
     */
    private void handleEnlargeMapHide() {
        // With the content cleared, a later resume hides instead of replaying.
        mEnlargeMapContent = null;
        doEnlargeMapHide();
    }

    /**
     * 处理放大图显示事件，根据离线/在线模式显示对应的放大图。
     * @param enlargeMapContent 放大图数据对象，包含图片信息、类型等
     */
    private void handleEnlargeMapShow(EnlargeMapContent enlargeMapContent) {
        // Content is stored before the checks, so a request that is paused or has no callback is
        // still remembered for resume; a null content also replaces the previous one.
        mEnlargeMapContent = enlargeMapContent;
        if (mJunctionMapEventCallback == null) {
            TLog.w(TAG, "handleEnlargeMapShow, mJunctionMapEventCallback is null");
            return;
        }
        // 校验参数和暂停状态
        if (enlargeMapContent == null || mIsPauseRefresh) {
            return;
        }

        // 获取放大图矩形区域并校验
        Rect rect = mJunctionMapEventCallback.getJunctionMapRect();
        if (!isValidJunctionMapRect(rect)) {
            return;
        }

        // 更新状态并根据离线/在线模式显示放大图
        mJunctionMapStatus = JUNCTION_MAP_SHOW;
        // Status becomes SHOW before either path; the offline path uses the rectangle only for
        // this check and never passes it on.
        if (enlargeMapContent.isOffline) {
            showOfflineEnlargeMap(enlargeMapContent);
        } else {
            showOnlineEnlargeMap(enlargeMapContent, rect);
        }
    }

    /**
     * 校验 Bitmap 是否有效
     * @param bitmap 待校验的 Bitmap 图片
     * @return 有效返回 true，无效返回 false
     */
    private boolean isBitmapValid(Bitmap bitmap) {
        // Decoding can give null or a zero-sized bitmap, and both count as invalid.
        return (bitmap != null) && (bitmap.getWidth() > 0) && (bitmap.getHeight() > 0);
    }

    /**
     * The rectangle must be non-empty with left and top strictly positive: Rect(10, 20, 410, 320)
     * passes, while Rect(0, 20, 400, 320) fails on left and Rect(10, 20, 10, 320) fails on width.
     */
    private boolean isValidJunctionMapRect(final Rect rect) {
        TLog.d(TAG, "rect (" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
        // 校验矩形区域：左上角为正，且右边大于左边、下边大于上边
        if ((rect.left <= 0) || (rect.top <= 0) || (rect.right <= rect.left) || (rect.bottom <= rect.top)) {
            TLog.d(TAG, "rect is Exception");
            return false;
        }

        return true;
    }

    // ========================= 业务方法 =========================

    /**
     * 显示离线模式的放大图
     * <p>
     * 将背景底图和箭头合并成放大图，通过回调通知业务层进行展示。
     * </p>
     * @param enlargeMapContent 放大图数据对象，包含背景和箭头的二进制数据
     */
    private void showOfflineEnlargeMap(EnlargeMapContent enlargeMapContent) {
        // A bitmap is built only when both buffers are non-empty, both decode to valid bitmaps and
        // the callback gives a sky bitmap; any failure leaves bitmap null, nothing is shown and
        // mJunctionMapStatus stays SHOW.
        TLog.i(TAG, "generateEnlargeMap enlargeMapContent = " + enlargeMapContent);
        Bitmap bitmap = null;
        if (enlargeMapContent != null) {
            TLog.d(TAG, "showEnlargeMap, baseName: " + enlargeMapContent.baseMapName);
            // 获取离线数据
            byte[] mapBaseByteArray = enlargeMapContent.backgroundBuffer;
            byte[] mapArrowByteArray = enlargeMapContent.arrowBuffer;
            // 检查数据是否都有效
            boolean checkDataValid = (mapBaseByteArray != null && mapBaseByteArray.length > 0) && (mapArrowByteArray != null && mapArrowByteArray.length > 0);
            if (checkDataValid) {
                // 解析背景底图图片
                Bitmap mapBaseBitmap = BitmapFactory.decodeByteArray(mapBaseByteArray, 0, mapBaseByteArray.length);
                // 解析箭头图片
                Bitmap mapArrowBitmap = BitmapFactory.decodeByteArray(mapArrowByteArray, 0, mapArrowByteArray.length);
                // 校验图片是否有效
                boolean checkArrowBitmapValid = isBitmapValid(mapBaseBitmap) && isBitmapValid(mapArrowBitmap);
                if (checkArrowBitmapValid) {
                    // 获取离线放大图的天空底图
                    Bitmap enlargeMapSkyBitmap = mJunctionMapEventCallback.getOfflineEnlargeMapSkyBitmap();
                    if (enlargeMapSkyBitmap != null) {
                        // The result takes the sky bitmap's size, and all three layers are scaled
                        // to that full rectangle, drawn sky first, then road base, then arrow, so
                        // the arrow ends up on top.
                        bitmap = Bitmap.createBitmap(enlargeMapSkyBitmap.getWidth(), enlargeMapSkyBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        Rect mRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                        // 将天空底图，路网底图和交叉口路网绘制到同一张Bitmap上进行展示
                        canvas.drawBitmap(enlargeMapSkyBitmap, null, mRect, null);
                        canvas.drawBitmap(mapBaseBitmap, null, mRect, null);
                        canvas.drawBitmap(mapArrowBitmap, null, mRect, null);
                    }
                } else {
                    if (!isBitmapValid(mapBaseBitmap)) {
                        TLog.e(TAG, "generateEnlargeMap, decode mapBaseByteArray failed");
                    }
                    if (!isBitmapValid(mapArrowBitmap)) {
                        TLog.e(TAG, "generateEnlargeMap, decode mapArrowByteArray failed");
                    }
                }
            } else {
                TLog.e(TAG, "generateEnlargeMap, mapBaseByteArray: " + (mapBaseByteArray == null ? "null" : ("len=" + mapBaseByteArray.length))
                        + ", mapArrowByteArray: " + (mapArrowByteArray == null ? "null" : ("len=" + mapArrowByteArray.length)));
            }
        }
        if (bitmap != null) {
            mJunctionMapEventCallback.onOfflineEnlargeMapShow(bitmap, enlargeMapContent);
        }
    }

    /**
     * 显示在线模式的放大图
     * <p>
     * 通过 SDK 的 JunctionMap 接口添加/更新放大图覆盖物，支持圆角配置。
     * </p>
     * @param enlargeMapContent 放大图数据对象，包含图片路径、AB 距离等信息
     * @param rect             放大图显示矩形区域
     */
    private void showOnlineEnlargeMap(EnlargeMapContent enlargeMapContent, final Rect rect) {
        TLog.d(TAG, "showEnlargeMap, baseName: " + enlargeMapContent.baseMapName);
        JunctionMapOptions junctionMapOptions = new JunctionMapOptions();
        junctionMapOptions.setRect(rect);
        // 放大图样式要求0：白天模式，1：夜间模式
        junctionMapOptions.setDayMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay() ? 0 : 1);
        // Starts hidden; visibility is switched on only in the checkStatus callback below.
        junctionMapOptions.setVisible(false);
        junctionMapOptions.setPath(enlargeMapContent.baseMapName);
        junctionMapOptions.setABDistance(enlargeMapContent.distanceOfAb);
        junctionMapOptions.setStyle(0);
        junctionMapOptions.setType(0);
        TLog.d(TAG, "isEnlargeMapCornerOn = true, dayNightMode = " + junctionMapOptions.getDayMode());
        // Default outline with radius on all four corners, replaced below when either mini switch
        // is on.
        junctionMapOptions.setPoints(RoundedPointUtil.getRoundedPoints(rect, radius, radius, radius, radius, 18));
        if (enlargedMiniRoundSwitch) {
            // 左右圆角形放大图
            // 1、 计算半圆半径与圆心画弧
            int arcRadius = (rect.bottom - rect.top) / 2;
            int semicircleCenterX = rect.left + arcRadius;
            int semicircleCenterY = rect.top + arcRadius;
            int miniMapWidth = (rect.right - rect.left) / 2;
            int miniMapXDiff = miniMapWidth - arcRadius;
            ArrayList<PointF> pointList = new ArrayList<>();
            for (int i = rect.left; i <= rect.right; i++) {
                int offsetX = (i - semicircleCenterX);
                int offsetY = semicircleCenterY + (int) Math.sqrt(Math.pow(arcRadius, 2) - Math.pow(offsetX, 2));
                pointList.add(new PointF(i, offsetY));
            }
            // 2、 首尾相连，计算半圆
            for (int i = rect.right; i >= rect.left; i--) {
                int offsetX = (i - semicircleCenterX);
                // The second pass walks back from right to left with the minus sign, tracing the
                // upper arc so the two passes join into one closed loop.
                int offsetY = semicircleCenterY - (int) Math.sqrt(Math.pow(arcRadius, 2) - Math.pow(offsetX, 2));
                pointList.add(new PointF(i, offsetY));
            }

            // 3、平移x值，使图形在区域内水平居中
            PointF[] pointArray = new PointF[pointList.size()];
            // Each point is shifted by miniMapXDiff in place; in the example the circle moves from
            // x 100..300 to 200..400, centred in the 100..500 rectangle.
            for (int i = 0; i < pointList.size(); i++) {
                PointF pointF = pointList.get(i);
                pointArray[i] = pointF;
                pointF.x += miniMapXDiff;
            }
            junctionMapOptions.setPoints(pointArray);
        } else if (enlargedMiniCornersSwitch) {
            // 四个圆角，圆角半径为 24
            junctionMapOptions.setPoints(RoundedPointUtil.getRoundedPoints(rect, 24, 24, 24, 24, 18));
        }

        // The overlay is created once and then reused with new options until deleteJunctionMap
        // clears it.
        if (mJunctionMap == null) {
            mJunctionMap = getSceneMapContext().getMap().getMapViewOperator().getCarMapViewManager().getOverlayController().addJunctionMap(junctionMapOptions);
        } else {
            TLog.d(TAG, "addJunctionMap setOptions");
            mJunctionMap.setOptions(junctionMapOptions);
        }
        // The result is handled on the UI thread and rechecked there: the status must be success,
        // mJunctionMapStatus must still be SHOW (a hide or pause in between sets HIDE), the
        // callback and overlay must still exist and the scene must be NAVIGATION; finally the
        // callback's return value decides whether the overlay is made visible.
        mJunctionMap.checkStatus(status ->
                ThreadPool.runUITask(() -> {
                    TLog.i(TAG, "showEnlargeMap status: " + status + " mJunctionMapStatus: " + mJunctionMapStatus);
                    if (status == JUNCTION_MAP_STATUS_SUCCESS && mJunctionMapStatus == JUNCTION_MAP_SHOW
                            && mJunctionMapEventCallback != null && mJunctionMap != null) {
                        if (getSceneMapContext().getCurrentSceneType() != SceneMap.SceneMapType.NAVIGATION) {
                            return;
                        }
                        if (mJunctionMapEventCallback.onEnlargeMapShow(enlargeMapContent)) {
                            mJunctionMap.setVisible(true);
                            TLog.i(TAG, "showEnlargeMap, mJunctionMap.setVisible(true)");
                        }
                    }
                }));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    // ========================= 公共方法 =========================

    /**
     * 设置交叉路口放大图事件监听器
     * @param listener 放大图事件回调，用于获取视图位置、响应显示/隐藏事件
     */
    public void addJunctionMapEventListener(JunctionMapEventCallback listener) {
        mJunctionMapEventCallback = listener;
        // Navigation events reach this controller only after this call; calling it again replaces
        // the callback and registers the same listener again.
        getSceneMapContext().getSceneManager().registerNaviListener(mNaviEventListener);
    }

    /**
     * 删除交叉路口放大图并释放资源
     * <p>
     * 从地图视图中移除放大图覆盖物，清空引用。
     * </p>
     */
    public void deleteJunctionMap() {
        // After deletion the reference is cleared, so the next online show creates a new overlay
        // through addJunctionMap; mJunctionMapStatus is left as it is.
        if (mJunctionMap != null) {
            mJunctionMap.setVisible(false);
            mJunctionMap.delete();
            getSceneMapContext().getMap().getMapViewOperator().getCarMapViewManager().getOverlayController().remove(mJunctionMap);
            mJunctionMap = null;
        }
    }

    /**
     * 强制隐藏放大图
     * <p>
     * 清除暂停标志并重置放大图内容，直接隐藏。
     * </p>
     */
    public void hideEnlargeMap() {
        // Unlike pause, this clears both the pause flag and the content, so a later resume hides
        // instead of replaying and the next show event is handled normally.
        mIsPauseRefresh = false;
        handleEnlargeMapHide();
    }

    /**
     * 暂停刷新放大图
     * <p>
     * 设置暂停标志并隐藏当前显示的放大图，后续的显示请求会被忽略，直到恢复刷新。
     * </p>
     */
    public void pauseRefreshEnlargeView() {
        mIsPauseRefresh = true;
        // The content is kept, unlike in hideEnlargeMap, so resume can show it again.
        doEnlargeMapHide();
    }

    /**
     * 移除交叉路口放大图事件监听器
     * <p>
     * 如果当前注册的监听器是指定的监听器，则清除引用。
     * </p>
     * @param listener 要移除的放大图事件回调
     */
    public void removeJunctionMapEventListener(JunctionMapEventCallback listener) {
        // The navigation listener is unregistered even when the given listener is not the current
        // callback.
        if (mJunctionMapEventCallback == listener) {
            mJunctionMapEventCallback = null;
        }
        getSceneMapContext().getSceneManager().unregisterNaviListener(mNaviEventListener);
    }

    /**
     * 恢复刷新放大图
     * <p>
     * 清除暂停标志，如果之前有放大图内容则重新显示，否则隐藏。
     * </p>
     */
    public void resumeRefreshEnlargeView() {
        mIsPauseRefresh = false;
        if (mEnlargeMapContent != null) {
            // Replays through all the show checks, so the callback, pause state and rectangle are
            // validated again.
            handleEnlargeMapShow(mEnlargeMapContent);
        } else {
            handleEnlargeMapHide();
        }
    }

    public void setJunctionMapConfigInfo(int radius,
                                         final boolean enlargedMiniRoundSwitch,
                                         final boolean enlargedMiniCornersSwitch) {
        // These values are read on the next online show; an overlay already shown keeps its
        // outline until then.
        this.radius = radius;
        this.enlargedMiniRoundSwitch = enlargedMiniRoundSwitch;
        this.enlargedMiniCornersSwitch = enlargedMiniCornersSwitch;
    }

    public void setRoadSignVisible(boolean visible) {
        // Only logs the request; no overlay or state is changed.
        TLog.i(TAG, "setRoadSignVisible " + visible);
    }

    // ========================= 回调 =========================

    /**
     * 导航事件监听器
     * <p>
     * 接收导航中的放大图显示/隐藏事件，并交由本控制器处理。
     * </p>
     */
    private NaviEventListener mNaviEventListener = new NaviEventListener() {

        /**
         * 收到放大图显示回调
         */
        @Override
        public boolean onEnlargeMapShow(final EnlargeMapContent enlargeMapContent) {
            // The event is handled before the super call, and the super method's result is
            // returned unchanged.
            handleEnlargeMapShow(enlargeMapContent);
            return super.onEnlargeMapShow(enlargeMapContent);
        }

        /**
         * 收到放大图隐藏回调
         */
        @Override
        public boolean onEnlargeMapHide() {
            // Clears the stored content before hiding, so a later resume will not replay it.
            handleEnlargeMapHide();
            return super.onEnlargeMapHide();
        }
    };

}
