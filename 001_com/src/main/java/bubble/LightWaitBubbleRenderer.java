/*
 * Draws the light-wait bubble (a label, a number and a suffix on a rounded, gradient-filled
 * background with an optional arrow) into a bitmap and hands its pixels to the map as a resource
 * descriptor. createContentDescriptor checks the descriptor and the stored context, then
 * drawLightWaitBubble splits the text into three runs, loads the two typefaces into static fields,
 * measures, paints the background and then the text with one shared Paint. measureBubble and
 * drawBubbleText read those static typefaces, so they must be set first. init must have run before
 * any bubble is made, or the entry point returns null.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.Log;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.LightWaitBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 红绿灯等待气泡绘制
 *
 */
public class LightWaitBubbleRenderer {
    private static final String TAG = "[DrawLightWaitBubble]";

    /**
     * 气泡各部分的颜色
     */
    public static class BubbleColors {
        public int textColor;
        public int rightBackgroundColor;
        public int leftBackgroundColor;
        /**
         * Fills the outer rounded rectangle and the arrow; the gradient rectangle is drawn
         * innerInset inside it, so this color shows only as a rim and as the arrow.
         */
        public int strokeColor;
        public int shadowColor;

        /**
         * Reads the five colors from the given context's resources; drawLightWaitBubble builds a
         * fresh instance per bubble from appContext.
         */
        public BubbleColors(Context context) {
            textColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color);
            strokeColor = context.getResources().getColor(R.color.fendaren_light_wait_stroke_color);
            leftBackgroundColor = context.getResources().getColor(R.color.fendaren_light_wait_background_left_color);
            rightBackgroundColor = context.getResources().getColor(R.color.fendaren_light_wait_background_right_color);
            shadowColor = context.getResources().getColor(R.color.fendaren_bubble_shadow);
        }
    }

    /**
     * 气泡各部分的尺寸
     */
    public static class BubbleMetrics {
        public float textSize;
        public float digitTextSize;
        public float strokeWidth;
        public float paddingV;
        public float marginX;
        public float marginY;
        public float bottomMargin;
        public float topMargin;
        /**
         * arrowSize is the arrow tip's inset from the side edge and arrowOffset its inset from the
         * top or bottom edge; the other two corners are the tip moved arrowPosition along x and
         * heightBase along y, and the reverse.
         */
        public float arrowSize;
        public float arrowOffset;
        public float arrowPosition;
        public float heightBase;
        /**
         * When this is more than half the rectangle's height, as with the base values (28 + 2×12 =
         * 52 before conversion), drawRoundRect shrinks the radii to fit, which gives fully round
         * ends.
         */
        public float cornerRadius;
        /**
         * Width of the strokeColor rim left visible around the gradient fill.
         */
        public float innerInset;

        public BubbleMetrics(float scale) {
            applyScale(scale);
        }

        /**
         * Converts every base size with the given density through DimensionUtil, the three
         * text-related sizes as sp and the rest as dp; calling it again overwrites every field.
         */
        public void applyScale(float scale) {
            textSize = DimensionUtil.sp2px(18f, scale);
            digitTextSize = DimensionUtil.sp2px(28f, scale);
            strokeWidth = DimensionUtil.sp2px(1f, scale);
            paddingV = DimensionUtil.dp2px(12f, scale);
            marginX = DimensionUtil.dp2px(6f, scale);
            marginY = DimensionUtil.dp2px(3f, scale);
            bottomMargin = DimensionUtil.dp2px(10f, scale);
            topMargin = DimensionUtil.dp2px(13f, scale);
            arrowSize = DimensionUtil.dp2px(6f, scale);
            arrowOffset = DimensionUtil.dp2px(9f, scale);
            heightBase = DimensionUtil.dp2px(16f, scale);
            arrowPosition = DimensionUtil.dp2px(8f, scale);
            cornerRadius = DimensionUtil.dp2px(49f, scale);
            innerInset = DimensionUtil.dp2px(2f, scale);
        }


        public static float getCornerRadius(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.cornerRadius;
        }

        public static float getInnerInset(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.innerInset;
        }

        public static float getHeightBase(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.heightBase;
        }

        public static float getArrowPosition(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.arrowPosition;
        }

        public static float getArrowOffset(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.arrowOffset;
        }

        public static float getArrowSize(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.arrowSize;
        }

        public static float getTopMargin(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.topMargin;
        }

        public static float getMarginY(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.marginY;
        }

        public static float getBottomMargin(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.bottomMargin;
        }

        public static float getMarginX(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.marginX;
        }

        public static float getPaddingV(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.paddingV;
        }

        public static float getStrokeWidth(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.strokeWidth;
        }

        public static float getDigitTextSize(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.digitTextSize;
        }

        public static float getTextSize(BubbleMetrics bubbleMetrics) {
            return bubbleMetrics.textSize;
        }

    }


    /**
     * Shared by measureBubble and drawBubbleText; drawLightWaitBubble reassigns both on each call,
     * so they hold the typefaces of the last bubble drawn.
     */
    public static Typeface textTypeface;
    public static Typeface digitTypeface;
    /**
     * Set only by init; createContentDescriptor returns null while it is unset, and
     * drawLightWaitBubble uses it without a check for the font asset and the colors.
     */
    public static Context appContext;


    /**
     * 获得红绿灯等待气泡的Bitmap
     * @param bubbleDrawDescriptor 气泡绘制描述符
     * @return MapResourceContentDescriptor
     */
    public static synchronized MapResourceContentDescriptor createContentDescriptor(BubbleDrawDescriptor bubbleDrawDescriptor) {
        if (bubbleDrawDescriptor == null || bubbleDrawDescriptor.getTextContent().isEmpty()) {
            return null;
        }

        if (!(bubbleDrawDescriptor instanceof LightWaitBubbleDrawDescriptor)) {
            MBLogUtil.w(TAG + "!(bubbleDrawDescriptor instanceof LightWaitBubbleDrawDescriptor)");
            return null;
        }

        if (appContext == null) {
            return null;
        }

        LightWaitBubbleDrawDescriptor lightWaitBubbleDrawDescriptor = (LightWaitBubbleDrawDescriptor) bubbleDrawDescriptor;

        Bitmap  bitmap = drawLightWaitBubble(lightWaitBubbleDrawDescriptor);

        if (bitmap == null) {
            MBLogUtil.d(TAG +"bitmap is null");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills one ARGB int per pixel in rows of width; the bitmap is recycled once
        // copied, since only the buffer leaves this method.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        MapResourceContentDescriptor contentDescriptor = new MapResourceContentDescriptor();
        // The short casts keep only the low 16 bits, so a side above 32767 pixels would wrap.
        contentDescriptor.setWidth((short) width);
        contentDescriptor.setHeight((short) height);
        byte[] buffer = MBBitmapUtil.convertToABGRByteArray(pixels);
        contentDescriptor.setBuffer(buffer);
        // Passes on the same density the bubble was measured and drawn with.
        contentDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());
        return contentDescriptor;
    }

    /**
     * 绘制整个红绿灯等待气泡
     * @param bubbleDrawDescriptor 气泡绘制描述符
     * @return 返回绘制的气泡Bitmap
     */
    public static Bitmap drawLightWaitBubble(LightWaitBubbleDrawDescriptor bubbleDrawDescriptor) {
        // Steps run in a fixed order: split the text, load typefaces, measure, create a bitmap of
        // that size, draw the background, then the text on top of it.
        MBLogUtil.i(TAG + "draw descriptor:" + bubbleDrawDescriptor.toString());
        // Later steps read parts 0, 1 and 2, as in "wait 30 s" giving "wait ", "30", " s". A
        // missing label or number is filled with empty text so there are always three parts.
        List<String> parts = splitTextNumbers(bubbleDrawDescriptor.getTextContent());
        // splitTextNumbers never yields empty strings, so charAt(0) always has a character; when
        // the text starts with a digit an empty label goes first, so "30 s" becomes "", "30", "
        // s".
        if (!parts.isEmpty() && parts.get(0).charAt(0) >= '0' && parts.get(0).charAt(0) <= '9') {
            parts.add(0, "");
        }
        // Empty text gives three empty runs; more than three runs, as "a1b2" giving "a", "1", "b",
        // "2", keep only the first three in measuring and drawing.
        while (parts.size() < 3) {
            parts.add("");
        }

        // One Paint serves measuring, background and text; each step sets the size, typeface,
        // color or shader it needs, and whatever it leaves carries into the next step unless
        // reset.
        Paint paint = new Paint();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        textTypeface = BubbleDrawHelper.createTypeface(bubbleDrawDescriptor.getFontName());

        try {
            // The digit font is read from the assets on every draw; if loading throws, the label
            // typeface is used for the digits as well, and measuring and drawing both use the
            // fallback.
            digitTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/digital_number.ttf");
        } catch (Exception e) {
            Log.i(TAG, "fonts/digital_number.ttf is not found.");
            digitTypeface = textTypeface;
        }
        paint.setTypeface(textTypeface);

        BubbleMetrics metrics = new BubbleMetrics(bubbleDrawDescriptor.getMapScreenDensity());
        metrics.applyScale(bubbleDrawDescriptor.getMapScreenDensity());

        int[] size = measureBubble(paint, metrics, parts);
        int bubbleWidth = size[0];
        int bubbleHeight = size[1];

        Bitmap resultBitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        // 160 is Android's baseline dpi, so a density of 2.0 tags the bitmap as 320 dpi.
        resultBitmap.setDensity((int) (160.0f * bubbleDrawDescriptor.getMapScreenDensity()));

        Canvas canvas = new Canvas(resultBitmap);

        BubbleColors colors = new BubbleColors(appContext);
        drawBubbleBackground(paint, canvas, metrics, colors, bubbleWidth, bubbleHeight,
                bubbleDrawDescriptor.getBubbleDirection(), bubbleDrawDescriptor.isForceModel());

        drawBubbleText(paint, canvas, metrics, colors, parts, bubbleDrawDescriptor, bubbleHeight);

        return resultBitmap;
    }

    /**
     * Split the text by number characters to list of string.
     *
     * @param text the original text
     * @return a list of split strings
     */
    public static List<String> splitTextNumbers(String text) {
        List<String> matches = new ArrayList<>();
        // Each match is a maximal run of non-digits or of digits, so runs alternate and none is
        // empty: "wait 30 s" gives "wait ", "30", " s". Only ASCII 0–9 count as digits, and empty
        // input gives an empty list.
        Matcher matcher = Pattern.compile("([^0-9]+)|([0-9]+)").matcher(text);
        while (matcher.find()) {
            matches.add(matcher.group(0));
        }
        return matches;
    }

    /**
     * Draw the bubble text.
     *
     * @param paint the paint
     * @param canvas the canvas
     * @param metrics metrics information
     * @param colors bubble colors
     * @param parts text split into parts
     * @param bubbleDrawDescriptor the draw descriptor
     * @param height the bubble height
     */
    public static void drawBubbleText(Paint paint,
                                      Canvas canvas,
                                      BubbleMetrics metrics,
                                      BubbleColors colors,
                                      List<String> parts,
                                      LightWaitBubbleDrawDescriptor bubbleDrawDescriptor,
                                      final int height) {
        // The start point follows the rectangle placement in drawBubbleBackground: x is the left
        // gap (marginX for directions 0 and 2, bottomMargin for 1 and 3) plus paddingV, y is the
        // top gap (marginY for 0 and 1, topMargin for 2 and 3) plus half of paddingV. Any other
        // direction leaves both at 0.
        int startX = 0;
        int startY = 0;
        short bubbleDirection = bubbleDrawDescriptor.getBubbleDirection();
        switch (bubbleDirection) {
            case 0:
                startX = (int) (BubbleMetrics.getMarginX(metrics) + BubbleMetrics.getPaddingV(metrics));
                startY = (int) (BubbleMetrics.getMarginY(metrics) + BubbleMetrics.getPaddingV(metrics) / 2);
                break;
            case 1:
                startX = (int) (BubbleMetrics.getBottomMargin(metrics) + BubbleMetrics.getPaddingV(metrics));
                startY = (int) (BubbleMetrics.getMarginY(metrics) + BubbleMetrics.getPaddingV(metrics) / 2);
                break;
            case 2:
                startX = (int) (BubbleMetrics.getMarginX(metrics) + BubbleMetrics.getPaddingV(metrics));
                startY = (int) (BubbleMetrics.getTopMargin(metrics) + BubbleMetrics.getPaddingV(metrics) / 2);
                break;
            case 3:
                startX = (int) (BubbleMetrics.getBottomMargin(metrics) + BubbleMetrics.getPaddingV(metrics));
                startY = (int) (BubbleMetrics.getTopMargin(metrics) + BubbleMetrics.getPaddingV(metrics) / 2);
                break;
            default:
                break;
        }

        // Clears the gradient shader drawBubbleBackground left on the shared paint; without this
        // the text would be filled with the gradient instead of textColor.
        paint.setShader(null);
        paint.setColor(colors.textColor);
        paint.setTextSize(BubbleMetrics.getTextSize(metrics));
        paint.setTypeface(textTypeface);
        // The label's y is digitTextSize − textSize below the number's (28 − 18 = 10 before
        // conversion), placing the smaller text lower than the larger digits.
        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, startX, startY + BubbleMetrics.getDigitTextSize(metrics) - BubbleMetrics.getTextSize(metrics), parts.get(0), null);

        float textWidth = paint.measureText(parts.get(0));
        paint.setTextSize(BubbleMetrics.getDigitTextSize(metrics));
        paint.setTypeface(digitTypeface);
        // The number starts one strokeWidth after the label; the suffix adds a second strokeWidth,
        // matching the two strokeWidths measureBubble adds to the width.
        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, (float) startX + textWidth + BubbleMetrics.getStrokeWidth(metrics), startY, parts.get(1), null);

        // Measured while the digit size and typeface are still set, so this is the digit run's
        // drawn width.
        float time = paint.measureText(parts.get(1));
        paint.setTextSize(BubbleMetrics.getTextSize(metrics));
        paint.setTypeface(textTypeface);
        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, (float) startX + textWidth + 2 * BubbleMetrics.getStrokeWidth(metrics) + time, startY + BubbleMetrics.getDigitTextSize(metrics) - BubbleMetrics.getTextSize(metrics), parts.get(2), null);
    }

    /**
     * Fills the triangle through points[0], points[1] and points[2] with the given color, using
     * whatever style and shader the paint currently has.
     */
    public static void drawArrow(Canvas canvas, Paint paint, float[][] points, int arrowColor) {
        paint.setColor(arrowColor);

        Path path = new Path();
        path.moveTo(points[0][0], points[0][1]);
        path.lineTo(points[1][0], points[1][1]);
        path.lineTo(points[2][0], points[2][1]);
        path.lineTo(points[0][0], points[0][1]);

        canvas.drawPath(path, paint);
    }

    /**
     * Measure bubble parameters.
     *
     * @return [width, height]
     */
    public static int[] measureBubble(Paint paint, BubbleMetrics metrics, List<String> parts) {
        // Uses the same typeface and size per run as drawBubbleText: label and suffix in
        // textTypeface at textSize, the number in digitTypeface at digitTextSize.
        paint.setTypeface(textTypeface);
        paint.setTextSize(BubbleMetrics.getTextSize(metrics));

        float width = paint.measureText(parts.get(0));
        width += paint.measureText(parts.get(2));

        paint.setTypeface(digitTypeface);
        paint.setTextSize(BubbleMetrics.getDigitTextSize(metrics));

        width += paint.measureText(parts.get(1));
        width += BubbleMetrics.getStrokeWidth(metrics) * 2;
        width += BubbleMetrics.getPaddingV(metrics) * 2;
        // One side of the rectangle gets marginX and the other bottomMargin, with the direction
        // deciding which, so both are reserved.
        width += BubbleMetrics.getMarginX(metrics);
        width += BubbleMetrics.getBottomMargin(metrics);

        // With the base values the height is 28 + 24 + 13 + 3 = 68 before conversion; the float
        // sums are truncated to int on return.
        float height = Math.max(BubbleMetrics.getTextSize(metrics), BubbleMetrics.getDigitTextSize(metrics));
        height += BubbleMetrics.getPaddingV(metrics) * 2;
        height += BubbleMetrics.getTopMargin(metrics);
        height += BubbleMetrics.getMarginY(metrics);

        return new int[] { (int)width, (int)height };
    }

    /**
     * Draw the bubble background.
     *
     * @param paint the paint
     * @param canvas the canvas
     * @param metrics bubble metrics
     * @param colors bubble colors
     * @param width the bubble width
     * @param height the bubble height
     */
    public static void drawBubbleBackground(Paint paint,
                                            Canvas canvas,
                                            BubbleMetrics metrics,
                                            BubbleColors colors,
                                            int width,
                                            int height,
                                            short bubbleDirection,
                                            boolean isForceModel) {
        // Removing the margins measureBubble added leaves a rectangle as wide as the text plus
        // padding and as high as digitTextSize plus twice paddingV.
        int rectWidth = (int) (((float) width) - BubbleMetrics.getMarginX(metrics) - BubbleMetrics.getBottomMargin(metrics));
        int rectHeight = (int) (((float) height) - BubbleMetrics.getMarginY(metrics) - BubbleMetrics.getTopMargin(metrics));
        float[][] arrow = new float[3][2];
        int top;
        int left;

        // The direction decides the rectangle offset and the corner where the arrow triangle sits
        switch (bubbleDirection) {
            // Direction 0 puts the rectangle at the marginX/marginY gaps and the arrow tip near
            // the bottom-right, arrowSize in from the right and arrowOffset up from the bottom,
            // with its other corners reaching up and left into the rectangle.
            case 0:
                top = (int) BubbleMetrics.getMarginY(metrics);
                left = (int) BubbleMetrics.getMarginX(metrics);
                arrow[0] = new float[] { ((float) width) - BubbleMetrics.getArrowSize(metrics), ((float) height) - BubbleMetrics.getArrowOffset(metrics) };
                arrow[1] = new float[] { (((float) width) - BubbleMetrics.getArrowSize(metrics)) - BubbleMetrics.getArrowPosition(metrics), (((float) height) - BubbleMetrics.getArrowOffset(metrics)) - BubbleMetrics.getHeightBase(metrics) };
                arrow[2] = new float[] { (((float) width) - BubbleMetrics.getArrowSize(metrics)) - BubbleMetrics.getHeightBase(metrics), (((float) height) - BubbleMetrics.getArrowOffset(metrics)) - BubbleMetrics.getArrowPosition(metrics) };
                break;
            // Direction 1 mirrors 0 left to right: the rectangle is shifted right by bottomMargin
            // and the tip sits near the bottom-left.
            case 1:
                top = (int) BubbleMetrics.getMarginY(metrics);
                left = (int) BubbleMetrics.getBottomMargin(metrics);
                arrow[0] = new float[] { BubbleMetrics.getArrowSize(metrics), ((float) height) - BubbleMetrics.getArrowOffset(metrics) };
                arrow[1] = new float[] { BubbleMetrics.getArrowSize(metrics) + BubbleMetrics.getArrowPosition(metrics), (((float) height) - BubbleMetrics.getArrowOffset(metrics)) - BubbleMetrics.getHeightBase(metrics) };
                arrow[2] = new float[] { BubbleMetrics.getArrowSize(metrics) + BubbleMetrics.getHeightBase(metrics), (((float) height) - BubbleMetrics.getArrowOffset(metrics)) - BubbleMetrics.getArrowPosition(metrics) };
                break;
            // Direction 2 mirrors 0 top to bottom: the rectangle is pushed down by topMargin and
            // the tip sits near the top-right.
            case 2:
                top = (int) BubbleMetrics.getTopMargin(metrics);
                left = (int) BubbleMetrics.getMarginX(metrics);
                arrow[0] = new float[] { ((float) width) - BubbleMetrics.getArrowSize(metrics), BubbleMetrics.getArrowOffset(metrics) };
                arrow[1] = new float[] { (((float) width) - BubbleMetrics.getArrowSize(metrics)) - BubbleMetrics.getArrowPosition(metrics), BubbleMetrics.getArrowOffset(metrics) + BubbleMetrics.getHeightBase(metrics) };
                arrow[2] = new float[] { (((float) width) - BubbleMetrics.getArrowSize(metrics)) - BubbleMetrics.getHeightBase(metrics), BubbleMetrics.getArrowOffset(metrics) + BubbleMetrics.getArrowPosition(metrics) };
                break;
            // Direction 3 combines both mirrorings, with the tip near the top-left.
            case 3:
                top = (int) BubbleMetrics.getTopMargin(metrics);
                left = (int) BubbleMetrics.getBottomMargin(metrics);
                arrow[0] = new float[] { BubbleMetrics.getArrowSize(metrics), BubbleMetrics.getArrowOffset(metrics) };
                arrow[1] = new float[] { BubbleMetrics.getArrowSize(metrics) + BubbleMetrics.getArrowPosition(metrics), BubbleMetrics.getArrowOffset(metrics) + BubbleMetrics.getHeightBase(metrics) };
                arrow[2] = new float[] { BubbleMetrics.getArrowSize(metrics) + BubbleMetrics.getHeightBase(metrics), BubbleMetrics.getArrowOffset(metrics) + BubbleMetrics.getArrowPosition(metrics) };
                break;
            // Any other value puts the rectangle at the origin and leaves all three arrow points
            // at (0, 0), so the arrow covers no area.
            default:
                top = 0;
                left = 0;
                break;
        }

        // The whole outer rectangle is filled with strokeColor; the inner gradient rectangle then
        // covers all but an innerInset-wide rim, which forms the border.
        paint.setColor(colors.strokeColor);
        RectF boundRect = new RectF(left, top, left + rectWidth, top + rectHeight);
        canvas.drawRoundRect(boundRect, BubbleMetrics.getCornerRadius(metrics), BubbleMetrics.getCornerRadius(metrics), paint);

        // In force mode only the rounded rectangle is drawn, with no arrow.
        if (!isForceModel) {
            drawArrow(canvas, paint, arrow, colors.strokeColor);
        }

        RectF innerRect = new RectF((boundRect.left + BubbleMetrics.getInnerInset(metrics)), boundRect.top + BubbleMetrics.getInnerInset(metrics), boundRect.right - BubbleMetrics.getInnerInset(metrics), boundRect.bottom - BubbleMetrics.getInnerInset(metrics));
        int[] color = { colors.leftBackgroundColor, colors.rightBackgroundColor };
        // The gradient runs horizontally from the inner left edge to boundRect.right −
        // 2×innerInset, one inset short of the inner right edge; CLAMP keeps rightBackgroundColor
        // past that point.
        LinearGradient horizontalGradient = new LinearGradient(innerRect.left, innerRect.top, boundRect.right - 2 * BubbleMetrics.getInnerInset(metrics), innerRect.top, color, null, Shader.TileMode.CLAMP);
        paint.setShader(horizontalGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(innerRect, BubbleMetrics.getCornerRadius(metrics), BubbleMetrics.getCornerRadius(metrics), paint);
    }


    /**
     * Must run before any bubble is made; keeps the application context rather than the one passed
     * in.
     */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
