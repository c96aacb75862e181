/*
 * Runs a single-selection group for RadioLayout and NIOTabView children, painting a background
 * behind each segment and a sliding indicator behind the checked one. A selection can change
 * through checkId/clearCheck, through addView, or through a child's own checked callback routed to
 * one of the two state trackers. checkId and the trackers uncheck the old child while
 * mProtectFromCheckedChange is set, call checkAnimation, and then call setCheckedId, which stores
 * the id and notifies the listener. checkAnimation reads the old and new child edges and either
 * snaps mCheckedRect to them or drives two Rebound springs along the layout axis; each spring
 * update invalidates, so dispatchDraw paints the indicator at the spring's current position.
 * onMeasure gives the children equal minimum sizes and caches the first child's size, which
 * dispatchDraw then uses to place every segment.
 */
package nio.widget;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import nio.R;

// 定制RadioLayout组，保存单独NIOTabView的选中状态
public class RadioLayoutGroup extends LinearLayout implements View.OnClickListener {
    // holds the checked id; the selection is empty by default
    private int mCheckedId = View.NO_ID;
    // tracks children radio layout checked state changes
    private RadioLayout.OnCheckedChangeListener mRadioLayoutOnCheckedChangeListener;
    /**
     * Receives NIOTabView check events, just as mRadioLayoutOnCheckedChangeListener does for
     * RadioLayout children; the pass-through listener attaches it to each NIOTabView as it is
     * added.
     */
    private NIOTabView.OnTabCheckListener mTabViewOnTabCheckedListener;
    // when true, the checked state trackers discard events
    private boolean mProtectFromCheckedChange = false;
    /**
     * Notified from setCheckedId with the new id, or with -1 when the selection is cleared.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Receives only clicks on children whose id matches a child of this group, because the group
     * registers itself as each child's click listener in addView.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Installed in init as the real hierarchy listener; setOnHierarchyChangeListener only changes
     * the listener it forwards to.
     */
    private PassThroughHierarchyChangeListener mPassThroughListener;
    private static final String TAG = RadioLayoutGroup.class.getSimpleName();
    /**
     * Pixel bounds of the indicator. Only the two edges along the layout axis are written and read
     * (left/right when horizontal, top/bottom when vertical); the cross-axis edges come from
     * padding and the cached child size in dispatchDraw.
     */
    private Rect mCheckedRect = new Rect();
    /**
     * When false, both trackers ignore child check events entirely; checkId does not read this
     * flag, so code can still change the selection.
     */
    private boolean mCheckable = true;
    /**
     * Chooses whether tracker-driven and checkId selection changes animate. It stays at the value
     * last passed to checkId(int, boolean).
     */
    private boolean mAnim = true;

    /**
     * Start edges of the indicator animation. The object is reused and is only overwritten when
     * the old checked view is found.
     */
    private Indicator mPreviousIndicator = new Indicator();
    /**
     * Target edges of the indicator animation. It is replaced with a zeroed instance when the
     * newly checked id has no view.
     */
    private Indicator mCurrentIndicator = new Indicator();

    /**
     * Changes the shared SpringConfig in place and creates four new springs from the same system.
     * The new springs have no listeners until the next springAnimation call attaches them, so they
     * move the indicator only from that call on.
     */
    public void setSpringConfig(double friction, double tension) {
        mCheckedSpringConfig.friction = friction;
        mCheckedSpringConfig.tension = tension;
        mLeftSpring = mCheckedSpringSystem.createSpring();
        mTopSpring = mCheckedSpringSystem.createSpring();
        mLeftSpring.setSpringConfig(mCheckedSpringConfig);
        mTopSpring.setSpringConfig(mCheckedSpringConfig);
        mRightSpring = mCheckedSpringSystem.createSpring();
        mRightSpring.setSpringConfig(mCheckedSpringConfig);
        mBottomSpring = mCheckedSpringSystem.createSpring();
        mBottomSpring.setSpringConfig(mCheckedSpringConfig);
    }

    /**
     * One spring per indicator edge. A horizontal group drives only left and right, a vertical
     * group only top and bottom.
     */
    private Spring mLeftSpring;
    private Spring mRightSpring;
    private Spring mTopSpring;
    private Spring mBottomSpring;

