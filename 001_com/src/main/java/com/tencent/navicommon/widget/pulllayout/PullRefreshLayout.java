/*
 * Wraps one content child so that dragging down at its top reveals a header, and dragging up at
 * its bottom reveals a footer, both moved with the content through translationY.
 * onInterceptTouchEvent claims a drag once it passes the touch slop, and onTouchEvent turns each
 * move into a damped offset. handlePullMove then either translates the header or footer or hands
 * the move back to the content as a synthetic touch stream. On release, the pulled part animates
 * either to its trigger distance, after which the header or footer view and the OnRefreshListener
 * are notified, or back to zero. The host then calls finishRefresh or finishLoadMore, which
 * animate the part closed after a 50 ms delay.
 */
package com.tencent.navicommon.widget.pulllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新/上拉加载容器: 只能有一个子View, 头部在内容上方, 底部在内容下方, 拖动时与内容一起移动。
 */
public class PullRefreshLayout extends FrameLayout {

    /**
     * Length in milliseconds of every snap animation, since each one is started through
     * startTranslation.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * 状态: 1 拖动中, 2 刷新中, 3 空闲
     */
    private static final int STATE_PULLING = 1;
    /**
     * A side reaches REFRESHING only through startRefreshing or startLoadingMore, and leaves it
     * only through the delayed reset in finishRefresh or finishLoadMore; while a side is
     * REFRESHING, onPull is not called for it.
     */
    private static final int STATE_REFRESHING = 2;
    /**
     * IDLE lasts until the next ACTION_DOWN, which moves the side to PULLING and calls onStart;
     * finishRefresh and finishLoadMore do nothing for a side that is IDLE.
     */
    private static final int STATE_IDLE = 3;

    /**
     * Taken from the single child in onAttachedToWindow; onLayout, onInterceptTouchEvent and the
     * finish methods fall back or return while it is still null.
     */
    public View contentView;
    /**
     * Created in the constructor and added after the content in onAttachedToWindow, so FrameLayout
     * draws them above it.
     */
    public final FrameLayout headerContainer;
    public final FrameLayout footerContainer;
    /**
     * Either may be null; a null footerView stops a pull-up from opening the footer, but a null
     * headerView does not stop the header from opening.
     */
    public IRefreshView headerView;
    public IRefreshView footerView;

    /**
     * refreshEnabled is combined with refreshEnableListener in isRefreshEnabled, while
     * loadMoreEnabled is read alone; both are checked only when a pull starts from the closed
     * position.
     */
    public boolean refreshEnabled = true;
    public boolean loadMoreEnabled = true;
    /**
     * false after finishLoadMore(false) until the next finishRefresh.
     */
    public boolean footerEnabled = true;
    /**
     * Trigger distances in pixels, copied from getStartRefreshDistance when a view is set and
     * replaced in onMeasure while not positive. The footer distance is compared as a positive
     * number against the footer's negative translation.
     */
    public float startRefreshDistance = 0;
    public float startLoadMoreDistance = 0;
    public int headerState = STATE_IDLE;
    public int footerState = STATE_IDLE;
    /**
     * Created on first use and reused for every later animation; ACTION_DOWN cancels a running one
     * so the finger takes over mid-animation.
     */
    public ValueAnimator headerAnimator;
    public ValueAnimator footerAnimator;

    /**
     * downY is used only for the slop test in onInterceptTouchEvent, while lastTouchY is the base
     * from which each move delta is measured.
     */
    public float downY;
    public float lastTouchY;
    /**
     * True while the content is receiving a synthetic gesture started by dispatchSyntheticTouch;
     * cleared on ACTION_DOWN and by cancelSyntheticTouch.
     */
    public boolean simulatingTouch = false;
    /**
     * offsetRatio 越大阻尼越大
     */
    public float offsetRatio = 2;

