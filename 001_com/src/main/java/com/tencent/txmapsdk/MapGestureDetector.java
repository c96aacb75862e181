/*
 * Turns the map view's raw touch events into gesture callbacks on a DualTouchDispatcher. onTouch
 * first scales each event by the constructor's matrix and then routes it. While one finger is
 * down, events feed an inner GestureDetector whose TapListener tells single, double and triple
 * taps apart and reports scrolls, flings and long presses. Once a second pointer lands, each move
 * goes to onMultiTouch, which checks in a fixed order for a two-finger long press, a vertical
 * drag, a pan, and then pinch and rotation. The chosen two-finger gesture is kept in gestureMode
 * until pointers lift, and lastPoint1/lastPoint2 advance only on frames that a handler consumes.
 */
package com.tencent.txmapsdk;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.reflect.Method;

/**
 * Implements View.OnTouchListener so it can be set directly on the map view; all gesture state is
 * per instance, while the public static thresholds are shared by every instance and can be
 * reassigned at run time.
 */
public class MapGestureDetector implements View.OnTouchListener {

    // 双指旋转用的相关静态配置
    public static float rotateAngleDefault = 15;  // 默认角度
    /**
     * rotateAngleSmall is the rotation threshold, in degrees, that handleRotate uses while
     * gestureMode is 0 or 2; rotateAngleDefault applies in mode 3, so once a pinch is locked a
     * twist must exceed 15 degrees between consumed frames before it becomes a rotation.
     */
    public static float rotateAngleSmall = 1f; // 小角度
    public static float rotateAngleLarge = 5F; // 大角度
    public static int longPressDelay = 400;
    /**
     * Wait in milliseconds after a second or later tap before dispatchTripleClick runs; a further
     * matching tap clears it and posts it again.
     */
    public static int singleTapDelay = 400;
    /**
     * Serves both as the largest gap in milliseconds between two events that isSameTap accepts and
     * as the delay before a deferred single or double tap is dispatched, so a following tap can
     * still cancel it.
     */
    public static int doubleTapWindow = 180;

    /**
     * Cosine of a very small angle: when the absolute cosine between the previous and current
     * finger-to-finger vectors is at or above this, the vectors count as parallel (no turn, or a
     * half turn) and handleRotate reports nothing.
     */
    public static final float MIN_ROTATION_COS = (float) Math.cos(0.0017453292780017621);

    /**
     * Display density from the constructor; onFling multiplies it by 300 to get its velocity
     * threshold.
     */
    public float scaleFactor = 1; // 屏幕密度

    /**
     * Allowed deviation of the finger-distance ratio from 1 before handleScale treats a frame as a
     * pinch; 0.05 means a 5 percent change since the last consumed frame.
     */
    public static float scaleSlopDefault = 0.05f;
    public static float scaleSlopZoom = 0.05F;
    public static float scaleSlopMove = 0.05F;
    /**
     * Pixel offsets a finger must exceed since the last consumed frame before isSwipe tests the
     * direction: strictSlop while rotating (mode 2), looseSlop otherwise; handleMove uses
     * looseSlop, and ten times it while the mode is still undecided.
     */
    public static float strictSlop = 10;
    public static float looseSlop = 15;

    /**
     * Two-finger gesture lock: 0 undecided, 1 vertical drag (handleVerticalMove), 2 rotate
     * (handleRotate), 3 pinch (handleScale), 4 pan (handleMove). It is reset to 0 on pointer down,
     * on cancel and on a repeated pointer up; each handler runs only from the modes it accepts,
     * which limits which gestures can follow one another.
     */
    public int gestureMode; // 当前手势

    /**
     * Copy of the event taken at ACTION_POINTER_DOWN; it is not refreshed per frame, so every
     * two-finger callback gets the gesture's starting event as its first argument.
     */
    public MotionEvent lastEvent;
    /**
     * Uniform scale applied in place to every incoming event in onTouch before any coordinate is
     * read.
     */
    public Matrix matrix;
    public DualTouchDispatcher listener; // 回调
    public GestureDetector gestureDetector; // 内部Detector

    public boolean multiTouch; // 标记双指

    /**
     * Current midpoint of the two fingers from the latest pinch or rotate frame. It refers to the
     * same object as lastMidPoint rather than holding a copy, and finishMultiTouch reads it only
     * in modes 2 and 3, which are set on the same paths that assign it.
     */
    public PointF pivot; // 中心点