    /**
     * Mutable holder for four edge coordinates, kept as floats so they can be read straight from
     * the view edges and passed to the springs.
     */
    public class Indicator {
        public float left;
        public float right;
        public float top;
        public float bottom;

        @Override
        public String toString() {
            return "left:" + left + ",right:" + right + ",top:" + top + ",bottom:" + bottom;
        }
    }

    /**
     * Blends two Indicators edge by edge with linear interpolation and returns a new object, so
     * neither input is changed.
     */
    public class IndicatorEvaluator implements TypeEvaluator<Indicator> {
        @Override
        public Indicator evaluate(float fraction, Indicator startValue, Indicator endValue) {
            float startLeft = startValue.left;
            // Example: start left 0, end left 200, fraction 0.25 gives 0 + 200 * 0.25 = 50; the
            // other three edges are computed the same way.
            float left = startLeft + ((endValue.left - startLeft) * fraction);
            float startRight = startValue.right;
            float right = startRight + ((endValue.right - startRight) * fraction);
            float startTop = startValue.top;
            float top = startTop + ((endValue.top - startTop) * fraction);
            float startBottom = startValue.bottom;
            float bottom = startBottom + ((endValue.bottom - startBottom) * fraction);
            Indicator indicator = new Indicator();
            indicator.left = left;
            indicator.right = right;
            indicator.top = top;
            indicator.bottom = bottom;
            return indicator;
        }
    }

    /**
     * This must run before setCheckedId, because the start edges are read from the view that
     * mCheckedId still names. If the old id has no matching view, the previous indicator keeps its
     * earlier bounds; if the new id has none, the current indicator is emptied. The bounds come
     * from getLeft()/getTop(), so they are only right once the children
     * have been laid out.
     */
    private void checkAnimation(int checkedId, boolean anim) {
        // Looks up the outgoing view by the stored id; checkedId is still only the target here.
        View checkedView = findViewById(mCheckedId);
        if (checkedView != null) {
            mPreviousIndicator.left = checkedView.getLeft();
            mPreviousIndicator.top = checkedView.getTop();
            mPreviousIndicator.right = checkedView.getRight();
            mPreviousIndicator.bottom = checkedView.getBottom();
        }

        View currentView = findViewById(checkedId);
        if (currentView != null) {
            mCurrentIndicator.left = currentView.getLeft();
            mCurrentIndicator.top = currentView.getTop();
            mCurrentIndicator.right = currentView.getRight();
            mCurrentIndicator.bottom = currentView.getBottom();
        } else {
            // A fresh instance has all edges at 0, so the indicator collapses to zero size when
            // nothing, or an unknown id, is selected.
            mCurrentIndicator = new Indicator();
        }
        // Cleared here so the finish listener can fire once for this change.
        mSpringFinish = false;
        springAnimation(anim);
    }

    /**
     * Set by the first spring update that lands on its target; it stops later updates from calling
     * onSpringFinish again for the same change.
     */
    private boolean mSpringFinish;

    /**
     * With anim true, sets the two axis springs moving from the previous edges to the current ones
     * and lets their listeners write mCheckedRect on each frame. With anim false, copies the
     * target edges into mCheckedRect at once and redraws.
     */
    private void springAnimation(boolean anim) {
        Log.d(TAG, "springAnimation anim:" + anim + ",mPreviousIndicator:" + mPreviousIndicator.toString() + ",this:" + this);
        if (anim) {
            if (mOrientation == HORIZONTAL) {
                // setAtRest stops any motion still running, and removeAllListeners drops the
                // listener from the previous change so that only one listener writes this edge.
                // The spring then jumps to the old edge and heads for the new one.
                mLeftSpring.setAtRest().removeAllListeners().setCurrentValue(mPreviousIndicator.left).setEndValue(mCurrentIndicator.left).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        mCheckedRect.left = (int) spring.getCurrentValue();
                        invalidate();
                        // if stop set mSpringFinish flag
                        if(mCheckedRect.left==mCurrentIndicator.left && mOnSpringFinishListener != null && !mSpringFinish) {
                            mSpringFinish = true;
                            mOnSpringFinishListener.onSpringFinish(true);
                        }
                    }
                });

