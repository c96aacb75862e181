/*
 * A ListView for result cards that can size itself to its rows, animates rows for filtering and
 * paging, and keeps a skin-driven background. Measuring goes from onMeasure to preOnMeasure, which
 * may replace the height spec. It does so either by summing the attached rows, when wrap height is
 * both allowed in XML and switched on, or by using ListViewSizeHelper's data estimate when no rows
 * exist yet. While scrollable is false, dispatchTouchEvent makes the list tap-only and cancels a
 * press once the finger leaves its row. The skin listener is registered in onAttachedToWindow and
 * unregistered in onDetachedFromWindow.
 */
package com.tencent.wecarnavi.agent.ui.common.sr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.anim.SimpleAnimationListener;
import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.ease.CubicEaseOutInterpolator;
import com.tencent.wecarnavi.agent.ui.log.ViewLogHelper;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

@Keep
public class SRCommonListView extends ListView implements SkinStyleListener {

    private String TAG = getClass().getSimpleName();
    private boolean debug = false;

    /**
     * Holds the row position under the last ACTION_DOWN. After a press is cancelled it is set to
     * INVALID_POSITION - 1 (-2), so no later position can match it.
     */
    private int touchItemPosition;

    public SRCommonListView(final Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SRCommonListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SRCommonListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Reads supportWrapHeight from the SRListView styleable. With no attributes, or if reading
     * throws, bSupportWrapHeight keeps its false default and setWrapHeightEnable then does
     * nothing.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.SRListView);
            if (a != null) {
                bSupportWrapHeight = a.getBoolean(R.styleable.SRListView_supportWrapHeight, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                // Recycling in finally releases the TypedArray even when reading fails.
                a.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both log calls use the specs that were passed in or produced by preOnMeasure, so the end
        // entry shows the adjusted height spec.
        ViewLogHelper.logModeAndSize(this, "begin", widthMeasureSpec, heightMeasureSpec);

        int[] preProcess = preOnMeasure(widthMeasureSpec, heightMeasureSpec);

        widthMeasureSpec = preProcess[0];
        heightMeasureSpec = preProcess[1];

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewLogHelper.logModeAndSize(this, "end", widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the {width, height} specs. The width spec always passes through unchanged, and only
     * the height spec may be replaced, by one of two EXACTLY specs.
     */
    @Keep
    public int[] preOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightReal = MeasureSpec.getSize(heightMeasureSpec);

        // In the wrap branch, each currently attached child is measured with the parent's height
        // as an upper bound, and the heights are summed. Rows that are not attached are not
        // counted.
        if (mWrapHeight) {
            int dividerHeight = getDividerHeight();

            int childCount = getChildCount();

            int heightMax = MeasureSpec.makeMeasureSpec(heightReal, MeasureSpec.AT_MOST);

            int totalHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                child.measure(widthMeasureSpec, heightMax);
                int measuredHeight = child.getMeasuredHeight();
                ViewLogHelper.logMsg(this, "preOnMeasure", "singleHeight:" + measuredHeight);

                totalHeight += measuredHeight;
            }

            // The compound assignment adds a double and truncates the result back to int. Example:
            // three rows of 120 px with an 8 px divider give 360 + 8 × 2.15 = 377.2, stored as
            // 377. With a single row no divider is added.
            if (getChildCount() > 1) {
                totalHeight += dividerHeight * (getChildCount() - 0.85);
            }

            // getMinimumHeight acts as a floor. startFilterAnim raises it to the current height
            // while its fade runs.
            int minimumHeight = getMinimumHeight();
            if (totalHeight < minimumHeight) {
                totalHeight = minimumHeight;
            }
            // The item count is logged as 0 when no adapter is set.
            ViewLogHelper.logMsg(this, "preOnMeasure", "totalHeight:" + totalHeight + "---childCount:"
                    + childCount + " itemCount" + (getAdapter() == null ? 0 : getAdapter().getCount()));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
        }

        // This checks the original spec's mode, not the one just built. With no attached rows and
        // an AT_MOST parent, the data estimate therefore overrides the wrap result, which would
        // otherwise be only the minimum height.
        if (getChildCount() == 0 && heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeightByData(), MeasureSpec.EXACTLY);

            ViewLogHelper.logMsg(this, "preOnMeasure", " itemCount" + (getAdapter() == null ? 0 : getAdapter().getCount()));
        }

        return new int[] { widthMeasureSpec, heightMeasureSpec };
    }

    /**
     * Passes whatever adapter is currently set to ListViewSizeHelper.
     */
    private int measureHeightByData() {
        return ListViewSizeHelper.measureByData(getAdapter());
    }

    /**
     * bSupportWrapHeight comes only from XML. mWrapHeight is the runtime switch, and it changes
     * only through setWrapHeightEnable, which accepts a value only while support is on.
     */
    private boolean bSupportWrapHeight = false;
    private boolean mWrapHeight = false;