    /**
     * Distance ratio (current over previous) of the last consumed pinch frame; finishMultiTouch
     * turns its distance from 1 into the size of a synthetic release sample.
     */
    public double scaleRatio = 1.0;
    /**
     * Wall-clock time of the latest ACTION_POINTER_DOWN, or -1 after ACTION_UP; onMultiTouch
     * measures the long-press hold from it.
     */
    public long multiTouchStartTime = -1; // 双指长按开始时间
    public long firstTouchTime = -1; //第一次拨动点的时间
    /**
     * Finger positions at pointer down; onMultiTouch sums the absolute x and y drift of both
     * fingers from these to decide whether the fingers have moved.
     */
    public PointF startPoint1 = new PointF(); // 第一个点开始点
    public PointF startPoint2 = new PointF(); // 第二个点开始点
    /**
     * Once set, every later frame offers listener.onDoubleLongPress first; cleared at ACTION_UP
     * and at the first pointer up.
     */
    public boolean longPressTriggered = false; // 长按触发
    /**
     * Latches true once the total drift passes 20 px and blocks the long press for the rest of the
     * gesture; cleared only at ACTION_UP.
     */
    public boolean doublePressMoved = false; // 双指是否移动
    /**
     * point1/point2 hold this frame's finger positions; lastPoint1/lastPoint2 hold those from
     * pointer down or from the last frame a handler consumed, so offsets pile up across frames
     * that no handler takes.
     */
    public PointF point1 = new PointF();
    public PointF point2 = new PointF();
    public PointF lastPoint1 = new PointF();
    public PointF lastPoint2 = new PointF();
    /**
     * midPoint is filled from the previous positions and lastMidPoint from the current ones, and
     * both are passed to the listener.
     */
    public PointF midPoint = new PointF();
    public PointF lastMidPoint = new PointF();

    /**
     * Result of the latest handleScale frame that reached the ratio test; finishMultiTouch zeroes
     * its sample when it is false.
     */
    public boolean scaled;

    /**
     * Set on the first ACTION_POINTER_UP so later moves and pointer ups of the same gesture skip
     * the two-finger path.
     */
    public boolean multiTouchEnded; // 标记多点事件结束

    /**
     * Set at ACTION_POINTER_DOWN and zeroed at ACTION_DOWN; ACTION_UP subtracts it from the
     * current time, so with no second pointer the difference is the whole clock value and never
     * under 200.
     */
    public long downTime = 0; // 记录多点按下的时间

    /**
     * Cached reflective handles to MotionEvent.getX(int) and getY(int), looked up on the first
     * getMultiTouchPoints call.
     */
    public Method getXMethod;
    public Method getYMethod;

    public static float getScaleFactor(MapGestureDetector detector) {
        return detector.scaleFactor;
    }

    /**
     * Handles one two-finger move frame. Offsets are measured from lastPoint1/lastPoint2, not from
     * the previous event. The handlers run by priority: long press, vertical drag, pan, then pinch
     * and rotate. The first three return early when they consume the frame, while pinch and rotate
     * are both evaluated, so one frame can report both.
     */
    public final void onMultiTouch(MotionEvent event) {
        // 当前帧点相对于上一帧的移动
        float xOffset1 = point1.x - lastPoint1.x;
        float yOffset1 = point1.y - lastPoint1.y;
        float xOffset2 = point2.x - lastPoint2.x;
        float yOffset2 = point2.y - lastPoint2.y;

        TXLogUtil.c("iiidlp TXMapGestureDetector onMultiTouch: " + gestureMode + ",isLongpressEnabled:" + gestureDetector.isLongpressEnabled());

        long longPressTime = System.currentTimeMillis();

        if (this.firstTouchTime == -1) {
            // 记录第一次移动的时间
            this.firstTouchTime = longPressTime;
        }
        // 双指按下超过1s且未移动才认为是长按
        long maxDetectOffsetTime = Math.max(this.firstTouchTime, this.multiTouchStartTime + 1550) - this.multiTouchStartTime;
        // Hold time since the second finger went down.
        long offsetTime = longPressTime - this.multiTouchStartTime;

        float startPoint1X = this.point1.x - this.startPoint1.x;
        float startPoint1Y = this.point1.y - this.startPoint1.y;
        float startPoint2X = this.point2.x - this.startPoint2.x;
        float startPoint2Y = this.point2.y - this.startPoint2.y;
        // Manhattan drift of both fingers from their pointer-down positions; for example, finger
        // one moving (8,5) and finger two (4,4) gives 21, which exceeds 20 and latches
        // doublePressMoved.
        float moveOffset = Math.abs(startPoint1X) + Math.abs(startPoint1Y) + Math.abs(startPoint2X) + Math.abs(startPoint2Y);

        TXLogUtil.c("iiidlp detect 双指000: offsetTime:" + offsetTime + " moveOffset:" + moveOffset + " startTime" + this.multiTouchStartTime);

        if (moveOffset > 20 && !this.doublePressMoved) {
            TXLogUtil.c("iiidlp detectbb 双指  mDoublePressMoved is true");
            this.doublePressMoved = true;
        }
        TXLogUtil.c("iiidlp detect 双指000 maxDetectOffsetTime:" + maxDetectOffsetTime + " offsetTime:" + offsetTime + " mDoublePressMoved" + this.doublePressMoved);
        // A long press needs total drift to have stayed at or under 20 px for the whole hold and
        // more than 1000 ms since pointer down; the flag then stays set for the rest of the
        // gesture.
        if (!this.doublePressMoved && offsetTime > 1000
                && !this.longPressTriggered) {
            TXLogUtil.c("iiidlp detectbb 双指01 moveOffset: " + Math.abs(startPoint1X + startPoint1Y + startPoint2X + startPoint2Y));
            this.longPressTriggered = true;
        }

        // The long press owns the frame only when the listener accepts it; if it declines, the
        // frame falls through to the other handlers.
        if (this.longPressTriggered) {
            if (detectLongPress(event, startPoint1, startPoint2, point1, point2)) {
                TXLogUtil.c("iiidlp detect 双指0:长按 detet double long press");
                return;
            }
        }
        // The vertical drag is tested before the pan because, while undecided, handleMove would
        // also accept a large offset in one direction.
        if (handleVerticalMove(event, xOffset1, yOffset1, xOffset2, yOffset2)) {
            TXLogUtil.c("iiidlp detect 双指1:垂直方向移动 detectMultiTouchMoveVertical");
            return;
        }

        if (handleMove(event, xOffset1, yOffset1, xOffset2, yOffset2)) {
            TXLogUtil.c("iiidlp detect 双指2: 移动 detectMultiTouchMove");
            return;
        }

        TXLogUtil.c("iiidlp detect 双指3：相对滑动 or 4：双指旋转 detectMultiTouchMove");
        // 计算两次事件之间两点连线的旋转角度
        double angle1 = lastPoint2.x - lastPoint1.x;
        double angle2 = lastPoint2.y - lastPoint1.y;
        double angle3 = point2.x - point1.x;
        double angle4 = point2.y - point1.y;
        double distance1 = Math.sqrt((angle1 * angle1) + (angle2 * angle2));
        double distance2 = Math.sqrt((angle3 * angle3) + (angle4 * angle4));

        handleScale(event, distance1, distance2);

        handleRotate(event, angle1, angle2, angle3, angle4, distance1, distance2);
    }

