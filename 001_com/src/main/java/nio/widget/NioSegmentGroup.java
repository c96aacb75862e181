/*
 * Arranges NioSegmentImp children as equal or weighted segments in a single row or column, keeps
 * one checked id, and paints an indicator drawable behind the checked segment that slides to each
 * new selection. The pass-through hierarchy listener wires each added segment to
 * CheckedStateTracker, so a user check flows through the tracker into setCheckedId, which notifies
 * the group listener and then animates the indicator. check() and onFinishInflate drive the same
 * path from code. mProtectFromCheckedChange is shared state that mutes the tracker while the group
 * flips children itself. onLayout and the animator both write mIndicatorRect, which dispatchDraw
 * paints.
 */
package nio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ResourceRefresher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import nio.R;

public class NioSegmentGroup extends LinearLayout {

    /**
     * Receives check changes from every child segment and turns a newly checked child into the
     * group's selection after unchecking the previous one.
     */
    public class CheckedStateTracker implements NioSegmentImp.OnCheckedChangeListener {

        private CheckedStateTracker() {}

        @Override
        public void onCheckedChanged(NioSegmentImp v, boolean isChecked) {
            // Unchecking the old segment below fires this same callback again for that segment;
            // the guard makes that nested call return at once.
            if (mProtectFromCheckedChange) return;

            mProtectFromCheckedChange = true;
            // Only a check is acted on; an uncheck reported by a child leaves mCheckedId as it is.
            if (isChecked) {
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }

                int id = v.getId();
                setCheckedId(id);
            }