                // Same pattern as the left spring, driving the right edge.
                mRightSpring.setAtRest().removeAllListeners().setCurrentValue(mPreviousIndicator.right).setEndValue(mCurrentIndicator.right).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        mCheckedRect.right = (int) spring.getCurrentValue();
                        invalidate();
                        if(mCheckedRect.right==mCurrentIndicator.right && mOnSpringFinishListener != null && !mSpringFinish) {
                            mSpringFinish = true;
                            mOnSpringFinishListener.onSpringFinish(true);
                        }
                    }
                });
            } else if (mOrientation == VERTICAL) {
                // Vertical groups animate only the top and bottom edges; the left and right of
                // mCheckedRect are not used when drawing vertically.
                mTopSpring.setAtRest().removeAllListeners().setCurrentValue(mPreviousIndicator.top).setEndValue(mCurrentIndicator.top).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        mCheckedRect.top = (int) spring.getCurrentValue();
                        invalidate();
                        if(mCheckedRect.top==mCurrentIndicator.top && mOnSpringFinishListener != null && !mSpringFinish) {
                            mSpringFinish = true;
                            mOnSpringFinishListener.onSpringFinish(true);
                        }
                    }
                });

                // Same pattern as the top spring, driving the bottom edge.
                mBottomSpring.setAtRest().removeAllListeners().setCurrentValue(mPreviousIndicator.bottom).setEndValue(mCurrentIndicator.bottom).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        mCheckedRect.bottom = (int) spring.getCurrentValue();
                        invalidate();
                        if(mCheckedRect.bottom == mCurrentIndicator.bottom && mOnSpringFinishListener != null && !mSpringFinish) {
                            mSpringFinish = true;
                            mOnSpringFinishListener.onSpringFinish(true);
                        }
                    }
                });
            }
        } else {
            // The snap path does not touch the springs and does not call the finish listener.
            if (mOrientation == HORIZONTAL) {
                mCheckedRect.left = (int) mCurrentIndicator.left;
                mCheckedRect.right = (int) mCurrentIndicator.right;
            } else if (mOrientation == VERTICAL) {
                mCheckedRect.top = (int) mCurrentIndicator.top;
                mCheckedRect.bottom = (int) mCurrentIndicator.bottom;
            }
            invalidate();
        }
    }

    /**
     * 自定义子view位置
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the normal linear layout first, so the child edges that checkAnimation reads below
        // are already final for this pass.
        super.onLayout(changed, l, t, r, b);
        // 更新checkRect 位置
        View checkView = findViewById(mCheckedId);
        // On every layout pass, snaps the indicator to the checked child without animation, so it
        // follows size or position changes. Here the previous and current ids are the same.
        checkAnimation(mCheckedId, false);
        Log.d(TAG, "onLayout :" + mAnim);
    }


    /**
     * Code-only constructor. Unlike the XML constructor, it reads no attributes and does not
     * change willNotDraw or clipping before calling init.
     */
    public RadioLayoutGroup(Context context) {
        super(context);
        init();
    }

    /**
     * Shared setup for both constructors. It must run after any setOrientation call, because it
     * reads the orientation once into mOrientation, which drawing and animation use from then on.
     */
    private void init() {
        mRadioLayoutOnCheckedChangeListener = new RadioLayoutCheckedStateTracker();
        mTabViewOnTabCheckedListener = new TabViewCheckedStateTracker();
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(mPassThroughListener);

        mCheckedSpringSystem = SpringSystem.create();
        // Creates one config object that all four springs share, so changing its fields affects
        // each spring that uses it.
        mCheckedSpringConfig = new SpringConfig(920, 49);

        mLeftSpring = mCheckedSpringSystem.createSpring();
        mTopSpring = mCheckedSpringSystem.createSpring();
        mLeftSpring.setSpringConfig(mCheckedSpringConfig);
        mTopSpring.setSpringConfig(mCheckedSpringConfig);

        mRightSpring = mCheckedSpringSystem.createSpring();
        mRightSpring.setSpringConfig(mCheckedSpringConfig);
        mBottomSpring = mCheckedSpringSystem.createSpring();
        mBottomSpring.setSpringConfig(mCheckedSpringConfig);

        // Read only here; a later setOrientation call does not update this copy.
        mOrientation = getOrientation();
        {
            // 获取背景图层
            Drawable drawable = getBackground();
            // Uses the view's own background as the layer source when it already is a
            // LayerDrawable.
            if (drawable instanceof LayerDrawable) {
                mLayerDrawable = (LayerDrawable) drawable;
            } else {
                // The cast requires this resource to be a LayerDrawable; any other drawable type
                // throws ClassCastException here.
                mLayerDrawable = (LayerDrawable) getContext().getDrawable(R.drawable.nio_segment_layer);
            }
            if (mLayerDrawable == null) {
                // Builds a two-layer drawable from the internal resources if the resource lookup
                // produced nothing.
                int[] layer = new int[]{com.nio.internal.R.drawable.nio_segment_background, com.nio.internal.R.drawable.nio_segment_background_activated};
                mLayerDrawable = new LayerDrawable(new Drawable[]{getContext().getDrawable(
                        layer[0]), getContext().getDrawable(layer[1])});
            }
            // Layer 0 supplies the per-segment background, falling back to the internal normal
            // drawable if the layer is empty.
            if (mLayerDrawable.getDrawable(0) == null) {
                mNormalDrawable = getContext().getDrawable(com.nio.internal.R.drawable.nio_segment_background);
            } else {
                mNormalDrawable = mLayerDrawable.getDrawable(0);
            }
            // Layer 1 supplies the indicator that slides behind the checked child.
            if (mLayerDrawable.getDrawable(1) == null) {
                mIndicatorDrawable = getContext().getDrawable(com.nio.internal.R.drawable.nio_segment_background_activated);
            } else {
                mIndicatorDrawable = mLayerDrawable.getDrawable(1);
            }
        }
    }

    /**
     * XML constructor: reads the initial checked id and the orientation from the styleable
     * attributes, then runs the shared init.
     */
    public RadioLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Along with the clipping calls, lets this group draw its segment backgrounds and
        // indicator, and lets children draw past their bounds and the padding.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        // Uses android.R.attr.radioButtonStyle as the default style attribute for this styleable.
        TypedArray att = context.obtainStyledAttributes(attrs, com.nio.internal.R.styleable.RadioLayoutGroup,
                android.R.attr.radioButtonStyle, 0);
        // A resource id here becomes the initial mCheckedId. onFinishInflate checks that child
        // once the children exist.
        int value = att.getResourceId(2, -1);
        if (value != -1) {
            mCheckedId = value;
        }

        // The value is used as the orientation, with VERTICAL as the default; any value other than
        // the two constants leaves the orientation LinearLayout already set.
        int orientation = att.getInt(0, VERTICAL);
        if (orientation == VERTICAL) {
            setOrientation(VERTICAL);
        } else if (orientation == HORIZONTAL) {
            setOrientation(HORIZONTAL);
        }
        att.recycle();
        // Runs last, so mOrientation picks up the orientation set just above.
        init();
    }

    @Override
    public void onClick(View v) {
        // Forwards the click only when the clicked view's id matches a child's id, and returns
        // after the first match. Nothing is forwarded if no listener is set.
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tab.getId() == v.getId()) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                    Log.d(TAG, "onClick v:" + v);
                    return;
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only RadioLayout and NIOTabView children take part in selection; any other view is added
        // without a position, click forwarding or checked handling.
        if (child instanceof RadioLayout) {
            Log.d(TAG, "add RadioLayout index:" + index);
            final RadioLayout radioLayout = (RadioLayout) child;
            // The position equals the current child count, which matches the final index because
            // the child is always appended.
            radioLayout.setPosition(getChildCount());
            radioLayout.setOnClickListener(this);
            if (radioLayout.isChecked()) {
                // A child that arrives already checked replaces the current selection. The old
                // child is unchecked while events are suppressed, so its callback does not
                // re-enter this group.
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                // The listener is notified, but the indicator is not moved here; the next layout
                // pass snaps it.
                setCheckedId(radioLayout.getId());
            }
        } else if (child instanceof NIOTabView) {
            Log.d(TAG, "add NIOTabView index:" + index);
            final NIOTabView tabView = (NIOTabView) child;
            tabView.setPosition(getChildCount());
            tabView.setOnClickListener(this);
            if (tabView.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(tabView.getId());
            }
        }
        Log.d(TAG, "add index:" + getChildCount());
        // children are always appended at the end
        super.addView(child, getChildCount(), params);
    }

    @Override
    public void onFinishInflate() {
        // By now the inflated children exist, so the checked id read from XML can be applied to
        // its view. setCheckedId is not called, so the change listener is not told about this
        // initial selection.
        super.onFinishInflate();
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true;
            // Suppressed so that the tracker does not treat the child's callback as a new
            // selection.
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            // place the indicator once the children have been laid out
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d(TAG, "setCheckedId onGlobalLayout");
                    checkAnimation(mCheckedId, false);
                    // Removes itself after the first global layout, so this snap runs only once;
                    // later passes are handled by onLayout.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this group to accessibility services under the RadioLayout class name.
        event.setClassName(RadioLayout.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioLayout.class.getName());
    }

    // <editor-fold desc="动画和 滑动大小">
    // <editor-fold desc="属性">
    private Drawable mIndicatorDrawable;
    /**
     * Painted once for each segment slot in dispatchDraw, under the children and the indicator.
     */
    private Drawable mNormalDrawable;
    private int mSegmentMiniHeight;
    private int mSegmentMiniWidth;
    private SpringSystem mCheckedSpringSystem;
    private SpringConfig mCheckedSpringConfig;

    /* Horizontal or vertical orientation */
    private int mOrientation;

    /**
     * Kept so the divider's intrinsic size can be used in onMeasure and dispatchDraw; the drawable
     * is also passed on to LinearLayout.
     */
    private Drawable mDivider;
    private int mDividerWidth;
    private int mDividerHeight;
    /**
     * Measured size of the first child, cached in onMeasure. dispatchDraw sizes every segment and
     * the indicator's cross-axis extent with it.
     */
    private int mChildWidth;
    private int mChildHeight;
    private LayerDrawable mLayerDrawable;
    // </editor-fold>

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Returning early also skips super.dispatchDraw, so in the layout editor or with no
        // children nothing is drawn at all.
        final int count = getChildCount();
        if (isInEditMode() || count <= 0) {
            return;
        }

        // Draw the normal background of each segment
        for (int i = 0; i < count; i++) {
            int childLeft;
            int childTop;
            int dividerWidth = 0;
            int dividerHeight = 0;
            // Segments are placed at fixed steps of child size plus divider. Example: padding left
            // 8, child width 100, divider 2 shown between children; segment i = 2 starts at 8 +
            // (100 + 2) * 2 = 212.
            if (mOrientation == HORIZONTAL) {
                dividerWidth = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ?
                        mDividerWidth : 0;
                childLeft = getPaddingLeft() + (mChildWidth + dividerWidth) * i;
                childTop = getPaddingTop();
            } else {
                dividerHeight = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ?
                        mDividerHeight : 0;
                childLeft = getPaddingLeft();
                childTop = getPaddingTop() + (mChildHeight + dividerHeight) * i;
            }
            // The same drawable is re-bounded and drawn once for each child.
            mNormalDrawable.setBounds(childLeft, childTop, childLeft + mChildWidth, childTop + mChildHeight);
            mNormalDrawable.draw(canvas);
        }


        Log.d(TAG, "mCheckRect:" + mCheckedRect.isEmpty() + ",string:" + mCheckedRect.toShortString());
        // The indicator is drawn after the segment backgrounds and before the children, so it sits
        // between them. Its axis edges come from mCheckedRect, and its cross-axis edges come from
        // padding and the cached child size.
        if (mOrientation == HORIZONTAL) {
            int childTop = getPaddingTop();
            mIndicatorDrawable.setBounds(mCheckedRect.left, childTop, mCheckedRect.right, childTop + mChildHeight);
            mIndicatorDrawable.draw(canvas);
        } else if (mOrientation == VERTICAL) {
            int childLeft = getPaddingLeft();
            mIndicatorDrawable.setBounds(childLeft, mCheckedRect.top, childLeft + mChildWidth, mCheckedRect.bottom);
            mIndicatorDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    // <editor-fold desc="rect计算">

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets equal minimum sizes on all children before the normal linear measure, then caches
        // the first child's measured size for drawing.
        final int count = getChildCount();
        // Measure dividers
        int dividerWidth = 0;
        int dividerHeight = 0;
        // Divider space is counted only when middle dividers are shown.
        if ((getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0) {
            dividerWidth = mDividerWidth;
            dividerHeight = mDividerHeight;
        }

        // Measure children
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int effectiveWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only an exact size is divided among the children, and only along the layout axis.
        // Example: horizontal, exact width 302, three children, divider 1: (302 - 2 * 1) / 3 = 100
        // minimum width for each child.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            if (mOrientation == HORIZONTAL && count > 0) {
                effectiveWidthSize = (effectiveWidthSize - (count - 1) * dividerWidth) / count;
            }
        } else {
            // With no exact size there is no size to share, so the axis minimum comes from
            // mSegmentMiniWidth alone.
            effectiveWidthSize = 0;
        }
        int minWidth = Math.max(effectiveWidthSize, mSegmentMiniWidth);

        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int effectiveHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            // A vertical group divides the exact height among its children the same way; in a
            // horizontal group each child's minimum height is the full exact height.
            if (mOrientation != HORIZONTAL && count > 0) {
                effectiveHeightSize = (effectiveHeightSize - (count - 1) * dividerHeight) / count;
            }
        } else {
            effectiveHeightSize = 0;
        }
        int minHeight = Math.max(effectiveHeightSize, mSegmentMiniHeight);
        // A minimum of 0 leaves the child's own minimum unchanged.
        for (int i = 0; i < count; ++i) {
            // set min size
            if (minWidth > 0) {
                getChildAt(i).setMinimumWidth(minWidth);
            }

            if (minHeight > 0) {
                getChildAt(i).setMinimumHeight(minHeight);
            }
        }


        // Children are measured after the minimums are set, so the normal linear measure respects
        // them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Returns null when the group is empty, and the cached sizes then keep their earlier
        // values.
        final View firstChild = getChildAt(0);
        if (firstChild != null) {
            mChildWidth = firstChild.getMeasuredWidth();
            mChildHeight = firstChild.getMeasuredHeight();
        }

    }

    // </editor-fold>

    // </editor-fold>

    /**
     * <p>Sets the selection to the radio layout whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.</p>
     *
     * @param id the unique id of the radio layout to select in this group
     * @see #getCheckedId()
     * @see #clearCheck()
     */
    public void checkId(int id) {
        // Prevent multiple RadioLayout from checked.
        // A value of -1 will clear the old checked RadioLayout.
        if (id != -1 && (id == mCheckedId)) {
            // Selecting the already checked id does nothing; -1 always goes through, so clearing
            // an empty selection still notifies the listener with -1.
            return;
        }

        // Children are unchecked and checked under suppression, so the trackers ignore their
        // callbacks and this call stays the only source of the change.
        mProtectFromCheckedChange = true;
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        mProtectFromCheckedChange = false;
        // Must come before setCheckedId, because checkAnimation reads the outgoing view from
        // mCheckedId.
        checkAnimation(id, mAnim);
        setCheckedId(id);
    }


    /**
     * 获取选中的 radio_layout id
     */
    public int getCheckedId() {
        // Returns -1 when no child is checked.
        return mCheckedId;
    }

    /**
     * 获取选中的 radio_layout 位置
     */
    public int getPosition() {
        // Returns the position a child was given in addView; 0 is also returned when nothing is
        // checked or the checked view is neither RadioLayout nor NIOTabView, so it cannot be told
        // apart from the first child.
        View checkedView = findViewById(mCheckedId);
        if (checkedView != null) {
            if (checkedView instanceof RadioLayout) {
                return ((RadioLayout) checkedView).getPosition();
            } else if (checkedView instanceof NIOTabView) {
                return ((NIOTabView) checkedView).getPosition();
            }
        }
        return 0;
    }

    /**
     * 选中的位置
     */
    public void checkPosition(int position) {
        // Only sets the child's checked state. The group's id, indicator and listener are updated
        // only if that child reports the change through its checked callback to the tracker.
        // Out-of-range positions give a null child and do nothing.
        View checkedView = getChildAt(position);
        if (checkedView != null) {
            if (checkedView instanceof RadioLayout) {
                ((RadioLayout) checkedView).setChecked(true);
            } else if (checkedView instanceof NIOTabView) {
                ((NIOTabView) checkedView).setChecked(true);
            }
        }
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no radio layout
     * in this group is selected and {@link #getCheckedId()} returns
     * -1.</p>
     *
     * @see #checkId(int)
     * @see #getCheckedId()
     */
    public void clearCheck() {
        // Equivalent to checkId(-1); it animates according to the current mAnim.
        checkId(-1);
    }

    /**
     * Register a callback to be invoked when the checked radio layout
     * changes in this group.
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Stored for setCheckedId; passing null stops notifications.
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Does not make the group itself clickable; the listener only receives child clicks
        // forwarded from onClick.
        mOnClickListener = listener;
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get this group's LayoutParams, which default a missing width or height
        // to WRAP_CONTENT.
        return new RadioLayoutGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // Setting the same drawable again returns early and skips the re-measure that super would
        // request.
        if (divider == mDivider) {
            return;
        }
        mDivider = divider;
        if (divider != null) {
            // Intrinsic size is cached so measuring and drawing can leave room for the middle
            // dividers.
            mDividerWidth = divider.getIntrinsicWidth();
            mDividerHeight = divider.getIntrinsicHeight();
        } else {
            mDividerWidth = 0;
            mDividerHeight = 0;
        }
        // Drawing must stay enabled, because the segments and indicator are painted here even
        // after the divider changes.
        super.setDividerDrawable(divider);
        setWillNotDraw(false);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Sets the layer drawable to full alpha when enabled and to 127 of 255 when disabled.
        if (enabled) {
            mLayerDrawable.setAlpha(255);
        } else {
            mLayerDrawable.setAlpha(127);
        }
        // Every child follows the group's enabled state.
        for (int i = 0; i < getChildCount(); i++) {
            View radioLayout = getChildAt(i);
            radioLayout.setEnabled(enabled);
        }
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content in both directions.
        return new RadioLayoutGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    /**
     * Sets whether the children of this group can be checked.
     */
    public void setCheckable(boolean checkable) {
        // Stores the flag for the trackers and pushes it to every RadioLayout and NIOTabView
        // child.
        mCheckable = checkable;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof RadioLayout) {
                ((RadioLayout) view).setCheckable(checkable);
            } else if (view instanceof NIOTabView) {
                ((NIOTabView) view).setCheckable(checkable);
            }
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        //only layout params in Layout view
        return p instanceof LinearLayout.LayoutParams;
    }

    /**
     * <p>Sets the selection to the radio layout whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.</p>
     *
     * @param id the unique id of the radio layout to select in this group
     * @param anim whether the indicator is animated to the new selection
     * @see #getCheckedId()
     * @see #clearCheck()
     */
    public void checkId(int id, boolean anim) {
        // The flag is kept after this call, so later selections made by a child tap also use it.
        mAnim = anim;
        checkId(id);
    }

    /**
     * Implemented by callers to hear about selection changes made through checkId, addView or a
     * child's checked callback.
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked radio layout has changed. When the
         * selection is cleared, checkedId is -1.</p>
         *
         * @param group     the group in which the checked radio layout has changed
         * @param checkedId the unique identifier of the newly checked radio layout
         */
        void onCheckedChanged(RadioLayoutGroup group, int checkedId);

    }

    // called from radioLayout when its checked state has changed.
    private void setCheckedId(int id) {
        // The single place where mCheckedId is stored after construction, apart from the XML
        // initial value; it always notifies the listener afterwards.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // Unknown ids, and ids of views of other types, are ignored. findViewById searches the
        // whole subtree, not only direct children.
        View checkedView = findViewById(viewId);
        if (checkedView != null) {
            if (checkedView instanceof RadioLayout) {
                ((RadioLayout) checkedView).setChecked(checked);
            } else if (checkedView instanceof NIOTabView) {
                ((NIOTabView) checkedView).setChecked(checked);
            }
        }
    }

    /**
     * LinearLayout params that treat a missing width or height as WRAP_CONTENT.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        public void setBaseAttributes(TypedArray a,
                                      int widthAttr, int heightAttr) {
            // The base ViewGroup version throws when layout_width or layout_height is missing;
            // this version falls back to WRAP_CONTENT.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this group to set its own internal
     * hierarchy change listener without preventing the user to setup his.
     */
    public class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        private PassThroughHierarchyChangeListener() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are handled; events from nested groups go straight through to
            // the caller's listener.
            if (parent == RadioLayoutGroup.this) {
                if (child instanceof RadioLayout) {
                    int id = child.getId();
                    // generates an id if it's missing
                    if (id == View.NO_ID) {
                        // Selection is tracked by id, so a child without one gets a generated id
                        // that findViewById can resolve.
                        id = View.generateViewId();
                        child.setId(id);
                    }
                    ((RadioLayout) child).setOnCheckedChangeListener(
                            mRadioLayoutOnCheckedChangeListener);
                } else if (child instanceof NIOTabView) {
                    int id = child.getId();
                    // generates an id if it's missing
                    if (id == View.NO_ID) {
                        id = View.generateViewId();
                        child.setId(id);
                    }
                    ((NIOTabView) child).setOnTabCheckListener(
                            mTabViewOnTabCheckedListener);
                }
            }

            // Called after the group's own handling, so the caller sees a child that already has
            // its id and tracker.
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches the tracker, so a removed child can no longer change this group's
            // selection.
            if (parent == RadioLayoutGroup.this) {
                if (child instanceof RadioLayout) {
                    ((RadioLayout) child).setOnCheckedChangeListener(null);
                } else if (child instanceof NIOTabView) {
                    ((NIOTabView) child).setOnTabCheckListener(null);
                }
            }

            // The caller's removal listener is called after the tracker has been detached.
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user's listener is called by the pass-through listener
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }


    /**
     * <p>Interface definition for a callback to be invoked when the indicator
     * spring animation reaches its end position.</p>
     */
    public interface OnSpringFinishListener {
        /**
         * Called with true once for each indicator animation, when the first animated edge reaches
         * its target.
         */
        void onSpringFinish(boolean finish);

    }

    private OnSpringFinishListener mOnSpringFinishListener;

    /**
     * Stored for the spring listeners; passing null stops the finish callback.
     */
    public void setOnSpringFinishListener(OnSpringFinishListener listener) {
        mOnSpringFinishListener = listener;
    }

    /**
     * Turns a RadioLayout's checked callback into a group selection. isChecked is not read, so any
     * unsuppressed callback selects that child.
     */
    public class RadioLayoutCheckedStateTracker implements RadioLayout.OnCheckedChangeListener {
        private RadioLayoutCheckedStateTracker() {
        }

        @Override
        public void onCheckedChanged(RadioLayout radioLayout, boolean isChecked) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                // Set while the group itself changes children, whose callbacks would otherwise
                // start a second selection change.
                return;
            }
            // A non-checkable group ignores the change, and mCheckedId and the indicator stay as
            // they were.
            if (!mCheckable) {
                return;
            }
            // Unchecking the previous child fires its callback, which the flag makes this tracker
            // ignore.
            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);

            }
            mProtectFromCheckedChange = false;

            int id = radioLayout.getId();
            Log.d(TAG, "CheckedStateTracker id:" + id + ",this:" + RadioLayoutGroup.this);
            // Animates from the old checked view to this one before mCheckedId is replaced.
            checkAnimation(id, mAnim);
            setCheckedId(id);

        }
    }

    /**
     * Handles NIOTabView check events the same way the RadioLayout tracker handles RadioLayout
     * events.
     */
    public class TabViewCheckedStateTracker implements NIOTabView.OnTabCheckListener {
        private TabViewCheckedStateTracker() {
        }

        @Override
        public void tabCheck(NIOTabView tab, boolean check) {
            Log.d(TAG, "CheckedStateTracker mProtectFromCheckedChange:" + mProtectFromCheckedChange + ",mCheckedId:" + mCheckedId);

            // Events caused by the group itself are ignored, which prevents re-entry.
            if (mProtectFromCheckedChange) {
                return;
            }
            // A non-checkable group keeps its current selection.
            if (!mCheckable) {
                return;
            }
            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            // The check flag is not read; the tab that reported becomes the selection, and the
            // indicator moves to it before the id is stored.
            int id = tab.getId();
            Log.d(TAG, "CheckedStateTracker id:" + id + ",this:" + RadioLayoutGroup.this);
            checkAnimation(id, mAnim);
            setCheckedId(id);
        }
    }

}
