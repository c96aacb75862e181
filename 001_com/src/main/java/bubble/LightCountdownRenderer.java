/*
 * Renders a traffic-light countdown bubble into an ARGB bitmap and packs its pixels into a
 * MapResourceContentDescriptor for the map engine. createContentDescriptor checks its input, calls
 * renderLightCountdown, copies the pixels out and recycles the bitmap. renderLightCountdown loads
 * the two typefaces into static fields, builds density-scaled BubbleMetrics and a ColorScheme, and
 * picks by style either drawTextBubble (a rounded rectangle holding an icon and text) or
 * drawCircleBubble (a ring, icon and optional number). Each bubble has a small triangle drawn by
 * drawArrow in one of four corners chosen by the bubble direction. initContext must run first,
 * because every rendering path reads appContext for resources, assets and colours.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.Log;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.LightCountdownTimerDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

/**
 * 红绿灯倒计时气泡绘制器
 * 负责绘制红绿灯倒计时信息和箭头图标
 */
public class LightCountdownRenderer {

    /** 应用上下文 */
    public static Context appContext;
    /** 默认字体 */
    public static Typeface fontTypeface;
    /** 数字字体 */
    public static Typeface digitTypeface;

    /**
     * 初始化应用上下文
     * @param context Android上下文
     */
    public static synchronized void initContext(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived component
        // such as an Activity is not held by this static field; synchronized on the class lock
        // shared with createContentDescriptor.
        appContext = context.getApplicationContext();
    }

    /**
     * 创建红绿灯倒计时地图资源内容描述符
     * @param bubbleDrawDescriptor 气泡绘制描述符
     * @return 地图资源内容描述符，无法绘制时返回null
     */
    public synchronized static MapResourceContentDescriptor createContentDescriptor(BubbleDrawDescriptor bubbleDrawDescriptor) {
        // A null descriptor yields null without logging; callers treat null as "nothing to draw".
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        // Only countdown descriptors can be cast below; any other bubble type is logged as a
        // warning and rejected.
        if (!(bubbleDrawDescriptor instanceof LightCountdownTimerDrawDescriptor)) {
            MBLogUtil.w("[DrawLightCountdown]!(bubbleDrawDescriptor instanceof LightCountdownTimerDrawDescriptor)");
            return null;
        }
        // Without initContext no resources, fonts or colours can be loaded, so rendering is
        // skipped rather than failing on a null context.
        if (appContext == null) {
            return null;
        }

        // Returns null for any style other than 0 or 1, which ends up in the debug log below.
        Bitmap bitmap = renderLightCountdown((LightCountdownTimerDrawDescriptor) bubbleDrawDescriptor);
        if (bitmap == null) {
            MBLogUtil.d("[DrawLightCountdown]bitmap is null");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills one packed ARGB int per pixel, row by row, with stride equal to the
        // width, so the array holds exactly width * height entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the int array, so the native bitmap memory is
        // released right away instead of waiting for garbage collection.
        bitmap.recycle();

        MapResourceContentDescriptor contentDescriptor = new MapResourceContentDescriptor();
        // Width and height are narrowed to short, so both must stay within 32767 pixels to be
        // stored correctly.
        contentDescriptor.setWidth((short) width);
        contentDescriptor.setHeight((short) height);
        // The ARGB ints are handed to MBBitmapUtil.convertToABGRByteArray, and the bytes it
        // returns become the descriptor's buffer.
        contentDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
        // The density used to size the bitmap is passed on as the scale, so the consumer can map
        // pixels back to screen units.
        contentDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());
        return contentDescriptor;
    }