            mProtectFromCheckedChange = false;
        }
    }

    /**
     * Installed on the superclass in init, so it sees every add and remove, sets up segment
     * children, and always forwards to the listener stored by setOnHierarchyChangeListener.
     */
    public class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        //用户设置的OnHierarchyChangeListener，无论什么情况，都要通知用户！因为这个ViewGroup是一个容器，它和它的子元素都要通知用户
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        private PassThroughHierarchyChangeListener() {}

        public void onChildViewAdded(View parent, View child) {
            if (parent == NioSegmentGroup.this && child instanceof NioSegmentImp) {
                // findViewById(mCheckedId) is how the group finds the selected segment, so a child
                // without an id gets a generated one.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                // A new segment takes the group's current enabled state, matching what setEnabled
                // applies to existing children.
                child.setEnabled(isEnabled());
                // 在相应中进行修改checkId
                ((NioSegmentImp) child).setToggleable(false);
                ((NioSegmentImp) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * Removal only detaches the tracker; if the removed child was the checked one, mCheckedId
         * still holds its id.
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == NioSegmentGroup.this && child instanceof NioSegmentImp) {
                ((NioSegmentImp) child).setOnCheckedChangeListener(null);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Called by setCheckedId with the new id, or -1 when the selection is cleared.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NioSegmentGroup group, int checkedId);
    }

    /**
     * Indicator slide duration in milliseconds, as ValueAnimator.setDuration expects.
     */
    private final int ANIMATION_DURATION = 200;
    private int mChildWidth;
    private int mChildHeight;
    private ValueAnimator mIndicatorAnimator;
    private Interpolator mIndicatorInterpolator;
    /**
     * Id of the checked segment; -1 means nothing is checked.
     */
    private int mCheckedId = -1;
    /**
     * True while the group itself changes children's checked states, so CheckedStateTracker
     * ignores those callbacks.
     */
    private boolean mProtectFromCheckedChange = false;
    private Drawable mIndicatorDrawable;
    /**
     * Current indicator bounds, written by setIndicatorPosition from onLayout or the animator and
     * painted in dispatchDraw.
     */
    private Rect mIndicatorRect;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private NioSegmentImp.OnCheckedChangeListener mChildOnCheckedChangeListener;
    private PassThroughHierarchyChangeListener mPassThroughListener;
    /**
     * Per-child width fractions; used only for horizontal layout and only when the length equals
     * the child count.
     */
    private float[] mChildrenWeights = null;

    public NioSegmentGroup(Context context) {
        this(context, null);
    }

    //这个级别的Constructor限定了，使用NioSegmentGroup的地方，必须在style的item中加入‘SegmentGroupStyle’的配置项
    public NioSegmentGroup(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nioSegmentGroupStyle);
    }

    public NioSegmentGroup(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, R.style.Nio_Widget_SegmentGroup);
    }

    public NioSegmentGroup(final Context context, final AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        // The attributes are read by position in the styleable array, so each index must match
        // that array's declared order.
        TypedArray a = context.obtainStyledAttributes(attrs, com.nio.internal.R.styleable.NioSegmentGroup,
                defStyleAttr, defStyleRes);
        // The id is only stored here because children are not inflated yet; onFinishInflate
        // applies it.
        final int checkedId = a.getResourceId(7, -1);
        // 使用attrs指定的checkId之后，会在onfinishflate中加入到相应的view中去,并且修改对应的view的checked状态。
        if (checkedId != -1) {
            mCheckedId = checkedId;
        }

        final int index = a.getInt(2, 0);
        // The integer read from the styled attributes is passed straight to
        // LinearLayout.setOrientation.
        setOrientation(index);

        final boolean enabled = a.getBoolean(0, true);
        setEnabled(enabled);

        mIndicatorDrawable = a.getDrawable(11);

        a.recycle();

        // init must run after the superclass constructor, since it installs the hierarchy listener
        // before any children are added.
        init();
    }

    private void init() {
        mIndicatorRect = new Rect();
        mIndicatorAnimator = new ValueAnimator();
        // Cubic Bezier easing with control points (0.25, 0.1) and (0.25, 1.0), reused for every
        // indicator slide.
        mIndicatorInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

        // 监听被组合的segment button是否更改了设置。
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        // Calls the superclass directly because this class overrides setOnHierarchyChangeListener
        // to store the caller's listener instead.
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }

    /**
     * Applies a checked id given through attributes once the XML children exist.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // 如果用户在xml中通过checkId的方式，那么就会在这里生效
        if (mCheckedId != -1) {
            // The guard keeps the tracker from calling setCheckedId while the segment is checked;
            // setCheckedId then runs exactly once here. Before the first layout both the indicator
            // rect and the child's left and top are still zero, so the indicator is not animated
            // and only a layout is requested.
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId);
        }
    }

    /**
     * A segment that arrives already checked becomes the selection, and the previous selection is
     * unchecked.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof NioSegmentImp) {
            final NioSegmentImp button = (NioSegmentImp) child;
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                // This runs before super.addView, so findViewById cannot reach the new child yet;
                // the indicator is placed by the next onLayout.
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Uses custom child placement instead of LinearLayout's, then snaps the indicator onto the
     * checked segment.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getOrientation() == HORIZONTAL) {
            layoutHorizontal(l, t, r, b);
        } else {
            layoutVertical(l, t, r, b);
        }

        // 获得选中的项，然后将indicator定位上去
        final View child = findViewById(mCheckedId);
        if (child != null) {
            // While a slide is running the animator owns mIndicatorRect, so a layout pass does not
            // jump the indicator to its end position.
            if (mIndicatorAnimator == null || !mIndicatorAnimator.isRunning()) {
                setIndicatorPosition(child.getTop(), child.getLeft(), child.getWidth());
            }
        }
    }

    /**
     * Places children left to right starting at the left padding, all at the top padding with
     * their measured sizes; the l, t, r, b bounds are not used.
     */
    private void layoutHorizontal(int l, int t, int r, int b) {
        int childCount = getChildCount();
        int dividerWidth = getDividerDrawable() == null ?
                0 : getDividerDrawable().getIntrinsicWidth();
        // The gap between segments counts only when middle dividers are shown: divider width plus
        // padding on both sides, for example 2 + 2 × 4 = 10.
        int dividerSize = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ?

                dividerWidth + 2 * getDividerPadding() : 0;

        int position = getPaddingLeft();
        int midPadding = getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(position, midPadding,
                    position + child.getMeasuredWidth(), midPadding + child.getMeasuredHeight());
            position += child.getMeasuredWidth() + dividerSize;
        }
    }

    /**
     * Stacks children top to bottom from the top padding, stepping by measured height plus the
     * same divider gap as the horizontal case.
     */
    private void layoutVertical(int l, int t, int r, int b) {
        int childCount = getChildCount();
        int dividerHeight = getDividerDrawable() == null ?
                0 : getDividerDrawable().getIntrinsicHeight();
        int dividerSize = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ?
                dividerHeight + 2 * getDividerPadding() : 0;

        int left = getPaddingLeft();
        int position = getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(left, position,
                    left + child.getMeasuredWidth(), position + child.getMeasuredHeight());
            position += child.getMeasuredHeight() + dividerSize;
        }
    }

    /**
     * Chooses a measuring strategy by orientation, then records the first child's size;
     * mChildHeight becomes the indicator's height in setIndicatorPosition.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            // Weights are ignored whenever their count differs from the child count, for example
            // after adding a segment, and equal widths are used instead.
            if (mChildrenWeights == null || getChildCount() != mChildrenWeights.length) {
                measureHorizontal(widthMeasureSpec, heightMeasureSpec);
            } else {
                measureHorizontalWithWeight(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            measureVertical(widthMeasureSpec, heightMeasureSpec);
        }

        //indicator的高宽
        View view;
        if ((view = getChildAt(0)) != null) {
            mChildWidth = view.getMeasuredWidth();
            mChildHeight = view.getMeasuredHeight();
        }
    }

    /**
     * Measures with LinearLayout's own rules but still records the first child's size for the
     * indicator.
     */
    public void onMeasureAsLinearLayout(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //indicator的高宽
        View view;
        if ((view = getChildAt(0)) != null) {
            mChildWidth = view.getMeasuredWidth();
            mChildHeight = view.getMeasuredHeight();
        }
    }

    /**
     * Gives every child the same width. With an exact width each gets (width − gaps − horizontal
     * padding) / count, for example 400 wide, 3 children, gap 10, padding 5 + 5: (400 − 20 − 10) /
     * 3 = 123. Otherwise each gets the largest child minimum width.
     */
    private void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int dividerWidth = getDividerDrawable() == null ?
                0 : getDividerDrawable().getIntrinsicWidth();
        int dividerSize = (getShowDividers()& SHOW_DIVIDER_MIDDLE) != 0 ?
                dividerWidth + 2 * getDividerPadding() : 0;
        int measuredWidth = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec); //所能提供的宽
        int widthModeSize = MeasureSpec.getMode(widthMeasureSpec); //提供的宽的模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightModeSize = MeasureSpec.getMode(heightMeasureSpec);
        //宽的占比以最小要求的宽度作为依据
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // This largest minimum width is the per-child width only when the width is not exact.
            measuredWidth = Math.max(measuredWidth, child.getMinimumWidth());
        }
        int maxChildHeight = 0;
        for (int i = 0; i < childCount; i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                    params.height);
            // The first pass uses the equal share of the spec size in every mode; it only serves
            // to find the tallest child height.
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec((widthSize - dividerSize * (childCount - 1)
                            - getPaddingLeft() - getPaddingRight()) / childCount,
                            MeasureSpec.EXACTLY),
                    heightSpec);

            //检查边界条件，如果超过了限制，那么也不是以measure的天坑为准的
            maxChildHeight = Math.max(
                    Math.max(getChildAt(i).getMeasuredHeight(), maxChildHeight),
                    getChildAt(i).getMinimumHeight());
        }
        // No children gives a zero-height group, which also avoids dividing by a zero count below.
        if (childCount == 0) {
            setMeasuredDimension(widthSize, 0);
            return;
        }
        measuredWidth = widthModeSize == MeasureSpec.EXACTLY ?
                (widthSize - dividerSize * (childCount - 1)
                        - getPaddingLeft() - getPaddingRight()) / childCount
                : measuredWidth;
        // Without an exact width the group wraps its segments, for example minimum width 80 with 3
        // children, gap 10, padding 5 + 5: 80 × 3 + 20 + 10 = 270.
        widthSize = widthModeSize == MeasureSpec.EXACTLY ?
                widthSize : measuredWidth * childCount + dividerSize * (childCount - 1)
                        + getPaddingLeft() + getPaddingRight();
        // An exact height forces every child to fill the content height; otherwise the tallest
        // measured or minimum height is used.
        maxChildHeight = heightModeSize == MeasureSpec.EXACTLY ?
                heightSize - getPaddingTop() - getPaddingBottom() :
                maxChildHeight;
        heightSize = heightModeSize == MeasureSpec.EXACTLY ?
                heightSize :
                maxChildHeight + getPaddingTop() + getPaddingBottom();
        // The second pass measures every child with the same exact size, so all segments end up
        // identical.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Splits the content width among children by mChildrenWeights. For example width 400, no gaps
     * or padding, weights {0.25, 0.75} gives 100 and 300. The group's own width is the spec size
     * in every mode.
     */
    private void measureHorizontalWithWeight(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int dividerWidth = getDividerDrawable() == null ?
                0 : getDividerDrawable().getIntrinsicWidth();
        int dividerSize = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ?
                dividerWidth + 2 * getDividerPadding() : 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec); //所能提供的宽
        int widthModeSize = MeasureSpec.getMode(widthMeasureSpec); //提供的宽的模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightModeSize = MeasureSpec.getMode(heightMeasureSpec);

        final int[] measureInfo = new int[childCount];

        for (int i = 0; i < childCount; i++) {
            // The cast to int truncates, so the children's widths can add up to slightly less than
            // the content width.
            measureInfo[i] =  (int) ((widthSize - dividerSize * (childCount - 1)
                    - getPaddingLeft() - getPaddingRight()) * mChildrenWeights[i]);
        }
        int maxChildHeight = 0;
        for (int i = 0; i < childCount; i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                    params.height);

            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(measureInfo[i],
                            MeasureSpec.EXACTLY),
                    heightSpec);

            //检查边界条件，如果超过了限制，那么也不是以measure的天坑为准的
            maxChildHeight = Math.max(
                    Math.max(getChildAt(i).getMeasuredHeight(), maxChildHeight),
                    getChildAt(i).getMinimumHeight());
        }

        // Height is settled the same way as in measureHorizontal, then each child is measured
        // again at its weighted width and the shared height.
        maxChildHeight = heightModeSize == MeasureSpec.EXACTLY ?
                heightSize - getPaddingTop() - getPaddingBottom() :
                maxChildHeight;
        heightSize = heightModeSize == MeasureSpec.EXACTLY ?
                heightSize :
                maxChildHeight + getPaddingTop() + getPaddingBottom();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(measureInfo[i], MeasureSpec.EXACTLY),
                    childHeightSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Vertical counterpart of measureHorizontal: all children share one width and the height is
     * split evenly. For example exact height 300, 3 children, no dividers or padding gives 100
     * each.
     */
    private void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int dividerHeight = getDividerDrawable() == null ? 0 : getDividerDrawable().getIntrinsicHeight();
        int dividerSize = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ? dividerHeight + 2*getDividerPadding() : 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthModeSize = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightModeSize = MeasureSpec.getMode(heightMeasureSpec);

        int totlalWidth= 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            totlalWidth = Math.max(totlalWidth, child.getMinimumWidth());
        }
        int childHeight = 0;
        for (int i = 0; i < childCount; i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();

            // The first pass measures children with the usual child specs only to find the tallest
            // height.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), params.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
            getChildAt(i).measure(childWidthSpec, childHeightSpec);

            childHeight = Math.max(Math.max(getChildAt(i).getMeasuredHeight(), childHeight), getChildAt(i).getMinimumHeight());
        }
        if (childCount == 0) {
            setMeasuredDimension(widthSize, 0);
            return;
        }

        // An exact width makes each child as wide as the content; otherwise the widest child
        // minimum width is used.
        totlalWidth = widthModeSize == MeasureSpec.EXACTLY ? (widthSize - getPaddingLeft() - getPaddingRight()) : totlalWidth;
        widthSize = widthModeSize == MeasureSpec.EXACTLY ? widthSize : (totlalWidth + getPaddingLeft() + getPaddingRight());
        // An exact height is divided evenly after gaps and padding; otherwise children take the
        // tallest height and the group wraps them.
        childHeight = heightModeSize == MeasureSpec.EXACTLY ? ((heightSize - dividerSize*(childCount - 1) - getPaddingTop() -getPaddingBottom())/childCount) : childHeight;
        heightSize = heightModeSize == MeasureSpec.EXACTLY ? heightSize : childHeight*childCount + dividerSize*(childCount - 1) + getPaddingTop() + getPaddingBottom();

        int childWidthSpec = MeasureSpec.makeMeasureSpec(totlalWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(widthSize, heightSize);

    }

    /**
     * Slides the indicator from its current rect to the target segment by moving its center and
     * half-width. For example, from left 0 to right 100 (center 50, half 50) to a target at left
     * 120 with width 80 (center 160, half 40): cCenterDiff is 110 and wDiff is −10. At fraction
     * 0.5 the center is 105, left is 60 and right is 150. At fraction 1 left is 120 and right is
     * 200.
     */
    private void animateIndicatorToTarget(View target) {
        // 无论targetview是谁，都检验current indicator，防止用户乱来
        if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
            // Cancelling first leaves mIndicatorRect wherever the previous slide stopped, so the
            // new slide starts from there.
            mIndicatorAnimator.cancel();
        }

        //变化的量除以2,进度也是变化dist(wid) / 2
        int targetTop = target.getTop();
        int targetLeft = target.getLeft();
        int targetRight = target.getRight();
        // Despite its name this holds half the target width, and startWidth below is likewise half
        // the current width.
        int targetWidth = (int) (target.getWidth() / 2f);

        int startTop = mIndicatorRect.top;
        int startLeft = mIndicatorRect.left;
        int startRight = mIndicatorRect.right;
        int startWidth = (int) ((startRight - startLeft) / 2f);

        int cCenterDiff = targetLeft + targetWidth - (startLeft + startWidth);
        int wDiff = targetWidth - startWidth;

        // animate the current location to the selected location
        if (startLeft == targetLeft && startTop == targetTop) {
            //target is same as current, only request a layout
            requestLayout();
        } else {
            // When left and top already match, no animation is started and only a layout is
            // requested, which re-snaps the indicator in onLayout. Otherwise the fraction runs
            // from 0 to 1.
            mIndicatorAnimator.setFloatValues(0, 1f);
            mIndicatorAnimator.setDuration(ANIMATION_DURATION);
            mIndicatorAnimator.setInterpolator(mIndicatorInterpolator);

            // The animator is reused for every slide, so the old listener is removed to stop it
            // writing the rect toward an earlier target.
            mIndicatorAnimator.removeAllUpdateListeners();
            mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = animation.getAnimatedFraction();
                    int newCCenter = (int) (startLeft + startWidth + cCenterDiff * percent);
                    int newLeft = (int) (newCCenter - startWidth - wDiff * percent);
                    int newTop = (int)(startTop + (targetTop - startTop) * percent);
                    int newRight = (int) (newCCenter + startWidth + wDiff * percent);
                    setIndicatorPosition(newTop, newLeft, newRight - newLeft);
                }
            });
            mIndicatorAnimator.start();
        }
    }

    /**
     * Takes width from the caller but height always from mChildHeight, the first child's measured
     * height; invalidate makes dispatchDraw paint the new rect.
     */
    private void setIndicatorPosition(int top, int left, int width) {
        mIndicatorRect.top = top;
        mIndicatorRect.bottom = mIndicatorRect.top + mChildHeight;
        mIndicatorRect.left = left;
        mIndicatorRect.right = mIndicatorRect.left + width;
        invalidate();
    }

    /** 检查权重数组的有效性
     * 1.数组的长度>0
     * 2.数组的权重和==1
     *
     * @param weights 输入的权重数组
     * @return  weights的有效性
     */
    private boolean verifyChildrenWeights(float[] weights) {
        //check weights array
        float sum = 0;
        // A weight of zero or less fails at once, as does a running sum above 1. For example {0.5,
        // 0.5} passes, {0.6, 0.6} fails at the second item, {0.5, 0.25} fails because the sum is
        // 0.75, and an empty array fails with a sum of 0.
        for (int i = 0; i < weights.length; i++) {
            sum += weights[i];
            if (weights[i] <= 0 || sum > 1) return false;
        }
        // check weights arrays sum
        if (sum < 1) {
            return false;
        }
        return true;

    }

    /** 设置本组选中项变化时的监听器
     *
     * @param listener
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Commits the selection: stores it, notifies the group listener, then animates the indicator
     * if a view with that id is found.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;

        // onCheckedChangeListener是指这个ViewGroup的
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }

        View view = findViewById(mCheckedId);
        if (view != null) {
            animateIndicatorToTarget(view);
        }
    }

    /**
     * Ids that resolve to nothing, or to a view that is not a segment, are ignored.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        if (view != null && view instanceof NioSegmentImp) {
            ((NioSegmentImp) view).setChecked(checked);
        }
    }

    public void check(int id) {
        // A real change of selection is needed, except that -1 always goes through. The old
        // segment is unchecked and the new one checked before listeners hear about it. Their own
        // callbacks are silenced by the guard, so setCheckedId runs only once.
        if (id == -1 || (id != mCheckedId)) {
            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            if (id != -1) {
                setCheckedStateForView(id, true);
            }
            mProtectFromCheckedChange = false;

            setCheckedId(id);
        }
    }

    /**
     * Goes through check(-1), which unchecks the current segment and reports -1 to the listener.
     */
    public void clearCheck() {
        check(-1);
    }

    public int getCheckedSegmentId() {
        return mCheckedId;
    }

    /**
     * Children whose params are not this class's LayoutParams get them converted through
     * generateLayoutParams when they are added.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Margins are kept when the source params carry them.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * Propagates the state to every current child; children added later get it in
     * onChildViewAdded.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Only stores the listener; the pass-through listener stays installed on the superclass and
     * forwards to it.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return NioSegmentGroup.class.getName();
    }

    /**
     * Keeps the indicator's drawable state, for example pressed or enabled, in step with the
     * group's.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        //如果与mindicatorDrawable不一致的话。
        int[] myDrawableState = getDrawableState();

        if (mIndicatorDrawable != null) mIndicatorDrawable.setState(myDrawableState);
    }

    /**
     * Painted before the children, so the indicator appears behind the segments.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        mIndicatorDrawable.setBounds(mIndicatorRect);
        mIndicatorDrawable.draw(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * 设置子项的权重 sum == 1
     *
     * @param weights array of weights, null or invalid arrays are ignored
     */
    public void setChildrenWeights(float[] weights) {

        // Rejected arrays leave the current weights as they are. The array is kept by reference,
        // so passing the same array again after editing it in place does not request a layout.
        if (weights != null) {
            if (mChildrenWeights != weights && verifyChildrenWeights(weights)) {
                mChildrenWeights = weights;
                requestLayout();
            }
        }
    }

    /**
     * The argument is cast to NioSegmentGroup, so it must be one; only the indicator drawable is
     * taken from it.
     */
    public void refreshByDummyView(View dummyView) {
        if (dummyView == null) return;
        NioSegmentGroup dummy = (NioSegmentGroup) dummyView;
        // The indicator drawable is replaced with the one from the refreshed dummy group.
        mIndicatorDrawable = ResourceRefresher.replaceDrawable(mIndicatorDrawable, dummy.mIndicatorDrawable);
    }

    /**
     * Child layout params for this group; the override below lets layout_width and layout_height
     * be left out in XML.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * A missing width or height attribute falls back to WRAP_CONTENT instead of being read as
         * required.
         */
        @Override
        public void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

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
    }
}