    public OnRefreshListener onRefreshListener;
    public RefreshEnableListener refreshEnableListener;
    public InterceptTouchEventListener interceptTouchEventListener;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The count is taken before header and footer are added, and onDetachedFromWindow removes
        // them again, so a view that is attached a second time still sees one child.
        if (getChildCount() != 1) {
            throw new RuntimeException("can only have one child widget");
        }
        contentView = getChildAt(0);
        LayoutParams childParam = (LayoutParams) contentView.getLayoutParams();
        // Forces the content to fill the layout whatever its XML says; the addView calls below
        // request a new layout that measures these params.
        childParam.width = LayoutParams.MATCH_PARENT;
        childParam.height = LayoutParams.MATCH_PARENT;
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeView(headerContainer);
        removeView(footerContainer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (contentView == null) {
                    return false;
                }
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Moves within the slop of the DOWN point stay with the child, so taps and small
                // jitter still reach it; only vertical distance is tested.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    return false;
                }
                // Restarting the delta base here keeps the slop distance out of the first pull
                // offset computed in onTouchEvent.
                lastTouchY = event.getY();
                // Without a listener every drag past the slop is intercepted; once this returns
                // true the rest of the gesture goes to onTouchEvent.
                return interceptTouchEventListener == null || interceptTouchEventListener.canInterceptTouchEvent();
            }
            case MotionEvent.ACTION_DOWN: {
                simulatingTouch = false;
                downY = event.getY();
                // Only an idle side moves to PULLING; a side that is refreshing keeps its state,
                // so it can be dragged without onPull calls.
                if (headerState == STATE_IDLE) {
                    headerState = STATE_PULLING;
                    if (headerView != null) {
                        headerView.onStart(this);
                    }
                }
                // The footer also needs footerEnabled, so after finishLoadMore(false) it stays
                // IDLE and silent.
                if (footerState == STATE_IDLE && footerEnabled) {
                    footerState = STATE_PULLING;
                    if (footerView != null) {
                        footerView.onStart(this);
                    }
                }
                // Listeners go first: cancel still fires onAnimationEnd, which would start a
                // refresh.
                cancelAnimator(headerAnimator);
                cancelAnimator(footerAnimator);
                break;
            }
            default:
                break;
        }
        // For DOWN this returns FrameLayout's result, normally false, so the child still receives
        // the DOWN and interception is decided on later moves.
        return super.onInterceptTouchEvent(event);
    }

    private static void cancelAnimator(ValueAnimator animator) {
        if (animator != null && animator.isStarted()) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Delta since the last event, divided by offsetRatio and rounded to whole pixels.
                // With ratio 2, a 3 px move gives rint(1.5) = 2, and a 1 px move gives rint(0.5) =
                // 0.
                float offsetY = (float) Math.rint((event.getY() - lastTouchY) / offsetRatio);
                // The base is updated even when the offset rounds to zero, so very small moves are
                // dropped rather than summed.
                lastTouchY = event.getY();
                if (offsetY != 0) {
                    handlePullMove(offsetY, event);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease(event);
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            default:
                // Only unhandled actions reach FrameLayout; MOVE, UP, CANCEL and DOWN are all
                // consumed by returning true.
                return super.onTouchEvent(event);
        }
        return true;
    }

    private void handlePullMove(float offset, MotionEvent event) {
        // A side that is already open takes the move in either direction, so dragging back up
        // closes the header. Only when neither side is open does the sign of the offset choose
        // between a new pull and the content.
        if (isHeaderPulled()) {
            movePullHeader(headerContainer.getTranslationY() + offset, event);
        } else if (isFooterPulled()) {
            movePullFooter(footerContainer.getTranslationY() + offset, event);
        } else if (offset > 0) {
            // While the content can still scroll up, or refresh is disabled, the downward move is
            // handed to the content instead of opening the header.
            if (contentView.canScrollVertically(-1) || !isRefreshEnabled()) {
                dispatchSyntheticTouch(event, offset);
            } else {
                movePullHeader(headerContainer.getTranslationY() + offset, event);
            }
        } else {
            if (contentView.canScrollVertically(1) || !loadMoreEnabled || footerView == null) {
                dispatchSyntheticTouch(event, offset);
            } else {
                movePullFooter(footerContainer.getTranslationY() + offset, event);
            }
        }
    }

    /**
     * Hands the move to the content: the first one is turned into a DOWN plus a MOVE so the
     * content starts a fresh gesture, later ones pass through unchanged.
     */
    private void dispatchSyntheticTouch(MotionEvent event, float offset) {
        // Once the synthetic gesture has started, later events go through unchanged with their
        // real coordinates.
        if (simulatingTouch) {
            contentView.dispatchTouchEvent(event);
            return;
        }
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float originalY = event.getY();
        // The DOWN is placed behind the real point by the slop plus the offset, so the MOVE back
        // to the real Y already exceeds the content's slop and it scrolls at once. With slop 8,
        // offset 5 and y 300, DOWN is at 287 and MOVE at 300; an offset of -5 puts DOWN at 313.
        if (offset > 0) {
            event.setLocation(event.getX(), event.getY() - touchSlop - offset);
        } else if (offset < 0) {
            event.setLocation(event.getX(), event.getY() + touchSlop - offset);
        }
        // The incoming event object is itself rewritten into this DOWN, and only the obtained copy
        // carries the MOVE, which is recycled after dispatch.
        event.setAction(MotionEvent.ACTION_DOWN);
        contentView.dispatchTouchEvent(event);
        MotionEvent ev = MotionEvent.obtain(event);
        ev.setAction(MotionEvent.ACTION_MOVE);
        ev.setLocation(event.getX(), originalY);
        contentView.dispatchTouchEvent(ev);
        ev.recycle();
        simulatingTouch = true;
    }

    private void cancelSyntheticTouch(MotionEvent event) {
        // When the layout takes over the move, the content gets a CANCEL so it stops its own
        // scrolling or press state; nothing is sent if no synthetic gesture is active.
        if (simulatingTouch) {
            MotionEvent ev = MotionEvent.obtain(event);
            ev.setAction(MotionEvent.ACTION_CANCEL);
            contentView.dispatchTouchEvent(ev);
            ev.recycle();
            simulatingTouch = false;
        }
    }

    private void onTouchRelease(MotionEvent event) {
        // Because simulatingTouch is set, this forwards the UP or CANCEL unchanged, ending the
        // content's gesture.
        if (simulatingTouch) {
            dispatchSyntheticTouch(event, 0);
        }
        if (isHeaderPulled()) {
            float transY = headerContainer.getTranslationY();
            // With a trigger of 120, a release at 150 animates to 120 and then starts refreshing,
            // while a release at 90 animates back to 0.
            if (transY >= startRefreshDistance) {
                animateHeader(transY, startRefreshDistance, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startRefreshing();
                    }
                });
            } else {
                animateHeader(transY, 0, null);
            }
        } else if (isFooterPulled()) {
            float transY = footerContainer.getTranslationY();
            if (-transY >= startLoadMoreDistance) {
                animateFooter(transY, -startLoadMoreDistance, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startLoadingMore();
                    }
                });
            } else {
                animateFooter(transY, 0, null);
            }
        }
    }

    private void startRefreshing() {
        // A repeated pull while already refreshing settles the header at the trigger again but
        // fires no second callback.
        if (headerState == STATE_REFRESHING) {
            return;
        }
        headerState = STATE_REFRESHING;
        if (headerView != null) {
            headerView.onRefresh(this);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadingMore() {
        if (footerState == STATE_REFRESHING || !footerEnabled) {
            return;
        }
        footerState = STATE_REFRESHING;
        if (footerView != null) {
            footerView.onRefresh(this);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * 通知结束刷新, 头部收起; 之后底部重新可用
     */
    public void finishRefresh(boolean success) {
        // Returns early when the header is IDLE; otherwise onComplete runs at once.
        if (contentView == null || headerState == STATE_IDLE) {
            return;
        }
        if (headerView != null) {
            headerView.onComplete(this, success);
        }
        // The header stays in place, still REFRESHING, for 50 ms after onComplete, and then
        // closes.
        postDelayed(() -> {
            headerState = STATE_IDLE;
            animateHeader(headerContainer.getTranslationY(), 0, null);
        }, 50);
        // Set at once, so a refresh undoes an earlier finishLoadMore(false) and pull-up loading
        // works again.
        footerEnabled = true;
    }

    /**
     * 通知结束加载更多
     *
     * @param hasMore false 时不再加载, 直到下次 finishRefresh
     */
    public void finishLoadMore(boolean hasMore) {
        if (contentView == null || footerState == STATE_IDLE) {
            return;
        }
        // Set before onComplete. False blocks startLoadingMore, footer onPull calls and the
        // footer's move to PULLING on the next DOWN.
        footerEnabled = hasMore;
        if (footerView != null) {
            footerView.onComplete(this, hasMore);
        }
        postDelayed(() -> {
            footerState = STATE_IDLE;
            animateFooter(footerContainer.getTranslationY(), 0, null);
        }, 50);
    }

    private void movePullHeader(float trans, MotionEvent event) {
        // Any synthetic gesture is cancelled first, because the layout now owns the move.
        cancelSyntheticTouch(event);
        // Dragging past zero clamps the header at 0 and starts a fresh synthetic gesture with the
        // overshoot, so one drag can close the header and then scroll the content.
        if (trans < 0) {
            dispatchSyntheticTouch(event, trans);
            trans = 0;
        }
        if (headerView != null && headerState == STATE_PULLING) {
            // Progress is the translation over the trigger, capped at 1: with a trigger of 120, 60
            // px gives 0.5 and 180 px gives 1.
            headerView.onPull(this, Math.min(trans / startRefreshDistance, 1));
        }
        headerContainer.setTranslationY(trans);
        // Header and content move by the same amount, so the header, laid out just above the
        // content, stays attached to its top edge.
        contentView.setTranslationY(trans);
    }

    private void movePullFooter(float trans, MotionEvent event) {
        cancelSyntheticTouch(event);
        // Mirror of the header: the footer's translation stays zero or negative, and its progress
        // uses -trans over startLoadMoreDistance.
        if (trans > 0) {
            dispatchSyntheticTouch(event, trans);
            trans = 0;
        }
        if (footerView != null && footerState == STATE_PULLING && footerEnabled) {
            footerView.onPull(this, Math.min(-trans / startLoadMoreDistance, 1));
        }
        footerContainer.setTranslationY(trans);
        contentView.setTranslationY(trans);
    }

    private void animateHeader(float from, float to, Animator.AnimatorListener listener) {
        if (headerAnimator == null) {
            headerAnimator = new ValueAnimator();
        }
        startTranslation(headerAnimator, from, to, listener, animation -> {
            float transY = (float) animation.getAnimatedValue();
            headerContainer.setTranslationY(transY);
            contentView.setTranslationY(transY);
            // Progress keeps being reported while PULLING, so a header that closes after a short
            // pull rolls its progress back toward 0.
            if (headerView != null && headerState == STATE_PULLING) {
                headerView.onPull(this, Math.min(transY / startRefreshDistance, 1));
            }
        });
    }

    private void animateFooter(float from, float to, Animator.AnimatorListener listener) {
        if (footerAnimator == null) {
            footerAnimator = new ValueAnimator();
        }
        startTranslation(footerAnimator, from, to, listener, animation -> {
            float transY = (float) animation.getAnimatedValue();
            footerContainer.setTranslationY(transY);
            contentView.setTranslationY(transY);
            if (footerView != null && footerState == STATE_PULLING && footerEnabled) {
                footerView.onPull(this, Math.min(-transY / startLoadMoreDistance, 1));
            }
        });
    }

    private static void startTranslation(ValueAnimator animator, float from, float to, Animator.AnimatorListener listener,
                                         ValueAnimator.AnimatorUpdateListener updateListener) {
        animator.setFloatValues(from, to);
        animator.setDuration(ANIMATION_DURATION);
        // Old listeners are removed before the new ones are added, so a reused animator runs only
        // the callbacks of its latest start.
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    private boolean isHeaderPulled() {
        // A positive translation counts as pulled, including while refreshing and during an
        // animation.
        return headerContainer.getTranslationY() > 0;
    }

    private boolean isFooterPulled() {
        return footerContainer.getTranslationY() < 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Before attach there is no content, so FrameLayout lays out the children normally.
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentBottom = bottom - top - getPaddingBottom();

        LayoutParams clp = (LayoutParams) contentView.getLayoutParams();
        int childLeft = parentLeft + clp.leftMargin;
        int childTop = parentTop + clp.topMargin;
        // The content is placed at the top-left padding plus its margins, ignoring any gravity.
        contentView.layout(childLeft, childTop, childLeft + contentView.getMeasuredWidth(),
                childTop + contentView.getMeasuredHeight());

        // The header sits just above the top edge and the footer just below the bottom edge, both
        // hidden until translated.
        LayoutParams hlp = (LayoutParams) headerContainer.getLayoutParams();
        int headerHeight = headerContainer.getMeasuredHeight();
        childLeft = parentLeft + hlp.leftMargin;
        // With a header 100 px tall and no padding or margin, the header spans -100 to 0, just
        // above the content.
        childTop = parentTop + hlp.topMargin - headerHeight;
        headerContainer.layout(childLeft, childTop, childLeft + headerContainer.getMeasuredWidth(), childTop + headerHeight);

        LayoutParams flp = (LayoutParams) footerContainer.getLayoutParams();
        childLeft = parentLeft + flp.leftMargin;
        // With a layout 800 px tall and no padding, the footer starts at 800, just below the
        // bottom edge.
        childTop = parentBottom - flp.bottomMargin;
        footerContainer.layout(childLeft, childTop, childLeft + footerContainer.getMeasuredWidth(),
                childTop + footerContainer.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures first, so the containers' measured heights are ready for the
        // fallback below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A threshold that is not positive falls back to the measured container height.
        if (startRefreshDistance <= 0) {
            // With a distance of 0 and a header measured at 120 px, the trigger becomes 120. Once
            // positive, it is not recomputed, even if the header later changes height.
            startRefreshDistance = headerContainer.getMeasuredHeight();
        }
        if (startLoadMoreDistance <= 0) {
            startLoadMoreDistance = footerContainer.getMeasuredHeight();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setHeaderView(IRefreshView refreshView) {
        // A null view, or one with no getRefreshView, is ignored and the previous header stays.
        if (refreshView != null && refreshView.getRefreshView() != null) {
            headerView = refreshView;
            startRefreshDistance = refreshView.getStartRefreshDistance();
            headerContainer.removeAllViews();
            headerContainer.addView(refreshView.getRefreshView());
        }
    }

    public void setFooterView(IRefreshView refreshView) {
        if (refreshView != null && refreshView.getRefreshView() != null) {
            footerView = refreshView;
            startLoadMoreDistance = refreshView.getStartRefreshDistance();
            footerContainer.removeAllViews();
            footerContainer.addView(refreshView.getRefreshView());
        }
    }

    public boolean isRefreshEnabled() {
        // Both the flag and the listener must allow it; the listener is asked on each downward
        // move made while no side is open.
        return refreshEnabled && (refreshEnableListener == null || refreshEnableListener.isRefreshEnable());
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setRefreshEnableListener(RefreshEnableListener listener) {
        refreshEnableListener = listener;
    }

    public void setInterceptTouchEventListener(InterceptTouchEventListener listener) {
        interceptTouchEventListener = listener;
    }

    /**
     * Each method is called once per move into REFRESHING, after the header or footer view's
     * onRefresh.
     */
    public interface OnRefreshListener {
        void onRefresh(PullRefreshLayout pullRefreshLayout);

        void onLoadMore(PullRefreshLayout pullRefreshLayout);
    }

    /**
     * 是否允许触发下拉刷新
     */
    public interface RefreshEnableListener {
        boolean isRefreshEnable();
    }

    /**
     * 是否拦截拖动事件
     */
    public interface InterceptTouchEventListener {
        /**
         * Asked on each intercept-phase move past the slop until it returns true, after which the
         * gesture belongs to this layout.
         */
        boolean canInterceptTouchEvent();
    }
}
