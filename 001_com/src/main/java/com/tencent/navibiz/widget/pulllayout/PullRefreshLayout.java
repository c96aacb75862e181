/*
 * Wraps exactly one scrollable child and adds a header container above it and a footer container
 * below it, which the user drags to trigger refresh and load-more. onInterceptTouchEvent records
 * the down point, arms idle header and footer, cancels running settle animations, and takes the
 * gesture once vertical movement passes the touch slop. onTouchEvent damps each move by
 * offsetRatio and hands it to handlePullMove, which either translates the header or footer or
 * forwards synthetic events so the content keeps scrolling. On release the translation is compared
 * with a threshold and animated either to that threshold, which then calls RefreshListener, or
 * back to zero. Callers end a cycle with finishRefreshing or finishLoadingMore.
 */
package com.tencent.navibiz.widget.pulllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.pullrefresh.PullRefreshListener;

public class PullRefreshLayout extends FrameLayout {

    /**
     * Length in milliseconds of every header and footer settle animation.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * 拖拽记录的数据
     */
    public float lastTouchX;

    /**
     * Y of the previous touch event; each move's delta in onTouchEvent is measured from it.
     */
    public float lastTouchY;

    /**
     * Down point of the current gesture.
     */
    public float downX;

    /**
     * onInterceptTouchEvent compares later Y values with this to apply the touch slop.
     */
    public float downY;


    /**
     * 列表ListView等组件View
     */
    public View contentView;

    /**
     * Created in the constructor and added as a second child in onAttachedToWindow; holds the
     * refresh view from headerView.
     */
    public FrameLayout headerContainer;

    /**
     * Supplies the header view and receives drag, progress and refresh callbacks; a
     * DefaultHeaderView is installed on attach if none was set.
     */
    public PullRefreshListener headerView;

    /**
     * 位置: 1 只移动内容, 3 只移动头部/底部容器, 其他值两者一起移动
     */
    public int headerPosition = 2;

    /**
     * When false, downward drags at the top of the content are forwarded to the content instead of
     * pulling the header.
     */
    public boolean refreshEnabled = true;

    /**
     * Header translation needed to start a refresh; onMeasure fills it with the header height when
     * it is zero or less, and setHeaderViewWithParams overwrites it from the listener.
     */
    public float startRefreshDistance = 0;

    /**
     * 状态: 1 拖动中, 2 刷新中, 3 空闲
     */
    public int headerState = 3;

    /**
     * Created lazily and reused for every header animation.
     */
    public ValueAnimator headerAnimator;

    public FrameLayout footerContainer;

    public PullRefreshListener footerView;

    /**
     * Uses the same codes as headerPosition.
     */
    public int footerPosition = 2;

    public boolean loadMoreEnabled = true;

    /**
     * Magnitude of the negative footer translation needed to start loading more.
     */
    public float startLoadMoreDistance = 0;

    /**
     * When true, an upward drag at the bottom of the content starts loading more at once instead
     * of waiting for release.
     */
    public boolean autoLoadEnabled = false;

    public ValueAnimator footerAnimator;

    /**
     * Set by finishLoadingMore to its hasMoreItem argument and back to true by finishRefreshing;
     * while false, load-more and footer progress are blocked.
     */
    public boolean footerEnabled = true;


    /**
     * Uses the same codes as headerState.
     */
    public int footerState = 3;

    /**
     * True while the content view is receiving a forwarded gesture begun by a synthetic
     * ACTION_DOWN.
     */
    public boolean simulatingTouch = false;
    /**
     * offsetRatio 越大阻尼越大
     */
    public float offsetRatio = 2;

