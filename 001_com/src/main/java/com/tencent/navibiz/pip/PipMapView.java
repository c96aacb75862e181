/*
 * Hosts a shared navigation map in a small picture-in-picture window and can animate it into a
 * full-screen container and back. showMap reparents the map into the mini container and shows the
 * window once the map reports it has loaded, or earlier through a delayed fallback.
 * enterFullScreen moves the map into the full-screen container, then animates that container's
 * scale and translation from the mini window's rectangle to identity. switchBackToMiniWindow runs
 * the reverse animation, moving the camera between full-screen and mini values on each frame, then
 * returns the map to the mini container. Camera state from updateCamera is kept in fields and
 * reapplied by applyCameraSettings, which reads optional stored overrides for zoom, pitch and
 * screen-centre offset.
 */
package com.tencent.navibiz.pip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mapsdk2.api.TextureMapView;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.listeners.callbacks.ITaskCallback;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.eta.EtaAndGPSView;
import com.tencent.navibiz.widget.CommonButton;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

import app.pip.PipMapView2;
import app.pip.PipCallback;

/**
 * 画中画地图视图
 *
 * 负责显示和处理画中画独立地图窗口，支持小窗口模式和全屏模式
 */
public class PipMapView extends BaseView<Void> implements PipMapView2, ThemeUpdateListener {

    private static final String TAG = "PipMapView";

    /** 地图组件 */
    public volatile TextureMapView mapView;

    // 地图容器子控件
    public FrameLayout pipMapContainer;
    public TextView tipText;
    /**
     * Receives clicks on the mask and on the continue button, and is told the day or night mode
     * whenever the theme changes; each use is skipped while it is null.
     */
    public PipCallback presenter;
    public MainNaviViewApi mainView;
    /**
     * Last camera target given to updateCamera; applyCameraSettings reprojects the centre from
     * these fields, so until the first update they hold 0.
     */
    public double lng;
    public double lat;
    public double zoom;
    public double rotation;
    /**
     * One shared params object that makes the map fill whichever container it is in, whether the
     * mini container or the full-screen one.
     */
    public FrameLayout.LayoutParams mapLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set only while the animated return to the mini window runs; while it is true, further calls
     * to switchBackToMiniWindow return at once.
     */
    public boolean animating = false;
    /**
     * When true, each animation frame also moves the camera zoom, pitch and centre offset between
     * the big and small snapshot values.
     */
    public boolean cameraControlled = false;
    /**
     * True between enterFullScreen and switchBackToMiniWindow; while it is true canShowPip and
     * isAutoHideEnabled both return false.
     */
    public boolean fullScreen = false;
    public CommonButton naviContinueBtn;
    public EtaAndGPSView pipEtaAndGPSView;
    public ViewGroup fullScreenContainer;
    public UIHandler uiHandler = new UIHandler();
    /** 使用的是X偏移量 */
    public boolean useXOffset;
    /** 使用的是Y偏移量 */
    public boolean useYOffset;
    /**
     * Single animator shared by every scale animation; runScaleAnimation cancels a running one
     * before it replaces it, so two animations never drive the container at once.
     */
    public ValueAnimator animator;
    public int guideCardWidth;
    public ConstraintLayout constraintRoot;
    public RoundedShadowLayout roundedRoot;

    /**
     * Fallback show, posted 50 ms after showMap. If the map-load task has not finished by then,
     * the window is shown at alpha 0 so it takes part in layout without being seen; the load
     * callback removes this runnable and shows it at alpha 1.
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (canShowPip(null)) {
                TLog.i(TAG, "showPipMap: isNeedShow3");
                showPending = true;
                setAlpha(0f);
                show();
            }
        }
    };
    /**
     * Set whenever a show path runs and cleared by setHidden; isAutoHideEnabled needs it to be
     * true.
     */
    public boolean showPending = false;


    /** 大窗口与小窗口状态下的缩放等级、俯仰角、屏幕中心点偏移 */
    public float bigScaleLevel, bigZalneVan, bigXOffset, bigYOffset;
    /**
     * Snapshots taken at the start of the animated return; applyAnimationFrame interpolates from
     * the big values at progress 0 to the small values at progress 1.
     */
    public float smallScaleLevel, smallZalneVan, smallXOffset, smallYOffset;

