package com.tencent.mapsdk2.api.listeners.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 地图手势监听器
 *
 */
public interface IGestureListener {

    /**
     * 单指按下手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onDown(MotionEvent event, float posX, float posY);

    /**
     * 单指抬起手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onUp(MotionEvent event, float posX, float posY);

    /**
     * 单指移动手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onMove(MotionEvent event, float posX, float posY);

    /**
     * 单指单击手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onSingleTap(MotionEvent event, float posX, float posY);

    /**
     * 单指双击手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onDoubleTap(MotionEvent event, float posX, float posY);

    /**
     * 单指三击手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTripleTap(MotionEvent event, float posX, float posY);
    
    /**
     * 单指双击后按下
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onDoubleTapDown(MotionEvent event, float posX, float posY);

    /**
     * 单指双击后抬起
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onDoubleTapUp(MotionEvent event, float posX, float posY);

    /**
     * 单指双击后移动
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onDoubleTapMove(MotionEvent event, float posX, float posY);

    /**
     * 单指长按手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onLongPress(MotionEvent event, float posX, float posY);

    /**
     * 单指飞滑手势回调
     * 
     * @param firstEvent
     * @param secondEvent
     * @param velocityX
     * @param velocityY
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY);

    /**
     * 单指滑动手势回调
     * 
     * @param downEvent
     * @param currentEvent
     * @param distanceX
     * @param distanceY
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY);

    /**
     * 双指按下手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerDown(MotionEvent event);

    /**
     * 双指抬起手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerUp(MotionEvent event);

    /**
     * 双指长按手势回调
     * 
     * @param firstEvent
     * @param secondEvent
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerLongPress(MotionEvent firstEvent, MotionEvent secondEvent, PointF firstDown, PointF secondDown);

    /**
     * 双指单击手势回调
     * 
     * @param event
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerSingleTap(MotionEvent event);

    /**
     * 双指合拢分离手势回调
     * 
     * @param firstEvent
     * @param secondEvent
     * @param firstDown
     * @param secondDown
     * @param scale
     * @param distance
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerMoveAgainst(MotionEvent firstEvent, MotionEvent secondEvent, PointF firstDown, PointF secondDown,
            double scale, double distance);

    /**
     * 双指水平滑动手势回调
     * 
     * @param firstEvent
     * @param secondEvent
     * @param distance
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerMoveHorizontal(MotionEvent firstEvent, MotionEvent secondEvent, float distance);

    /**
     * 双指垂直滑动手势回调
     * 
     * @param firstEvent
     * @param secondEvent
     * @param distance
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerMoveVertical(MotionEvent firstEvent, MotionEvent secondEvent, float distance);

    /**
     * 双指旋转手势回调
     * 
     * @param firstEvent
     * @param secondEvent
     * @param firstDown
     * @param secondDown
     * @param rotate
     * @return 返回false时，透传；返回true时，不透传
     */
    boolean onTwoFingerRotate(MotionEvent firstEvent, MotionEvent secondEvent, PointF firstDown, PointF secondDown,
            float rotate);
}