    /**
     * Fades out a snapshot of the current drawing. The cached image becomes the background, and
     * its alpha runs linearly from 255 to 0 over one second.
     */
    public void startFilterAnim() {
        buildDrawingCache();

        // The bitmap is made before the drawing cache is destroyed.
        Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
        destroyDrawingCache();
        setBackground(new BitmapDrawable(getResources(), bitmap));
        // Keeps the current height as a floor, which preOnMeasure honours while the snapshot
        // fades.
        setMinimumHeight(getHeight());

        ValueAnimator valueAnim = ValueAnimator.ofInt(255, 0);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (Integer) animation.getAnimatedValue();

                // At the final value the snapshot is dropped and the height floor is lowered back
                // to 0.
                if (alpha == 0) {
                    setBackground(null);
                    setMinimumHeight(0);
                } else {
                    Drawable drawable = getBackground();
                    if (drawable != null) {
                        drawable.setAlpha(alpha);
                        setBackground(drawable);
                    }
                }
            }
        });

        valueAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Once the fade ends, the normal skin background replaces the cleared one.
                setBackground(FastUiUtils.getDrawable(R.drawable.bg_base_list_view_item));
            }
        });

        valueAnim.setInterpolator(new LinearInterpolator());

        final long DURATION = 1000l;
        valueAnim.setDuration(DURATION);
        valueAnim.start();
    }

    /**
     * 筛选后位置变化的项从原位置移动到新位置并淡入
     */
    public void animChildInFilter(View view, SelectSRData.DisplayItem item, int position) {
        // Runs only for items whose earlier position was recorded and differs from the current
        // one. A preDisplayPosition of -1 means there is nothing to animate.
        if (item != null && item.preDisplayPosition != -1 && item.preDisplayPosition != item.displayPosition) {
            int fromPosition = item.preDisplayPosition;
            int toPosition = item.displayPosition;
            TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, fromPosition - toPosition,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setDuration(DURATION);
            // Resetting to -1 makes the animation play once rather than again each time the row is
            // rebound.
            item.preDisplayPosition = -1;
            translate.setInterpolator(new CubicEaseOutInterpolator(DURATION));
            translate.setDuration(DURATION);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(translate);
            set.addAnimation(alpha);
            view.startAnimation(set);
        }
    }

    /**
     * Ignored unless the XML attribute allowed wrap height. A layout is requested only when the
     * value actually changes.
     */
    public void setWrapHeightEnable(boolean bEnable) {

        if (bSupportWrapHeight) {
            if (debug) {
                LogUtils2.log("Agent", "setWrapHeightEnable " + bEnable);
            }

            if (mWrapHeight != bEnable) {
                mWrapHeight = bEnable;
                requestLayout();
            }
        }
    }

    public boolean isWrapHeightSupport() {
        return bSupportWrapHeight;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Private with no setter in this class, so it keeps false and dispatchTouchEvent always takes
     * the tap-only path.
     */
    private boolean scrollable = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In tap-only mode, DOWN is delivered normally and MOVE never reaches ListView, so the
        // list cannot scroll. UP is delivered only if it lands on the same row as the DOWN.
        if (!isScrollable()) {
            int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                touchItemPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

                return super.dispatchTouchEvent(ev);

            } else if (action == MotionEvent.ACTION_MOVE) {
                int pointToPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Leaving the pressed row sends a CANCEL to ListView to clear the press, then
                // restores MOVE on the same event object. The -2 marker makes every later MOVE
                // send another CANCEL and makes the closing UP get swallowed.
                if (pointToPosition != touchItemPosition) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);

                    ev.setAction(MotionEvent.ACTION_MOVE);
                    touchItemPosition = AdapterView.INVALID_POSITION - 1;
                }

                return true;

            } else if (action == MotionEvent.ACTION_UP) {
                // pointToPosition returns INVALID_POSITION between rows, which also counts as a
                // different row here.
                int pointToPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (pointToPosition != touchItemPosition) {
                    return true;
                }

                // UP over the same row as the DOWN is dispatched once here.
                return super.dispatchTouchEvent(ev);
            }

            // Other actions, such as CANCEL or pointer events, pass through unchanged.
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * animChildInFilter uses this for both the translation and the fade. startFilterAnim uses its
     * own local constant of the same value.
     */
    final long DURATION = 1000;
    /**
     * NaN means no offset has been seen yet.
     */
    private float mItemOffset = Float.NaN;
    private int mDirection = 0;

    public void setItemOffset(float itemOffset) {
        // Float.compare treats NaN as equal to NaN, so the first call only stores the offset and
        // leaves mDirection at 0. After that, a larger offset gives TO_RIGHT, and an equal or
        // smaller one gives TO_LEFT.
        if (Float.compare(mItemOffset, Float.NaN) != 0) {
            if (mItemOffset < itemOffset) {
                mDirection = TO_RIGHT;
            } else {
                mDirection = TO_LEFT;
            }
        }
        mItemOffset = itemOffset;
    }

    public static final int TO_LEFT = -1;
    public static final int TO_RIGHT = 1;

    public int getDirection() {
        return mDirection;
    }

    /**
     * Public stagger and length, in milliseconds, for the slide methods. Row i starts at delay ×
     * i, so with five rows the last one starts at 400 ms and finishes at 900 ms.
     */
    public long delay = 100;
    public long duration = 500;

    /**
     * Slide left out.
     */
    public void slideLeftOut() {
        // Rows slide out one full width to the left in turn. All but the last keep their end
        // position through fillAfter, so they stay hidden until the last row finishes.
        for (int i = 0; i < getChildCount(); i++) {
            TranslateAnimation slideLeftOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            // 启动时间
            slideLeftOut.setStartOffset(delay * i);
            // 动画时长
            slideLeftOut.setDuration(duration);
            // 最后一个控件时添加监听
            if (i == getChildCount() - 1) {
                slideLeftOut.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        // When the last row finishes, the view's translation is reset and every
                        // row's animation is cleared. This returns rows that were held at their
                        // end position to their laid-out place.
                        setTranslationX(0);

                        // Clear all animation.
                        for (int i = 0; i < getChildCount(); i++) {
                            getChildAt(i).clearAnimation();
                        }
                    }
                });
            } else {
                slideLeftOut.setFillAfter(true);
            }
            // 设置插值器
            slideLeftOut.setInterpolator(new CubicEaseOutInterpolator(duration));

            getChildAt(i).startAnimation(slideLeftOut);
        }

        // force adapter to re draw contents.
        invalidateViews();
    }

    /**
     * Slide left in.
     */
    public void slideLeftIn() {
        // Rows enter from one full width to the left, staggered as in slideLeftOut. No fill or end
        // listener is set, since each row ends at its normal place.
        for (int i = 0; i < getChildCount(); i++) {
            TranslateAnimation slideLeftIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            // 启动时间
            slideLeftIn.setStartOffset(delay * i);
            // 动画时长
            slideLeftIn.setDuration(duration);
            // 设置插值器
            slideLeftIn.setInterpolator(new CubicEaseOutInterpolator(duration));

            getChildAt(i).startAnimation(slideLeftIn);
        }

        // force adapter to re draw contents.
        invalidateViews();
    }

    /**
     * Slide right in.
     */
    public void slideRightIn() {
        // Same as slideLeftIn, but rows enter from one full width to the right.
        for (int i = 0; i < getChildCount(); i++) {
            TranslateAnimation slideRightIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            // 启动时间 每一个比上一个延迟启动
            slideRightIn.setStartOffset(delay * i);
            // 设置插值器
            slideRightIn.setInterpolator(new CubicEaseOutInterpolator(duration));
            // 动画时长
            slideRightIn.setDuration(duration);

            getChildAt(i).startAnimation(slideRightIn);
        }
        // force adapter to re draw contents.
        invalidateViews();
    }

    /**
     * Slide right out.
     */
    public void slideRightOut() {
        // Mirrors slideLeftOut toward the right: fillAfter on all but the last row, and the same
        // cleanup when the last row ends.
        for (int i = 0; i < getChildCount(); i++) {
            TranslateAnimation slideRightIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            // 启动时间
            slideRightIn.setStartOffset(delay * i);
            // 动画时长
            slideRightIn.setDuration(duration);
            // 设置插值器
            slideRightIn.setInterpolator(new CubicEaseOutInterpolator(duration));
            // 最后一个控件时添加监听
            if (i == getChildCount() - 1) {
                slideRightIn.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        setTranslationX(0);

                        // Clear all animation.
                        for (int i = 0; i < getChildCount(); i++) {
                            getChildAt(i).clearAnimation();
                        }
                    }
                });
            } else {
                slideRightIn.setFillAfter(true);
            }

            getChildAt(i).startAnimation(slideRightIn);
        }

        // force adapter to re draw contents.
        invalidateViews();
    }

    @Override
    public void onSkinStyleChanged(SkinStyle skinStyle) {
        // Reloads the drawable resource, so the background follows whatever the new skin style
        // resolves it to.
        setBackground(FastUiUtils.getDrawable(R.drawable.bg_base_list_view_item));
    }

    /**
     * Empty; the skin is applied through onSkinStyleChanged and onAttachedToWindow instead.
     */
    @Keep
    public void initSkin(boolean isDay) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration on attach, so a detached list no longer receives skin
        // changes.
        NaviCore.getSkinManager().unregisterSkinStyleListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NaviCore.getSkinManager().registerSkinStyleListener(this);
        // Applies the skin background at attach time, so the list has it before any style change
        // arrives.
        setBackground(FastUiUtils.getDrawable(R.drawable.bg_base_list_view_item));
    }
}
