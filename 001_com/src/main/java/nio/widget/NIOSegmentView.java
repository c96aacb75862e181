/*
 * Segmented tab control: a FrameLayout that wraps one LinearLayout of NIOTabView children and
 * draws a rounded background with an optional border, vertical divider lines and a selection
 * indicator behind the tabs. Tabs come from a title array, with the default or a custom layout, or
 * from a caller's list; setupSegment() adds them to tabContainer and gives each one a touch
 * listener. On ACTION_UP that listener calls handleTabViewTouchEvent, which in CALLBACK_AUTO mode
 * runs checkCurrentTab, then the listener, then notifyData; in CALLBACK_POST mode it only reports
 * to the listener. currentPosition/lastPosition, currentTab/lastTab and indicatorRect are shared
 * state: calcOffset's ValueAnimator or rebound springs write indicatorRect, and onDraw reads it.
 * tabViewList and the tabContainer children are kept in the same order, because removal and lookup
 * index both of them by position.
 */
package nio.widget;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.util.Pools;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.nio.internal.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * <p>
 * 分段控件
 * </p>
 */
public class NIOSegmentView extends FrameLayout {

    private static final String TAG = "NIOSegmentView";

    /**
     * Animation types read by setIndicatorAnimType; SPRING runs the two rebound springs, and every
     * other value shapes the ValueAnimator through an interpolator.
     */
    public static final int BOUNCE = 0x00;
    public static final int ACCELERATE_DECELERATE = 0x01;
    public static final int ACCELERATE = 0x02;
    public static final int ANTICIPATE = 0x03;
    public static final int ANTICIPATE_OVERSHOOT = 0x04;
    public static final int CYCLE = 0x05;
    public static final int DECELERATE = 0x06;
    public static final int LINEAR = 0x07;
    public static final int OVERSHOOT = 0x08;
    public static final int PATH = 0x09;
    public static final int SPRING = 0x0A;
    /**
     * CALLBACK_AUTO moves the selection itself on a tap; CALLBACK_POST only reports the tap and
     * leaves the selection to a later setCurrentTab call.
     */
    public static final int CALLBACK_AUTO = 0x00;
    public static final int CALLBACK_POST = 0x01;
    /**
     * SHAPE_ROUND makes each tab a tabPerWidth square and forces circular indicator corners in
     * calcCornerRadii.
     */
    public static final int SHAPE_RECTANGLE = 0x00;
    public static final int SHAPE_ROUND = 0x01;
    /**
     * EQUAL rounds all four indicator corners alike; AUTO rounds only the outer corners of the
     * first and last tab.
     */
    public static final int INDICATOR_CORNER_EQUAL = 0x00;
    public static final int INDICATOR_CORNER_AUTO = 0x01;
    /**
     * Set by checkCurrentTab; lastTab holds the tab that was selected before, so
     * updateTabSelection can uncheck it.
     */
    private NIOTabView currentTab;
    private NIOTabView lastTab;
    /**
     * Tab order here must match the children of tabContainer, since removeTabAt removes the same
     * index from both.
     */
    private List<NIOTabView> tabViewList;
    private int tabOrientation;
    private int tabShape;
    private int tabViewLayout;
    private boolean tabSpaceEqual;
    private float tabPerWidth;
    private float tabPadding;
    private int tabBackgroundColor;
    private String[] tabTextArray;
    private boolean borderEnable;
    private float borderStrokeWidth;
    private int borderStrokeColor;
    private float borderRadius;
    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private int indicatorAnimType;
    private float indicatorAnimPathX1;
    private float indicatorAnimPathY1;
    private float indicatorAnimPathX2;
    private float indicatorAnimPathY2;
    private float indicatorAnimCycles;
    private float indicatorCornerRadius;
    private int indicatorCornerType;
    private boolean indicatorAnimEnable;
    private long indicatorAnimDuration;
    private double indicatorAnimSpringTension;
    private double indicatorAnimSpringFriction;
    private float indicatorPaddingLeft;
    private float indicatorPaddingRight;
    private float indicatorPaddingTop;
    private float indicatorPaddingBottom;
    private TimeInterpolator interpolator;
    private float textSize;
    private float dividerWidth;
    private float dividerPadding;
    private int dividerColor;
    /**
     * Child indexes in tabContainer; lastPosition is where the indicator animation starts and
     * currentPosition is where it ends.
     */
    private int currentPosition;
    private int lastPosition;
    private int tabCount;
    private OnTabChangeListener onTabChangeListener;
    private int callbackMode;
    /**
     * Indicator edges in tabContainer coordinates, written by calcIndicatorRect or by the
     * animation listeners and read by onDraw.
     */
    private Rect indicatorRect;
    private GradientDrawable borderDrawable;
    private GradientDrawable indicatorDrawable;
    private Paint dividerPaint;
    private ValueAnimator valueAnimator;
    private SpringSystem springSystem;
    private SpringConfig springConfig;
    private Spring leftSpring;
    private Spring rightSpring;
    /**
     * Reused for every transition; calcOffset overwrites them with the tab bounds before each
     * animation starts.
     */
    private IndicatorPoint currentP;
    private IndicatorPoint lastP;
    /**
     * When animation is on, the rect is taken from layout only on the first draw; after that the
     * animators own it.
     */
    private boolean isFirstDraw;
    /**
     * Eight corner radii, as x/y pairs for top-left, top-right, bottom-right and bottom-left,
     * reused on every draw.
     */
    private float[] radiusArr;
    /**
     * Filled by removeTabAt and drained by newTab, holding at most 16 tabs.
     */
    private Pools.Pool<NIOTabView> tabPool;
    private LinearLayout tabContainer;
    private GestureDetector mGestureDetector = null;
    private ActionUpCallback mActionUpCallback = null;

    public NIOSegmentView(Context context) {
        this(context, null);
    }