    /**
     * @return 如果是缩放，则返回true
     */
    public final boolean handleScale(MotionEvent event, double distance1, double distance2) {
        // 两指反向移动默认当缩放处理
        if (gestureMode == 0 || gestureMode == 3 || gestureMode == 2) {
            // A zero previous distance (both fingers at one point) is skipped so the ratio never
            // divides by zero.
            if (distance1 > 0) {
                // 两手指之间距离和上次的比值
                double scaleZoomRatio = distance2 / distance1;
                double scaleSlop = scaleSlopDefault;
                if (gestureMode == 1 || gestureMode == 2) {
                    scaleSlop = scaleSlopMove;
                } else if (gestureMode == 3) {
                    scaleSlop = scaleSlopZoom;
                } else if (gestureMode == 4) {
                    scaleSlop = scaleSlopMove;
                }
                scaled = false;
                // 被判定成拖动缩放的缩放放大阈值
                if (gestureMode == 3 || Math.abs(scaleZoomRatio - 1d) > scaleSlop) {
                    scaled = true;
                    if (gestureMode == 0 || gestureMode == 3) {
                        // 双指靠近远离缩放
                        gestureMode = 3;
                    }
                    // Because pivot is assigned the lastMidPoint object itself, later updates to
                    // lastMidPoint move pivot as well.
                    this.midPoint.set((this.lastPoint1.x + this.lastPoint2.x) / 2, (this.lastPoint1.y + this.lastPoint2.y) / 2);
                    this.lastMidPoint.set((this.point1.x + this.point2.x) / 2, (this.point1.y + this.point2.y) / 2);
                    // 中心点更新为双指缩放的点
                    pivot = lastMidPoint;
                    // 抬起屏幕时的缩放比例
                    scaleRatio = scaleZoomRatio;
                    listener.onTwoFingerMove(lastEvent, event, this.midPoint, lastMidPoint, distance1, distance2);
                    // The last points advance only when the frame is consumed, so the next ratio
                    // is relative to this frame.
                    lastPoint1.set(point1.x, point1.y);
                    lastPoint2.set(point2.x, point2.y);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports a rotation when the finger-to-finger vector turned enough since the last consumed
     * frame. The cosine of the turn is the dot product over the product of the lengths, and the
     * sign follows the 2D cross product. It returns what listener.onDoubleLongPressScale returns,
     * so the listener can refuse, though the mode and last points are updated either way.
     */
    public final boolean handleRotate(MotionEvent event, double angle1, double angle2, double angle3, double angle4, double distance1, double distance2) {
        if (gestureMode == 0 || gestureMode == 2 || gestureMode == 3) {
            double radian = angle1 * angle3 + angle2 * angle4;
            double adjustedRatio = radian / (distance1 * distance2);
            // rotationAngle是用于判断旋转是否有效的值
            double rotationAngle = rotateAngleDefault;
            // Frames where either vector has zero length are skipped, since the cosine would not
            // be finite.
            if (distance1 * distance2 > 0) {
                // 两次连线夹角足够大
                if (Math.abs(adjustedRatio) < MIN_ROTATION_COS) {
                    // Example: (100,0) then (100,10) gives a cosine of about 0.995, acos of about
                    // 5.7 degrees, and a cross product of 1000, so +5.7; that beats the 1-degree
                    // threshold in mode 0 but not the 15-degree one in mode 3.
                    double rotateAngle = Math.acos(adjustedRatio) * 180 / Math.PI;
                    // rotateAngle需要通过叉乘积判断正负
                    double isNegative = angle1 * angle4 - angle2 * angle3;
                    if (isNegative < 0) {
                        rotateAngle = -rotateAngle;
                    }
                    // 按当前手势选择旋转阈值
                    if (gestureMode == 1) {
                        rotationAngle = rotateAngleLarge;
                    } else if (gestureMode == 3) {
                        rotationAngle = rotateAngleDefault;
                    } else if (gestureMode == 4) {
                        rotationAngle = rotateAngleLarge;
                    } else {
                        rotationAngle = rotateAngleSmall;
                    }

                    // Mode 2 keeps rotating on every frame that passes the cosine test, whatever
                    // its size; from mode 0 or 3 the turn must exceed the threshold, and passing
                    // it switches the mode to 2.
                    if (gestureMode == 2 || Math.abs(rotateAngle) > rotationAngle) {
                        // 锁定为双指旋转
                        gestureMode = 2;
                        this.midPoint.set((this.lastPoint1.x + this.lastPoint2.x) / 2, (this.lastPoint1.y + this.lastPoint2.y) / 2);
                        this.lastMidPoint.set((this.point1.x + this.point2.x) / 2, (this.point1.y + this.point2.y) / 2);
                        pivot = lastMidPoint;
                        boolean rotateEnable = listener.onDoubleLongPressScale(lastEvent, event, this.midPoint, this.lastMidPoint, (float) rotateAngle);
                        lastPoint1.set(point1.x, point1.y);
                        lastPoint2.set(point2.x, point2.y);
                        return rotateEnable;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Treats the frame as a two-finger pan when any single coordinate offset since the last
     * consumed frame exceeds the slop: 150 px while undecided and 15 px once panning, so starting
     * a pan needs a large move but continuing one does not. The listener gets the average of the
     * two fingers' offsets; for example, (160,0) and (150,10) give (155,5).
     */
    public final boolean handleMove(MotionEvent event, float xOffset1, float yOffset1, float xOffset2, float yOffset2) {
        // APP内双指平移
        if (gestureMode == 0 || gestureMode == 4) {
            // 首次判定平移时使用更大的阈值
            double moveSlop = gestureMode == 0 ? looseSlop * 10 : looseSlop;
            if (Math.abs(xOffset1) > moveSlop || Math.abs(yOffset1) > moveSlop || Math.abs(xOffset2) > moveSlop || Math.abs(yOffset2) > moveSlop) {
                // 锁定APP内平移
                gestureMode = 4;
                listener.onTwoFingerRotate(lastEvent, event, (xOffset1 + xOffset2) / 2, (yOffset1 + yOffset2) / 2);
                listener.onPinch(lastEvent, event, (xOffset1 + xOffset2) / 2);
                lastPoint1.set(point1.x, point1.y);
                lastPoint2.set(point2.x, point2.y);
                return true;
            }
        }
        return false;
    }

    /**
     * Locks mode 1 when isSwipe finds both fingers moving mostly vertically in the same direction,
     * then reports the y offset with the larger magnitude, keeping its sign; y offsets of -12 and
     * -20 report -20. Only modes 0, 1 and 2 may enter, so a pinch or pan in progress cannot turn
     * into a vertical drag.
     */
    public final boolean handleVerticalMove(MotionEvent event, float xOffset1, float yOffset1, float xOffset2, float yOffset2) {
        if (gestureMode != 0 && gestureMode != 1 && gestureMode != 2 || !isSwipe(xOffset1, yOffset1, xOffset2, yOffset2)) {
            return false;
        }
        // 锁定为双指垂直移动
        gestureMode = 1;
        lastPoint1.set(point1.x, point1.y);
        lastPoint2.set(point2.x, point2.y);
        listener.onTwoFingerPinch(lastEvent, event, Math.abs(yOffset1) > Math.abs(yOffset2) ? yOffset1 : yOffset2);
        return true;
    }

    /**
     * Hands the current finger positions to listener.onDoubleLongPress and returns its answer;
     * true makes onMultiTouch skip every other handler for this frame.
     */
    public final boolean detectLongPress(MotionEvent event, PointF startPoint1, PointF startPoint2, PointF point1, PointF point2) {
        boolean suc = listener.onDoubleLongPress(lastEvent, event, point1, point2);
        if (suc) {
            return true;
        }

        return false;
    }

    public static GestureDetector getGestureDetector(MapGestureDetector detector) {
        return detector.gestureDetector;
    }

    /**
     * Class.getMethod throws NoSuchMethodException if the method is absent; getMultiTouchPoints
     * catches it.
     */
    public final Method lookupGetX() throws SecurityException, NoSuchMethodException {
        return MotionEvent.class.getMethod("getX", new Class[]{Integer.TYPE});
    }

    public final Method lookupGetY() throws SecurityException, NoSuchMethodException {
        return MotionEvent.class.getMethod("getY", new Class[]{Integer.TYPE});
    }

    /**
     * density goes to scaleFactor for the fling threshold, and scale builds the matrix that
     * onTouch applies to every event. Because TapListener extends SimpleOnGestureListener, which
     * also implements the double-tap callbacks, the inner detector reports double taps to it as
     * well.
     */
    public MapGestureDetector(DualTouchDispatcher listener, float density, float scale) {
        this.listener = listener; // 记录回调Listener
        scaleFactor = density;
        matrix = new Matrix();
        matrix.setScale(scale, scale);
        this.gestureDetector = new GestureDetector(new TapListener());
    }

    /**
     * Counts taps to tell single, double and triple taps apart. When the listener's triple tap is
     * enabled, single and double taps are deferred through the handler so a later tap can cancel
     * them; when it is disabled they are reported at once. tapCount and lastTapEvent are shared
     * between onSingleTapUp and onDoubleTapEvent.
     */
    public class TapListener extends GestureDetector.SimpleOnGestureListener {
        public MotionEvent lastTapEvent = null;
        public int tapCount = 0;
        /**
         * Bound to the looper of the thread that builds the detector; each
         * removeCallbacksAndMessages(null) call drops every pending tap dispatch at once.
         */
        public Handler handler = new Handler();
        public PointF lastDownPoint = new PointF();
        /**
         * Cleared when a move during the second tap is claimed by listener.onLongPressMove, which
         * stops that tap from being reported as a double tap.
         */
        public boolean isTapCandidate = true;

        /**
         * Two events belong to one tap sequence when they are at most doubleTapWindow ms apart and
         * closer than the square root of 1000 px, about 31.6; coordinates are truncated to int
         * first, so 20 px right and 25 px down gives 400 + 625 = 1025, which is too far.
         */
        public final boolean isSameTap(MotionEvent e1, MotionEvent e2) {
            if (e1 == null || e2 == null) {
                return false;
            }

            if (Math.abs(e1.getEventTime() - e2.getEventTime()) > doubleTapWindow) {
                return false;
            }

            int dx = (int) e1.getX() - (int) (e2.getX());
            int dy = (int) e1.getY() - (int) (e2.getY());

            if (dx * dx + dy * dy < 1000.0) {
                return true;
            }

            return false;
        }

        /**
         * Runs only if no later tap cleared the handler first, and reports the single tap through
         * listener.onDoubleFingerDrag.
         */
        private void dispatchSingleTap(MotionEvent e) {
            TXLogUtil.c("TXMapGestureDetector", "onSingleTapUp for singleTap");
            listener.onDoubleFingerDrag(e, e.getX(), e.getY());
            lastTapEvent = null;
        }

        /**
         * Deferred double-tap report; a later tap that clears the handler before the delay ends
         * prevents it.
         */
        private void dispatchDoubleTap(MotionEvent e, float x, float y) {
            listener.onTouchMove(e, x, y);
            tapCount = 0;
            lastTapEvent = null;
        }

        /**
         * Reports a triple tap only when exactly three taps were counted and the feature is on;
         * either way it ends the sequence by resetting the count and lastTapEvent.
         */
        private void dispatchTripleClick(MotionEvent e) {
            if (tapCount == 3 && listener.isTripleTapEnabled()) {
                listener.onFingerHold(e, e.getX(), e.getY());

                TXLogUtil.c("TXMapGestureDetector", "onTripleClick: " + e.getX() + "," + e.getY());
            }

            TXLogUtil.c("TXMapGestureDetector", "handle singleTapUp: " + tapCount);
            tapCount = 0;
            lastTapEvent = null;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            // 判断是否多击事件
            if (!isSameTap(lastTapEvent, e)) {
                tapCount = 1;
                lastTapEvent = MotionEvent.obtain(e);

                TXLogUtil.c("TXMapGestureDetector", "onSingleTapUp not the same: " + e.getX() + "," + e.getY());
                // 首次单击延迟处理
                if (listener.isTripleTapEnabled()) {
                    // A separate copy is posted because the runnable runs after this callback
                    // returns, while the event passed in belongs to the caller.
                    final MotionEvent tapEvent = MotionEvent.obtain(e);
                    handler.postDelayed(() -> dispatchSingleTap(tapEvent), doubleTapWindow);
                }
                return false;
            }

            TXLogUtil.c("TXMapGestureDetector", "lasetEvent:" + lastTapEvent.getX() + "," + lastTapEvent.getY() + ", cur:" + e.getX() + "," + e.getY());

            lastTapEvent = MotionEvent.obtain(e);
            tapCount++;
            TXLogUtil.c("TXMapGestureDetector", "onSingleTapUp: " + tapCount);

            // 多次点击之间的延时
            handler.removeCallbacksAndMessages(null);
            final MotionEvent tripleTapEvent = MotionEvent.obtain(e);
            handler.postDelayed(() -> dispatchTripleClick(tripleTapEvent), singleTapDelay);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            TXLogUtil.c("TXMapGestureDetector", "MapSimpleGesture onScroll: " + "," + "isLongpressEnabled:" + getGestureDetector(MapGestureDetector.this).isLongpressEnabled());
            // GestureDetector distances are the previous minus the current position, so negating
            // them passes the finger's actual displacement for this step.
            listener.onTwoFingerRotate(e1, e2, -distanceX, -distanceY);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            TXLogUtil.c("TXMapGestureDetector", "MapSimpleGesture onDoubleTap: " + "," + "isLongpressEnabled:" + getGestureDetector(MapGestureDetector.this).isLongpressEnabled());
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {

            float x = e.getX();
            float y = e.getY();
            int action = e.getAction();
            TXLogUtil.e("TXMapGestureDetector", " MapSimpleGesture onDoubleTapEvent: " + action
                                     + "," + x + "," + y);

            // Receives the down, moves and up of the second tap of a double tap; ACTION_MASK
            // strips the pointer-index bits.
            action = action & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isTapCandidate = true;
                    //提前禁用longPress事件 若先检测longPress则会取消双击
                    getGestureDetector(MapGestureDetector.this).setIsLongpressEnabled(false);
                    // The down point is the origin for the 10 px drag test in ACTION_MOVE.
                    lastDownPoint.set(e.getX(), e.getY());
                    listener.onTouchScroll(e, x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    PointF m = new PointF(x, y);
                    float distX = m.x - lastDownPoint.x;
                    float distY = m.y - lastDownPoint.y;
                    // A drag beyond 10 px on either axis is offered to listener.onLongPressMove;
                    // if the listener accepts it, the gesture stops being a double-tap candidate.
                    if (Math.abs(distX) > 10.0F || Math.abs(distY) > 10.0F) {
                        boolean isLongPressMove = listener.onLongPressMove(e, distX, distY);
                        if (isLongPressMove) {
                            isTapCandidate = false;
                        }

                    }
                    // Long press is re-enabled on every move, so it is suppressed only from the
                    // second tap's down until its first move.
                    getGestureDetector(MapGestureDetector.this).setIsLongpressEnabled(true);

                    break;
                case MotionEvent.ACTION_UP:
                    // With triple tap off, the double tap is reported at once; with it on, any
                    // pending single tap is cleared and the report is deferred doubleTapWindow ms
                    // so a third tap can still take over.
                    if (isTapCandidate) {
                        if (!listener.isTripleTapEnabled()) {
                            TXLogUtil.e("TXMapGestureDetector","onDoubleTapEvent onDoubleTap: " + action
                                                     + ",x:" + x + ",y:" + y);
                            listener.onTouchMove(e, x, y);
                        } else {
                            handler.removeCallbacksAndMessages(null);
                            final MotionEvent doubleTapEvent = MotionEvent.obtain(e);
                            handler.postDelayed(() -> dispatchDoubleTap(doubleTapEvent, x, y), doubleTapWindow);
                        }
                    }

                    lastDownPoint.set(0, 0);

                    // Counting this up and storing it lets a third tap's onSingleTapUp match it in
                    // isSameTap and raise tapCount to 3.
                    tapCount++;
                    lastTapEvent = MotionEvent.obtain(e);
                    getGestureDetector(MapGestureDetector.this).setIsLongpressEnabled(true);
                    break;
                default:
                    break;
            }

            // The event is claimed only when triple tap is disabled.
            return !listener.isTripleTapEnabled();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            TXLogUtil.c("TXMapGestureDetector", "MapSimpleGesture onFling: " + "," + "isLongpressEnabled:" + getGestureDetector(MapGestureDetector.this).isLongpressEnabled());

            // Minimum fling speed in pixels per second, scaled by density (600 at density 2); a
            // fling faster than this on either axis is passed to listener.onRotate.
            float multiple = 300f * getScaleFactor(MapGestureDetector.this);

            if (Math.abs(velocityX) > multiple || Math.abs(velocityY) > multiple) {
                listener.onRotate(e1, e2, velocityX, velocityY);
            }
            return true;
        }

        // 开始调angle
        @Override
        public void onLongPress(MotionEvent e) {
            TXLogUtil.e("TXMapGestureDetector","MapSimpleGesture onLongPress: " + isMultiTouch(MapGestureDetector.this) + "," + "isLongpressEnabled:" + getGestureDetector(MapGestureDetector.this).isLongpressEnabled());

            // 双指不触发
            if(!isMultiTouch(MapGestureDetector.this)) {
                listener.onTiltBegin(e, e.getX(), e.getY());
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {

            // 延时单击事件
            float x = event.getX();
            float y = event.getY();
            TXLogUtil.c("TXMapGestureDetector","MapSimpleGesture onSingleTapConfirmed: " + x + "," + y + "," + "isLongpressEnabled:" + getGestureDetector(MapGestureDetector.this).isLongpressEnabled());

            // With triple tap enabled, the confirmed single tap is ignored here because
            // dispatchSingleTap reports it after its own delay.
            if (!listener.isTripleTapEnabled()) {
                listener.onDoubleFingerDrag(event, x, y);
            }
            return !listener.isTripleTapEnabled();
        }
    }

    /**
     * Entry point for every event on the view. Single-finger events fall through to the inner
     * GestureDetector. Once a second pointer has gone down, multiTouch stays true until the next
     * ACTION_DOWN, so later single-finger moves and the final up never reach the detector.
     */
    @Override
    public boolean onTouch(View v, final MotionEvent event) {

        // 对event进行缩放变换
        event.transform(matrix);
        // 获取MotionEvent的Action
        int action = event.getAction();
        // Dispatch uses the masked action so that pointer-index bits in ACTION_POINTER_DOWN/UP do
        // not hide the action.
        int actionM = event.getAction() & MotionEvent.ACTION_MASK;

        TXLogUtil.c("TXMapGestureDetector", "onTouch actionOri" + action + "---actionMasked " + actionM);
        switch (actionM) {
            case MotionEvent.ACTION_DOWN:
                TXLogUtil.c("TXMapGestureDetector","ACTION_DOWN");
                // Clearing downTime keeps a stale pointer-down time from counting at the next
                // ACTION_UP.
                downTime = 0;
                // 第一个落点清理多点标志
                multiTouch = false;
                TXLogUtil.c("TXMapGestureDetector","MotionEvent.ACTION_DOWN, mIsMultiTouch = false");

                listener.onDoubleTapDrag(event, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:

                TXLogUtil.c("TXMapGestureDetector","iiidlp ACTION_UP 退出双指长按");

                long currentTime = System.currentTimeMillis();
                // 多点按下至抬起的时长
                long longPressTime = currentTime - downTime;

                // Resets the long-press state for the next gesture: the hold timer, the start
                // points and both latches.
                multiTouchStartTime = -1;
                // New objects here reset the start points, so the next gesture starts from fresh
                // points.
                startPoint1 = new PointF();
                startPoint2 = new PointF();
                this.longPressTriggered = false;
                this.doublePressMoved = false;
                // notifyTouchEnd runs on every final up, even when it already ran at the first
                // pointer up of a two-finger gesture.
                notifyTouchEnd(event);
                // onTouchUp fires only for a quick two-finger tap: the mode is still undecided,
                // the second finger went down under 200 ms ago, and the last recorded finger
                // positions are more than 50 px apart.
                if (gestureMode == 0 && longPressTime > 0 && longPressTime < 200 && hasMoved()) {
                    listener.onTouchUp(event);
                }
                listener.onDoubleTapRelease(event, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                TXLogUtil.c("TXMapGestureDetector","iiidlp 多点开始 ME_ACTION_POINTER_DOWN");
                downTime = System.currentTimeMillis();
                // Every new pointer, including a third, restarts the two-finger gesture from mode
                // 0 with fresh start points and a fresh hold timer.
                gestureMode = 0;
                multiTouch = true;
                multiTouchEnded = false;
                // Only pointer indices 0 and 1 are read, so a third finger does not enter the
                // geometry.
                getMultiTouchPoints(lastPoint1, lastPoint2, event);
                lastEvent = MotionEvent.obtain(event);
                listener.onTouchDown(event);
                multiTouchStartTime = System.currentTimeMillis();
                // The start points are copies of lastPoint1 and lastPoint2, so moveOffset is
                // measured from the original touch-down.
                startPoint1 = new PointF(lastPoint1.x, lastPoint1.y);
                startPoint2 = new PointF(lastPoint2.x, lastPoint2.y);
                TXLogUtil.c("TXMapGestureDetector","iiidlp MotionEvent.ME_ACTION_POINTER_DOWN, mIsMultiTouch = true, 双指长按开始时间：" + multiTouchStartTime);
                // Returns before the inner detector, which never sees pointer downs.
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                TXLogUtil.c("TXMapGestureDetector","iiidlp  多点结束 1 ME_ACTION_POINTER_UP mIsMultiTouchEnd:" + multiTouchEnded);
                // Only the first pointer up ends the two-finger gesture: it sends the synthetic
                // release sample, the end notice and the cancel, then returns without feeding the
                // detector. Later pointer ups only reset the mode.
                if (!multiTouchEnded) {
                    finishMultiTouch(event);
                    multiTouchEnded = true;
                    this.longPressTriggered = false;
                    notifyTouchEnd(event);
                    listener.onTouchCancel(event);
                    // 结束双指触摸后直接返回
                    return true;
                }
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                TXLogUtil.c("TXMapGestureDetector","ACTION_CANCEL mIsMultiTouchEnd:" + multiTouchEnded);
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // While two fingers are active, each move is consumed entirely by onMultiTouch.
                // Otherwise (one finger, or after the first pointer up) listener.onTiltEnd is
                // called, and since there is no break, control continues through default to the
                // detector check.
                if (multiTouch && !multiTouchEnded) {
                    getMultiTouchPoints(point1, point2, event);
                    PointF tempPoint1 = new PointF();
                    PointF tempPoint2 = new PointF();
                    TXLogUtil.c("TXMapGestureDetector","iiidlp ACTION_MOVE 1 p1:" + point1.x + "," + point1.y + " p2:" + point2.x + "," + point2.y);
                    getMultiTouchPoints(tempPoint1, tempPoint2, event);
                    TXLogUtil.c("TXMapGestureDetector","iiidlp ACTION_MOVE 2 p1:" + tempPoint1.x + "," + tempPoint1.y + " p2:" + tempPoint2.x + "," + tempPoint2.y);

                    onMultiTouch(event);
                    return true;
                } else {
                    listener.onTiltEnd(event, event.getX(), event.getY());
                }
            default:
                break;
        }

        if (!multiTouch) {
            // 转给内部的Detector处理
            TXLogUtil.c("TXMapGestureDetector","mGestureDetector.onTouchEvent, mIsMultiTouch=false, MotionEvent:" + event.getAction());
            gestureDetector.onTouchEvent(event);
        }

        return true;
    }

    /**
     * Compares the distance between the two fingers' last consumed positions, not their movement,
     * with 50 px: it is true when the squared distance exceeds 2500.
     */
    public final boolean hasMoved() {
        double dx = lastPoint1.x - lastPoint2.x;
        double dy = lastPoint1.y - lastPoint2.y;
        double distanceSquare = dx * dx + dy * dy;

        return distanceSquare > 2500.0;
    }

    /**
     * Sends listener.onFling with the pointer-down copy and the ending event; the result is always
     * true.
     */
    public final boolean notifyTouchEnd(MotionEvent event) {
        listener.onFling(lastEvent, event);
        return true;
    }

    // 当屏幕结束两根手指触屏
    public final void finishMultiTouch(MotionEvent event) {
        // Refreshes the fields with the lifting event's first two pointers.
        getMultiTouchPoints(point1, point2, event);

        // Only a gesture locked to pinch or rotate produces a release sample, built around pivot.
        if (gestureMode == 3 || gestureMode == 2) {
            // The sample is two points 30 px left and right of pivot, moved apart when the last
            // ratio was above 1 and together otherwise, by ten times the ratio's distance from 1.
            // Example: pivot (200,300) and ratio 1.2 give starts (170,300) and (230,300) and moved
            // points (168,300) and (232,300).
            PointF pivotLeft = new PointF(pivot.x - 30, pivot.y);
            PointF pivotRight = new PointF(pivot.x + 30, pivot.y);

            PointF[] startPoints = new PointF[]{pivotLeft, pivotRight};
            float ratio = (float) Math.abs(scaleRatio - 1);
            ratio = ratio * 10;
            // These locals shadow the point1 and point2 fields.
            PointF point1 = new PointF(0, 0);
            PointF point2 = new PointF(0, 0);

            PointF[] moveOffsetPoints = new PointF[]{point1, point2};

            moveOffsetPoints[0].y = startPoints[0].y;
            moveOffsetPoints[1].y = startPoints[1].y;
            if (scaleRatio > 1) {
                // 拉大，方向相反
                moveOffsetPoints[0].x = startPoints[0].x - ratio;
                moveOffsetPoints[1].x = startPoints[1].x + ratio;
            } else {
                // 缩小
                moveOffsetPoints[0].x = startPoints[0].x + ratio;
                moveOffsetPoints[1].x = startPoints[1].x - ratio;
            }

            // 未缩放时全部置零
            if (!scaled) {
                // scaled reflects only the last frame that reached the ratio test, so a rotation
                // whose last frame did not also pinch sends all zeros.
                startPoints[0].x = 0;
                startPoints[0].y = 0;

                startPoints[1].x = 0;
                startPoints[1].y = 0;

                moveOffsetPoints[0].x = 0;
                moveOffsetPoints[0].y = 0;

                moveOffsetPoints[1].x = 0;
                moveOffsetPoints[1].y = 0;
            }

            listener.onMultiPointerSample(startPoints, moveOffsetPoints, 1L);
        }
    }

    public static boolean isMultiTouch(MapGestureDetector detector) {
        return detector.multiTouch;
    }

    public static DualTouchDispatcher getListener(MapGestureDetector detector) {
        return detector.listener;
    }

    /**
     * True when at least one offset exceeds the slop, the two y offsets share a sign, and each
     * finger's |y| exceeds 1.2 times its |x|. Example in mode 0: (2,20) and (3,18) pass, because
     * 20 > 15, the signs match, 20 > 2.4 and 18 > 3.6; (2,20) and (3,-18) fail.
     */
    public final boolean isSwipe(float xOffset1, float yOffset1, float xOffset2, float yOffset2) {
        double slop = gestureMode == 2 ? strictSlop : looseSlop;
        if (Math.abs(xOffset1) > slop || Math.abs(yOffset1) > slop || Math.abs(xOffset2) > slop || Math.abs(yOffset2) > slop) {
            return yOffset1 * yOffset2 > 0 && Math.abs(yOffset1) > Math.abs(xOffset1) * 1.2 && Math.abs(yOffset2) > Math.abs(xOffset2) * 1.2;
        }
        return false;
    }

    // 获取多点触摸的坐标
    public final void getMultiTouchPoints(PointF p1, PointF p2, MotionEvent event) {
        try {
            // Lookup happens once; if it throws, getXMethod stays null and the lookup is tried
            // again on the next call.
            if (this.getXMethod == null) {
                this.getXMethod = lookupGetX();
                this.getYMethod = lookupGetY();
            }
            if ((this.getXMethod != null) && (this.getYMethod != null)) {
                float x1 = ((Float) this.getXMethod.invoke(event, new Object[]{Integer.valueOf(0)})).floatValue();
                float x2 = ((Float) this.getXMethod.invoke(event, new Object[]{Integer.valueOf(1)})).floatValue();
                float y1 = ((Float) this.getYMethod.invoke(event, new Object[]{Integer.valueOf(0)})).floatValue();
                float y2 = ((Float) this.getYMethod.invoke(event, new Object[]{Integer.valueOf(1)})).floatValue();
                p1.set(x1, y1);
                p2.set(x2, y2);
            }
        } catch (Exception e) {
            TXLogUtil.f("[TXGestureDetector] Failed to get multi touch points");
        }
    }


}
