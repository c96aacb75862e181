/*
 * Declares the gesture entry points of a map: hit-testing a screen point into a TappedInfo, pan,
 * swipe, pinch and rotate commands, tunable gesture thresholds and swipe inertia, and listener
 * registration. Each of the four listener kinds (gesture, map click, POI click, indoor click) has
 * an add method and a matching remove method that take the same listener type.
 */
package com.tencent.mapsdk2.api.controllers;

import com.tencent.mapsdk2.api.listeners.click.IIndoorClickListener;
import com.tencent.mapsdk2.api.listeners.click.IMapClickListener;
import com.tencent.mapsdk2.api.listeners.click.IPoiClickListener;
import com.tencent.mapsdk2.api.listeners.gesture.IGestureListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.mapsdk2.internal.gesture.TappedInfo;

public interface GestureController {

    /**
     * Both tap methods take an x and y point and return a TappedInfo for it.
     */
    TappedInfo onTap(float x, float y);

    TappedInfo onTapForGetTappedInfo(float x, float y);

    /**
     * Thresholds are keyed by an int valueType, the same key that setGestureJudgeThrehold takes
     * with its float value.
     */
    float getGestureJudgeThrehold(int valueType);

    void setGestureJudgeThrehold(int valueType, float value);

    /**
     * moveBy and swipe take an AnimationParam, so they can carry animation settings, while pinch
     * and rotate take none.
     */
    void moveBy(float offsetX, float offsetY, AnimationParam param);

    void swipe(float swipeSpeedX, float swipeSpeedY, AnimationParam param);

    /**
     * scaleSpeed is applied around the point given by pinchCenterX and pinchCenterY.
     */
    void pinch(float scaleSpeed, float pinchCenterX, float pinchCenterY);

    /**
     * @param rotateAngle   围绕中心点旋转的角度，值>0代表顺
     *                      指针方向旋转（往右转）；值<0代表逆指针方向旋转（往左转）；
     * @param rotateCenterX 旋转中心点x坐标。
     * @param rotateCenterY 旋转中心点y坐标。
     * @return 旋转结果。
     */
    boolean rotate(float rotateAngle, float rotateCenterX, float rotateCenterY);

    /**
     * @param swipeSpeed      动画结束速率。
     * @param swipeSpeedRatio 动画速率系数。
     */
    void setSwipeConfig(float swipeSpeed, float swipeSpeedRatio);

    /**
     * getMapGestureOptions returns the same GestureOptions type that is set here.
     */
    void setMapGestureOptions(GestureOptions gestureOptions);

    GestureOptions getMapGestureOptions();

    /**
     * 注册全局手势监听。
     *
     * @param listener {@link IGestureListener}。
     */
    void addMapGestureListener(IGestureListener listener);

    /**
     * 移除全局手势监听。
     *
     * @param listener {@link IGestureListener}。
     */
    void removeMapGestureListener(IGestureListener listener);

    void addOnMapClickListener(IMapClickListener listener);

    /**
     * 移除 {@link IMapClickListener}。
     *
     * @param listener {@link IMapClickListener}。
     */
    void removeOnMapClickListener(IMapClickListener listener);

    void addOnPoiClickListener(IPoiClickListener listener);

    void removeOnPoiClickListener(IPoiClickListener listener);

    void addOnIndoorClickListener(IIndoorClickListener listener);

    void removeOnIndoorClickListener(IIndoorClickListener listener);
}