    public NIOSegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NIOSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NIOSegmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A negative width means "fill": onDraw replaces it on the first draw with the view width
        // minus the indicator paddings.
        this.indicatorWidth = -1;
        this.textSize = 33;
        this.callbackMode = CALLBACK_AUTO;
        this.indicatorRect = new Rect();
        this.indicatorDrawable = new GradientDrawable();
        this.borderDrawable = new GradientDrawable();
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.currentP = new IndicatorPoint();
        this.lastP = new IndicatorPoint();
        this.isFirstDraw = true;
        this.radiusArr = new float[8];
        // The pool is created before initAttribute, which may already build tabs from XML
        // attributes.
        this.tabPool = new Pools.SynchronizedPool<NIOTabView>(16);
        this.tabViewList = new ArrayList<NIOTabView>();
        // FrameLayout skips onDraw by default; without this line the background, dividers and
        // indicator would never be painted.
        setWillNotDraw(false);
        // Clipping is off so an indicator driven past its end by an overshoot, bounce or spring
        // can draw outside the tab bounds.
        setClipChildren(false);
        setClipToPadding(false);
        tabContainer = new LinearLayout(context);
        // Turning off splitting keeps a multi-touch gesture from reaching two tabs at once.
        tabContainer.setMotionEventSplittingEnabled(false);
        addView(tabContainer);
        // tabContainer must already exist here, because initAttribute calls setupSegment when a
        // text array attribute is set.
        initAttribute(context, attrs, defStyleAttr, defStyleRes);
        //设置对齐方式 0：水平，1：垂直
        tabContainer.setOrientation(tabOrientation);
    }

    /**
     * Get the Application Callback Mode.
     *
     * Value is {{@link #CALLBACK_AUTO}, {@link #CALLBACK_POST}}
     *
     * @return The current callback mode
     */
    public int getCallbackMode() {
        return callbackMode;
    }

    /**
     * 获取当前选中的<code>NIOTabView</code>
     */
    public NIOTabView getCurrentTab() {
        return currentTab;
    }

    /**
     * Get the IndicatorDrawable alpha value.
     *
     * @return The current alpha set
     */
    public int getIndicatorDrawableAlpha() {
        return this.indicatorDrawable.getAlpha();
    }

    /**
     * @param position the position of <code>NIOTabView</code>
     *
     * @return The <code>NIOTabView</code>
     */
    public NIOTabView getTab(int position) {
        // Indexes tabViewList directly, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return this.tabViewList.get(position);
    }

    /**
     * Updates the tab selection and the indicator position.
     */
    public void notifyData() {
        // Check states are updated first, so the new tab is checked even while the indicator is
        // still moving toward it.
        updateTabSelection();
        if (indicatorAnimEnable) {
            // calcOffset snapshots the bounds of the last and current children and animates
            // between them, or just redraws when they match.
            calcOffset();
        } else {
            invalidate();
        }
        // currentTab must be non-null here; callers reach this only after checkCurrentTab has set
        // it.
        Log.d(TAG, "notifyData:" + currentTab.getPosition());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no tabs, which also keeps calcIndicatorRect from reading
        // a missing child.
        if (this.isInEditMode() || tabCount <= 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // The computed value is stored back, so it is worked out once: with height 120 and
        // indicator paddings 8 and 8 it becomes 104 and stays 104 after resizes.
        if (this.indicatorHeight < 0) {
            this.indicatorHeight = height - this.indicatorPaddingTop - this.indicatorPaddingBottom;
        }
        // indicatorWidth is only used by the vertical branch below, so in a horizontal control its
        // value does not matter.
        if (this.indicatorWidth < 0) {
            this.indicatorWidth = width - this.indicatorPaddingLeft - this.indicatorPaddingRight;
        }
        // setStroke(0, 0) clears any stroke set by an earlier draw when the border has been
        // switched off since.
        if (borderEnable) {
            this.borderDrawable.setStroke((int) this.borderStrokeWidth, this.borderStrokeColor);
        } else {
            this.borderDrawable.setStroke(0, 0);
        }
        this.borderDrawable.setColor(this.tabBackgroundColor);
        this.borderDrawable.setCornerRadius(this.borderRadius);
        // The background fills the view inside its padding, so padding insets the border as well.
        this.borderDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        this.borderDrawable.draw(canvas);

        //绘制分割线
        if (this.dividerWidth > 0) {
            this.dividerPaint.setStrokeWidth(this.dividerWidth);
            this.dividerPaint.setColor(this.dividerColor);
            // One line after each tab except the last: three tabs give two dividers, at the right
            // edge of tab 0 and of tab 1, shifted by paddingLeft.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = this.tabContainer.getChildAt(i);
                canvas.drawLine(paddingLeft + tab.getRight(), this.dividerPadding, paddingLeft + tab.getRight(), height - this.dividerPadding, this.dividerPaint);
            }
        }

        // With animation on, the rect is only seeded from layout once, so a later draw does not
        // overwrite a frame written by an animator.
        if (indicatorAnimEnable) {
            if (this.isFirstDraw) {
                this.isFirstDraw = false;
                calcIndicatorRect();
            }
        } else {
            // Without animation the indicator jumps, since it is recomputed from the current child
            // on every draw.
            calcIndicatorRect();
        }
        this.indicatorDrawable.setColor(this.indicatorColor);
        // Corner radii depend on the selected index, because INDICATOR_CORNER_AUTO rounds only the
        // outer ends.
        this.indicatorDrawable.setCornerRadii(calcCornerRadii(this.currentPosition));
        if (this.tabOrientation == LinearLayout.HORIZONTAL) {
            // Horizontal: x follows the tab rect plus paddings, y is fixed. With paddingLeft 4,
            // indicator paddings left 2, right 2, top 3, height 40 and rect 100..200 the bounds
            // are (106, 3, 202, 43).
            this.indicatorDrawable.setBounds(paddingLeft + (int) this.indicatorPaddingLeft + this.indicatorRect.left, (int) this.indicatorPaddingTop, (int) (paddingLeft + this.indicatorRect.right - this.indicatorPaddingRight), (int) (this.indicatorPaddingTop + this.indicatorHeight));
        } else {
            // Vertical: y follows the tab rect plus paddingTop, and x is fixed at
            // indicatorPaddingLeft with indicatorWidth.
            this.indicatorDrawable.setBounds((int) this.indicatorPaddingLeft, (int) (paddingTop + this.indicatorPaddingTop + this.indicatorRect.top), (int) (this.indicatorPaddingLeft + this.indicatorWidth), (int) (paddingTop + this.indicatorRect.bottom - this.indicatorPaddingBottom));
        }
        this.indicatorDrawable.draw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the Bundle built by onSaveInstanceState is unpacked; any other state goes straight
        // to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentPosition = bundle.getInt("currentPosition");
            lastPosition = bundle.getInt("lastPosition");
            // The superclass state was nested under "instanceState", so it is unwrapped before
            // super.onRestoreInstanceState gets it.
            state = bundle.getParcelable("instanceState");
            // The old tab is unchecked first, so only the restored tab stays checked after
            // updateTabSelection.
            if (this.currentTab != null) {
                this.currentTab.setChecked(false);
            }
            // Restored indexes are checked against the current children; an out-of-range index
            // leaves that tab field as it was.
            if (currentPosition >= 0 && currentPosition < tabContainer.getChildCount()) {
                this.currentTab = (NIOTabView) tabContainer.getChildAt(currentPosition);
            }
            if (lastPosition >= 0 && lastPosition < tabContainer.getChildCount()) {
                this.lastTab = (NIOTabView) tabContainer.getChildAt(lastPosition);
            }
            updateTabSelection();
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested inside the Bundle so that both can be restored in
        // onRestoreInstanceState.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("currentPosition", currentPosition);
        bundle.putInt("lastPosition", lastPosition);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture detector gets the event first; when it consumes the event the view reports it
        // as handled and skips super.
        if (mGestureDetector != null) {
            if (mGestureDetector.onTouchEvent(ev)) {
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (mActionUpCallback != null) {
                    // The callback's return value is ignored here, and the event still reaches
                    // super.onTouchEvent.
                    mActionUpCallback.handleActionUp(ev);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Snapshots the bounds of the previous and the new tab into lastP and currentP and animates
     * indicatorRect from one to the other.
     */
    private void calcOffset() {
        View currentTabView = tabContainer.getChildAt(this.currentPosition);
        if (currentTabView != null) {
            this.currentP.left = currentTabView.getLeft();
            this.currentP.right = currentTabView.getRight();
            this.currentP.top = currentTabView.getTop();
            this.currentP.bottom = currentTabView.getBottom();
        } else {
            // A missing child, for example after removals, counts as a zero rect, so the indicator
            // moves to or from the top-left corner.
            this.currentP.left = this.currentP.right = this.currentP.top = this.currentP.bottom = 0;
        }

        View lastTabView = tabContainer.getChildAt(this.lastPosition);
        if (lastTabView != null) {
            this.lastP.left = lastTabView.getLeft();
            this.lastP.right = lastTabView.getRight();
            this.lastP.top = lastTabView.getTop();
            this.lastP.bottom = lastTabView.getBottom();
        } else {
            this.lastP.left = this.lastP.right = this.lastP.top = this.lastP.bottom = 0;
        }

        // Equal bounds, as when both positions point at the same tab or nothing is laid out yet,
        // need no animation, only a redraw.
        if (this.lastP.left == this.currentP.left && this.lastP.right == this.currentP.right && this.lastP.top == this.currentP.top && this.lastP.bottom == this.currentP.bottom) {
            invalidate();
            return;
        }

        if (indicatorAnimEnable) {
            if (indicatorAnimType == SPRING) {
                // Listeners left from an earlier transition are cleared first, so only one pair of
                // listeners writes indicatorRect.
                this.leftSpring.removeAllListeners();
                this.rightSpring.removeAllListeners();
                // leftSpring drives the leading edge (left when horizontal, top when vertical);
                // setAtRest stops any earlier motion before the jump to the start value. Both
                // springs are created by setSpringAnimation.
                this.leftSpring.setAtRest().setCurrentValue(this.tabOrientation == LinearLayout.HORIZONTAL ? this.lastP.left : this.lastP.top).setEndValue(this.tabOrientation == LinearLayout.HORIZONTAL ? this.currentP.left : this.currentP.top).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        if (tabOrientation == LinearLayout.HORIZONTAL) {
                            indicatorRect.left = (int) spring.getCurrentValue();
                        } else {
                            indicatorRect.top = (int) spring.getCurrentValue();
                        }
                        invalidate();
                    }
                });
                // rightSpring drives the trailing edge (right or bottom), so the two edges can
                // settle at different moments and the indicator can stretch in between.
                this.rightSpring.setAtRest().setCurrentValue(this.tabOrientation == LinearLayout.HORIZONTAL ? this.lastP.right : this.lastP.bottom).setEndValue(this.tabOrientation == LinearLayout.HORIZONTAL ? this.currentP.right : this.currentP.bottom).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        if (tabOrientation == LinearLayout.HORIZONTAL) {
                            indicatorRect.right = (int) spring.getCurrentValue();
                        } else {
                            indicatorRect.bottom = (int) spring.getCurrentValue();
                        }
                        invalidate();
                    }
                });
            } else {
                // lastP and currentP are the same objects given to ofObject in initAttribute;
                // setting them again restarts the animator with the fresh bounds.
                this.valueAnimator.setObjectValues(this.lastP, this.currentP);
                this.valueAnimator.setInterpolator(this.interpolator);
                // A negative duration picks a default that is stored for later runs: 500 ms for
                // BOUNCE, 250 ms for all other types.
                if (this.indicatorAnimDuration < 0) {
                    this.indicatorAnimDuration = (this.indicatorAnimType == BOUNCE ? 500 : 250);
                }
                this.valueAnimator.setDuration(this.indicatorAnimDuration);
                // Only one update listener may write indicatorRect, so the listener from the
                // previous run is removed before a new one is added.
                this.valueAnimator.removeAllUpdateListeners();
                this.valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame holds a new IndicatorPoint from PointEvaluator; it is
                        // truncated to ints and all four edges are written.
                        IndicatorPoint p = (IndicatorPoint) animation.getAnimatedValue();
                        indicatorRect.left = (int) p.left;
                        indicatorRect.right = (int) p.right;
                        indicatorRect.top = (int) p.top;
                        indicatorRect.bottom = (int) p.bottom;
                        invalidate();
                    }
                });
                this.valueAnimator.start();
            }
        }
    }

    // indicator animation
    public class PointEvaluator implements TypeEvaluator<IndicatorPoint> {
        /**
         * Interpolates each edge on its own: with fraction 0.25 and left going from 0 to 200, left
         * is 50. Interpolators that overshoot pass fractions outside 0..1, which carries the edges
         * past their ends.
         */
        @Override
        public IndicatorPoint evaluate(float fraction, IndicatorPoint startValue, IndicatorPoint endValue) {
            float left = startValue.left + fraction * (endValue.left - startValue.left);
            float right = startValue.right + fraction * (endValue.right - startValue.right);
            float top = startValue.top + fraction * (endValue.top - startValue.top);
            float bottom = startValue.bottom + fraction * (endValue.bottom - startValue.bottom);

            IndicatorPoint point = new IndicatorPoint();
            point.left = left;
            point.right = right;
            point.top = top;
            point.bottom = bottom;
            return point;
        }
    }

    /**
     * Float edges of a tab in tabContainer coordinates, used as the animated value type.
     */
    public class IndicatorPoint {
        public float left;
        public float right;
        public float top;
        public float bottom;
    }

    /**
     * Fills and returns the shared radiusArr for the given index, in GradientDrawable corner
     * order.
     */
    private float[] calcCornerRadii(int currentPos) {
        // Round tabs overwrite the corner type and radius fields for good, so later corner
        // settings have no effect while the shape is round.
        if (this.tabShape == SHAPE_ROUND) {
            //绝对圆形的tag
            this.indicatorCornerType = INDICATOR_CORNER_EQUAL;
            this.indicatorCornerRadius = 90;
        }
        if (this.indicatorCornerType == INDICATOR_CORNER_EQUAL) {
            radiusArr[0] = radiusArr[1] = radiusArr[2] = radiusArr[3] = radiusArr[4] = radiusArr[5] = radiusArr[6] = radiusArr[7] = this.indicatorCornerRadius;
        } else if (this.indicatorCornerType == INDICATOR_CORNER_AUTO) {
            // AUTO with several tabs: the first tab rounds top-left and bottom-left (0,1,6,7), the
            // last rounds top-right and bottom-right (2..5), middle tabs get square corners.
            if (this.tabCount > 1) {
                if (currentPos == 0) {
                    radiusArr[0] = radiusArr[1] = this.indicatorCornerRadius;
                    radiusArr[2] = radiusArr[3] = radiusArr[4] = radiusArr[5] = 0;
                    radiusArr[6] = radiusArr[7] = this.indicatorCornerRadius;
                } else if (currentPos == this.tabCount - 1) {
                    radiusArr[0] = radiusArr[1] = 0;
                    radiusArr[2] = radiusArr[3] = this.indicatorCornerRadius;
                    radiusArr[4] = radiusArr[5] = this.indicatorCornerRadius;
                    radiusArr[6] = radiusArr[7] = 0;
                } else {
                    radiusArr[0] = radiusArr[1] = 0;
                    radiusArr[2] = radiusArr[3] = 0;
                    radiusArr[4] = radiusArr[5] = 0;
                    radiusArr[6] = radiusArr[7] = 0;
                }
            } else {
                // A single tab is both first and last, so all four corners are rounded.
                radiusArr[0] = radiusArr[1] = radiusArr[2] = radiusArr[3] = radiusArr[4] = radiusArr[5] = radiusArr[6] = radiusArr[7] = this.indicatorCornerRadius;
            }
        }
        return radiusArr;
    }

    /**
     * Copies the selected child's layout bounds into indicatorRect; the child at currentPosition
     * must exist.
     */
    private void calcIndicatorRect() {
        View currentTabView = tabContainer.getChildAt(this.currentPosition);
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();
        float top = currentTabView.getTop();
        float bottom = currentTabView.getBottom();

        this.indicatorRect.left = (int) left;
        this.indicatorRect.right = (int) right;
        this.indicatorRect.top = (int) top;
        this.indicatorRect.bottom = (int) bottom;
    }

    /**
     * 解析属性
     *
     * @param context      {@link Context}
     * @param attrs        {@link AttributeSet}
     * @param defStyleAttr 属性id
     * @param defStyleRes  样式id
     */
    private void initAttribute(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads every styleable attribute with its default; the TypedArray must be recycled before
        // the animators are set up.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NIOSegmentView, defStyleAttr, defStyleRes);
        // 0 is horizontal and 1 vertical, the same values LinearLayout.setOrientation takes in the
        // constructor.
        this.tabOrientation = ta.getInt(R.styleable.NIOSegmentView_tab_orientation, 0);
        this.tabShape = ta.getInt(R.styleable.NIOSegmentView_tab_shape, SHAPE_RECTANGLE);
        this.indicatorColor = ta.getColor(R.styleable.NIOSegmentView_indicator_color, Color.parseColor("#1686DB"));
        // A height of -1 makes onDraw fill the view height minus the top and bottom indicator
        // paddings.
        this.indicatorHeight = ta.getDimension(R.styleable.NIOSegmentView_indicator_height, -1);
        this.indicatorCornerRadius = ta.getDimension(R.styleable.NIOSegmentView_indicator_corner_radius, 0);
        this.indicatorCornerType = ta.getInt(R.styleable.NIOSegmentView_indicator_corner_type, INDICATOR_CORNER_EQUAL);
        this.indicatorPaddingLeft = ta.getDimension(R.styleable.NIOSegmentView_indicator_padding_left, 0);
        this.indicatorPaddingTop = ta.getDimension(R.styleable.NIOSegmentView_indicator_padding_top, 0);
        this.indicatorPaddingRight = ta.getDimension(R.styleable.NIOSegmentView_indicator_padding_right, 0);
        this.indicatorPaddingBottom = ta.getDimension(R.styleable.NIOSegmentView_indicator_padding_bottom, 0);
        this.indicatorAnimEnable = ta.getBoolean(R.styleable.NIOSegmentView_indicator_anim_enable, true);
        this.indicatorAnimDuration = ta.getInt(R.styleable.NIOSegmentView_indicator_anim_duration, 500);
        this.indicatorAnimType = ta.getInt(R.styleable.NIOSegmentView_indicator_anim_type, LINEAR);
        this.indicatorAnimCycles = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_cycles, 0);
        this.indicatorAnimPathX1 = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_path_x1, 0);
        this.indicatorAnimPathY1 = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_path_y1, 0);
        this.indicatorAnimPathX2 = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_path_x2, 0);
        this.indicatorAnimPathY2 = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_path_y2, 0);
        this.indicatorAnimSpringFriction = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_spring_friction, 52);
        this.indicatorAnimSpringTension = ta.getFloat(R.styleable.NIOSegmentView_indicator_anim_spring_tension, 920);
        this.dividerColor = ta.getColor(R.styleable.NIOSegmentView_divider_color, Color.parseColor("#2E9DA4AB"));
        this.dividerWidth = ta.getDimension(R.styleable.NIOSegmentView_divider_width, 0);
        this.dividerPadding = ta.getDimension(R.styleable.NIOSegmentView_divider_padding, 0);
        this.tabSpaceEqual = ta.getBoolean(R.styleable.NIOSegmentView_tab_space_equal, true);
        // -1 means no fixed width, so setupSegment uses weights or wrap_content instead.
        this.tabPerWidth = ta.getDimension(R.styleable.NIOSegmentView_tab_per_width, -1);
        this.tabPadding = ta.getDimension(R.styleable.NIOSegmentView_tab_padding, 1);
        this.tabBackgroundColor = ta.getColor(R.styleable.NIOSegmentView_tab_background_color, Color.parseColor("#2E9DA4AB"));
        // -1 marks no custom layout, which picks the two-argument setupSegment with the default
        // tab layout.
        this.tabViewLayout = ta.getResourceId(R.styleable.NIOSegmentView_tab_view_layout, -1);
        int tabTextArrayID = ta.getResourceId(R.styleable.NIOSegmentView_tab_text_array, 0);
        // Without a text array attribute no tabs are built here; the caller must call
        // setupSegment.
        if (tabTextArrayID != 0) {
            this.tabTextArray = getResources().getStringArray(tabTextArrayID);
        }
        this.currentPosition = ta.getInt(R.styleable.NIOSegmentView_tab_current_position, 0);
        this.borderEnable = ta.getBoolean(R.styleable.NIOSegmentView_border_enable, false);
        this.borderStrokeColor = ta.getColor(R.styleable.NIOSegmentView_border_stroke_color, Color.parseColor("#2E9DA4AB"));
        this.borderStrokeWidth = ta.getDimension(R.styleable.NIOSegmentView_border_stroke_width, 0);
        this.borderRadius = ta.getDimension(R.styleable.NIOSegmentView_border_radius, 0);

        ta.recycle();
        this.valueAnimator = new ValueAnimator();
        this.valueAnimator.setDuration(this.indicatorAnimDuration);
        // ofObject ties PointEvaluator to the shared lastP and currentP; calcOffset sets the
        // duration and interpolator again before each start.
        this.valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), lastP, currentP);

        this.springSystem = SpringSystem.create();
        // springConfig must exist before setIndicatorAnimType, because the SPRING case writes into
        // it in setSpringAnimation.
        this.springConfig = new SpringConfig(this.indicatorAnimSpringTension, this.indicatorAnimSpringFriction);
        // Builds the interpolator, or the springs for SPRING, from the values just read; nothing
        // is built when animation is disabled.
        setIndicatorAnimType(this.indicatorAnimType);
        if (this.tabTextArray != null) {
            if (this.tabViewLayout != -1) {
                // Tabs are built last, after every attribute that setupSegment and updateTabStyles
                // read has been set.
                setupSegment(this.tabTextArray, this.tabViewLayout, this.currentPosition);
            } else {
                setupSegment(this.tabTextArray, this.currentPosition);
            }
        }
    }

    private void checkCurrentTab(int position) {
        // Rejects negative positions and positions at or above tabCount.
        if (position < 0 || position >= tabCount) {
            // Nothing changes on a bad position, so the current selection stays.
            throw new IndexOutOfBoundsException(position + " does not in this container.This container index from 0 to " + tabCount);
        } else {
            // Current moves to last before being overwritten; notifyData needs both, to uncheck
            // the old tab and to animate from it.
            this.lastPosition = this.currentPosition;
            this.currentPosition = position;
            this.lastTab = this.currentTab;
            // The tab is taken from tabContainer, not tabViewList, so the two must agree on order.
            this.currentTab = (NIOTabView) tabContainer.getChildAt(position);
            Log.d(TAG, "checkCurrentTab:" + currentTab.getPosition());
        }
    }

    /**
     * Taps on anything other than an NIOTabView are ignored; the tab's own position decides the
     * selection.
     */
    private void handleTabViewTouchEvent(View v) {
        if (v instanceof NIOTabView) {
            NIOTabView tab = (NIOTabView) v;
            int position = tab.getPosition();
            if (this.callbackMode == CALLBACK_AUTO) {
                if (currentPosition != position) {
                    // In AUTO mode the selection changes before the listener runs, so
                    // getCurrentTab in onTabSelect already returns the tapped tab.
                    checkCurrentTab(position);
                    if (null != this.onTabChangeListener) {
                        this.onTabChangeListener.onTabSelect(this, tab);
                    }
                    // Check states and the indicator are updated only after the listener has
                    // returned.
                    notifyData();
                } else {
                    if (null != this.onTabChangeListener) {
                        this.onTabChangeListener.onTabReselect(this, tab);
                    }
                }
            } else if (this.callbackMode == CALLBACK_POST) {
                // POST mode never changes the selection; the listener must call setCurrentTab to
                // make the tap take effect.
                if (currentPosition != position) {
                    if (null != this.onTabChangeListener) {
                        this.onTabChangeListener.onTabSelect(this, tab);
                    }
                } else {
                    if (null != this.onTabChangeListener) {
                        this.onTabChangeListener.onTabReselect(this, tab);
                    }
                }
            }
        }
    }

    /**
     * 更新tab选中状态
     */
    private void updateTabSelection() {
        // Unchecking before checking matters when both fields hold the same tab: it ends up
        // checked.
        if (null != lastTab) {
            lastTab.setChecked(false);
        }
        if (null != currentTab) {
            currentTab.setChecked(true);
        }
    }

    /**
     * 更新tab样式
     */
    private void updateTabStyles() {
        // Applies horizontal padding to each child and selects the tab at currentPosition; if that
        // index is out of range no tab is selected and no exception is thrown.
        for (int i = 0; i < this.tabCount; i++) {
            NIOTabView tabView = (NIOTabView) tabContainer.getChildAt(i);
            tabView.setPadding((int) this.tabPadding, 0, (int) this.tabPadding, 0);
            if (i == currentPosition) {
                // setCurrentTab runs checkCurrentTab, so lastPosition becomes equal to
                // currentPosition here and calcOffset redraws without animating.
                setCurrentTab(i);
            }
        }
    }

    /**
     * Sets the position of the tab and adds it at the end of the tab list.
     *
     * @param index the adding tab index
     * @param tab   the adding tab
     */
    public void addTab(int index, NIOTabView tab) {
        // A preset position is kept by setupSegment, which only numbers tabs whose position is -1.
        tab.setPosition(index);
        addTab(tab);
    }

    /**
     * Adds a tab at the end of the tab list.
     *
     * @param tab the adding tab
     */
    public void addTab(NIOTabView tab) {
        // The duplicate check uses List.contains, so adding the same tab twice throws
        // IllegalStateException.
        if (this.tabViewList.contains(tab)) {
            throw new IllegalStateException("You have added this object yet !");
        }
        // Only the list changes; the tab reaches tabContainer on the next setupSegment(int) call.
        this.tabViewList.add(tab);
    }

    /**
     * Create and return a new {@link NIOTabView}.
     * This <code>NIOTabView</code> is not initially added to any <code>NIOSegmentView</code>,
     * it is only associated with the <code>NIOSegmentView</code> instance
     * that you call the method on.
     */
    public NIOTabView newTab() {
        // Pooled tabs come back from removeTabAt already reset; a new tab is created only when the
        // pool is empty.
        NIOTabView tab = this.tabPool.acquire();
        if (tab == null) {
            tab = new NIOTabView(this);
        }
        return tab;
    }

    /**
     * Remove all tab views from the <code>NIOSegmentView</code>.
     */
    public void removeAllTabs() {
        // Remove views starting from the last index so the remaining indexes stay valid
        int tabCount = tabContainer.getChildCount();
        for (int i = tabCount - 1; i >= 0; --i) {
            removeTabViewAt(i);
        }

        // These tabs are reset but not released to tabPool, unlike in removeTabAt.
        Iterator<NIOTabView> i = this.tabViewList.iterator();
        while (i.hasNext()) {
            NIOTabView tab = i.next();
            i.remove();
            tab.reset();
        }
        // currentPosition and lastPosition keep their old values; setupSegment(int) sets a new
        // position before the tabs are rebuilt.
        this.tabCount = 0;
        this.currentTab = null;
        this.lastTab = null;
    }

    /**
     * Remove the tab view from the <code>NIOSegmentView</code>
     *
     * @param tab The tab view del
     */
    public void removeTab(NIOTabView tab) {
        // Only tabs whose parent field points at this view are removed; setupSegment sets it for
        // tabs that have none.
        if (tab.parent != this) {
            return;
        }
        removeTabAt(tab.getPosition());
    }

    /**
     * Remove the tab view at specified position
     *
     * @param position The position will del
     */
    public void removeTabAt(int position) {
        // Negative positions return silently, as do positions at or above tabCount.
        if (position < 0 || position >= tabCount) {
            return;
        }
        // Remember current position
        int currentPosition = this.currentTab != null ? this.currentTab.getPosition() : 0;

        // The view and the list entry are removed at the same index, which relies on both being in
        // the same order.
        removeTabViewAt(position);

        NIOTabView currentTab = this.tabViewList.remove(position);
        if (currentTab != null) {
            currentTab.reset();
            // The removed tab is reset and pooled so newTab can hand it out again.
            this.tabPool.release(currentTab);
        }
        this.tabCount = this.tabViewList.size();
        // Tabs after the gap are renumbered: removing index 1 of four tabs turns old positions 2
        // and 3 into 1 and 2.
        for (int i = position; i < this.tabCount; ++i) {
            this.tabViewList.get(i).setPosition(i);
        }

        // Removing the selected tab moves the selection to the tab before it, or to tab 0 when the
        // first tab was removed. The selection is cleared when no tabs are left.
        if (this.tabViewList.isEmpty()) {
            this.currentTab = null;
            this.lastTab = null;
        } else if (currentPosition == position) {
            // tabCount is already reduced, so the new index is valid: removing selected tab 2
            // selects 1, and removing selected tab 0 selects the tab that has moved into 0.
            setCurrentTab(Math.max(0, position - 1));
        } else if (position < currentPosition) {
            // Only the index shifts, because the same tab object stays selected: selected 3 with
            // tab 1 removed becomes 2.
            this.currentPosition = currentPosition - 1;
        }
    }

    /**
     * Remove the tab view at specified position from the container
     *
     * @param position The position where to del
     */
    private void removeTabViewAt(int position) {
        // The child is fetched before removal so it can still be reset after the container has let
        // go of it.
        NIOTabView view = (NIOTabView) tabContainer.getChildAt(position);
        tabContainer.removeViewAt(position);
        if (view != null) {
            view.reset();
        }
        // A relayout is needed so the remaining tabs fill the space and the divider and indicator
        // positions follow.
        requestLayout();
    }

    /**
     * Enable or disable the border.
     *
     * @param enable The border enable or not.
     */
    public void setBorderEnable(boolean enable) {
        this.borderEnable = enable;
        invalidate();
    }

    /**
     * Set border style.
     *
     * @param width Border stroke width
     * @param color Border stroke color
     */
    public void setBorderStroke(float width, int color) {
        this.borderStrokeWidth = width;
        this.borderStrokeColor = color;
        invalidate();
    }

    /**
     * Sets the callback mode of the tabs.
     *
     * @param mode The callback mode
     */
    public void setCallbackMode(int mode) {
        this.callbackMode = mode;
    }

    /**
     * Sets the current tab.
     *
     * @param position The position of the current tab
     */
    public void setCurrentTab(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0..tabCount-1, so tabs must be
        // set up first.
        checkCurrentTab(position);
        notifyData();
    }

    /**
     * Sets the current tab and its loading state.
     *
     * @param position The position of the current tab
     * @param loading  The loading state of the current tab
     */
    public void setCurrentTab(int position, boolean loading) {
        setCurrentTab(position);
        // Runs after the selection has moved, so the loading state goes to the newly selected tab.
        currentTab.setLoadingEnabled(loading);
    }

    /**
     * Sets the cycle interpolator animation
     *
     * @param cycles Cycles to apply
     */
    public void setCycleAnimation(float cycles) {
        this.indicatorAnimCycles = cycles;
        // Replaces the interpolator whatever the type is; it is picked up at the next calcOffset.
        this.interpolator = new CycleInterpolator(this.indicatorAnimCycles);
    }

    /**
     * Set the color of dividers.
     *
     * @param color The color value
     */
    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /**
     * Set the padding of dividers.
     *
     * @param padding The padding
     */
    public void setDividerPadding(float padding) {
        this.dividerPadding = padding;
        invalidate();
    }

    /**
     * Sets the width of the dividers, 0 by default.
     *
     * @param width The width of dividers
     */
    public void setDividerWidth(float width) {
        // Dividers are drawn only while the width is above 0.
        this.dividerWidth = width;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Every tab in tabViewList follows the control's enabled state.
        Iterator<NIOTabView> i = this.tabViewList.iterator();
        while (i.hasNext()) {
            NIOTabView tab = i.next();
            tab.setEnabled(enabled);
        }
    }

    /**
     * With a detector set, a tab's ACTION_UP changes the selection only when a callback is set and
     * returns false.
     */
    public void setGestureDetector(GestureDetector detector, ActionUpCallback actionUpCallback) {
        mGestureDetector = detector;
        mActionUpCallback = actionUpCallback;
    }

    /**
     * Sets the Indicator animate duration.
     *
     * @param duration Duration to apply
     */
    public void setIndicatorAnimDuration(long duration) {
        // Takes effect at the next calcOffset; a negative value makes calcOffset choose 250 or 500
        // ms.
        this.indicatorAnimDuration = duration;
    }

    /**
     * 设置indicator动画是否可用
     *
     * @param enable 是否可用
     */
    public void setIndicatorAnimEnable(boolean enable) {
        // The interpolator is not rebuilt here, and setIndicatorAnimType builds one only while
        // animation is enabled, so enable animation before choosing a type.
        this.indicatorAnimEnable = enable;
    }

    /**
     * Define the type of indicator animation.
     * {@link #setPathAnimation(float, float, float, float)}
     *
     * @param animType The indicator animation type
     */
    public void setIndicatorAnimType(int animType) {
        this.indicatorAnimType = animType;
        if (indicatorAnimEnable) {
            // Each case replaces the interpolator, or for SPRING the springs, used by the next
            // calcOffset; unknown types fall back to linear.
            switch (indicatorAnimType) {
                case BOUNCE:
                    this.interpolator = new BounceInterpolator();
                    break;
                case ACCELERATE_DECELERATE:
                    this.interpolator = new AccelerateDecelerateInterpolator();
                    break;
                case ACCELERATE:
                    this.interpolator = new AccelerateInterpolator();
                    break;
                case ANTICIPATE:
                    this.interpolator = new AnticipateInterpolator();
                    break;
                case ANTICIPATE_OVERSHOOT:
                    this.interpolator = new AnticipateOvershootInterpolator();
                    break;
                case CYCLE:
                    // Uses the stored cycle count, which comes from the XML attribute or an
                    // earlier setCycleAnimation call.
                    setCycleAnimation(this.indicatorAnimCycles);
                    break;
                case DECELERATE:
                    this.interpolator = new DecelerateInterpolator();
                    break;
                case OVERSHOOT:
                    this.interpolator = new OvershootInterpolator();
                    break;
                case LINEAR:
                    this.interpolator = new LinearInterpolator();
                    break;
                case PATH:
                    setPathAnimation(this.indicatorAnimPathX1, this.indicatorAnimPathY1, this.indicatorAnimPathX2, this.indicatorAnimPathY2);
                    break;
                case SPRING:
                    // A fresh pair of springs is created on every call with the stored tension and
                    // friction.
                    setSpringAnimation(this.indicatorAnimSpringTension, this.indicatorAnimSpringFriction);
                    break;
                default:
                    this.interpolator = new LinearInterpolator();
                    break;
            }
        }
    }

    /**
     * Set the color of indicator.
     *
     * @param color The color value
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    /**
     * Sets the corner radius of indicator.
     *
     * @param radius The radius of indicator corner
     */
    public void setIndicatorCornerRadius(float radius) {
        this.indicatorCornerRadius = radius;
        invalidate();
    }

    /**
     * Set the Alpha value for IndicatorDrawable.
     *
     * @param alpha The current alpha set
     */
    public void setIndicatorDrawableAlpha(int alpha) {
        // No redraw is requested; the new alpha shows at the next draw.
        this.indicatorDrawable.setAlpha(alpha);
    }

    /**
     * Set indicator height.
     *
     * @param height The indicator height, a negative value fills the view height minus the paddings
     */
    public void setIndicatorHeight(float height) {
        // A negative height makes onDraw fill the height minus the top and bottom indicator
        // paddings.
        this.indicatorHeight = height;
        invalidate();
    }

    /**
     * Set indicator padding.
     *
     * @param left   left padding to apply
     * @param top    top padding to apply
     * @param right  right padding to apply
     * @param bottom bottom padding to apply
     */
    public void setIndicatorPadding(float left, float top, float right, float bottom) {
        this.indicatorPaddingLeft = left;
        this.indicatorPaddingTop = top;
        this.indicatorPaddingRight = right;
        this.indicatorPaddingBottom = bottom;
        invalidate();
    }

    /**
     * 设置加载状态
     *
     * @param loading 是否在加载中，true表示正在加载，false表示未加载完或者加载完毕
     */
    public void setLoadingEnabled(boolean loading) {
        // While loading, the whole control and every tab are disabled; currentTab must be set
        // beforehand.
        if (loading) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
        currentTab.setLoadingEnabled(loading);
        Log.d(TAG, "onTabSelect :" + currentTab.getPosition());
    }

    /**
     * Registers a callback to be invoked when this <code>NIOSegmentView</code> is changed.
     *
     * @param listener The callback that will run
     * @see #setCurrentTab(int)
     * @see #addTab(NIOTabView)
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    /**
     * Sets the path interpolator animation
     *
     * @param pathX1 The x coordinate of the first control point
     * @param pathY1 The y coordinate of the first control point
     * @param pathX2 The x coordinate of the second control point
     * @param pathY2 The y coordinate of the second control point
     */
    public void setPathAnimation(float pathX1, float pathY1, float pathX2, float pathY2) {
        this.indicatorAnimPathX1 = pathX1;
        this.indicatorAnimPathY1 = pathY1;
        this.indicatorAnimPathX2 = pathX2;
        this.indicatorAnimPathY2 = pathY2;
        // A cubic PathInterpolator from (0,0) to (1,1) with the two given control points.
        this.interpolator = new PathInterpolator(this.indicatorAnimPathX1, this.indicatorAnimPathY1, this.indicatorAnimPathX2, this.indicatorAnimPathY2);
    }

    /**
     * Sets the spring animation tension and friction.
     *
     * @param tension  The tension value to apply
     * @param friction The friction value to apply
     */
    public void setSpringAnimation(double tension, double friction) {
        this.indicatorAnimSpringTension = tension;
        this.indicatorAnimSpringFriction = friction;
        // springConfig is shared, so new values are written into it before both springs are
        // created with it.
        this.springConfig.tension = this.indicatorAnimSpringTension;
        this.springConfig.friction = this.indicatorAnimSpringFriction;
        this.leftSpring = this.springSystem.createSpring();
        this.leftSpring.setSpringConfig(this.springConfig);
        this.rightSpring = this.springSystem.createSpring();
        this.rightSpring.setSpringConfig(this.springConfig);
    }

    /**
     * Set the background color of tabs.
     *
     * @param color The color value
     */
    public void setTabBackgroundColor(int color) {
        this.tabBackgroundColor = color;
        invalidate();
    }

    /**
     * Set tabs enable(clickable) or not.
     *
     * @param clickable The clickable or not
     */
    public void setTabClickable(boolean clickable) {
        // Walks tabViewList up to tabCount, so it covers tabs that setupSegment has counted.
        for (int i = 0; i < tabCount; i++) {
            this.tabViewList.get(i).setClickable(clickable);
        }
    }

    /**
     * Set tabs padding.
     *
     * @param tabPadding The tab padding
     */
    public void setTabPadding(float tabPadding) {
        // tabPadding is applied only in updateTabStyles, so the change shows after the next
        // setupSegment.
        this.tabPadding = tabPadding;
        invalidate();
    }

    /**
     * Set the fixed width of each tab. </p>
     * Default value is <code>-1</code>.
     *
     * @param tabPerWidth The fixed width of each tab to apply
     * @see #setTabSpaceEqual(boolean)
     */
    public void setTabPerWidth(float tabPerWidth) {
        // Used only when setupSegment builds layout params; a value above 0 overrides
        // tabSpaceEqual there.
        this.tabPerWidth = tabPerWidth;
        invalidate();
    }

    /**
     * Sets the space equal of each tab.
     *
     * @param spaceEqual The tab space equal or not to apply
     */
    public void setTabSpaceEqual(boolean spaceEqual) {
        // Read only by setupSegment, so it affects tabs built after the change.
        this.tabSpaceEqual = spaceEqual;
        invalidate();
    }

    /**
     * Initializes the tab views with the given tab views and the initial position.
     *
     * @param tabViewList  <code>NIOTabView</code>s array
     * @param initPosition initial position
     */
    public void setupSegment(List<NIOTabView> tabViewList, int initPosition) {
        // Stores the caller's list itself, so later addTab and removeTabAt calls change that same
        // list.
        this.tabViewList = tabViewList;
        setupSegment(initPosition);
    }

    /**
     * @param initPosition initial position
     * @see #setupSegment(String[], int, int)
     */
    public void setupSegment(String[] tabTitleArray, int initPosition) {
        this.tabViewList.clear();
        for (int i = 0; i < tabTitleArray.length; i++) {
            // Each title gets a freshly inflated tab from the default layout; the list was cleared
            // first, so old tabs are dropped.
            NIOTabView tab = (NIOTabView) inflate(getContext(), R.layout.nio_segment_layout, null);
            tab.setTitle(tabTitleArray[i]);
            if (!this.tabViewList.contains(tab)) {
                this.tabViewList.add(tab);
            }
        }
        setupSegment(initPosition);
    }

    /**
     * Initializes the tab views with the layout and the certain current position that will be used.
     *
     * @param tabTitleArray The title string array
     * @param viewLayoutID  Layout resource id represented the view of <code>NIOTabView</code>
     * @param initPosition  initial position
     */
    public void setupSegment(String[] tabTitleArray, int viewLayoutID, int initPosition) {
        // One view is inflated only to check the layout's root type; it is not used as a tab.
        View view = inflate(getContext(), viewLayoutID, null);
        if (!(view instanceof NIOTabView)) {
            // A layout whose root is not an NIOTabView is rejected before the list is cleared, so
            // existing tabs survive.
            throw new ClassCastException("This layout is not a NIOTabView");
        }

        this.tabViewList.clear();
        for (int i = 0; i < tabTitleArray.length; i++) {
            NIOTabView tab = (NIOTabView) inflate(getContext(), viewLayoutID, null);
            tab.setTitle(tabTitleArray[i]);
            if (!this.tabViewList.contains(tab)) {
                this.tabViewList.add(tab);
            }
        }
        setupSegment(initPosition);
    }

    /**
     * @param initPosition initial position
     * @see #setupSegment(List, int)
     */
    public void setupSegment(int initPosition) {
        // currentPosition is set before the tabs are built, so updateTabStyles selects this index.
        this.currentPosition = initPosition;
        setupSegment();
    }

    /**
     * Initializes the tab data and views.
     */
    private void setupSegment() {
        this.tabCount = this.tabViewList.size();
        // Old children are removed so tabContainer holds exactly the tabs in tabViewList.
        this.tabContainer.removeAllViews();
        // By default each tab gets weight 1 and width 0, so 4 tabs in a 400 px container get 100
        // px each; otherwise tabs wrap their content.
        LinearLayout.LayoutParams tabLp = this.tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fixed width overrides both choices above.
        if (this.tabPerWidth > 0) {
            tabLp = new LinearLayout.LayoutParams((int) this.tabPerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Round tabs are squares of tabPerWidth; at the default -1 both sides become -1, which
        // LayoutParams reads as MATCH_PARENT.
        if (this.tabShape == SHAPE_ROUND) {
            //绝对圆形的tab
            tabLp = new LinearLayout.LayoutParams((int) this.tabPerWidth, (int) this.tabPerWidth);
        }

        for (int i = 0; i < this.tabCount; i++) {
            final NIOTabView tab = this.tabViewList.get(i);
            // -1 marks a tab with no position yet; positions set earlier through addTab(index,
            // tab) are kept.
            if (tab.getPosition() == -1) {
                tab.setPosition(i);
            }
            if (tab.parent == null) {
                tab.parent = this;
            }
            // The listener returns true for every event, so the tab's own click handling never
            // runs and selection happens only on ACTION_UP here.
            tab.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mGestureDetector != null) {
                        if (mGestureDetector.onTouchEvent(event)) {
                            return true;
                        } else {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (mActionUpCallback != null) {
                                    // A true result from the callback means it handled the tap,
                                    // and the selection is left unchanged.
                                    if (!mActionUpCallback.handleActionUp(event)) {
                                        handleTabViewTouchEvent(v);
                                    }
                                }
                            }
                        }
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            handleTabViewTouchEvent(v);
                        }
                    }
                    return true;
                }
            });

            // Each tab is inserted at its list index, keeping container order equal to list order.
            tabContainer.addView(tab, i, tabLp);
        }

        // Must run after every tab has been added, because it selects the current tab through the
        // container.
        updateTabStyles();
    }

    /**
     * Interface definition for a callback to be invoked when a
     * <code>NIOSegmentView</code> changed.
     */
    public interface OnTabChangeListener {
        /**
         * Callback that notifies when a tab is selected.
         *
         * @param segmentView The segmentView.
         * @param tab         The selected tab.
         */
        void onTabSelect(NIOSegmentView segmentView, NIOTabView tab);

        /**
         * Callback that notifies when a tab is reselected.
         *
         * @param segmentView The segmentView.
         * @param tab         The reselected tab.
         */
        void onTabReselect(NIOSegmentView segmentView, NIOTabView tab);
    }

    /**
     * A true return from handleActionUp blocks tab selection in the tabs' touch listener;
     * onTouchEvent ignores the result.
     */
    public interface ActionUpCallback {
        boolean handleActionUp(MotionEvent event);
    }
}
