/*
 * Drives an over-scroll bounce. onTouch tracks the finger along the axis, and onDrag leaves idle
 * only when the adapter reports the content at its start or end and the finger moves outward; it
 * then shifts the view's translation. On up or cancel, bounceBack animates the view back to 0.
 * State moves from IDLE to DRAG_START_SIDE or DRAG_END_SIDE, then to BOUNCE_BACK and back to IDLE,
 * and the listeners hear each change and each offset.
 */
package nio.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import nio.overscroll.adapters.INioOverScrollDecoratorAdapter;

/**
 * Touch handling of the bounce effect. While the adapter reports an edge, a drag towards the
 * outside moves the view (by a third of the finger's way outwards, fully on the way back); on
 * release the view springs back to its place. Subclasses pick the axis.
 */
public abstract class NioOverScrollBounceEffectDecoratorBase implements INioOverScrollDecor, View.OnTouchListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    /**
     * Outward finger movement is divided by 3 and inward movement by 1; e.g. 30 px outward moves
     * the view 10 px, while 30 px back moves it 30 px.
     */
    public static final float DEFAULT_TOUCH_DRAG_MOVE_RATIO_FWD = 3f;
    public static final float DEFAULT_TOUCH_DRAG_MOVE_RATIO_BCK = 1f;
    /**
     * Bounds on the spring-back time; the real duration grows with the offset's share of the view
     * size.
     */
    protected static final int MAX_BOUNCE_BACK_DURATION_MS = 800;
    protected static final int MIN_BOUNCE_BACK_DURATION_MS = 200;

    protected final INioOverScrollDecoratorAdapter mViewAdapter;
    protected final float mTouchDragRatioFwd;
    protected final float mTouchDragRatioBck;

    private int mState = STATE_IDLE;
    private float mLastTouchPosition;
    private ValueAnimator mBounceBackAnimator;
    private INioOverScrollStateListener mStateListener;
    private INioOverScrollUpdateListener mUpdateListener;

    public NioOverScrollBounceEffectDecoratorBase(INioOverScrollDecoratorAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        mTouchDragRatioFwd = DEFAULT_TOUCH_DRAG_MOVE_RATIO_FWD;
        mTouchDragRatioBck = DEFAULT_TOUCH_DRAG_MOVE_RATIO_BCK;
        // attach runs from the base constructor, so the adapter must already return its view;
        // attach uses none of the axis methods.
        attach();
    }

    /** Finger position along the axis. */
    protected abstract float getTouchPosition(MotionEvent event);

    protected abstract float getTranslation(View view);

    protected abstract void setTranslation(View view, float offset);

    /** Size of the view along the axis. */
    protected abstract int getAxisSize(View view);

    public View getView() {
        return mViewAdapter.getView();
    }

    @Override
    public void attach() {
        getView().setOnTouchListener(this);
        // Turns off the platform's own over-scroll effect while the bounce is attached; detach
        // sets it back to always.
        getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void detach() {
        if (mBounceBackAnimator != null) {
            // Cancelling fires onAnimationEnd, which returns the state to idle before the reset
            // below.
            mBounceBackAnimator.cancel();
        }
        setTranslation(getView(), 0f);
        setState(STATE_IDLE);
        getView().setOnTouchListener(null);
        getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @Override
    public void setOverScrollStateListener(INioOverScrollStateListener listener) {
        mStateListener = listener;
    }

    @Override
    public void setOverScrollUpdateListener(INioOverScrollUpdateListener listener) {
        mUpdateListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float position = getTouchPosition(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consumes the down event only during a spring-back, so taps can't reach the view
                // while it is moving.
                mLastTouchPosition = position;
                return mState == STATE_BOUNCE_BACK;
            case MotionEvent.ACTION_MOVE:
                // Delta is measured from the previous event, not from the down position.
                float delta = position - mLastTouchPosition;
                mLastTouchPosition = position;
                return onDrag(v, delta);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag that ends with the view displaced always springs back, and the event is
                // consumed.
                if (mState == STATE_DRAG_START_SIDE || mState == STATE_DRAG_END_SIDE) {
                    bounceBack(v);
                    return true;
                }
                return mState == STATE_BOUNCE_BACK;
            default:
                return false;
        }
    }

    /**
     * Returning false leaves the event to the view, so ordinary scrolling goes on when no edge is
     * being pulled.
     */
    private boolean onDrag(View v, float delta) {
        if (mState == STATE_BOUNCE_BACK) {
            return true;
        }
        if (mState == STATE_IDLE) {
            // The direction decides the side: a positive delta only counts at the start edge, and
            // a negative delta only at the end edge.
            if (delta > 0 && mViewAdapter.isInAbsoluteStart()) {
                setState(STATE_DRAG_START_SIDE);
            } else if (delta < 0 && mViewAdapter.isInAbsoluteEnd()) {
                setState(STATE_DRAG_END_SIDE);
            } else {
                return false;
            }
        }
        boolean startSide = mState == STATE_DRAG_START_SIDE;
        boolean outwards = startSide ? delta > 0 : delta < 0;
        // E.g. on the start side with translation 10: delta +6 gives 10 + 6/3 = 12, while delta -6
        // gives 10 - 6/1 = 4.
        float offset = getTranslation(v) + delta / (outwards ? mTouchDragRatioFwd : mTouchDragRatioBck);
        // Dragged back past the view's place: the content scrolls normally again.
        if (startSide ? offset <= 0 : offset >= 0) {
            // The view snaps to exactly 0 so no fraction of a pixel remains; the event is still
            // consumed.
            setTranslation(v, 0f);
            notifyUpdate(0f);
            setState(STATE_IDLE);
            return true;
        }
        setTranslation(v, offset);
        notifyUpdate(offset);
        return true;
    }

    private void bounceBack(final View v) {
        float offset = getTranslation(v);
        int size = getAxisSize(v);
        // A size of 0 or less falls back to the minimum and avoids dividing by zero. E.g. size 600
        // and offset 450 give 600 ms, while offset 60 gives 80 ms, which is raised to 200.
        long duration = size <= 0 ? MIN_BOUNCE_BACK_DURATION_MS
                : (long) Math.max(MIN_BOUNCE_BACK_DURATION_MS, Math.min(MAX_BOUNCE_BACK_DURATION_MS, Math.abs(offset) * MAX_BOUNCE_BACK_DURATION_MS / size));
        // The state changes before the animation starts, so drags that arrive meanwhile are
        // absorbed by onDrag.
        setState(STATE_BOUNCE_BACK);
        mBounceBackAnimator = ValueAnimator.ofFloat(offset, 0f);
        mBounceBackAnimator.setDuration(duration);
        mBounceBackAnimator.setInterpolator(new DecelerateInterpolator());
        mBounceBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setTranslation(v, value);
                notifyUpdate(value);
            }
        });
        mBounceBackAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to idle only if the state is still spring-back, so a state set meanwhile
                // isn't overwritten.
                if (mState == STATE_BOUNCE_BACK) {
                    setState(STATE_IDLE);
                }
            }
        });
        mBounceBackAnimator.start();
    }

    private void setState(int newState) {
        int oldState = mState;
        mState = newState;
        // Listeners hear only real changes; setting the same state twice is silent.
        if (oldState != newState && mStateListener != null) {
            mStateListener.onOverScrollStateChange(this, oldState, newState);
        }
    }

    private void notifyUpdate(float offset) {
        if (mUpdateListener != null) {
            // Reports the state at the moment of the update; a drag back to 0 reports offset 0
            // with the drag state, because the state turns idle only afterwards.
            mUpdateListener.onOverScrollUpdate(this, mState, offset);
        }
    }
}
