/*
 * Draws a horizontal route progress bar whose traffic-colored segments, via-point icons and car
 * icon are placed by scaling route distances onto a pixel width. init reads attributes, builds the
 * seven-entry traffic color list, fixes the bar width and scales the icon bitmaps. setProgress and
 * setRouteProgress turn distances into the cursor x and, for setRouteProgress, into colored
 * segments. refreshViaRemainList and onArrivalVia keep the via list and its icon rectangles
 * aligned index by index. onDraw paints everything inside one offscreen layer, clipping the
 * colored fills to a rounded mask. onMeasure must run before the car icon and bar height are
 * usable.
 */
package com.tencent.navibiz.navi.eta;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.display.DisplayUtil;

import app.skin3.ResourceUtils2;

import app.device3.ScreenAdapter2;

public class RoadConditionInfoRoundView extends View {

    private static final String TAG = "RoadConditionInfoView";

    /**
     * Set in init from DisplayUtil.getScreenHeight; no method shown here reads it afterwards.
     */
    public int mScreenWidth = 720;

    /**
     * Colored segments in pixel coordinates, laid end to end from mPaddingLeft; rebuilt by
     * refreshRoadCondRenderItems and walked by onDraw.
     */
    public List<RoadCondRenderItem> mRoadCondRenderItems = new CopyOnWriteArrayList<>();
    /**
     * Scratch item reused by onDraw only to carry the cursor x as the start of the first segment
     * still ahead of the car.
     */
    public RoadCondRenderItem mPassedSegment = new RoadCondRenderItem();

    public int mTotalDistance;      // 总路长
    public int mPassedDistance;     // 已走距离

    /**
     * Passed stretch of the bar: updateCursor sets it from mPaddingLeft to mCurrentPos, and its
     * color is traffic color index 6.
     */
    public RoadCondRenderItem mPassedItem;

    /**
     * Car x in view pixels, mPaddingLeft already included.
     */
    public int mCurrentPos;

    public Paint mPaint;
    public Paint mGradientPaint;

    /**
     * Seven colors in a fixed order filled by fillTrafficColors; a RouteEvent road condition value
     * is used directly as an index into it.
     */
    public List<Integer> mTrafficColors;

    public int mRoadCondCtrlWidth;
    public int mRoadCondCtrlHeight;
    public int mPaddingLeft;
    /**
     * Stays 0 until the first onMeasure, so bar rectangles drawn before that have no height.
     */
    public int mBarHalfHeight;
    /**
     * Total width from the rcv_fixed_width attribute; 0 means the card dimension is used instead.
     */
    public int fixedWidth;
    /**
     * Bar bottom y, derived in onMeasure from half the control height plus mBarHalfHeight.
     */
    public int mRoadCondCtrlBottom;

    // gradient
    public Shader mLeftGradient;
    public Shader mRightGradient;
    /**
     * Width of each edge fade; the left fade covers [mPaddingLeft, mPaddingLeft + mGradientWidth]
     * and the right fade mirrors it at the bar's end.
     */
    public int mGradientWidth;

    // car locator
    public Bitmap mCarLocatorBitmap;
    public Bitmap mViaBitmap;
    public Bitmap mNewEnergyViaBitmap;

    public int mLocatorWidth;
    public int mLocatorHeight;
    public int mLocatorHalfWidth;
    public Rect mLocatorSrcRect;
    public Rect mLocatorDestRect;

    public int mViaWidth;
    public int mViaHeight;
    public int mViaHalfWidth;
    public Rect mViaSrcRect;

    /**
     * Parallel to mViaList: entry i holds the icon rectangle for via i, which onDraw and
     * onArrivalVia rely on.
     */
    public ArrayList<Rect> mViaDestRects = new ArrayList(); // 经过点区域

    /**
     * Holds only entries whose passPointType / 2 equals 1, i.e. types 2 and 3.
     */
    public CopyOnWriteArrayList<ViaRemainInfo> mViaList = new CopyOnWriteArrayList<>();

    /**
     * Kept so refresh can rebuild the segments after a width change.
     */
    public List<RouteEvent> routeEvents;

    public boolean alwaysNightMode;
    /**
     * When false, onDraw skips the segment list and paints two plain fills split at the cursor.
     */
    public boolean isOnlineRoute = true;
    public boolean isInFloatingNaviView;

