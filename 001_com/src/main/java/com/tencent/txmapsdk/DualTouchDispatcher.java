package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Routes map gestures to two handlers. Most events go only to the first; move, double-tap drag,
 * double-tap release and double-finger drag are offered to the second first and reach the first
 * only if the second returns false.
 */
public class DualTouchDispatcher{

    public MapGestureHandler firstListener;
    public MapGestureHandler secondListener;

    public DualTouchDispatcher(MapGestureHandler first, MapGestureHandler second){
        firstListener = first;
        secondListener = second;
    }

    public void onTouchDown(MotionEvent e){
        if(firstListener != null){
            firstListener.onTouchDown(e);
        }
    }

    public void onTouchMove(MotionEvent e, float dx, float dy){
        // A true return from the second handler consumes the move, so the first never sees it.
        if(secondListener != null && secondListener.onTouchMove(e, dx, dy)){
            return;
        }
        if(firstListener != null){
            firstListener.onTouchMove(e, dx, dy);
        }
    }

    public void onFling(MotionEvent e1, MotionEvent e2){
        if(firstListener != null){
            firstListener.onFling(e1, e2);
        }
    }

    public void onPinch(MotionEvent e1, MotionEvent e2, float scale){
        if(firstListener != null){
            firstListener.onPinch(e1, e2, scale);
        }
    }

    public void onRotate(MotionEvent e1, MotionEvent e2, float dx, float dy){
        if(firstListener != null){
            firstListener.onRotate(e1, e2, dx, dy);
        }
    }

    public void onTwoFingerMove(MotionEvent e1, MotionEvent e2, PointF center0, PointF center1, double dx, double dy){
        if(firstListener != null){
            firstListener.onTwoFingerMove(e1, e2, center0, center1, dx, dy);
        }
    }

    public void setSecondListener(MapGestureHandler secondListener){
        this.secondListener = secondListener;
    }

    public void onMultiPointerSample(PointF[] pPre, PointF[] pCur, long time){
        if(firstListener != null){
            firstListener.onMultiPointerSample(pPre, pCur, time);
        }
    }

    /**
     * False when there is no first handler; otherwise the first handler's options decide.
     */
    public boolean isTripleTapEnabled(){
        if(firstListener == null){
            return false;
        }
        // Assumes getMapGestureOptions returns non-null; a null would throw here.
        MapGestureOptions options = firstListener.getMapGestureOptions();
        return options.isTripleTapEnable();
    }

    /**
     * Returns true only when the first handler exists and its options enable double long press
     * mode; only then is the event forwarded.
     */
    public boolean onDoubleLongPress(MotionEvent e1, MotionEvent e2, PointF dragFrom, PointF dragTo){
        if(firstListener == null){
            return false;
        }
        MapGestureOptions options = firstListener.getMapGestureOptions();
        if(!options.isDoubleLongPressModeEnabled()){
            return false;
        }
        firstListener.onDoubleLongPress(e1, e2, dragFrom, dragTo);
        return true;
    }

    public boolean onDoubleLongPressScale(MotionEvent e1, MotionEvent e2, PointF down, PointF cur, float delta){
        // False when there is no first handler, so callers treat the gesture as unhandled.
        return firstListener != null && firstListener.onDoubleLongPressScale(e1, e2, down, cur, delta);
    }

    public void onTouchUp(MotionEvent e){
        if(firstListener != null){
            firstListener.onTouchUp(e);
        }
    }

    public void onTouchScroll(MotionEvent e, float dx, float dy){
        if(firstListener != null){
            firstListener.onTouchScroll(e, dx, dy);
        }
    }

    public void onTwoFingerPinch(MotionEvent e1, MotionEvent e2, float dy){
        if(firstListener != null){
            firstListener.onTwoFingerPinch(e1, e2, dy);
        }
    }

    public void onTwoFingerRotate(MotionEvent e1, MotionEvent e2, float absDx, float absDy){
        if(firstListener != null){
            firstListener.onTwoFingerRotate(e1, e2, absDx, absDy);
        }
    }

    public boolean onLongPressMove(MotionEvent e, float dx, float dy){
        return firstListener != null && firstListener.onLongPressMove(e, dx, dy);
    }

    public void onTouchCancel(MotionEvent e){
        if(firstListener != null){
            firstListener.onTouchCancel(e);
        }
    }

    public void onDoubleTapDrag(MotionEvent e, float dx, float dy){
        // Same precedence as move: the second handler can swallow the drag.
        if(secondListener != null && secondListener.onDoubleTapDrag(e, dx, dy)){
           return;
        }
        if(firstListener != null){
            firstListener.onDoubleTapDrag(e, dx, dy);
        }
    }

    public void onDoubleTapRelease(MotionEvent e, float dx, float dy){
        if(secondListener != null && secondListener.onDoubleTapRelease(e, dx, dy)){
            return;
        }
        if(firstListener != null){
            firstListener.onDoubleTapRelease(e, dx, dy);
        }
    }

    public void onTiltBegin(MotionEvent e, float dx, float dy){
        if(firstListener != null){
            firstListener.onTiltBegin(e, dx, dy);
        }
    }

    public void onTiltEnd(MotionEvent e, float dx, float dy){
        if(firstListener != null){
            firstListener.onTiltEnd(e, dx, dy);
        }
    }

    public void onDoubleFingerDrag(MotionEvent e, float dy, float Y){
        // The second handler gets the first chance; the first runs only on false.
        if(secondListener != null && secondListener.onDoubleFingerDrag(e, dy, Y)){
            return;
        }
        if(firstListener != null){
            firstListener.onDoubleFingerDrag(e, dy, Y);
        }
    }

    public boolean onFingerHold(MotionEvent e, float dx, float dy){
        return firstListener != null && firstListener.onFingerHold(e, dx, dy);
    }

}