    @Override
    public void showMap(TextureMapView mapView) {
        TLog.i(TAG, "showPipMap，pipMapView=" + mapView);
        // A null map leaves the previously stored mapView unchanged.
        if (mapView == null) {
            return;
        }
        if (ScreenAdapter2.isSplitLayout()) {
            return;
        }
        // Stored before the check because canShowPip returns false while mapView is null.
        this.mapView = mapView;
        if (!canShowPip(null)) {
            return;
        }
        TLog.i(TAG, "showPipMap: isNeedShow1");

        // 如果mapView已经有父容器，先移除
        if (mapView.getParent() != null) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        // 将地图添加到容器
        pipMapContainer.removeAllViews();
        // A view can have only one parent, so the map is first detached from its current parent
        // (the full-screen container, for example) and then added here.
        pipMapContainer.addView(mapView, mapLayoutParams);

        uiHandler.removeCallbacks(showRunnable);
        // Removing before posting keeps at most one pending fallback when showMap is called
        // repeatedly.
        uiHandler.postDelayed(showRunnable, 50);
        // The load-finish callback can arrive off the main thread, so the view work inside it is
        // posted to the UI thread.
        this.mapView.getMap().startMapTask(MapTaskType.TASK_CHECK_MAP_LOAD_FINISH, new ITaskCallback() {
            @Override
            public void onTaskFinish(int i, long l, Object o) {
                TLog.i(TAG, "showPipMap onTaskFinish: " + i);
                uiHandler.removeCallbacks(showRunnable);
                // 地图加载完成后在主线程显示
                uiHandler.postToUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the scene, the map or full-screen
                        // mode may have changed while the map was loading.
                        if (canShowPip(null)) {
                            TLog.i(TAG, "showPipMap: isNeedShow2");
                            showPending = true;
                            show();
                            // Camera is applied after show() and alpha restored to 1 last, so the
                            // map becomes visible with its camera already set.
                            applyCameraSettings();
                            setAlpha(1f);
                        }
                    }
                });
            }
        });
    }

    /**
     * True only when a map is attached, the navigation scene allows picture-in-picture, and
     * full-screen mode is off.
     */
    public boolean canShowPip(Void data) {
        return mapView != null && NaviSceneManager.getInstance().canShowPip() && !fullScreen;
    }

    public void showCurrentPipMap(Void data) {
        showMap(mapView);
    }

    @Override
    public void setHidden(boolean release) {
        TLog.i(TAG, "hidePipMap");
        showPending = false;
        // Pending fallback and any running animation are stopped first so neither can show the
        // window again or move the container after it is hidden.
        uiHandler.removeCallbacks(showRunnable);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (fullScreen) {
            // Returns from full screen without animation: the container transform is reset and the
            // map goes back to the mini container before hiding.
            switchBackToMiniWindow(false);
        }
        // With release, the map, the ETA view and the full-screen container are dropped, and
        // showMap must be called with a map again before this view can be shown.
        if (release) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            tipText.setText("");
            if (mapView != null && mapView.getParent() != null) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            pipMapContainer.removeAllViews();
            mapView = null;
            pipEtaAndGPSView = null;
            fullScreenContainer = null;
        }
        hide();
        // Alpha is restored so the next show is not left invisible by an earlier fade or fallback
        // show.
        setAlpha(1f);
    }

    /**
     * 从小窗口位置缩放动画到全屏容器
     *
     * @param contentWidth      预期的全屏容器宽度
     * @param contentHeight     预期的全屏容器高度
     * @param startWindowWidth  小窗口宽度
     * @param startScaleX       起始X缩放
     * @param startWindowHeight 小窗口高度
     * @param startScaleY       起始Y缩放
     * @param miniCenterX       小窗口中心的X坐标
     * @param miniCenterY       小窗口中心的Y坐标
     * @param extraTransX       起始X平移
     * @param extraTransY       起始Y平移
     */
    private void animateToPipRect(
            int contentWidth,
            int contentHeight,
            int startWindowWidth,
            float startScaleX,
            int startWindowHeight,
            float startScaleY,
            float miniCenterX,
            float miniCenterY,
            float extraTransX,
            float extraTransY
    ) {
        // Runs posted after layout, so the container can be gone by then; in that case no
        // animation starts.
        if (fullScreenContainer == null) {
            return;
        }

        // 获取全屏容器的实际尺寸
        int screenWidth = fullScreenContainer.getWidth();
        int screenHeight = fullScreenContainer.getHeight();

        // Size after layout matches what enterFullScreen measured from the parent, so its start
        // scale and translation are still valid and used as they are.
        if (screenWidth == contentWidth && screenHeight == contentHeight) {
            // 使用原有尺寸
            runScaleAnimation(startScaleX, startScaleY, extraTransX, extraTransY, 1f, 1f, 0f, 0f, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(@NonNull Animator animation, boolean isReverse) {
                    // Camera settings are applied at the start because full-screen mode now
                    // selects the big-window defaults.
                    applyCameraSettings();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //页面动画结束之后再显示按钮
                    if (naviContinueBtn != null) {
                        naviContinueBtn.setVisibility(VISIBLE);
                    }
                    if (pipEtaAndGPSView != null) {
                        pipEtaAndGPSView.setVisibility(VISIBLE);
                    }
                }
            });
        } else {
            // Size differs from the estimate: the start scale is recomputed from the real size,
            // e.g. a 400 px mini width over a 1600 px container gives 0.25. A zero size keeps the
            // scale passed in.
            if (screenWidth > 0) {
                startScaleX = startWindowWidth / (float) screenWidth;
            }
            if (screenHeight > 0) {
                startScaleY = startWindowHeight / (float) screenHeight;
            }

            // 获取缩放后的实际位置，用于计算精确的平移
            int[] locationAfterScale = new int[2];
            // Read with the scale and translation reset, so the centre is measured from the
            // untransformed position.
            fullScreenContainer.setScaleX(1f);
            fullScreenContainer.setScaleY(1f);
            fullScreenContainer.setTranslationX(0f);
            fullScreenContainer.setTranslationY(0f);
            // getLocationOnScreen includes the view's own scale and translation, so both were
            // reset above to measure the untransformed position.
            fullScreenContainer.getLocationOnScreen(locationAfterScale);

            // 计算全屏容器当前的中心点位置
            float currentButtonX = locationAfterScale[0] + screenWidth / 2.0f;
            float currentButtonY = locationAfterScale[1] + screenHeight / 2.0f;

            // 计算需要平移的距离：全屏容器中心要移动到小窗口中心
            float adjustTransX = miniCenterX - currentButtonX;
            float adjustTransY = miniCenterY - currentButtonY;

            // 添加平移来调整
            fullScreenContainer.setScaleX(startScaleX);
            fullScreenContainer.setScaleY(startScaleY);
            fullScreenContainer.setTranslationX(adjustTransX);
            fullScreenContainer.setTranslationY(adjustTransY);

            runScaleAnimation(startScaleX, startScaleY, adjustTransX, adjustTransY, 1f, 1f, 0f, 0f, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(@NonNull Animator animation, boolean isReverse) {
                    applyCameraSettings();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //页面动画结束之后再显示按钮
                    if (naviContinueBtn != null) {
                        naviContinueBtn.setVisibility(VISIBLE);
                    }
                    if (pipEtaAndGPSView != null) {
                        pipEtaAndGPSView.setVisibility(VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 获取小窗口时的缩放级别
     */
    private float getSmallWindowScaleLevel() {
        // Zoom level of the mini window; both orientations give 19.2. The getters below it
        // likewise give the pitch and centre offsets used as the animation's big and small end
        // values.
        return isLandscape() ? 19.2f : 19.2f;
    }

    /**
     * 获取小窗口时的俯仰角
     */
    private float getSmallWindowZalneVan() {
        return isLandscape() ? 44f : 44f;
    }

    /**
     * 获取大窗口时的俯仰角
     */
    private float getBigWindowZalneVan() {
        return isLandscape() ? 50f : 50f;
    }

    /**
     * 获取大窗口时的屏幕中心点X偏移量
     */
    private float getBigWindowXOffset() {
        // Centre offsets are fractions of the view: 0.05 in landscape, 0.1 in portrait.
        return isLandscape() ? 0.05f : 0.1f;
    }

    /**
     * 获取大窗口时的屏幕中心点Y偏移量
     */
    private float getBigWindowYOffset() {
        return isLandscape() ? 0.1f : 0.15f;
    }

    /**
     * 获取小窗口时的屏幕中心点X偏移量
     */
    private float getSmallWindowXOffset() {
        return isLandscape() ? 0.05f : 0.1f;
    }

    /**
     * 获取小窗口时的屏幕中心点Y偏移量
     */
    private float getSmallWindowYOffset() {
        return isLandscape() ? 0.2f : 0.2f;
    }

    /**
     * 获取大窗口时的缩放级别
     */
    private float getBigWindowScaleLevel() {
        return isLandscape() ? 21f : 21f;
    }

    @Override
    public void updateCamera(TextureMapView pipMapView, double lng, double lat, double zoom, double rotation) {
        TLog.d(TAG, "updateCameraPosition lng=" + lng + ", lat=" + lat + ", z=" + zoom + ", rotation=" + rotation);
        // Without a camera controller the camera fields are left unchanged, so a later
        // applyCameraSettings still uses the previous target.
        if (pipMapView == null || pipMapView.getMap().getCameraController() == null) {
            TLog.e(TAG, "updateCameraPosition cameraController is null");
            return;
        }
        this.lng = lng;
        this.lat = lat;
        this.zoom = zoom;
        this.rotation = rotation;
        // Stored fields are applied at once; they are also reapplied later by show, restore and
        // resize paths.
        applyCameraSettings();
    }

    /**
     * 获取默认 yOffset - 默认：大窗口0.15 小车头0.2，横屏：大窗口0.1   小车头0.2
     */
    private float getDefaultPipYOffset() {
        // For example, portrait full screen gives 0.15, while the mini window gives 0.2 in either
        // orientation.
        return isLandscape() ? (fullScreen ? 0.1f : 0.2f) : (fullScreen ? 0.15f : 0.2f);
    }

    /**
     * 获取默认 xOffset - 默认：大窗口0.1 小车头0.1、横屏：大窗口0.05   小车头0.05
     */
    private float getDefaultPipXOffset() {
        return isLandscape() ? 0.05f : 0.1f;
    }

    /**
     * 获取默认 zalneVan - 默认：大窗口50 小车头44、横屏：大窗口50   小车头44
     */
    private float getDefaultPipZalneVan() {
        // Pitch defaults: 50 in full screen and 44 in the mini window, in either orientation.
        return fullScreen ? (isLandscape() ? 50f : 50f) : (isLandscape() ? 44f : 44f);
    }

    /**
     * 获取默认 scaleLevel - 默认：大窗口21 小车头19.2、横屏：大窗口21   小车头19.2
     */
    private float getDefaultPipScaleLevel() {
        // Zoom defaults: 21 in full screen and 19.2 in the mini window, in either orientation.
        return isLandscape() ? (fullScreen ? 21f : 19.2f) : (fullScreen ? 21f : 19.2f);
    }

    @Override
    public void enterFullScreen() {
        TLog.i(TAG, "switchToFullScreen");
        // Both the container and the map must be set, since the map is moved into the container
        // below.
        if (fullScreenContainer == null || mapView == null) {
            TLog.e(TAG, "switchToFullScreen: container or pipMapView is null");
            return;
        }

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // When the navi view reports that it needs to leave its current state, that state is
        // exited before the switch.
        if (naviViewRef != null && naviViewRef.get() != null && naviViewRef.get().needExitCurrentState()) {
            naviViewRef.get().exitCurrentState();
        }

        // Set before any measuring so canShowPip blocks a pending show from bringing the mini
        // window back during the switch.
        fullScreen = true;
        // Mini window is hidden but keeps its layout, so its size and screen position can still be
        // read just below.
        setVisibility(INVISIBLE);
        setAlpha(1f);
        // 获取小窗口的位置和尺寸
        int currentWidth = pipMapContainer.getWidth();
        int currentHeight = pipMapContainer.getHeight();
        int[] currentLocation = new int[2];
        pipMapContainer.getLocationOnScreen(currentLocation);

        int targetWidth;
        int targetHeight;

        fullScreenContainer.removeAllViews();
        // Leftover transform from an earlier animation is cleared so the target position measured
        // below is not distorted.
        fullScreenContainer.setScaleX(1f);
        fullScreenContainer.setScaleY(1f);
        fullScreenContainer.setTranslationX(0f);
        fullScreenContainer.setTranslationY(0f);
        fullScreenContainer.setVisibility(INVISIBLE);
        ViewGroup.LayoutParams fullScreenParams = fullScreenContainer.getLayoutParams();
        fullScreenParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fullScreenParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fullScreenContainer.setLayoutParams(fullScreenParams);
        // Container was only just set to MATCH_PARENT and has not been laid out yet, so the
        // parent's size stands in for the target size; without a parent the container's own size
        // is used.
        ViewGroup parent = (ViewGroup) fullScreenContainer.getParent();
        if (parent != null) {
            targetWidth = parent.getWidth();
        } else {
            targetWidth = fullScreenContainer.getWidth();
        }
        if (parent == null) {
            parent = fullScreenContainer;
        }
        targetHeight = parent.getHeight();

        // 计算平移动画
        int[] targetLocation = new int[2];
        fullScreenContainer.getLocationOnScreen(targetLocation);

        float startScaleX;
        // Start scale maps the target size onto the mini size; a zero target falls back to 1 to
        // avoid dividing by zero.
        if (targetWidth > 0) {
            startScaleX = currentWidth / (float) targetWidth;
        } else {
            startScaleX = 1f;
        }

        float startScaleY = targetHeight > 0 ? currentHeight / (float) targetHeight : 1f;

        // Worked example: mini 400x300 at (100,200) gives centre (300,350); target 1600x900 at
        // (0,0) gives centre (800,450); start translation (-500,-100) and scale (0.25, 0.333).
        float buttonCenterX = currentLocation[0] + currentWidth / 2.0f;
        float buttonCenterY = currentLocation[1] + currentHeight / 2.0f;

        float targetButtonCenterX = targetLocation[0] + targetWidth / 2.0f;
        float targetButtonCenterY = targetLocation[1] + targetHeight / 2.0f;

        float extraTransX = buttonCenterX - targetButtonCenterX;
        float extraTransY = buttonCenterY - targetButtonCenterY;

        // Container starts out drawn exactly over the mini window, so the animation seems to grow
        // from it.
        fullScreenContainer.setScaleX(startScaleX);
        fullScreenContainer.setScaleY(startScaleY);
        fullScreenContainer.setTranslationX(extraTransX);
        fullScreenContainer.setTranslationY(extraTransY);

        // Map leaves the mini container before it is added to the full-screen one; a view with a
        // parent cannot be added again.
        pipMapContainer.removeAllViews();
        // 添加MapView
        if (mapView.getParent() != null) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        fullScreenContainer.addView(mapView, mapLayoutParams);

        if (pipEtaAndGPSView != null) {
            // 添加EtaAndGPSView，使用全屏模式的布局参数
            if (pipEtaAndGPSView.getParent() != null) {
                ((ViewGroup) pipEtaAndGPSView.getParent()).removeView(pipEtaAndGPSView);
            }
            // ETA view sits in the top-right corner with a 30 dp margin, to which the screen
            // config's container margins are added when they are nonzero.
            FrameLayout.LayoutParams etaLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 右上角
            etaLayoutParams.gravity = Gravity.END | Gravity.TOP;
            etaLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            etaLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);

            ViewConfigInfo viewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
            if (viewConfigInfo != null) {
                etaLayoutParams.topMargin = (viewConfigInfo.containerMarginTop != 0) ? (viewConfigInfo.containerMarginTop + etaLayoutParams.topMargin) : etaLayoutParams.topMargin;
                etaLayoutParams.rightMargin = (viewConfigInfo.containerMarginRight != 0) ? (viewConfigInfo.containerMarginRight + etaLayoutParams.rightMargin) : etaLayoutParams.rightMargin;
            }
            fullScreenContainer.addView(pipEtaAndGPSView, etaLayoutParams);
        }

        // 显示容器
        fullScreenContainer.setVisibility(VISIBLE);

        // After this log the animation is posted to the container, so animateToPipRect runs after
        // the layout pass and can compare the real size with the estimate.
        TLog.i(TAG, "switchToFullScreen mini=(" + currentWidth + "x" + currentHeight +
                ") at (" + currentLocation[0] + "," + currentLocation[1] + ")" +
                " full=(" + targetWidth + "x" + targetHeight +
                ") at (" + targetLocation[0] + "," + targetLocation[1] + ")" +
                " startScale=(" + startScaleX + "," + startScaleY + ")" +
                " initTrans=(" + extraTransX + "," + extraTransY + ")");

        // 等待布局完成后再测量和动画
        fullScreenContainer.post(() -> animateToPipRect(
                targetWidth,
                targetHeight,
                currentWidth,
                startScaleX,
                currentHeight,
                startScaleY,
                buttonCenterX,
                buttonCenterY,
                extraTransX,
                extraTransY
        ));
    }

    /**
     * 运行缩放和平移动画
     */
    public final void runScaleAnimation(float startScaleX,
                                   float startScaleY,
                                   float startTransX,
                                   float startTransY,
                                   float endScaleX,
                                   float endScaleY,
                                   float endTransX,
                                   float endTransY,
                                   AnimatorListenerAdapter adapter) {
        // 取消之前的动画
        if (animator != null && animator.isRunning()) {
            // Cancelling fires the old animator's end callback, which can run that animation's
            // completion work before the new animator starts.
            animator.cancel();
        }
        // 创建动画器
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> applyAnimationFrame(startScaleX, endScaleX,
                startScaleY,
                endScaleY,
                startTransX,
                endTransX,
                startTransY,
                endTransY,
                animation));
        if (adapter != null) {
            animator.addListener(adapter);
        }
        animator.start();
    }

    /**
     * 切回小窗口模式，可选执行动画
     */
    public final void switchBackToMiniWindow(boolean animate) {
        TLog.i(TAG, "switchBackToMiniWindow animate=" + animate);
        // Repeated calls during the animated return are ignored; the non-animated path never sets
        // this flag.
        if (animating) {
            TLog.i(TAG, "switchBackToMiniWindow: animation in progress, ignored");
            return;
        }
        // Cleared first, so canShowPip allows showing again once the map is restored.
        fullScreen = false;
        //隐藏按钮
        if (naviContinueBtn != null) {
            naviContinueBtn.setVisibility(GONE);
        }
        if (pipEtaAndGPSView != null) {
            pipEtaAndGPSView.setVisibility(GONE);
        }

        // Buttons are hidden even when nothing can be moved back; without the container or the map
        // the switch stops here.
        if (fullScreenContainer == null || mapView == null) {
            return;
        }
        // Immediate path: the transform is reset and the map moved back with no animation and no
        // camera interpolation.
        if (!animate) {
            fullScreenContainer.setScaleX(1f);
            fullScreenContainer.setScaleY(1f);
            fullScreenContainer.setTranslationX(0f);
            fullScreenContainer.setTranslationY(0f);
            restorePipMapView();
            return;
        } else {
            animating = true;
            // End values are snapshot here so every frame interpolates between fixed numbers, even
            // if the orientation changes during the animation.
            bigScaleLevel = getBigWindowScaleLevel();
            smallScaleLevel = getSmallWindowScaleLevel();
            bigZalneVan = getBigWindowZalneVan();
            smallZalneVan = getSmallWindowZalneVan();
            bigXOffset = getBigWindowXOffset();
            smallXOffset = getSmallWindowXOffset();
            bigYOffset = getBigWindowYOffset();
            smallYOffset = getSmallWindowYOffset();
            cameraControlled = true;
            // 获取小窗口的位置和尺寸
            int miniWidth = pipMapContainer.getWidth();
            int miniHeight = pipMapContainer.getHeight();
            int[] miniLocation = new int[2];
            pipMapContainer.getLocationOnScreen(miniLocation);

            // 获取全屏容器的位置和尺寸
            int fullWidth = fullScreenContainer.getWidth();
            int fullHeight = fullScreenContainer.getHeight();
            int[] fullLocation = new int[2];
            fullScreenContainer.getLocationOnScreen(fullLocation);

            // End scale shrinks the container to the mini size, e.g. 400/1600 gives 0.25.
            float endScaleX = miniWidth / (float) fullWidth;
            float endScaleY = miniHeight / (float) fullHeight;

            // 计算小窗口和全屏容器中心点的位置
            float miniButtonCenterX = miniLocation[0] + miniWidth / 2.0f;
            float miniButtonCenterY = miniLocation[1] + miniHeight / 2.0f;
            float fullButtonCenterX = fullLocation[0] + fullWidth / 2.0f;
            float fullButtonCenterY = fullLocation[1] + fullHeight / 2.0f;

            // 计算需要平移的距离
            float dx = miniButtonCenterX - fullButtonCenterX;
            float dy = miniButtonCenterY - fullButtonCenterY;

            // 使用runScaleAnimation
            runScaleAnimation(1f, 1f, 0f, 0f, endScaleX, endScaleY, dx, dy, new AnimatorListenerAdapter() {
                // Alpha is set to 0 at start; each frame then sets it to the progress, so the mini
                // window fades in from 0 to 1 as the container shrinks.
                @Override
                public void onAnimationStart(@NonNull Animator animation, boolean isReverse) {
                    // 动画开始时先隐藏小窗口
                    setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both flags are cleared before restoring so later calls work and frames stop
                    // driving the camera; the final camera then comes from restorePipMapView's
                    // applyCameraSettings.
                    animating = false;
                    cameraControlled = false;
                    // 隐藏全屏容器
                    restorePipMapView();
                }
            });
        }
    }

    /**
     * 通用的动画处理方法
     *
     * @param startScaleX 起始X缩放
     * @param endScaleX   结束X缩放
     * @param startScaleY 起始Y缩放
     * @param endScaleY   结束Y缩放
     * @param startTransX 起始X平移
     * @param endTransX   结束X平移
     * @param startTransY 起始Y平移
     * @param endTransY   结束Y平移
     * @param animation   动画
     */
    private void applyAnimationFrame(float startScaleX, float endScaleX, float startScaleY,
                                     float endScaleY, float startTransX, float endTransX, float startTransY,
                                     float endTransY, ValueAnimator animation) {
        // 缩放和平移
        float animatedValue = (float) animation.getAnimatedValue();
        // Container transform is skipped when it is null, but alpha and camera are still updated
        // from the same progress.
        if (fullScreenContainer != null) {
            // 应用缩放和平移动画
            float scaleX = startScaleX + (endScaleX - startScaleX) * animatedValue;
            float scaleY = startScaleY + (endScaleY - startScaleY) * animatedValue;
            float transX = startTransX + (endTransX - startTransX) * animatedValue;
            float transY = startTransY + (endTransY - startTransY) * animatedValue;

            fullScreenContainer.setScaleX(scaleX);
            fullScreenContainer.setScaleY(scaleY);
            fullScreenContainer.setTranslationX(transX);
            fullScreenContainer.setTranslationY(transY);
        }
        // Progress doubles as this view's alpha, so it is 0 at the first frame and 1 at the last.
        setAlpha(animatedValue);

        // 如果需要更新相机位置和缩放
        if (cameraControlled && mapView != null) {
            CameraController cameraController = mapView.getMap().getCameraController();
            if (cameraController != null) {
                float newScaleLevel = bigScaleLevel + (smallScaleLevel - bigScaleLevel) * animatedValue;
                cameraController.setScaleLevel(newScaleLevel, null);
                float newZalneVan = bigZalneVan + (smallZalneVan - bigZalneVan) * animatedValue;
                cameraController.setZalneVan(newZalneVan, null);
                // Offsets are blended only when neither offset override is in use; otherwise
                // frames leave the offsets alone and the stored values return when
                // applyCameraSettings runs at the end.
                if (!useXOffset && !useYOffset) {
                    float axisCenterX = bigXOffset + (smallXOffset - bigXOffset) * animatedValue;
                    float axisCenterY = bigYOffset + (smallYOffset - bigYOffset) * animatedValue;
                    cameraController.setScreenCenterOffset(new PointF(axisCenterX, axisCenterY), null);
                }
            }
        }
    }

    /**
     * 恢复MapView到小窗口
     */
    public final void restorePipMapView() {
        // Without a map there is nothing to restore, and the full-screen container is left as it
        // is.
        if (mapView == null) {
            return;
        }

        // 移除MapView
        if (mapView.getParent() != null) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }

        // Map is added with default params here, unlike the shared MATCH_PARENT params used
        // elsewhere.
        pipMapContainer.removeAllViews();
        pipMapContainer.addView(mapView);

        // 显示小窗口
        TLog.i(TAG, "restorePipMapView");
        show();

        // 移除所有子View
        fullScreenContainer.removeAllViews();
        // Container is hidden only after the map has been moved out of it.
        fullScreenContainer.setVisibility(GONE);
        applyCameraSettings();
    }

    /**
     * Builds the camera from the stored target and the mode defaults; each of zoom, pitch, x
     * offset and y offset uses a stored value only when its matching switch key is true, with the
     * default as the fallback.
     */
    public final void applyCameraSettings() {
        if (mapView == null) {
            return;
        }
        // 设置缩放级别和俯仰角
        float scaleLevel = (boolean) LocalDataStoreUtils.getSP(getContext(), "key_switch_pip_scale_level", Boolean.class, false) ? (float) LocalDataStoreUtils.getSP(getContext(), "key_value_pip_scale_level", Float.class, getDefaultPipScaleLevel()) : getDefaultPipScaleLevel();
        // Zoom is set before the centre is computed, while the pitch just read feeds the centre
        // projection.
        mapView.getMap().getCameraController().setScaleLevel(scaleLevel, null);
        TLog.i(TAG, "setPipScaleLevelAndZalneVan scaleLevel=" + scaleLevel);
        float zalneVan = (boolean) LocalDataStoreUtils.getSP(getContext(), "key_switch_pip_skew_angle", Boolean.class, false) ? (float) LocalDataStoreUtils.getSP(getContext(), "key_value_pip_skew_angle", Float.class, getDefaultPipZalneVan()) : getDefaultPipZalneVan();
        // Centre is shifted along the viewing direction by the pitch; the negated rotation sets
        // the shift's direction.
        double[] resultCenter = projectGeoPoint(lng, lat, zoom, zalneVan, -rotation);
        GeoCoordinate newCenter = new GeoCoordinate(resultCenter[0], resultCenter[1]);
        mapView.getMap().getCameraController().setCenter(newCenter, null);
        mapView.getMap().getCameraController().setRotateAngle((float) rotation, null);
        mapView.getMap().getCameraController().setZalneVan(zalneVan, null);
        TLog.i(TAG, "setPipScaleLevelAndZalneVan setZalneVan=" + zalneVan);
        // Override flags are saved in fields because applyAnimationFrame reads them to decide
        // whether to blend the offsets.
        useYOffset = (boolean) LocalDataStoreUtils.getSP(getContext(), "key_switch_pip_y_offset", Boolean.class, false);
        float yOffset = useYOffset ? (float) LocalDataStoreUtils.getSP(getContext(), "key_value_pip_y_offset", Float.class, getDefaultPipYOffset()) : getDefaultPipYOffset();
        useXOffset = (boolean) LocalDataStoreUtils.getSP(getContext(), "key_switch_pip_x_offset", Boolean.class, false);
        float xOffset = useXOffset ? (float) LocalDataStoreUtils.getSP(getContext(), "key_value_pip_x_offset", Float.class, getDefaultPipXOffset()) : getDefaultPipXOffset();
        mapView.getMap().getCameraController().setScreenCenterOffset(new PointF(xOffset, yOffset), null);
    }

    /**
     * True only while a map is attached, the mini window (not full screen) is in use, the scene
     * allows picture-in-picture and a show is pending.
     */
    @Override
    public boolean isAutoHideEnabled() {
        return mapView != null && !fullScreen && NaviSceneManager.getInstance().canShowPip() && showPending;
    }

    @Override
    public void restoreMiniWindow() {
        switchBackToMiniWindow(true);
    }

    public void setFullScreenContainer(ViewGroup container) {
        this.fullScreenContainer = container;
    }

    public void setMainView(MainNaviViewApi mainView) {
        this.mainView = mainView;
    }

    public void setNaviContinueBtn(CommonButton naviContinueBtn) {
        this.naviContinueBtn = naviContinueBtn;
        // Argument must not be null, since a listener is set on it at once; a click notifies the
        // presenter and then the main button view.
        this.naviContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onSwitchBackClicked();
                }
                if (mainView != null) {
                    mainView.getMainBtnViewApi().returnPositionClick();
                }
            }
        });
    }

    public void setPipEtaAndGPSView(EtaAndGPSView pipEtaAndGPSView) {
        this.pipEtaAndGPSView = pipEtaAndGPSView;
    }

    public PipMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayout() {
        return R.layout.view_pip_map;
    }


    @Override
    public void initView() {
        // Card width is read from resources first; setPipWidth later overwrites it.
        guideCardWidth = getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
        roundedRoot = findViewById(R.id.rsl_root);
        constraintRoot = findViewById(R.id.cl_root);
        roundedRoot.setCornerRadius(ResourceUtils2.getDimenPx(R.dimen.round_page));

        // 初始化地图容器
        pipMapContainer = findViewById(R.id.pip_map_container);
        // 遮罩层，处理点击事件
        FrameLayout maskContainer = findViewById(R.id.pip_map_mask);
        tipText = findViewById(R.id.tv_tip);
        // Mask catches taps over the map and passes them to the presenter as a window click.
        maskContainer.setOnClickListener(this::onMaskClick);
    }

    /**
     * 处理遮罩层点击事件
     */
    private void onMaskClick(View view) {
        // 通知Presenter小窗口被点击
        if (presenter != null) {
            presenter.onPipClicked();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Both show and hide animations are turned off, so the view appears and disappears at once.
     */
    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public int getViewHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getCalculateHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_256);
    }

    @Override
    public void onOverlayInfo(String info) {
        // Tip text comes from layout inflation; before initView nothing is parsed.
        if (tipText == null) {
            return;
        }
        // 解析JSON
        try {
            // Leading "[" selects the array form, from which only the first element's "info" is
            // used; an empty array hides the tip.
            if (info.trim().startsWith("[")) {
                // JSON数组格式，取第一个对象
                JSONArray jsonArray = new JSONArray(info);
                if (jsonArray.length() > 0) {
                    JSONObject firstObj = jsonArray.getJSONObject(0);
                    // Without an "info" key the raw input string is kept and shown as the tip.
                    if (firstObj.has("info")) {
                        info = firstObj.getString("info");
                    }
                } else {
                    // 空数组，隐藏TextView
                    tipText.setVisibility(GONE);
                    return;
                }
            } else {
                // JSON对象格式
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.has("info")) {
                    info = jsonObject.getString("info");
                }
            }
            // 设置文字到TextView
            if (TextUtils.isEmpty(info)) {
                tipText.setVisibility(GONE);
            } else {
                // Spaces are removed before display, e.g. [{"info":"a b"}] shows "ab".
                info = info.replace(" ", "");
                tipText.setText(info);
                tipText.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            // Malformed JSON, a non-object first element, or a null input (through the trim call)
            // all end here and hide the tip.
            TLog.e(TAG, "onOverlayInfo parse json failed: " + e.getMessage());
            tipText.setVisibility(GONE);
        }
        if (mapView != null) {
            // Current zoom and pitch are only logged, not shown.
            String infoWindRose = mapView.getMap().getCameraController().getScaleLevelF() + "级," + mapView.getMap().getCameraController().getZalneVan();
            TLog.i(TAG, "PipMapView info: " + infoWindRose);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so theme changes never reach a detached view.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    /**
     * 设置Presenter
     * @param presenter Presenter实例
     */
    public void setPresenter(PipCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onThemeUpdate() {
        if (presenter != null) {
            // Day or night is read from the skin manager at the moment the theme changes and sent
            // to the presenter.
            boolean day = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            presenter.setDayNightMode(day);
        }
    }

    @Override
    public int getPriority() {
        return 9100;
    }

    @Override
    public ViewGroup getRoot() {
        return this;
    }

    @Override
    public void onShown() {
        TLog.i(TAG, "onShowViewAnimationEnd setPipScaleLevelAndZalneVan");
        applyCameraSettings();
    }

    @Override
    public void prepareMapView() {
        // Resets the navi view's map state when the reference is set and still holds a view.
        if (naviViewRef != null && naviViewRef.get() != null) {
            naviViewRef.get().resetMapState();
        }
    }

    public void setPipWidth(int pipMapWidth) {
        this.guideCardWidth = pipMapWidth;
        // Needs initView to have run, since constraintRoot is found there; camera is reapplied
        // because the offsets are fractions of the new size.
        ViewGroup.LayoutParams layoutParams = constraintRoot.getLayoutParams();
        layoutParams.width = pipMapWidth;
        constraintRoot.setLayoutParams(layoutParams);
        applyCameraSettings();
    }

    /**
     * 根据相机俯仰角和旋转角计算投影后的地图中心点坐标
     */
    public double[] projectGeoPoint(double lng, double lat, double zoom, double angleX, double angleY) {
        /*
         * P = O + d * tan(θ) * sin(α)
         * Q = O - d * tan(θ) * cos(α)
         */
        double viewHeight = zoom;
        // Zoom argument serves as a height; its absolute value becomes the Z of the point given to
        // the Mercator projection.
        double height = Math.abs(viewHeight);
        // Rotation is normalised into 0..360, e.g. -30 gives (-30 + 360) % 360 = 330.
        double finalRotateRadian = (angleY % 360 + 360) % 360;

        // 转换为墨卡托
        MercatorCoordinate mct = Projection.fromGeoToMercator(
                new GeoCoordinateZ(lng, lat, (float) height)
        );
        // 计算俯仰角对应的水平偏移距离
        double deltaH = mct.getZ() * Math.tan(Math.toRadians(angleX));
        // Horizontal shift is Z * tan(pitch); sin gives its x part and minus cos its y part. At
        // pitch 45 and rotation 0 the shift is (0, -Z).
        double dx = deltaH * Math.sin(Math.toRadians(finalRotateRadian));
        double dy = -(deltaH * Math.cos(Math.toRadians(finalRotateRadian)));
        // 添加日志，显示计算细节
        String logMessage = String.format(
                "投影计算: 高度=%.1fm, 角度=%.1f°, 距离=%.1fm, 旋转角=%.1f°, deltaX=%.1fm, deltaY=%.1fm, 原始墨卡托(%.1f, %.1f)",
                height,
                Math.toDegrees(Math.toRadians(angleX)),
                deltaH,
                finalRotateRadian,
                dx,
                dy,
                mct.getX(),
                mct.getY()
        );
        TLog.d("ProjectPoint", logMessage);
        // 计算投影后的点
        double proX = mct.getX() + dx;
        double proY = mct.getY() + dy;
        MercatorCoordinate p = new MercatorCoordinate(proX, proY);
        // 添加日志，显示投影结果
        String resultLog = String.format(
                "投影后墨卡托(%.1f, %.1f), 原始坐标(%.6f, %.6f)",
                p.getX(),
                p.getY(),
                lng,
                lat
        );
        TLog.d("ProjectPoint", resultLog);
        GeoCoordinate finalPoint = Projection.fromMercatorToGeo(p);
        return new double[]{finalPoint.getLng(), finalPoint.getLat()};
    }
}