    /**
     * 在画布上绘制气泡框架
     * @param paint 画笔
     * @param canvas 画布
     * @param metrics 气泡尺寸
     * @param colors 颜色方案
     * @param width 气泡宽度
     * @param height 气泡高度
     * @param bubbleDirection 气泡方向
     */
    public static void drawBubbleFrame(Paint paint, Canvas canvas, BubbleMetrics metrics, ColorScheme colors,
            int width, int height, short bubbleDirection) {
        // The background rectangle is the bitmap minus a gap on each side for the arrow: when
        // every conversion yields value × 2, width loses 12 (getHorizontalMargin) + 20
        // (getBottomMargin) = 32 px and height loses 6 (getTopMargin) + 26 (getCornerInset) = 32
        // px, so a 136 px tall bubble gets a 104 px tall background.
        int scaledWidth = (int) (width - BubbleMetrics.getHorizontalMargin(metrics) - BubbleMetrics.getBottomMargin(metrics));
        int scaledHeight = (int) (height - BubbleMetrics.getTopMargin(metrics) - BubbleMetrics.getCornerInset(metrics));

        int x1, y1;
        float[][] arrowPoints = new float[3][2];

        // 按气泡方向确定背景位置和箭头三角形顶点
        switch (bubbleDirection) {
            // Direction 0 starts the background 12 px from the left and 6 px from the top in the
            // ×2 example, leaving the wider 20 px and 26 px gaps at the right and bottom, where
            // the arrow tip sits at (width - 12, height - 18).
            case 0:
                x1 = (int) BubbleMetrics.getHorizontalMargin(metrics);
                y1 = (int) BubbleMetrics.getTopMargin(metrics);
                arrowPoints[0] = new float[] { width - BubbleMetrics.getLeftOffset(metrics), height - BubbleMetrics.getTopOffset(metrics) };
                // The other two vertices step back from the tip by rightOffset and bottomOffset in
                // swapped order, e.g. (width - 28, height - 50) and (width - 44, height - 34) at
                // ×2, giving a triangle that points toward the corner.
                arrowPoints[1] = new float[] { width - BubbleMetrics.getLeftOffset(metrics) - BubbleMetrics.getRightOffset(metrics),
                        height - BubbleMetrics.getTopOffset(metrics) - BubbleMetrics.getBottomOffset(metrics) };
                arrowPoints[2] = new float[] { width - BubbleMetrics.getLeftOffset(metrics) - BubbleMetrics.getBottomOffset(metrics),
                        height - BubbleMetrics.getTopOffset(metrics) - BubbleMetrics.getRightOffset(metrics) };
                break;

            // Direction 1 mirrors direction 0 horizontally: the background starts after the 20 px
            // gap on the left and the arrow tip moves to x = leftOffset.
            case 1:
                x1 = (int) BubbleMetrics.getBottomMargin(metrics);
                y1 = (int) BubbleMetrics.getTopMargin(metrics);
                arrowPoints[0] = new float[] { BubbleMetrics.getLeftOffset(metrics), height - BubbleMetrics.getTopOffset(metrics) };
                arrowPoints[1] = new float[] { BubbleMetrics.getLeftOffset(metrics) + BubbleMetrics.getRightOffset(metrics),
                        height - BubbleMetrics.getTopOffset(metrics) - BubbleMetrics.getBottomOffset(metrics) };
                arrowPoints[2] = new float[] { BubbleMetrics.getLeftOffset(metrics) + BubbleMetrics.getBottomOffset(metrics),
                        height - BubbleMetrics.getTopOffset(metrics) - BubbleMetrics.getRightOffset(metrics) };
                break;

            // Direction 2 mirrors direction 0 vertically: the background starts cornerInset from
            // the top and the arrow tip sits at y = topOffset near the top-right corner.
            case 2:
                x1 = (int) BubbleMetrics.getHorizontalMargin(metrics);
                y1 = (int) BubbleMetrics.getCornerInset(metrics);
                arrowPoints[0] = new float[] { width - BubbleMetrics.getLeftOffset(metrics), BubbleMetrics.getTopOffset(metrics) };
                arrowPoints[1] = new float[] { width - BubbleMetrics.getLeftOffset(metrics) - BubbleMetrics.getRightOffset(metrics),
                        BubbleMetrics.getTopOffset(metrics) + BubbleMetrics.getBottomOffset(metrics) };
                arrowPoints[2] = new float[] { width - BubbleMetrics.getLeftOffset(metrics) - BubbleMetrics.getBottomOffset(metrics),
                        BubbleMetrics.getTopOffset(metrics) + BubbleMetrics.getRightOffset(metrics) };
                break;

            // Direction 3 puts both the wide gap and the arrow at the top-left corner, combining
            // the horizontal mirroring of case 1 and the vertical mirroring of case 2.
            case 3:
                x1 = (int) BubbleMetrics.getBottomMargin(metrics);
                y1 = (int) BubbleMetrics.getCornerInset(metrics);
                arrowPoints[0] = new float[] { BubbleMetrics.getLeftOffset(metrics), BubbleMetrics.getTopOffset(metrics) };
                arrowPoints[1] = new float[] { BubbleMetrics.getLeftOffset(metrics) + BubbleMetrics.getRightOffset(metrics),
                        BubbleMetrics.getTopOffset(metrics) + BubbleMetrics.getBottomOffset(metrics) };
                arrowPoints[2] = new float[] { BubbleMetrics.getLeftOffset(metrics) + BubbleMetrics.getBottomOffset(metrics),
                        BubbleMetrics.getTopOffset(metrics) + BubbleMetrics.getRightOffset(metrics) };
                break;

            // For an unknown direction the background sits at the origin and all arrow vertices
            // stay at (0, 0), so drawArrow produces a path with no area.
            default:
                x1 = 0;
                y1 = 0;
                break;
        }

        // The first layer is a full-size rounded rectangle plus the arrow, both in strokeColor;
        // the gradient layer drawn next covers all of it except a gradientInset-wide rim, which
        // becomes the visible border.
        paint.setColor(colors.strokeColor);
        RectF backgroundRect = new RectF(x1, y1, x1 + scaledWidth, y1 + scaledHeight);
        canvas.drawRoundRect(backgroundRect, BubbleMetrics.getCornerRadius(metrics), BubbleMetrics.getCornerRadius(metrics), paint);
        drawArrow(canvas, paint, arrowPoints, colors.strokeColor);

        // The inner rectangle is inset by gradientInset on every side (2 units, 4 px at ×2) and
        // reuses the outer corner radius.
        paint.setStyle(Paint.Style.FILL);
        RectF innerRect = new RectF(x1 + BubbleMetrics.getGradientInset(metrics),
                y1 + BubbleMetrics.getGradientInset(metrics),
                x1 + scaledWidth - BubbleMetrics.getGradientInset(metrics),
                y1 + scaledHeight - BubbleMetrics.getGradientInset(metrics));
        int[] gradientColors = new int[] { colors.backgroundLeftColor, colors.backgroundRightColor };
        // Start and end points share the same y, so the gradient runs only horizontally from
        // backgroundLeftColor to backgroundRightColor, and CLAMP holds the end colours beyond
        // those points.
        paint.setShader(new LinearGradient(
                x1 + BubbleMetrics.getGradientInset(metrics),
                y1 + BubbleMetrics.getGradientInset(metrics),
                x1 + scaledWidth - BubbleMetrics.getGradientInset(metrics) * 2,
                y1 + BubbleMetrics.getGradientInset(metrics),
                gradientColors, null, Shader.TileMode.CLAMP));
        // The shader stays set on the shared paint after this call, which is why drawText clears
        // it before drawing text.
        canvas.drawRoundRect(innerRect, BubbleMetrics.getCornerRadius(metrics), BubbleMetrics.getCornerRadius(metrics), paint);
    }

