package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.tencent.mapsdk2.api.models.data.GestureOptions;

/**
 * Routes the detector's gestures to the handlers' methods for them, on two handlers. Most events go only to the first; move, double-tap drag,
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
            firstListener.onTwoFingerDown(e);
        }
    }

    public void onTouchMove(MotionEvent e, float dx, float dy){
        // A true return from the second handler consumes the move, so the first never sees it.
        if(secondListener != null && secondListener.onDoubleTap(e, dx, dy)){
            return;
        }
        if(firstListener != null){
            firstListener.onDoubleTap(e, dx, dy);
        }
    }

    public void onFling(MotionEvent e1, MotionEvent e2){
        if(firstListener != null){
            firstListener.onTwoFingerLongPressEnd(e1, e2);
        }
    }

    public void onPinch(MotionEvent e1, MotionEvent e2, float scale){
        if(firstListener != null){
            firstListener.onTwoFingerMoveHorizontal(e1, e2, scale);
        }
    }

    public void onRotate(MotionEvent e1, MotionEvent e2, float dx, float dy){
        if(firstListener != null){
            firstListener.onFling(e1, e2, dx, dy);
        }
    }

    public void onTwoFingerMove(MotionEvent e1, MotionEvent e2, PointF center0, PointF center1, double dx, double dy){
        if(firstListener != null){
            firstListener.onTwoFingerMoveAgainst(e1, e2, center0, center1, dx, dy);
        }
    }

    public void setSecondListener(MapGestureHandler secondListener){
        this.secondListener = secondListener;
    }

    public void onMultiPointerSample(PointF[] pPre, PointF[] pCur, long time){
        if(firstListener != null){
            firstListener.onTwoFingerMoveInertial(pPre, pCur, time);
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
        GestureOptions options = firstListener.getMapGestureOptions();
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
        GestureOptions options = firstListener.getMapGestureOptions();
        if(!options.isDoubleLongPressModeEnabled()){
            return false;
        }
        firstListener.onTwoFingerLongPressMove(e1, e2, dragFrom, dragTo);
        return true;
    }

    public boolean onDoubleLongPressScale(MotionEvent e1, MotionEvent e2, PointF down, PointF cur, float delta){
        // False when there is no first handler, so callers treat the gesture as unhandled.
        return firstListener != null && firstListener.onTwoFingerRotate(e1, e2, down, cur, delta);
    }

    public void onTouchUp(MotionEvent e){
        if(firstListener != null){
            firstListener.onTwoFingerSingleTap(e);
        }
    }

    public void onTouchScroll(MotionEvent e, float dx, float dy){
        if(firstListener != null){
            firstListener.onDoubleTapDown(e, dx, dy);
        }
    }

    public void onTwoFingerPinch(MotionEvent e1, MotionEvent e2, float dy){
        if(firstListener != null){
            firstListener.onTwoFingerMoveVertical(e1, e2, dy);
        }
    }

    public void onTwoFingerRotate(MotionEvent e1, MotionEvent e2, float absDx, float absDy){
        if(firstListener != null){
            firstListener.onScroll(e1, e2, absDx, absDy);
        }
    }

    public boolean onLongPressMove(MotionEvent e, float dx, float dy){
        return firstListener != null && firstListener.onDoubleTapMove(e, dx, dy);
    }

    public void onTouchCancel(MotionEvent e){
        if(firstListener != null){
            firstListener.onTwoFingerUp(e);
        }
    }

    public void onDoubleTapDrag(MotionEvent e, float dx, float dy){
        // Same precedence as move: the second handler can swallow the drag.
        if(secondListener != null && secondListener.onDown(e, dx, dy)){
           return;
        }
        if(firstListener != null){
            firstListener.onDown(e, dx, dy);
        }
    }

    public void onDoubleTapRelease(MotionEvent e, float dx, float dy){
        if(secondListener != null && secondListener.onUp(e, dx, dy)){
            return;
        }
        if(firstListener != null){
            firstListener.onUp(e, dx, dy);
        }
    }

    public void onTiltBegin(MotionEvent e, float dx, float dy){
        if(firstListener != null){
            firstListener.onLongPress(e, dx, dy);
        }
    }

    public void onTiltEnd(MotionEvent e, float dx, float dy){
        if(firstListener != null){
            firstListener.onMove(e, dx, dy);
        }
    }

    public void onDoubleFingerDrag(MotionEvent e, float dy, float Y){
        // The second handler gets the first chance; the first runs only on false.
        if(secondListener != null && secondListener.onSingleTap(e, dy, Y)){
            return;
        }
        if(firstListener != null){
            firstListener.onSingleTap(e, dy, Y);
        }
    }

    public boolean onFingerHold(MotionEvent e, float dx, float dy){
        return firstListener != null && firstListener.onTripleTap(e, dx, dy);
    }

}
