/*
 * Draws a camera icon centred in a square area, with a rounded panel across its lower part showing
 * the remaining distance. refreshMonitor takes the camera data, records index and distance,
 * decodes and scales the matching icon, then requests a redraw; onDraw draws nothing until an icon
 * has been loaded. Sizes, positions and paints are fixed once in initDimensions, while panel and
 * text colors are read again whenever the theme manager reports an update. The view is registered
 * for those updates only between attach and detach.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.mapview.CameraBubbleDrawer;

import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import app.util.AppUtils2;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

import theme.ThemeUpdateListener;

/**
 * Camera icon with its remaining distance.
 */
public class MonitorTipsView extends View implements ThemeUpdateListener {

    /**
     * Top-left of the scaled icon; it is set together with iconBitmap in refreshMonitor, so the
     * null check on iconBitmap in onDraw also covers it.
     */
    public int[] iconPosition;
    /**
     * Top-left of the distance panel, centred horizontally and ending at contentTop; e.g. with
     * sizes of 110, 80, 130 and 34 dp, the panel starts 15 dp from the left and 96 dp from the
     * top.
     */
    public int[] panelPosition;

    public int panelWidth;
    public int panelHeight;
    public int cornerRadius;

    public int iconSize;
    public int[] centerOffset;
    public int viewCenter;
    public int baseOffset;
    public int labelOffset;

    public int whiteBackgroundColor;
    public int redBackgroundColor;
    public int panelColor;
    public int viewSize;
    public int contentTop;
    public int textColor;
    /**
     * Formatted into the monitor_remain_distance string each time the panel is drawn.
     */
    public int remainDistance;

    public Bitmap iconBitmap;
    public Paint iconPaint;
    public Paint textPaint;

    public Rect textBounds;
    public int cameraIndex;


    public MonitorTipsView(Context context) {
        // Every constructor calls initDimensions, which sets up sizes, paints and positions
        // needed for drawing.
        super(context);
        initDimensions();
    }

    public MonitorTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public MonitorTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    /**
     * Must run before refreshMonitor or onDraw, since both read the sizes, positions and paints
     * set here.
     */
    public final void initDimensions() {
        iconSize = getResources().getDimensionPixelSize(R.dimen.dp_108);

        whiteBackgroundColor = getResources().getColor(R.color.monitor_white_background_color);
        redBackgroundColor = getResources().getColor(R.color.monitor_red_background_color);

        viewSize = getResources().getDimensionPixelSize(R.dimen.dp_110);
        contentTop = getResources().getDimensionPixelSize(R.dimen.dp_130);

        viewCenter = viewSize / 2;

        baseOffset = getResources().getDimensionPixelSize(R.dimen.dp_42);
        labelOffset = baseOffset - getResources().getDimensionPixelSize(R.dimen.dp_5);

        centerOffset = new int[]{viewSize / 2, viewSize / 2};

        panelWidth = getResources().getDimensionPixelSize(R.dimen.dp_80);
        panelHeight = getResources().getDimensionPixelSize(R.dimen.dp_34);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_12);
        panelPosition = new int[]{(viewSize - panelWidth) / 2, contentTop - panelHeight};

        panelColor = ResourceUtils2.getColor(R.color.container_first_card);
        textColor = ResourceUtils2.getColor(R.color.text_main_major);

        iconPaint = new Paint();
        textPaint = new Paint();
        iconPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeObserver in onDetachedFromWindow, so theme updates reach this view
        // only while it is attached.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    /**
     * Refreshes the camera tips.
     *
     * @param range camera data in range; null hides the view
     */
    public void refreshMonitor(RouteCameraInRange range) {
        if (range == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        int index = range.index;
        int type = range.subType;
        int distance = range.distance;
        int speed = range.speed;

        cameraIndex = index;
        remainDistance = distance;
        int iconRes = CameraBubbleDrawer.getCommuteIconRes(type, speed);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconRes);
        // On a failed decode, index and distance are already updated but the old icon stays and no
        // redraw is requested.
        if (bitmap == null) {
            TLog.e("MonitorTipsView", "refreshMonitor: iconResource: " + iconRes + " is null");
            return;
        }
        // Scaled to iconSize on both sides whatever the source size, so a 108 dp icon in a 110 dp
        // area gets an offset of (110 - 108) / 2 = 1 dp.
        iconBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
        if (iconBitmap != null) {
            iconPosition = new int[]{(viewSize - iconBitmap.getWidth()) / 2,
                    (viewSize - iconBitmap.getHeight()) / 2};
        }
        TLog.d("MonitorTipsView", "refreshMonitor: type: " + type + "; distance: " + distance + "; speed: " + speed);
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Index of the last camera passed to refreshMonitor, or 0 before the first one.
     */
    public int getIndex() {
        return cameraIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconBitmap == null) {
            return;
        }
        drawIcon(canvas);
        drawRemainDistance(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void drawIcon(Canvas canvas) {
        canvas.drawBitmap(iconBitmap, iconPosition[0], iconPosition[1], iconPaint);
    }

    /**
     * One paint draws both the panel fill and the text, so its color is set before each draw.
     */
    public final void drawRemainDistance(Canvas canvas) {
        canvas.save();
        textPaint.setColor(panelColor);
        int left = panelPosition[0];
        int top = panelPosition[1];
        int right = left + panelWidth;
        int bottom = top + panelHeight;
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, textPaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_20));
        textPaint.setTypeface(AppUtils2.getTypefaceByWeight(500));
        String text = getResources().getString(R.string.monitor_remain_distance, remainDistance);
        float textWidth = textPaint.measureText(text);
        // Centres the text in the panel; e.g. a panel 80 px wide at left 15 with text 50 px wide
        // gives x = (80 - 50) / 2 + 15 = 30.
        float x = (panelWidth - textWidth) / 2 + panelPosition[0];
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the span from fm.top to fm.bottom in the panel; e.g. panel top 0, height 34,
        // fm.top -19, fm.bottom 5 gives (34 - 5 - 19) / 2 + 19 = 24, so the text spans 5 to 29.
        float baseY = panelPosition[1] + ((panelHeight - fm.bottom) + fm.top) / 2 - fm.top;

        textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x, baseY, textPaint);
        canvas.restore();
    }

    /**
     * Only the colors are read again; the icon bitmap stays as decoded until the next
     * refreshMonitor.
     */
    @Override
    public void onThemeUpdate() {
        panelColor = ResourceUtils2.getColor(R.color.container_first_card);
        textColor = ResourceUtils2.getColor(R.color.text_main_major);
        invalidate();
    }
}