    public int currentPageNum = 1;
    /**
     * 刷新和加载更多回调
     */
    public RefreshListener refreshListener;


    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the containers are not created, and onAttachedToWindow returns
        // early as well.
        if (isInEditMode()) {
            return;
        }
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
    }


    @Override
    public void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
        int childCount = getChildCount();
        // Checked before the containers are added, so exactly one child must come from the layout
        // or caller.
        if (childCount != 1) {
            throw new RuntimeException("can only have one child widget");
        }
        contentView = getChildAt(0);
        // The content is forced to fill the layout whatever its declared size.
        LayoutParams childParam = (LayoutParams) contentView.getLayoutParams();
        childParam.width = LayoutParams.MATCH_PARENT;
        childParam.height = LayoutParams.MATCH_PARENT;

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // In mode 1 the header goes in at index 0 so the content, drawn later, covers it and
        // slides away to reveal it.
        if (headerPosition == 1) {
            addView(headerContainer, 0, lp);
        } else {
            addView(headerContainer, lp);
        }

        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (footerPosition == 1) {
            addView(footerContainer, 0, lp2);
        } else {
            addView(footerContainer, lp2);
        }


        // A default is created only when no header was set before attach; setHeaderViewAt fills
        // the container already added above.
        if (headerView == null) {
            setHeaderViewAt(new DefaultHeaderView(getContext()), headerPosition);
        }

        if (footerView == null) {
            setFooterViewAt(new DefaultFooterView(getContext()), footerPosition);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the containers brings the child count back to one, so the check in
        // onAttachedToWindow passes when the view is attached again.
        removeView(headerContainer);
        removeView(footerContainer);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (contentView == null) {
                    return false;
                }
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Movement within the touch slop is left to the children.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    return false;
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // canStartPull returns true here, so any vertical move past the slop is
                // intercepted.
                return canStartPull();
            }

            case MotionEvent.ACTION_DOWN: {
                // A new gesture starts without forwarding; idle header and footer move to the
                // dragging state and their views are told through onPullEnd.
                simulatingTouch = false;
                downX = event.getX();
                downY = event.getY();

                if (headerState == 3) {
                    headerState = 1;
                    headerView.onPullEnd(this);
                }

                if (footerState == 3 && footerEnabled) {
                    footerState = 1;
                    footerView.onPullEnd(this);
                }

                // Listeners are removed before cancel so the cancelled animation's end callback
                // cannot start a refresh or load-more while the finger takes over from the current
                // translation.
                if (headerAnimator != null && headerAnimator.isStarted()) {
                    headerAnimator.removeAllListeners();
                    headerAnimator.cancel();
                }
                if (footerAnimator != null && footerAnimator.isStarted()) {
                    footerAnimator.removeAllListeners();
                    footerAnimator.cancel();
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float currentTouchX = event.getX();
                float currentTouchY = event.getY();

                // Delta since the previous event; lastTouchY is updated before rounding, so deltas
                // that round to zero are not carried over.
                float offsetY = currentTouchY - lastTouchY;

                lastTouchX = currentTouchX;
                lastTouchY = currentTouchY;

                // Damping, e.g. a raw move of 9 px with offsetRatio 2 gives 4.5, which Math.rint
                // rounds to 4.
                offsetY = (float) Math.rint(offsetY / offsetRatio);
                if (offsetY == 0) {
                    return true;
                }

                handlePullMove(offsetY, event);
                break;
            }
            // Both release and cancel settle the header or footer.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease(event);
                break;
            case MotionEvent.ACTION_DOWN: {
                // Sets the reference point for the first move delta.
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            }
            default:
                // Other actions such as extra pointers go to FrameLayout; every handled action
                // returns true to keep the gesture.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * A header or footer already pulled takes the move in either direction, so dragging back
     * shrinks it; otherwise a downward move pulls the header only when the content is at its top
     * and refresh is on, an upward move pulls the footer only at the bottom with load-more on, and
     * any other case is forwarded to the content.
     */
    public final void handlePullMove(float offset, MotionEvent event) {

        if (isHeaderPulled()) {
            movePullHeader(getHeaderTransY() + offset, event);
        } else if (isFooterPulled()) {
            movePullFooter(getFooterTransY() + offset, event);
        } else if (offset > 0) {
            if (canContentScrollUp() || !isRefreshEnabled()) {
                dispatchSyntheticTouch(event, offset);
            } else {
                movePullHeader(getHeaderTransY() + offset, event);
            }
        } else if (offset < 0) {
            if (canContentScrollDown() || !loadMoreEnabled) {
                dispatchSyntheticTouch(event, offset);
            } else {
                // startLoadingMore returns early once loading, so calling it on every move starts
                // only one load.
                if (autoLoadEnabled) {
                    startLoadingMore();
                }
                movePullFooter(getFooterTransY() + offset, event);
            }
        }
    }


    /**
     * Once forwarding, events go straight to the content; the first forwarded event instead
     * becomes a synthetic DOWN moved back by the slop plus the offset, e.g. slop 8, offset 3 and Y
     * 500 give a down at 489, so later real events at about 500 exceed the content's slop and it
     * scrolls at once.
     */
    public final void dispatchSyntheticTouch(MotionEvent event, float offset) {
        if (simulatingTouch) {
            contentView.dispatchTouchEvent(event);
        } else {
            if (offset > 0) {
                event.setLocation(event.getX(), event.getY() - ViewConfiguration.get(getContext()).getScaledTouchSlop() - offset);
            } else if (offset < 0) {
                event.setLocation(event.getX(), event.getY() + ViewConfiguration.get(getContext()).getScaledTouchSlop() - offset);
            }

            // The caller's event is changed in place to ACTION_DOWN before it is sent.
            event.setAction(MotionEvent.ACTION_DOWN);
            contentView.dispatchTouchEvent(event);
            // The MOVE copy is at the same shifted position and is recycled because this method
            // obtained it.
            MotionEvent ev = MotionEvent.obtain(event);
            ev.setAction(MotionEvent.ACTION_MOVE);
            contentView.dispatchTouchEvent(ev);
            ev.recycle();
            simulatingTouch = true;
        }
    }

    public final void onTouchRelease(MotionEvent event) {
        // Passes the up or cancel to the content so its forwarded gesture ends.
        if (simulatingTouch) {
            dispatchSyntheticTouch(event, 0);
        }

        if (isHeaderPulled()) {
            float transY = getHeaderTransY();
            // At or past the threshold the header settles at the threshold and the refresh starts
            // when the animation ends; below it, the header returns to zero.
            if (transY >= startRefreshDistance) {
                animateHeaderTranslation(transY, startRefreshDistance, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Skips the refresh if the content view has been cleared by then.
                        if (!hasContentView()) {
                            return;
                        }
                        startRefreshing();
                    }
                });
            } else {
                animateHeaderTranslation(transY, 0, null);
            }
        } else if (isFooterPulled()) {
            float transY = getFooterTransY();
            // Footer translation is negative, so its magnitude is compared, e.g. -120 against 100
            // settles the footer at -100 and then loads more.
            if (-transY >= startLoadMoreDistance) {
                animateFooterTranslation(transY, -startLoadMoreDistance, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!hasContentView()) {
                            return;
                        }
                        startLoadingMore();
                    }
                });
            } else {
                animateFooterTranslation(transY, 0, null);
            }
        }
    }

    public final void startLoadingMore() {
        // Ignores repeat calls while loading and any call after finishLoadingMore(false).
        if (footerState == 2 || !footerEnabled) {
            return;
        }
        // The state change comes first so callbacks see the loading state.
        footerState = 2;
        if (footerView != null) {
            footerView.onPullStart(this);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    public final void startRefreshing() {
        // Ignores repeat calls while refreshing; otherwise notifies the header view, then the
        // listener.
        if (headerState == 2) {
            return;
        }
        headerState = 2;
        if (headerView != null) {
            headerView.onPullStart(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public final boolean hasContentView() {
        return contentView != null;
    }


    /**
     * 通知结束刷新
     */
    public void finishRefreshing() {
        // Acts only while the header is dragging or refreshing and the content view is set.
        if (contentView == null || (headerState != 2 && headerState != 1)) {
            return;
        }
        // 通知头部刷新完成
        if (headerView != null) {
            headerView.onRefreshingChanged(this, true);
        }

        // 刷新完成后 记得设置  footerEnabled = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasContentView()) {
                    return;
                }
                headerState = 3;
                animateHeaderTranslation(getHeaderTransY(), 0, null);
            }
        }, 50);
        // A refresh re-enables loading more, undoing an earlier finishLoadingMore(false).
        footerEnabled = true;
    }

    /**
     * 通知结束加载更多回调
     *
     * @param hasMoreItem 是否有更多数据
     */
    public void finishLoadingMore(final boolean hasMoreItem) {
        // Acts only while the footer is dragging or loading and the content view is set.
        if (contentView == null || (footerState != 2 && footerState != 1)) {
            return;
        }
        footerEnabled = hasMoreItem;

        // 通知底部刷新完成 并是否还有更多数据要加载
        if (footerView != null) {
            footerView.onRefreshingChanged(this, hasMoreItem);
        }

        // After 50 ms the footer becomes idle and animates back to zero.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasContentView()) {
                    return;
                }
                footerState = 3;
                animateFooterTranslation(getFooterTransY(), 0, null);
            }
        }, 50);
    }

    public void movePullHeader(float trans, MotionEvent event) {
        // When the content was receiving forwarded events, they are ended with a cancel (the
        // caller's event is changed to ACTION_CANCEL) before the header moves.
        if (simulatingTouch) {
            event.setAction(MotionEvent.ACTION_CANCEL);
            contentView.dispatchTouchEvent(event);
            simulatingTouch = false;
        }
        // Dragging back past zero clamps the header at 0 and forwards the remaining movement to
        // the content as a new gesture.
        if (trans < 0) {
            dispatchSyntheticTouch(event, trans);
            trans = 0;
        }
        // e.g. a translation of 50 with a threshold of 100 reports 0.5; values past the threshold
        // report 1.
        float progress = trans / startRefreshDistance;
        if (progress > 1) {
            progress = 1;
        }

        // Progress is reported only while dragging, not during a refresh.
        if (headerView != null && headerState == 1) {
            headerView.onPullProgress(this, progress);
        }

        // Mode 1 moves only the content, mode 3 only the header container, any other value both.
        if (headerPosition == 1) {
            contentView.setTranslationY(trans);
        } else if (headerPosition == 3) {
            headerContainer.setTranslationY(trans);
        } else {
            headerContainer.setTranslationY(trans);
            contentView.setTranslationY(trans);
        }
    }

    public void movePullFooter(float trans, MotionEvent event) {
        if (simulatingTouch) {
            // A copy carries the cancel, so the caller's event keeps its action.
            MotionEvent ev = MotionEvent.obtain(event);
            ev.setAction(MotionEvent.ACTION_CANCEL);
            contentView.dispatchTouchEvent(ev);
            ev.recycle();
            simulatingTouch = false;
        }
        // Mirrors movePullHeader: footer translation stays at or below zero and upward overshoot
        // goes to the content.
        if (trans > 0) {
            dispatchSyntheticTouch(event, trans);
            trans = 0;
        }

        // e.g. a translation of -30 with a threshold of 60 reports 0.5.
        float progress = -trans / startLoadMoreDistance;
        if (progress > 1) {
            progress = 1;
        }
        if (footerView != null && footerState == 1 && footerEnabled) {
            footerView.onPullProgress(this, progress);
        }
        if (footerPosition == 1) {
            contentView.setTranslationY(trans);
        } else if (footerPosition == 3) {
            footerContainer.setTranslationY(trans);
        } else {
            footerContainer.setTranslationY(trans);
            contentView.setTranslationY(trans);
        }
    }


    /**
     * Animates from to to over ANIMATION_DURATION on the same views movePullHeader moves,
     * reporting progress each frame while dragging so the indicator follows a snap-back; listener,
     * when given, runs at the end.
     */
    public final void animateHeaderTranslation(float from, float to, Animator.AnimatorListener listener) {
        final View[] animatedView;
        if (headerPosition == 1) {
            animatedView = new View[]{contentView};
        } else if (headerPosition == 3) {
            animatedView = new View[]{headerContainer};
        } else {
            animatedView = new View[]{contentView, headerContainer};
        }

        if (headerAnimator == null) {
            headerAnimator = new ValueAnimator();
        }
        headerAnimator.setFloatValues(from, to);
        headerAnimator.setDuration(ANIMATION_DURATION);
        // The animator is reused, so listeners from the previous run are cleared before new ones
        // are added.
        headerAnimator.removeAllListeners();
        headerAnimator.removeAllUpdateListeners();
        if (listener != null) {
            headerAnimator.addListener(listener);
        }
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float transy = (float) animation.getAnimatedValue();
                for (View animationView : animatedView) {
                    animationView.setTranslationY(transy);
                }
                float progress = transy / startRefreshDistance;
                if (progress > 1) {
                    progress = 1;
                }
                if (headerView != null && headerState == 1) {
                    headerView.onPullProgress(PullRefreshLayout.this, progress);
                }
            }
        });
        headerAnimator.start();
    }

    /**
     * Footer counterpart of animateHeaderTranslation, with progress taken from the negated
     * translation.
     */
    public final void animateFooterTranslation(float from, float to, Animator.AnimatorListener listener) {
        final View[] animatedView;
        if (footerPosition == 1) {
            animatedView = new View[]{contentView};
        } else if (footerPosition == 3) {
            animatedView = new View[]{footerContainer};
        } else {
            animatedView = new View[]{contentView, footerContainer};
        }

        if (footerAnimator == null) {
            footerAnimator = new ValueAnimator();
        }
        footerAnimator.setFloatValues(from, to);
        footerAnimator.setDuration(ANIMATION_DURATION);
        // Clears listeners from the previous run of the reused animator.
        footerAnimator.removeAllListeners();
        footerAnimator.removeAllUpdateListeners();
        if (listener != null) {
            footerAnimator.addListener(listener);
        }
        footerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float transy = (float) animation.getAnimatedValue();
                for (View animationView : animatedView) {
                    animationView.setTranslationY(transy);
                }
                float progress = -transy / startLoadMoreDistance;
                if (progress > 1) {
                    progress = 1;
                }
                if (footerView != null && footerState == 1 && footerEnabled) {
                    footerView.onPullProgress(PullRefreshLayout.this, progress);
                }
            }
        });
        footerAnimator.start();
    }

    /**
     * A header translation above zero means the header is showing.
     */
    public final boolean isHeaderPulled() {
        return getHeaderTransY() > 0;
    }


    /**
     * A footer translation below zero means the footer is showing.
     */
    public final boolean isFooterPulled() {
        return getFooterTransY() < 0;
    }

    /**
     * In modes 2 and 3 the header container moves, so its translation is read; in mode 1 only the
     * content moves.
     */
    private float getHeaderTransY() {
        if (headerPosition == 1) {
            return contentView.getTranslationY();
        } else if (headerPosition == 3) {
            return headerContainer.getTranslationY();
        } else {
            return headerContainer.getTranslationY();
        }
    }

    private float getFooterTransY() {
        if (footerPosition == 1) {
            return contentView.getTranslationY();
        } else if (footerPosition == 3) {
            return footerContainer.getTranslationY();
        } else {
            return footerContainer.getTranslationY();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, final int bottom) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        // Bottom of the inner area in local coordinates, from which the footer is placed.
        int parentBottom = bottom - top - getPaddingBottom();

        // The content is placed at the top-left padding plus its margins, without applying
        // gravity.
        LayoutParams flp = (LayoutParams) contentView.getLayoutParams();
        int childWidth = contentView.getMeasuredWidth();
        int childHeight = contentView.getMeasuredHeight();
        int childLeft = parentLeft + flp.leftMargin;
        int childTop = parentTop + flp.topMargin;
        int childRight = childLeft + childWidth;
        int childBottom = childTop + childHeight;
        contentView.layout(childLeft, childTop, childRight, childBottom);

        //treat header view
        LayoutParams hlp = (LayoutParams) headerContainer.getLayoutParams();
        childWidth = headerContainer.getMeasuredWidth();
        childHeight = headerContainer.getMeasuredHeight();

        // In mode 1 the header sits inside the top edge behind the content; otherwise it ends at
        // the top edge, e.g. a 120 px header gets top -120, and stays hidden until translated
        // down.
        if (headerPosition == 1) {
            childLeft = parentLeft + hlp.leftMargin;
            childTop = parentTop + hlp.topMargin;
        } else {
            childLeft = parentLeft + hlp.leftMargin;
            childTop = parentTop + hlp.topMargin - childHeight;
        }

        childRight = childLeft + childWidth;
        childBottom = childTop + childHeight;
        headerContainer.layout(childLeft, childTop, childRight, childBottom);

        //treat footer view
        LayoutParams flp2 = (LayoutParams) footerContainer.getLayoutParams();
        childWidth = footerContainer.getMeasuredWidth();
        childHeight = footerContainer.getMeasuredHeight();

        // In mode 1 the footer sits inside the bottom edge; otherwise it starts at the bottom
        // edge, just out of view.
        if (footerPosition == 1) {
            childLeft = parentLeft + flp2.leftMargin;
            childTop = parentBottom - flp2.bottomMargin - childHeight;
        } else {
            childLeft = parentLeft + flp2.leftMargin;
            childTop = parentBottom - flp2.bottomMargin;
        }

        childRight = childLeft + childWidth;
        childBottom = childTop + childHeight;
        footerContainer.layout(childLeft, childTop, childRight, childBottom);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Thresholds not set, or set to zero or less, default to the measured container heights.
        if (startRefreshDistance <= 0) {
            startRefreshDistance = headerContainer.getMeasuredHeight();
        }
        if (startLoadMoreDistance <= 0) {
            startLoadMoreDistance = footerContainer.getMeasuredHeight();
        }
    }


    public final boolean canContentScrollUp() {
        if (contentView == null) {
            return false;
        }
        // Direction -1 asks whether the content can scroll toward its top, i.e. is not at the top.
        return contentView.canScrollVertically(-1);
    }

    /* Determines if the content view can scroll down according to its scrollable state.
     */
    public final boolean canContentScrollDown() {
        if (contentView == null) {
            return false;
        }
        // Direction 1 asks whether the content can scroll toward its bottom.
        return contentView.canScrollVertically(1);
    }

    public boolean isContentAtBottom() {
        return !canContentScrollDown();
    }

    public boolean isContentAtTop() {
        return !canContentScrollUp();
    }

    /**
     * Stores the page number and passes it to both header and footer views.
     */
    public void setCurrentPageNum(int num) {
        currentPageNum = num;
        headerView.setPageNum(currentPageNum);
        footerView.setPageNum(currentPageNum);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnabled = enable;
    }

    /**
     * Sets the header with a position code and no layout params.
     */
    public void setHeaderViewAt(PullRefreshListener listener, int position) {
        setHeaderViewWithParams(listener, position, null);
    }

    /**
     * Uses position mode 2, moving header and content together.
     */
    public void setHeaderView(PullRefreshListener listener) {
        setHeaderViewWithParams(listener, 2, null);
    }

    public void setFooterView(PullRefreshListener listener) {
        setFooterViewWithParams(listener, 2, null);
    }

    public void setFooterViewAt(PullRefreshListener listener, int position) {
        setFooterViewWithParams(listener, position, null);
    }

    /**
     * Ignored when the listener or its view is null; otherwise replaces the header view and its
     * position, and resets startRefreshDistance from the listener, overriding an earlier
     * setStartRefreshDistance.
     */
    public void setHeaderViewWithParams(PullRefreshListener listener, int position, FrameLayout.LayoutParams params) {
        if (listener != null && listener.getRefreshView() != null) {
            headerView = listener;
            headerPosition = position;
            startRefreshDistance = listener.getStartRefreshDistance();
            headerContainer.removeAllViews();
            if (params != null) {
                headerContainer.addView(listener.getRefreshView(), params);
            } else {
                headerContainer.addView(listener.getRefreshView());
            }
        }
    }

    /**
     * Footer counterpart of setHeaderViewWithParams, resetting startLoadMoreDistance from the
     * listener.
     */
    public void setFooterViewWithParams(PullRefreshListener listener, int position, FrameLayout.LayoutParams params) {
        if (listener != null && listener.getRefreshView() != null) {
            footerPosition = position;
            footerView = listener;
            startLoadMoreDistance = listener.getStartRefreshDistance();
            footerContainer.removeAllViews();
            if (params != null) {
                footerContainer.addView(listener.getRefreshView(), params);
            } else {
                footerContainer.addView(listener.getRefreshView());
            }
        }
    }

    public void setInterceptTouchEventListener(InterceptTouchEventListener listener) {
     //do nothing
    }

    public void setRefreshEnableListener(RefreshEnableListener listener) {
     // do nothing
    }

    /**
     * Decides whether a move past the slop is intercepted; returns true here.
     */
    public boolean canStartPull() {
        return true;
    }

    /**
     * Checked by handlePullMove before a downward drag pulls the header.
     */
    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }


    public void setRefreshEnable(boolean enable) {
        this.refreshEnabled = enable;
    }

    /**
     * When false, upward drags at the bottom are forwarded to the content.
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    /**
     * A value of zero or less is replaced by the header height on the next measure.
     */
    public void setStartRefreshDistance(float startRefreshDistance) {
        this.startRefreshDistance = startRefreshDistance;
    }


    public void setStartLoadMoreDistance(float startLoadMoreDistance) {
        this.startLoadMoreDistance = startLoadMoreDistance;
    }

    /**
     * Divisor for move deltas; 1 gives no damping.
     */
    public void setOffsetRadio(float offsetRadio) {
        this.offsetRatio = offsetRadio;
    }

    /**
     * Called from startRefreshing and startLoadingMore after the header or footer view is
     * notified.
     */
    public interface RefreshListener {
        void onRefresh(PullRefreshLayout pullRefreshLayout);

        void onLoadMore(PullRefreshLayout pullRefreshLayout);
    }

    public interface RefreshEnableListener {
     //do nothing
    }

    public interface InterceptTouchEventListener {
     //do nothing
    }

}