    /**
     * 在画布上绘制倒计时数字
     * @param paint 画笔
     * @param canvas 画布
     * @param metrics 气泡尺寸
     * @param colors 颜色方案
     * @param text 显示文本
     * @param isDigit 是否数字字体
     * @param descriptor 倒计时描述符
     */
    public static void drawText(Paint paint, Canvas canvas, BubbleMetrics metrics, ColorScheme colors, String text,
            boolean isDigit, LightCountdownTimerDrawDescriptor descriptor) {
        int x, y;
        // Text placement mirrors drawBubbleFrame: directions 0 and 2 start from the left gap
        // getHorizontalMargin, 1 and 3 from getBottomMargin; 0 and 1 from getTopMargin at the top,
        // 2 and 3 from getCornerInset.
        short bubbleDirection = descriptor.getBubbleDirection();

        switch (bubbleDirection) {
            case 0:
                // The text starts right after the icon square plus two border widths; at ×2 for
                // direction 0, x = 12 + 82 + 16 = 110, while the icon spans 20 to 102.
                x = (int) (BubbleMetrics.getHorizontalMargin(metrics) + BubbleMetrics.getBubbleHeight(metrics) + BubbleMetrics.getBorderWidth(metrics) * 2);
                // y is first the vertical middle of the icon square, for example 6 + 24 + 41 = 71
                // at ×2.
                y = (int) (BubbleMetrics.getTopMargin(metrics) + BubbleMetrics.getInnerPadding(metrics) + BubbleMetrics.getBubbleHeight(metrics) / 2);
                break;

            case 1:
                x = (int) (BubbleMetrics.getBottomMargin(metrics) + BubbleMetrics.getBubbleHeight(metrics) + BubbleMetrics.getBorderWidth(metrics) * 2);
                y = (int) (BubbleMetrics.getTopMargin(metrics) + BubbleMetrics.getInnerPadding(metrics) + BubbleMetrics.getBubbleHeight(metrics) / 2);
                break;

            case 2:
                x = (int) (BubbleMetrics.getHorizontalMargin(metrics) + BubbleMetrics.getBubbleHeight(metrics) + BubbleMetrics.getBorderWidth(metrics) * 2);
                y = (int) (BubbleMetrics.getCornerInset(metrics) + BubbleMetrics.getInnerPadding(metrics) + BubbleMetrics.getBubbleHeight(metrics) / 2);
                break;

            case 3:
                x = (int) (BubbleMetrics.getBottomMargin(metrics) + BubbleMetrics.getBubbleHeight(metrics) + BubbleMetrics.getBorderWidth(metrics) * 2);
                y = (int) (BubbleMetrics.getCornerInset(metrics) + BubbleMetrics.getInnerPadding(metrics) + BubbleMetrics.getBubbleHeight(metrics) / 2);
                break;

            default:
                x = 0;
                y = 0;
                break;
        }

        // Shifts the centre line up by half the difference between the icon height and the digit
        // text size, (82 - 56) / 2 = 13 at ×2, giving y = 58; drawLightIcon applies the same shift
        // so icon and text stay aligned.
        y -= (BubbleMetrics.getBubbleHeight(metrics) - BubbleMetrics.getTextSizeDigits(metrics)) / 2;

        // A lone digit gets the same extra singleCharSpacing that measureLabelSize added to the
        // width, so the text offset and the bubble size agree (x becomes 150 at ×2).
        if (isDigit && text.length() == 1) {
            x += BubbleMetrics.getSingleCharSpacing(metrics);
        }

        // Clears the gradient shader left by drawBubbleFrame; otherwise the text would be painted
        // with the background gradient instead of the chosen colour.
        paint.setShader(null);
        // lightType 3, 5 and 7 select the red, green and yellow text colours; any other value
        // falls back to textColor.
        int lightType = descriptor.lightType;
        if (lightType == 3) {
            paint.setColor(colors.redTextColor);
        } else if (lightType == 5) {
            paint.setColor(colors.greenTextColor);
        } else if (lightType == 7) {
            paint.setColor(colors.yellowTextColor);
        } else {
            paint.setColor(colors.textColor);
        }

        // The text size is not set here: it comes from the earlier measureLabelSize call on the
        // same paint, so callers must measure before drawing.
        if (isDigit) {
            paint.setTypeface(digitTypeface);
        } else {
            paint.setTypeface(fontTypeface);
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Subtracting the average of the font's top and bottom from y turns the centre line into a
        // baseline, so the glyphs are centred vertically on y.
        canvas.drawText(text, x, y - (fontMetrics.top + fontMetrics.bottom) / 2, paint);
    }

    /**
     * 在画布上绘制红绿灯图标
     * @param paint 画笔
     * @param canvas 画布
     * @param metrics 气泡尺寸
     * @param lightType 灯色类型
     * @param turnArrowType 转向箭头类型
     * @param direction 气泡方向
     */
    public static void drawLightIcon(Paint paint, Canvas canvas, BubbleMetrics metrics, int lightType, int turnArrowType, int direction) {
        Bitmap icon = null;

        // turnArrowType 0 to 3 choose the straight, left, right or uturn drawable family and any
        // other value the plain light family; within a family lightType 3, 5 or 7 picks the red,
        // green or yellow image.
        switch (turnArrowType) {
            case 0:
                if (lightType == 3) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_red);
                } else if (lightType == 5) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_green);
                } else if (lightType == 7) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_yellow);
                }
                break;
            case 1:
                if (lightType == 3) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_red);
                } else if (lightType == 5) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_green);
                } else if (lightType == 7) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_yellow);
                }
                break;
            case 2:
                if (lightType == 3) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_red);
                } else if (lightType == 5) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_green);
                } else if (lightType == 7) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_yellow);
                }
                break;
            case 3:
                if (lightType == 3) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_red);
                } else if (lightType == 5) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_green);
                } else if (lightType == 7) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_yellow);
                }
                break;
            default:
                if (lightType == 3) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
                } else if (lightType == 5) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
                } else if (lightType == 7) {
                    icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
                }
                break;
        }

        // A lightType outside 3, 5 and 7 leaves icon null, and the bubble is then drawn without an
        // icon.
        if (icon == null) {
            return;
        }

        int x, y;
        // The icon sits one border width inside the left edge of the background and innerPadding
        // below its top; at ×2 for direction 0 that is (20, 30) before the shift below.
        switch (direction) {
            case 0:
                x = (int) (BubbleMetrics.getHorizontalMargin(metrics) + BubbleMetrics.getBorderWidth(metrics));
                y = (int) (BubbleMetrics.getTopMargin(metrics) + BubbleMetrics.getInnerPadding(metrics));
                break;

            case 1:
                x = (int) (BubbleMetrics.getBottomMargin(metrics) + BubbleMetrics.getBorderWidth(metrics));
                y = (int) (BubbleMetrics.getTopMargin(metrics) + BubbleMetrics.getInnerPadding(metrics));
                break;

            case 2:
                x = (int) (BubbleMetrics.getHorizontalMargin(metrics) + BubbleMetrics.getBorderWidth(metrics));
                y = (int) (BubbleMetrics.getCornerInset(metrics) + BubbleMetrics.getInnerPadding(metrics));
                break;

            case 3:
                x = (int) (BubbleMetrics.getBottomMargin(metrics) + BubbleMetrics.getBorderWidth(metrics));
                y = (int) (BubbleMetrics.getCornerInset(metrics) + BubbleMetrics.getInnerPadding(metrics));
                break;

            default:
                x = 0;
                y = 0;
                break;
        }

        // Same upward shift as in drawText, moving y from 30 to 17 at ×2, so the icon centre lines
        // up with the text centre.
        y -= (BubbleMetrics.getBubbleHeight(metrics) - BubbleMetrics.getTextSizeDigits(metrics)) / 2;

        // The decoded bitmap is scaled into a bubbleHeight square (82 px at ×2) whatever its
        // natural size; a null paint draws it with default settings.
        canvas.drawBitmap(icon, null, new RectF(x, y, x + BubbleMetrics.getBubbleHeight(metrics), y + BubbleMetrics.getBubbleHeight(metrics)), null);
    }


    /**
     * 测量倒计时气泡尺寸
     * @param paint 画笔
     * @param metrics 气泡尺寸
     * @param text 显示文本
     * @param isDigit 是否数字字体
     * @return 尺寸数组 [width, height]
     */
    public static int[] measureLabelSize(Paint paint, BubbleMetrics metrics, String text, boolean isDigit) {
        // Sets the text size on the shared paint, and drawText relies on it later; non-digit text
        // uses getTextSizeNormal, which reads textSizeSmall.
        paint.setTextSize(isDigit ? BubbleMetrics.getTextSizeDigits(metrics) : BubbleMetrics.getTextSizeNormal(metrics));
        int textWidth = (int) paint.measureText(text);
        int adjustedTextWidth = textWidth;
        // The height always reserves the digit text size, even for non-digit text, so both kinds
        // of bubble are the same height.
        int adjustedTextHeight = (int) BubbleMetrics.getTextSizeDigits(metrics);

        // A single digit is widened by singleCharSpacing so one-digit and two-digit bubbles differ
        // less in width.
        if (isDigit && text.length() == 1) {
            adjustedTextWidth += BubbleMetrics.getSingleCharSpacing(metrics);
        }

        int[] size = new int[2];
        // Width = icon square + two borders + text + innerPadding + both horizontal gaps; at ×2 a
        // single digit of measured width w gives 82 + 16 + (w + 40) + 24 + 12 + 20 = 194 + w.
        size[0] = (int) (BubbleMetrics.getBubbleHeight(metrics) +
            BubbleMetrics.getBorderWidth(metrics) * 2 +
            adjustedTextWidth +
            BubbleMetrics.getInnerPadding(metrics) +
            BubbleMetrics.getHorizontalMargin(metrics) +
            BubbleMetrics.getBottomMargin(metrics));

        // Height = digit text size + innerPadding above and below + cornerInset + topMargin, which
        // is 56 + 48 + 26 + 6 = 136 px at ×2.
        size[1] = (int) (adjustedTextHeight +
            BubbleMetrics.getInnerPadding(metrics) * 2 +
            BubbleMetrics.getCornerInset(metrics) +
            BubbleMetrics.getTopMargin(metrics));

        return size;
    }

    /**
     * 渲染红绿灯倒计时气泡的主要方法
     * @param descriptor 倒计时描述符
     * @return 气泡位图
     */
    public static Bitmap renderLightCountdown(LightCountdownTimerDrawDescriptor descriptor) {
        // Logs the whole descriptor through its toString on every render.
        MBLogUtil.i("[DrawLightCountdown]draw descriptor:" + descriptor.toString());

        Paint paint = new Paint();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        // Both typefaces go into static fields that drawText, drawTextBubble and drawCircleBubble
        // read, so they are valid only after this method has run.
        fontTypeface = BubbleDrawHelper.createTypeface(descriptor.getFontName());
        try {
            // Typeface.createFromAsset throws when the asset cannot be loaded; the digit typeface
            // then falls back to the descriptor's font, so digits still render.
            digitTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/digital_number.ttf");
        } catch (Exception e) {
            Log.i("[DrawLightCountdown]", "fonts/digital_number.ttf is not found.");
            digitTypeface = fontTypeface;
        }

        // Every size is derived from the map screen density, so the bitmap is produced directly in
        // pixels for that density.
        BubbleMetrics metrics = new BubbleMetrics(descriptor.getMapScreenDensity());
        metrics.applyDensity(descriptor.getMapScreenDensity());

        // Colours are read from resources again on each render.
        ColorScheme colors = new ColorScheme(appContext);
        Bitmap bitmap = null;

        // style 0 gives the rectangular text bubble and style 1 the circular one; any other value
        // leaves bitmap null.
        int style = descriptor.style;

        if (style == 0) bitmap = drawTextBubble(descriptor, paint, metrics, colors);

        else if (style == 1) bitmap = drawCircleBubble(descriptor, paint, metrics, colors);

        return bitmap;
    }


    /**
     * 绘制带文字或倒计时数字的圆角矩形气泡
     */
    public static Bitmap drawTextBubble(LightCountdownTimerDrawDescriptor descriptor, Paint paint, BubbleMetrics metrics, ColorScheme colors) {
        // text must not be null; an empty text means "show the countdown", a non-empty text
        // replaces the number.
        String text = descriptor.text;
        String displayText = String.valueOf(descriptor.remainTime);
        boolean isDigit = false;

        // For an empty text the remaining time is shown as digits, e.g. remainTime 7 gives "7",
        // which then counts as a single digit for spacing.
        if (text.isEmpty()) {
            paint.setTypeface(digitTypeface);
            isDigit = true;
        } else {
            paint.setTypeface(fontTypeface);
            displayText = text;
        }

        // Measuring must come first: it sets the text size on the paint and yields the bitmap size
        // that the frame, icon and text positions all depend on.
        int[] sizeResult = measureLabelSize(paint, metrics, displayText, isDigit);
        int bubbleWidth = sizeResult[0];
        int bubbleHeight = sizeResult[1];

        Bitmap bitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        // Bitmap density is given in dpi, where 160 corresponds to density 1, so density 2.0 gives
        // 320.
        bitmap.setDensity((int) (160.0f * descriptor.getMapScreenDensity()));
        Canvas canvas = new Canvas(bitmap);
        short bubbleDirection = descriptor.getBubbleDirection();
        // Draw order is background, then icon, then text, so the icon and text are painted over
        // the gradient.
        drawBubbleFrame(paint, canvas, metrics, colors, bubbleWidth, bubbleHeight, bubbleDirection);
        drawLightIcon(paint, canvas, metrics, descriptor.lightType, descriptor.turnArrowType, bubbleDirection);

        drawText(paint, canvas, metrics, colors, displayText, isDigit, descriptor);
        return bitmap;
    }

    /**
     * 绘制简化样式的圆形气泡，剩余时间大于0时显示倒计时数字
     */
    public static Bitmap drawCircleBubble(LightCountdownTimerDrawDescriptor descriptor, Paint paint, BubbleMetrics metrics, ColorScheme colors) {
        // A remainTime of zero or less leaves displayText empty, and the circle is then drawn
        // without a number.
        String displayText = "";
        int remainTime = descriptor.remainTime;
        if (remainTime > 0) {
            displayText = String.valueOf(remainTime);
        }
        // The typeface and text size are set only when a number will be drawn; getTextSizeSmall
        // reads the horizontalMargin field (sp2px(14)).
        if (!displayText.isEmpty()) {
            paint.setTypeface(digitTypeface);
            paint.setTextSize(BubbleMetrics.getTextSizeSmall(metrics));
        }

        // The circular bubble has a fixed square size, circleSize (96 px at ×2), independent of
        // the text.
        Bitmap bitmap = Bitmap.createBitmap((int) BubbleMetrics.getCircleSize(metrics), (int) BubbleMetrics.getCircleSize(metrics), Bitmap.Config.ARGB_8888);
        bitmap.setDensity((int) (160.0f * descriptor.getMapScreenDensity()));
        Canvas canvas = new Canvas(bitmap);


        int x = 0, y = 0;
        float[][] arrowPoints = new float[3][2];
        short bubbleDirection = descriptor.getBubbleDirection();

        // 按气泡方向确定圆的位置和箭头三角形顶点
        switch (bubbleDirection) {
            // Direction 0 puts the light circle at (getArrowSize, getArrowInset), (10, 8) at ×2,
            // and the arrow near the bottom-right: tip (86, 78), other vertices (78, 60) and (68,
            // 70), using getSlantWidth = 18, getSlantOffset = 8 and getSlantHeight = 18.
            case 0:
                y = (int) BubbleMetrics.getArrowInset(metrics);
                x = (int) BubbleMetrics.getArrowSize(metrics);
                arrowPoints[0] = new float[] { BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getArrowOffsetY(metrics), BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getSlantWidth(metrics) };
                arrowPoints[1] = new float[] { BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getArrowOffsetY(metrics) - BubbleMetrics.getSlantOffset(metrics), BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getSlantWidth(metrics) - BubbleMetrics.getSlantHeight(metrics) };
                arrowPoints[2] = new float[] { BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getArrowOffsetY(metrics) - BubbleMetrics.getSlantHeight(metrics), BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getSlantWidth(metrics) - BubbleMetrics.getSlantOffset(metrics) };
                break;

            // Direction 1 moves the circle right by getArrowLength (arrowLength2) and mirrors the
            // arrow to the bottom-left, tip x = getArrowOffsetY.
            case 1:
                y = (int) BubbleMetrics.getArrowInset(metrics);
                x = (int) BubbleMetrics.getArrowLength(metrics);
                arrowPoints[0] = new float[] { BubbleMetrics.getArrowOffsetY(metrics), BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getSlantWidth(metrics) };
                arrowPoints[1] = new float[] { BubbleMetrics.getArrowOffsetY(metrics) + BubbleMetrics.getSlantOffset(metrics), BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getSlantWidth(metrics) - BubbleMetrics.getSlantHeight(metrics) };
                arrowPoints[2] = new float[] { BubbleMetrics.getArrowOffsetY(metrics) + BubbleMetrics.getSlantHeight(metrics), BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getSlantWidth(metrics) - BubbleMetrics.getSlantOffset(metrics) };
                break;

            // Direction 2 lowers the circle by getArrowOffsetX and mirrors the arrow to the
            // top-right, tip y = getSlantWidth.
            case 2:
                y = (int) BubbleMetrics.getArrowOffsetX(metrics);
                x = (int) BubbleMetrics.getArrowSize(metrics);
                arrowPoints[0] = new float[] { BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getArrowOffsetY(metrics), BubbleMetrics.getSlantWidth(metrics) };
                arrowPoints[1] = new float[] { BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getArrowOffsetY(metrics) - BubbleMetrics.getSlantOffset(metrics), BubbleMetrics.getSlantWidth(metrics) + BubbleMetrics.getSlantHeight(metrics) };
                arrowPoints[2] = new float[] { BubbleMetrics.getCircleSize(metrics) - BubbleMetrics.getArrowOffsetY(metrics) - BubbleMetrics.getSlantHeight(metrics), BubbleMetrics.getSlantWidth(metrics) + BubbleMetrics.getSlantOffset(metrics) };
                break;

            // Direction 3 combines the shifts of cases 1 and 2, with the arrow at the top-left.
            case 3:
                y = (int) BubbleMetrics.getArrowOffsetX(metrics);
                x = (int) BubbleMetrics.getArrowLength(metrics);
                arrowPoints[0] = new float[] { BubbleMetrics.getArrowOffsetY(metrics), BubbleMetrics.getSlantWidth(metrics) };
                arrowPoints[1] = new float[] { BubbleMetrics.getArrowOffsetY(metrics) + BubbleMetrics.getSlantOffset(metrics), BubbleMetrics.getSlantWidth(metrics) + BubbleMetrics.getSlantHeight(metrics) };
                arrowPoints[2] = new float[] { BubbleMetrics.getArrowOffsetY(metrics) + BubbleMetrics.getSlantHeight(metrics), BubbleMetrics.getSlantWidth(metrics) + BubbleMetrics.getSlantOffset(metrics) };
                break;

            // For an unknown direction the circle stays at the origin and the arrow vertices stay
            // at (0, 0), so no arrow appears.
            default:
                y = 0;
                break;
        }


        paint.setColor(colors.strokeColor);

        // The outer disc of diameter lightDiameter (72 px at ×2) in strokeColor, together with the
        // arrow, forms the border around everything drawn after it.
        canvas.drawCircle(x + BubbleMetrics.getLightDiameter(metrics) / 2.0F, y + BubbleMetrics.getLightDiameter(metrics) / 2.0F, BubbleMetrics.getLightDiameter(metrics) / 2.0F, paint);
        drawArrow(canvas, paint, arrowPoints, colors.strokeColor);

        int lightType = descriptor.lightType;
        // margin centres the inner light circle inside the outer disc: (72 - 64) / 2 = 4 px at ×2.
        int margin = (int) (BubbleMetrics.getLightDiameter(metrics) - BubbleMetrics.getInnerLightDiameter(metrics)) / 2;

        // With a number, the light image fills the whole outer disc; lightType values other than
        // 3, 5 and 7 leave the disc without an image.
        if (!displayText.isEmpty()) {
            Bitmap icon = null;
            if (lightType == 3) {
                icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            if (icon != null) {
                canvas.drawBitmap(icon, null, new RectF(x, y, x + BubbleMetrics.getLightDiameter(metrics), y + BubbleMetrics.getLightDiameter(metrics)), null);
            }
        } else {
            // Without a number, a simplified-background disc of diameter innerLightDiameter is
            // drawn first and the light image is placed on it in the next block.
            paint.setColor(colors.simplifiedBackgroundColor);
            canvas.drawCircle(x + margin + BubbleMetrics.getInnerLightDiameter(metrics) / 2.0F, y + margin + BubbleMetrics.getInnerLightDiameter(metrics) / 2.0F, BubbleMetrics.getInnerLightDiameter(metrics) / 2.0F, paint);
        }

        // innerMargin centres the inner dot inside the inner light circle: (64 - 48) / 2 + 4 = 12
        // px at ×2.
        int innerMargin = (int) (BubbleMetrics.getInnerLightDiameter(metrics) - BubbleMetrics.getInnerDotDiameter(metrics)) / 2 + margin;

        if (!displayText.isEmpty()) {
            // With a number, a 48 px (at ×2) background dot is painted over the image's centre to
            // give the digits a plain backdrop.
            paint.setColor(colors.simplifiedBackgroundColor);
            canvas.drawCircle(x + innerMargin + BubbleMetrics.getInnerDotDiameter(metrics) / 2.0F, y + innerMargin + BubbleMetrics.getInnerDotDiameter(metrics) / 2.0F, BubbleMetrics.getInnerDotDiameter(metrics) / 2.0F, paint);
        } else {
            Bitmap icon = null;
            if (lightType == 3) {
                icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            if (icon != null) {
                // Without a number, the light image is scaled into the inner circle's square,
                // leaving the outer ring in strokeColor visible around it.
                canvas.drawBitmap(icon, null, new RectF(x + margin, y + margin, x + margin + BubbleMetrics.getInnerLightDiameter(metrics), y + margin + BubbleMetrics.getInnerLightDiameter(metrics)), null);
            }
        }

        if (!displayText.isEmpty()) {
            lightType = descriptor.lightType;
            // Same colour choice as drawText: lightType 3, 5 or 7 selects red, green or yellow
            // text, otherwise textColor.
            if (lightType == 3) {
                paint.setColor(colors.redTextColor);
            } else if (lightType == 5) {
                paint.setColor(colors.greenTextColor);
            } else if (lightType == 7) {
                paint.setColor(colors.yellowTextColor);
            } else {
                paint.setColor(colors.textColor);
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The baseline centres the glyphs vertically on the light disc's centre, y + 36 at ×2.
            float textY = y + BubbleMetrics.getLightDiameter(metrics) / 2.0F - (fontMetrics.top + fontMetrics.bottom) / 2.0F;
            // Horizontally the number is centred on the whole bitmap width, not on the disc
            // centre, which differs from it by the direction's x offset.
            canvas.drawText(displayText, (BubbleMetrics.getCircleSize(metrics) - paint.measureText(displayText)) / 2.0F, textY, paint);
        }

        return bitmap;
    }

    /**
     * 在画布上绘制箭头
     * @param canvas 画布
     * @param paint 画笔
     * @param arrowPoints 箭头点坐标
     * @param color 箭头颜色
     */
    public static void drawArrow(Canvas canvas, Paint paint, float[][] arrowPoints, int color) {
        // Sets the colour on the shared paint, so any caller that paints afterwards inherits this
        // colour unless it sets its own.
        paint.setColor(color);
        Path arrowPath = new Path();
        arrowPath.moveTo(arrowPoints[0][0], arrowPoints[0][1]);
        arrowPath.lineTo(arrowPoints[1][0], arrowPoints[1][1]);
        arrowPath.lineTo(arrowPoints[2][0], arrowPoints[2][1]);
        // Returning to the first vertex closes the triangle; the path is filled or stroked
        // according to the paint's current style.
        arrowPath.lineTo(arrowPoints[0][0], arrowPoints[0][1]);
        canvas.drawPath(arrowPath, paint);
    }

    /**
     * 气泡尺寸和位置管理类
     * 管理气泡的各种尺寸、边距和偏移量
     */
    public static class BubbleMetrics {
        /**
         * Layout sizes in pixels, all recomputed from the density by applyDensity; the static
         * getters below are the only readers in this class, and several read a field whose name
         * differs from the getter's.
         */
        public float textSizeSmall;
        public float textSizeDigits;
        public float singleCharSpacing;
        public float borderWidth;
        public float bubbleHeight;
        public float innerPadding;
        public float horizontalMargin;
        public float textSizeNormal;
        public float topMargin;
        public float bottomMargin;
        public float cornerInset;
        public float cornerRadius;
        public float gradientInset;
        public float leftOffset;
        public float topOffset;
        public float rightOffset;
        public float bottomOffset;
        public float circleSize;
        public float lightDiameter;
        public float innerLightDiameter;
        public float innerDotDiameter;
        public float arrowInset;
        public float arrowSize;
        public float arrowLength;
        public float arrowOffsetX;
        public float arrowOffsetY;
        public float slantOffset;
        public float slantHeight;
        public float arrowLength2;

        /**
         * 构造函数
         * @param density 屏幕密度
         */
        public BubbleMetrics(float density) {
            // Computes every size immediately, so a new instance is ready to use without a
            // separate call.
            applyDensity(density);
        }

        /**
         * 应用屏幕密度，计算所有尺寸
         * @param density 屏幕密度
         */
        public void applyDensity(float density) {
            // sp2px is used for the text-related sizes and dp2px for most spacing; both take the
            // density explicitly instead of reading it from the system.
            this.textSizeSmall = DimensionUtil.sp2px(18.0F, density);
            this.textSizeDigits = DimensionUtil.sp2px(28.0F, density);
            this.singleCharSpacing = DimensionUtil.sp2px(20.0F, density);
            this.borderWidth = DimensionUtil.sp2px(4.0F, density);
            this.bubbleHeight = DimensionUtil.sp2px(41.0F, density);
            this.innerPadding = DimensionUtil.dp2px(12.0F, density);
            // Read by getHorizontalMargin, so it sets the left or right gap of the rectangular
            // bubble, not a text size.
            this.textSizeNormal = DimensionUtil.dp2px(6.0F, density);
            this.topMargin = DimensionUtil.dp2px(3.0F, density);
            this.bottomMargin = DimensionUtil.dp2px(10.0F, density);
            this.cornerInset = DimensionUtil.dp2px(13.0F, density);
            this.cornerRadius = DimensionUtil.dp2px(49.0F, density);
            this.gradientInset = DimensionUtil.dp2px(2.0F, density);
            this.leftOffset = DimensionUtil.dp2px(6.0F, density);
            this.topOffset = DimensionUtil.dp2px(9.0F, density);
            this.bottomOffset = DimensionUtil.dp2px(16.0F, density);
            this.rightOffset = DimensionUtil.dp2px(8.0F, density);
            // Read by getTextSizeSmall, so it sets the text size of the number in the circular
            // bubble.
            this.horizontalMargin = DimensionUtil.sp2px(14.0F, density);
            this.circleSize = DimensionUtil.dp2px(48.0F, density);
            this.lightDiameter = DimensionUtil.dp2px(36.0F, density);
            this.innerLightDiameter = DimensionUtil.dp2px(32.0F, density);
            this.innerDotDiameter = DimensionUtil.dp2px(24.0F, density);
            this.arrowSize = DimensionUtil.dp2px(5.0F, density);
            this.arrowInset = DimensionUtil.dp2px(4.0F, density);
            this.arrowLength2 = DimensionUtil.dp2px(7.0F, density);
            this.arrowOffsetX = DimensionUtil.dp2px(8.0F, density);
            this.arrowOffsetY = DimensionUtil.dp2px(5.0F, density);
            this.slantOffset = DimensionUtil.dp2px(9.0F, density);
            this.slantHeight = DimensionUtil.dp2px(9.0F, density);
            this.arrowLength = DimensionUtil.dp2px(4.0F, density);
        }


        /**
         * getSlantOffset reads arrowLength (dp2px(4)), while getSlantWidth at the end reads
         * slantOffset (dp2px(9)).
         */
        public static float getSlantOffset(BubbleMetrics metrics) { return metrics.arrowLength; }
        public static float getSlantHeight(BubbleMetrics metrics) { return metrics.slantHeight; }
        /**
         * getArrowLength reads arrowLength2 (dp2px(7)), the x offset of the circle for directions
         * 1 and 3.
         */
        public static float getArrowLength(BubbleMetrics metrics) { return metrics.arrowLength2; }
        /**
         * Returns horizontalMargin, the sp2px(14) value.
         */
        public static float getTextSizeSmall(BubbleMetrics metrics) { return metrics.horizontalMargin; }
        public static float getArrowOffsetX(BubbleMetrics metrics) { return metrics.arrowOffsetX; }
        public static float getLightDiameter(BubbleMetrics metrics) { return metrics.lightDiameter; }
        public static float getInnerLightDiameter(BubbleMetrics metrics) { return metrics.innerLightDiameter; }
        public static float getInnerDotDiameter(BubbleMetrics metrics) { return metrics.innerDotDiameter; }
        public static float getTextSizeDigits(BubbleMetrics metrics) { return metrics.textSizeDigits; }
        /**
         * Returns textSizeSmall, sp2px(18), used for non-digit text in the rectangular bubble.
         */
        public static float getTextSizeNormal(BubbleMetrics metrics) { return metrics.textSizeSmall; }
        public static float getSingleCharSpacing(BubbleMetrics metrics) { return metrics.singleCharSpacing; }
        public static float getBubbleHeight(BubbleMetrics metrics) { return metrics.bubbleHeight; }
        public static float getBorderWidth(BubbleMetrics metrics) { return metrics.borderWidth; }
        public static float getInnerPadding(BubbleMetrics metrics) { return metrics.innerPadding; }
        public static float getCircleSize(BubbleMetrics metrics) { return metrics.circleSize; }
        /**
         * Returns textSizeNormal, dp2px(6), used as the left-side gap for directions 0 and 2.
         */
        public static float getHorizontalMargin(BubbleMetrics metrics) { return metrics.textSizeNormal; }
        public static float getBottomMargin(BubbleMetrics metrics) { return metrics.bottomMargin; }
        public static float getCornerInset(BubbleMetrics metrics) { return metrics.cornerInset; }
        public static float getTopMargin(BubbleMetrics metrics) { return metrics.topMargin; }
        public static float getLeftOffset(BubbleMetrics metrics) { return metrics.leftOffset; }
        public static float getTopOffset(BubbleMetrics metrics) { return metrics.topOffset; }
        public static float getRightOffset(BubbleMetrics metrics) { return metrics.rightOffset; }
        public static float getBottomOffset(BubbleMetrics metrics) { return metrics.bottomOffset; }
        public static float getCornerRadius(BubbleMetrics metrics) { return metrics.cornerRadius; }
        public static float getGradientInset(BubbleMetrics metrics) { return metrics.gradientInset; }
        public static float getArrowInset(BubbleMetrics metrics) { return metrics.arrowInset; }
        public static float getArrowSize(BubbleMetrics metrics) { return metrics.arrowSize; }
        public static float getArrowOffsetY(BubbleMetrics metrics) { return metrics.arrowOffsetY; }
        /**
         * Returns slantOffset, the dp2px(9) distance of the arrow tip from the bitmap's top or
         * bottom edge.
         */
        public static float getSlantWidth(BubbleMetrics metrics) { return metrics.slantOffset; }
    }

    /**
     * 颜色方案管理类
     * 管理气泡各个部分的颜色配置
     */
    public static class ColorScheme {
        /** 文本颜色 */
        public int textColor;
        /** 红灯文本颜色 */
        public int redTextColor;
        /** 绿灯文本颜色 */
        public int greenTextColor;
        /** 黄灯文本颜色 */
        public int yellowTextColor;
        /** 边框颜色 */
        public int strokeColor;
        /** 背景左侧颜色 */
        public int backgroundLeftColor;
        /** 背景右侧颜色 */
        public int backgroundRightColor;
        /** 阴影颜色 */
        public int shadowColor;
        /** 简化背景颜色 */
        public int simplifiedBackgroundColor;

        /**
         * 构造函数
         * @param context Android上下文
         */
        public ColorScheme(Context context) {
            // Resolves every colour once from the given context's resources; getColor(int) ignores
            // the theme, so the values come straight from the colour resources.
            this.textColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color);
            this.redTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color_red);
            this.greenTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color_green);
            this.yellowTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color_yellow);
            this.strokeColor = context.getResources().getColor(R.color.fendaren_light_wait_stroke_color);
            this.backgroundLeftColor = context.getResources().getColor(R.color.fendaren_light_wait_background_left_color);
            this.backgroundRightColor = context.getResources().getColor(R.color.fendaren_light_wait_background_right_color);
            this.shadowColor = context.getResources().getColor(R.color.fendaren_bubble_shadow);
            this.simplifiedBackgroundColor = context.getResources().getColor(R.color.fendaren_simplified_background_color);
        }
    }
}