    public RoadConditionInfoRoundView(Context context) {
        this(context, null);
    }

    public RoadConditionInfoRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Order matters: colors must exist before mPassedItem reads index 6, and the gradients must be
     * built after the width has settled, because their end points are fixed pixel x values.
     */
    public final void init(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(attrs, R.styleable.RoadConditionInfoRoundView);
            alwaysNightMode = typedArray.getBoolean(R.styleable.RoadConditionInfoRoundView_rcv_alwaysNightMode, false);
            mPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.RoadConditionInfoRoundView_rcv_paddingLeft, 0);
            fixedWidth = typedArray.getDimensionPixelOffset(R.styleable.RoadConditionInfoRoundView_rcv_fixed_width, 0);
            typedArray.recycle();
        }

        // traffic colors
        mTrafficColors = new CopyOnWriteArrayList<>();
        fillTrafficColors(alwaysNightMode, mTrafficColors);

        // Passed stretch starts at 0..0 and is given real bounds by the next updateCursor.
        mPassedItem = new RoadCondRenderItem(0, 0, mTrafficColors.get(6));

        mScreenWidth = DisplayUtil.getScreenHeight(context);

        // Width example: a fixed width of 400px with dp_48 at 48px gives a 352px bar; otherwise
        // the card width minus dp_64 is used.
        if (fixedWidth != 0) {
            mRoadCondCtrlWidth = fixedWidth - getResources().getDimensionPixelOffset(R.dimen.dp_48);
        } else {
            mRoadCondCtrlWidth = getResources()
                .getDimensionPixelOffset(R.dimen.guide_card_width);
            mRoadCondCtrlWidth = mRoadCondCtrlWidth - getResources()
                .getDimensionPixelOffset(R.dimen.dp_64);
        }

        // May replace the width just computed when the layout mode is 1.
        updateCtrlSize();

        mRoadCondCtrlHeight = getResources().getDimensionPixelOffset(R.dimen.dp_46);

        // car locator Bitmap
        mCarLocatorBitmap = ((BitmapDrawable) ResourceUtils.getDefaultDrawable(R.drawable.ic_car_locator))
                .getBitmap();
        mViaBitmap = ((BitmapDrawable) ResourceUtils.getDefaultDrawable(R.drawable.ic_via_point)).getBitmap();
        if (alwaysNightMode) {
            // fixed night mode: not skinned
            mNewEnergyViaBitmap = ((BitmapDrawable) ResourceUtils
                .getDefaultDrawable(R.drawable.skin_ic_via_new_energy)).getBitmap();
        } else {
            mNewEnergyViaBitmap = ((BitmapDrawable) ResourceUtils2
                .getDrawable(R.drawable.skin_ic_via_new_energy)).getBitmap();
        }
        mLocatorWidth = getResources().getDimensionPixelOffset(R.dimen.dp_46);
        mLocatorHeight = getResources().getDimensionPixelOffset(R.dimen.dp_46);

        mViaWidth = getResources().getDimensionPixelOffset(R.dimen.dp_46);
        mViaHeight = getResources().getDimensionPixelOffset(R.dimen.dp_46);

        // Icons are rescaled to 46dp squares so the source rectangles below cover exactly the
        // scaled bitmaps.
        mCarLocatorBitmap = scaleBitmap(mCarLocatorBitmap, mLocatorWidth, mLocatorHeight);
        mViaBitmap = scaleBitmap(mViaBitmap, mViaWidth, mViaHeight);
        mNewEnergyViaBitmap = scaleBitmap(mNewEnergyViaBitmap, mViaWidth, mViaHeight);

        // Using the larger side keeps the destination rectangles square even if width and height
        // differ.
        mLocatorHalfWidth = Math.max(mLocatorWidth, mLocatorHeight) / 2;

        mViaHalfWidth = Math.max(mViaWidth, mViaHeight) / 2;

        mLocatorSrcRect = new Rect(0, 0, mLocatorWidth, mLocatorHeight);

        mViaSrcRect = new Rect(0, 0, mViaWidth, mViaHeight);

        mLocatorDestRect = new Rect();

        mPaint = new Paint();

        // Gradient
        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);

        mGradientWidth = getResources().getDimensionPixelOffset(R.dimen.dp_32);

        // Both shaders sit at half the control height and use CLAMP, so the end colors are held
        // outside the fade span.
        mLeftGradient = new LinearGradient(mPaddingLeft, mRoadCondCtrlHeight / 2,
            mPaddingLeft + mGradientWidth, mRoadCondCtrlHeight / 2,
            getResources().getColor(R.color.skin_map_route_guide_gradient_left_start),
            getResources().getColor(R.color.skin_map_route_guide_gradient_left_end),
            Shader.TileMode.CLAMP);

        mRightGradient = new LinearGradient(mPaddingLeft + mRoadCondCtrlWidth
            - mGradientWidth, mRoadCondCtrlHeight / 2, mPaddingLeft +
            mRoadCondCtrlWidth, mRoadCondCtrlHeight / 2,
            getResources().getColor(R.color.skin_map_route_guide_gradient_right_start),
            getResources().getColor(R.color.skin_map_route_guide_gradient_right_end),
            Shader.TileMode.CLAMP);

        TLog.d(TAG, "size(" + mRoadCondCtrlWidth + ", " + mRoadCondCtrlHeight + ")");

    }

    /**
     * Does nothing on a null list; otherwise clears it and appends colors in the order unknown,
     * clear, slow, congestion, heavy congestion, fast, passed, so index 6 is the passed color.
     * Night mode reads plain resources; otherwise ResourceUtils2 supplies skinned colors.
     */
    public final void fillTrafficColors(boolean alwaysNightMode, List<Integer> trafficColors) {
        if (trafficColors == null) {
            return;
        }
        trafficColors.clear();
        if (alwaysNightMode) {
            // 不支持换肤
            trafficColors.add(getResources().getColor(R.color.skin_map_route_guide_unknown_traffic_color));
            trafficColors.add(getResources().getColor(R.color.skin_map_route_guide_clear_traffic_color));
            trafficColors.add(getResources().getColor(R.color.skin_map_route_guide_slow_traffic_color));
            trafficColors.add(getResources().getColor(R.color.skin_map_route_guide_congestion_traffic_color));
            trafficColors
                    .add(getResources().getColor(R.color.skin_map_route_guide_heavy_congestion_traffic_color));
            trafficColors.add(getResources().getColor(R.color.skin_map_route_guide_fast_traffic_color));
            trafficColors.add(getResources().getColor(R.color.skin_map_route_guide_passed_traffic_color));
        } else {
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_unknown_traffic_color));
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_clear_traffic_color));
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_slow_traffic_color));
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_congestion_traffic_color));
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_heavy_congestion_traffic_color));
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_fast_traffic_color));
            trafficColors.add(ResourceUtils2.getColor(
                    R.color.skin_map_route_guide_passed_traffic_color));
        }
    }

    /**
     * Scales the whole source bitmap through a matrix so the filtered result comes out about
     * newWidth by newHeight; for example 92x92 scaled to 46x46 uses factor 0.5 on both axes.
     */
    public Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        matrix.postScale(scaleWidth,scaleHeight);// 长和宽放大缩小的比例
        Bitmap bitmap = Bitmap.createBitmap(origin,0,0, (int) width, (int) height,matrix,true);

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An online route with no segments draws nothing at all, not even the car.
        if (isOnlineRoute && mRoadCondRenderItems.size() == 0) {
            return;
        }

        // Reads the cursor once so every part of this frame uses the same x.
        int tempPos = mCurrentPos;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.parseColor("#000000"));
        // All bar drawing goes into one offscreen layer so the SRC_IN step below only mixes with
        // pixels drawn in this frame.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
            Canvas.ALL_SAVE_FLAG);

        // draw bg
        mPaint.setXfermode(null);
        // Opaque rounded rectangle that acts as a mask: with SRC_IN the later colored fills keep
        // only its covered pixels, which gives the bar its rounded ends.
        canvas.drawRoundRect(new RectF(mPaddingLeft,
                mRoadCondCtrlHeight / 2 - mBarHalfHeight,
                mPaddingLeft + mRoadCondCtrlWidth,
                mRoadCondCtrlHeight / 2 + mBarHalfHeight),
            getResources().getDimensionPixelOffset(R.dimen.dp_18),
            getResources().getDimensionPixelOffset(R.dimen.dp_18),
            mPaint);

        mPaint.setXfermode(new PorterDuffXfermode(
            PorterDuff.Mode.SRC_IN));

        // draw road condition
        int centerY = mRoadCondCtrlHeight / 2;
        // Finds the first segment whose end is at or past the cursor, paints the passed stretch up
        // to the cursor, then paints that segment from the cursor to its end and every later
        // segment in full, and stops. If every segment ends before the cursor, no segment color is
        // painted.
        if (isOnlineRoute) {
            boolean isCurrentRenderItem = false;
            for (int index = 0; index < mRoadCondRenderItems.size(); ++index) {
                RoadCondRenderItem roadCondRenderItem = mRoadCondRenderItems.get(index);
                if (roadCondRenderItem.end < tempPos) {
                    continue;
                }
                mPassedSegment.start = tempPos;
                mPaint.setColor(mPassedItem.color);
                canvas.drawRect(
                    mPassedItem.start,
                    centerY - mBarHalfHeight,
                    tempPos,
                    centerY + mBarHalfHeight,
                    mPaint);

                for (int j = index; j < mRoadCondRenderItems.size(); ++j) {
                    RoadCondRenderItem roadCondRenderItem1 = mRoadCondRenderItems.get(j);
                    mPaint.setColor(roadCondRenderItem1.color);
                    // Only the first segment drawn starts at the cursor, so the passed color is
                    // not overdrawn.
                    if (!isCurrentRenderItem) {
                        isCurrentRenderItem = true;
                        canvas.drawRect(mPassedSegment.start,
                            centerY - mBarHalfHeight, roadCondRenderItem1.end,
                            centerY + mBarHalfHeight, mPaint);
                    } else {
                        canvas.drawRect(
                            roadCondRenderItem1.start,
                            centerY - mBarHalfHeight,
                            roadCondRenderItem1.end,
                            centerY + mBarHalfHeight,
                            mPaint);
                    }
                }
                break;
            }

        } else {
            // Without segments: passed color from the left edge to the cursor, and color index 0
            // from the cursor to the bar's right end.
            mPaint.setColor(mTrafficColors.get(6));
            canvas.drawRect(mPaddingLeft,
                centerY - mBarHalfHeight,
                tempPos,
                centerY + mBarHalfHeight,
                mPaint);

            mPaint.setColor(mTrafficColors.get(0));
            canvas.drawRect(tempPos,
                centerY - mBarHalfHeight,
                mPaddingLeft + mRoadCondCtrlWidth,
                centerY + mBarHalfHeight,
                mPaint);
        }

        // draw gradient
        mGradientPaint.setShader(mLeftGradient);
        canvas.drawRect(mPaddingLeft, mRoadCondCtrlHeight / 2 - mBarHalfHeight,
            mPaddingLeft + mGradientWidth,
            mRoadCondCtrlHeight / 2 + mBarHalfHeight, mGradientPaint);

        mGradientPaint.setShader(mRightGradient);
        canvas.drawRect(mPaddingLeft + mRoadCondCtrlWidth - mGradientWidth,
            mRoadCondCtrlHeight / 2 - mBarHalfHeight,
            mPaddingLeft + mRoadCondCtrlWidth,
            mRoadCondCtrlHeight / 2 + mBarHalfHeight, mGradientPaint);

        // Back to normal compositing so the icons draw over the bar instead of being clipped by
        // the mask.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // draw via
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);

        // Icons are drawn only while the two parallel lists have equal sizes, otherwise rectangles
        // could not be matched to vias.
        if (mViaList != null && !mViaList.isEmpty() && mViaDestRects != null &&
            mViaDestRects.size() == mViaList.size()) {

            // draw via points
            for (int i = mViaList
                .size() - 1; i >= 0; i--) {
                ViaRemainInfo viaRemainInfo = mViaList.get(i);
                // An odd type, 3 among the kept types, draws the new-energy icon; type 2 draws the
                // standard one.
                if (viaRemainInfo.passPointType % 2 == 1) {
                    canvas.drawBitmap(mNewEnergyViaBitmap,
                        mViaSrcRect, mViaDestRects.get(i), mPaint);
                } else {
                    canvas.drawBitmap(mViaBitmap, mViaSrcRect,
                        mViaDestRects.get(i), mPaint);
                }
            }
        }

        // draw locator
        mLocatorDestRect.left = tempPos - mLocatorHalfWidth;
        mLocatorDestRect.right = mLocatorDestRect.left + 2 * mLocatorHalfWidth;
        canvas.drawBitmap(mCarLocatorBitmap, mLocatorSrcRect, mLocatorDestRect, mPaint);

        // Composites the layer onto the canvas, applying the masking done above.
        canvas.restoreToCount(count);
    }

    private void setParentClipChildren(boolean clipChildren) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clipChildren);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Disables parent clipping so the 46dp icons, taller than the view's suggested height, can
        // paint outside the view's bounds.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The car icon's vertical bounds and the bar height are set here, so the icon has no
        // height until the first measure.
        mLocatorDestRect.top = mRoadCondCtrlHeight / 2 - mLocatorHalfWidth;
        mLocatorDestRect.bottom = mLocatorDestRect.top + 2 * mLocatorHalfWidth;

        mBarHalfHeight = getResources().getDimensionPixelOffset(R.dimen.dp_4);

        mRoadCondCtrlBottom = mRoadCondCtrlHeight / 2 + mBarHalfHeight;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        // Reserves the left padding on both sides.
        return 2 * mPaddingLeft;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return getPaddingTop() + getPaddingBottom();
    }

    /**
     * Maps a via's remainDist onto the bar from the left edge. Example: a 500px bar, 10000 total
     * and remainDist 2000 give ratio 0.05, 100px, and mPaddingLeft + 100. With no total distance
     * every via sits at the left edge.
     */
    public final int getPoiDrawLeft(ViaRemainInfo viaAndDestInfo) {
        //not has route
        if (mTotalDistance > 0) {
            float ratio = mRoadCondCtrlWidth / (mTotalDistance * 1.0f);
            int draw = (int) (ratio * viaAndDestInfo.remainDist);
            TLog.d(TAG, "[debug_via_point] getPoiDrawLeft " +
                " viaRemainInfo.routeDistance = " + viaAndDestInfo.remainDist + ",mTotalDistance = " +
                mTotalDistance);
            return draw + mPaddingLeft;
        } else {
            return mPaddingLeft;
        }
    }

    /**
     * Moves the cursor only; segments stay as they are.
     */
    public void setProgress(int totalDistance, int passedDistance) {
        updateCursor(totalDistance, passedDistance);
        invalidate();
    }

    /**
     * Stores the distances and turns passed distance into a pixel x. Example: a 500px bar, 10000
     * total and 4000 passed give ratio 0.05 and mCurrentPos = 200 + mPaddingLeft; the passed
     * stretch then spans mPaddingLeft to that x.
     */
    public final void updateCursor(int totalDistance, int passedDistance) {
        mTotalDistance = totalDistance;
        mPassedDistance = passedDistance;

        float ratio = mRoadCondCtrlWidth / (mTotalDistance * 1.0f);

        mCurrentPos = (int) (ratio * passedDistance) + mPaddingLeft;

        mPassedItem.start = mPaddingLeft;
        mPassedItem.end = mCurrentPos;

        TLog.d(TAG, "mTotalDistance: " + mTotalDistance + ", passedDistance: " + passedDistance +
            ", mCurrentPos: " + mCurrentPos);
    }

    /**
     * Cursor first, then segments, then one redraw for both.
     */
    public void setRouteProgress(int totalDistance, int passedDistance, List<RouteEvent> events) {
        updateCursor(totalDistance, passedDistance);
        routeEvents = events;
        refreshRoadCondRenderItems(totalDistance, passedDistance, events);
        invalidate();
    }

    /**
     * Lays segments end to end, each length scaled by width over total and truncated to whole
     * pixels. Example: a 500px bar, 1000 total and three events of 333 each give 166px apiece,
     * ending at 498; the last end is then forced to the right edge. A null or empty event list
     * leaves the previous segments in place.
     */
    public final void refreshRoadCondRenderItems(int totalDistance, int passedDistance, List<RouteEvent> events) {
        if (events != null && events.size() > 0) {
            int tempStart = mPaddingLeft;
            mRoadCondRenderItems.clear();
            float ratio = mRoadCondCtrlWidth / (totalDistance * 1.0f);
            int len = 0;
            for (RouteEvent roadCond : events) {
                RoadCondRenderItem item = new RoadCondRenderItem();
                item.start = tempStart;
                len = (int) (roadCond.getLength() * ratio);
                tempStart += len;
                item.end = tempStart;
                // The road condition value must lie between 0 and 6 to index the color list.
                item.color = mTrafficColors.get(roadCond.getRoadCond());
                mRoadCondRenderItems.add(item);
            }
        }
        // Pins the final segment to the right edge so truncation never leaves a gap.
        if (mRoadCondRenderItems.size() > 0) {
            mRoadCondRenderItems.get(mRoadCondRenderItems.size() - 1).end = mRoadCondCtrlWidth + mPaddingLeft;
            TLog.d(TAG, "refreshRoadCondRenderItem mRoadCondRenderItems: " + GsonUtils.toJson(mRoadCondRenderItems));
        }
    }

    /**
     * Recomputes width and reloads skin-dependent colors, bitmaps and gradients, then redraws.
     * Segments are rebuilt with the new width and the colors held at that point; via rectangles
     * are not recalculated here.
     */
    public void refresh() {
        if (fixedWidth != 0) {
            mRoadCondCtrlWidth = fixedWidth - getResources().getDimensionPixelOffset(R.dimen.dp_48);
        } else {
            mRoadCondCtrlWidth = getResources()
                .getDimensionPixelOffset(R.dimen.guide_card_width);
            mRoadCondCtrlWidth = mRoadCondCtrlWidth - getResources()
                .getDimensionPixelOffset(R.dimen.dp_64);
        }

        updateCtrlSize();

        // Runs before the color list below is replaced, so the segments take colors from the list
        // held at this point.
        refreshRoadCondRenderItems(mTotalDistance, mPassedDistance, routeEvents);

        // traffic colors
        mTrafficColors = new CopyOnWriteArrayList<>();

        // car locator Bitmap
        mCarLocatorBitmap = ((BitmapDrawable) ResourceUtils.getDefaultDrawable(R.drawable.ic_car_locator))
                .getBitmap();
        mViaBitmap = ((BitmapDrawable) ResourceUtils.getDefaultDrawable(R.drawable.ic_via_point)).getBitmap();
        if (alwaysNightMode) {
            // fixed night mode: not skinned
            mNewEnergyViaBitmap = ((BitmapDrawable) ResourceUtils
                .getDefaultDrawable(R.drawable.skin_ic_via_new_energy)).getBitmap();
        } else {
            mNewEnergyViaBitmap = ((BitmapDrawable) ResourceUtils2
                .getDrawable(R.drawable.skin_ic_via_new_energy)).getBitmap();
        }

        fillTrafficColors(alwaysNightMode, mTrafficColors);

        mPassedItem = new RoadCondRenderItem(0, 0, mTrafficColors.get(6));

        mCarLocatorBitmap = scaleBitmap(mCarLocatorBitmap, mLocatorWidth, mLocatorHeight);
        mViaBitmap = scaleBitmap(mViaBitmap, mViaWidth, mViaHeight);
        mNewEnergyViaBitmap = scaleBitmap(mNewEnergyViaBitmap, mViaWidth, mViaHeight);


        mLeftGradient = new LinearGradient(mPaddingLeft, mRoadCondCtrlHeight / 2,
            mPaddingLeft + mGradientWidth, mRoadCondCtrlHeight / 2,
            getResources().getColor(R.color.skin_map_route_guide_gradient_left_start),
            getResources().getColor(R.color.skin_map_route_guide_gradient_left_end),
            Shader.TileMode.CLAMP);

        mRightGradient = new LinearGradient(mPaddingLeft + mRoadCondCtrlWidth
            - mGradientWidth, mRoadCondCtrlHeight / 2, mPaddingLeft +
            mRoadCondCtrlWidth, mRoadCondCtrlHeight / 2,
            getResources().getColor(R.color.skin_map_route_guide_gradient_right_start),
            getResources().getColor(R.color.skin_map_route_guide_gradient_right_end),
            Shader.TileMode.CLAMP);

        TLog.d(TAG, "size(" + mRoadCondCtrlWidth + ", " + mRoadCondCtrlHeight + ")");

        invalidate();
    }

    public int getRoadCondCtrlWidth() {
        return mRoadCondCtrlWidth;
    }

    public int getRoadCondCtrlHeight() {
        return mRoadCondCtrlHeight;
    }

    /**
     * Keeps only entries whose passPointType / 2 is 1, so types 2 and 3 pass and null entries are
     * logged by id. The icon rectangles are rebuilt from the filtered list so both lists share
     * indices.
     */
    public void refreshViaRemainList(CopyOnWriteArrayList<ViaRemainInfo> viaAndDestInfos) {
        if (mViaList != null) {
            mViaList.clear();
            if (viaAndDestInfos != null && !viaAndDestInfos.isEmpty()) {
                for (ViaRemainInfo list : viaAndDestInfos) {
                    if (list != null && (list.passPointType / 2 == 1)) {
                        mViaList.add(list);
                    } else {
                        TLog.d(TAG, "refreshRoadConditionViewViaList poi id " + (list == null ? "null" : list.poiId));
                    }
                }
            }
            TLog.d(TAG, "refreshRoadConditionViewViaList size = " + mViaList.size());
        }
        ArrayList<Rect> destRectList = getViaListDestRect();
        if (mViaDestRects != null) {
            mViaDestRects.clear();
            // A null result means no vias, leaving the rectangle list empty.
            if (destRectList != null) {
                mViaDestRects.addAll(destRectList);
            }
        }
        invalidate();
    }

    /**
     * Returns null for an empty via list, otherwise one square per via centred vertically on the
     * control and horizontally on getPoiDrawLeft.
     */
    private ArrayList<Rect> getViaListDestRect() {
        if (mViaList == null || mViaList.isEmpty()) {
            return null;
        }
        ArrayList<Rect> list = new ArrayList<>();
        for (int i = 0; i < mViaList.size(); i++) {
            Rect rect = new Rect();
            rect.top = mRoadCondCtrlHeight / 2 - mViaHalfWidth;
            rect.bottom = rect.top + 2 * mViaHalfWidth;

            int left = getPoiDrawLeft(mViaList.get(i));
            rect.left = left - mViaHalfWidth;
            rect.right = rect.left + 2 * mViaHalfWidth;
            list.add(rect);
        }

        return list;
    }

    /**
     * Finds the arrived via by poiId with a linear scan and removes it and its rectangle at the
     * same index, keeping the parallel lists aligned; an unknown id is logged and nothing changes.
     */
    public void onArrivalVia(IxviDexInfo info) {
        int position = -1;
        if (mViaList != null && !mViaList.isEmpty()) {
            for (int i = 0; i < mViaList.size(); i++) {
                if (info.viaPointId.equals(mViaList.get(i).poiId)) {
                    position = i;
                    break;
                }
            }
        }
        if (position < 0) {
            TLog.e(TAG, "arrival poi not in list, pointId = " + info.viaPointId);
            return;
        }
        TLog.d(TAG, "onArrivalVia mViaList.size: " + mViaList.size());
        mViaList.remove(position);
        if (mViaDestRects != null && !mViaDestRects.isEmpty()) {
            TLog.d(TAG, "onArrivalVia mViaDestRect.size: " + mViaDestRects.size());
            mViaDestRects.remove(position);
        }
        invalidate();
    }

    /**
     * Horizontal pixel span of one colored stretch plus its ARGB color.
     */
    public class RoadCondRenderItem {
        public int start;
        public int end;
        public int color;

        public RoadCondRenderItem() {

        }

        public RoadCondRenderItem(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    public int getRoadCondCtrlBottom() {
        return mRoadCondCtrlBottom;
    }

    /**
     * In layout mode 1 the width becomes dp_580 minus dp_64, whatever init or refresh computed
     * just before.
     */
    public void updateCtrlSize() {
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            mRoadCondCtrlWidth = getResources()
                .getDimensionPixelOffset(R.dimen.dp_580);
            mRoadCondCtrlWidth = mRoadCondCtrlWidth - getResources()
                .getDimensionPixelOffset(R.dimen.dp_64);
        }
    }

    public void setIsInFloatingNaviView(boolean isInFloatingNaviView) {
        this.isInFloatingNaviView = isInFloatingNaviView;
    }

    /**
     * Redraws only when the mode actually changes.
     */
    public void setIsOnlineRoute(boolean isOnlineRoute) {
        TLog.d(TAG, "setIsOnlineRoute " + isOnlineRoute);
        if (this.isOnlineRoute == isOnlineRoute) {
            return;
        }
        this.isOnlineRoute = isOnlineRoute;
        invalidate();
    }

}
