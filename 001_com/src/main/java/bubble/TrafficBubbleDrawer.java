/*
 * Renders a traffic bubble descriptor into a bitmap and packs its pixels into a map resource
 * descriptor. init stores an application context in the static appContext, and
 * toResourceDescriptor requires it before calling drawBubble. drawBubble builds one Paint and
 * converts fixed dp and sp sizes through BubbleDimens for the descriptor's screen density. It then
 * sizes the bitmap with measureBubbleSize and draws in a fixed order: computeBubbleRect paints the
 * body and returns its rectangle, drawMainTitle places the main text and returns its position, and
 * drawSubTitle uses that position for the optional light_text row. The Paint is shared across
 * these steps, so each step sets its own text size and color before using it.
 */
package bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.TrafficBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

public class TrafficBubbleDrawer {

    /**
     * Holds the application context set by init; toResourceDescriptor returns null while it is
     * null, and BubbleColors reads resources through it during drawBubble.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;


    /**
     * bubble color
     */
    public static class BubbleColors {
        public int bgColor;
        public int subBgColor;
        public int mainTextColor;
        public int subTextColor;
        public int shadowColor;
        public int lightBgColor;
        public int lightRedColor;
        public int lightYellowColor;
        public int lightGreenColor;

        /**
         * Resolves every color from resources once. isDayMode picks the day or night set, and
         * shadowColor is shared by both. context must be non-null, since getResources is called on
         * it directly.
         */
        public BubbleColors(Context context, boolean isDayMode) {
            // 初始化通用颜色
            this.shadowColor = context.getResources().getColor(R.color.fendaren_bubble_shadow);

            // 初始化日/夜模式颜色
            if (isDayMode) {
                this.bgColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_bg_color);
                this.mainTextColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_text_first_color);
                this.subTextColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_text_second_color);
                this.subBgColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_second_bg_color);
                this.lightBgColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_light_bg_color);
                this.lightRedColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_light_red_color);
                this.lightYellowColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_light_yellow_color);
                this.lightGreenColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_day_light_green_color);
            } else {
                this.bgColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_bg_color);
                this.mainTextColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_text_first_color);
                this.subTextColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_text_second_color);
                this.subBgColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_second_bg_color);
                this.lightBgColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_light_bg_color);
                this.lightRedColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_light_red_color);
                this.lightYellowColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_light_yellow_color);
                this.lightGreenColor = context.getResources().getColor(R.color.fendaren_traffic_bubble_night_light_green_color);
            }
        }
    }

    /**
     * bubble dimension
     */
    public static class BubbleDimens {
        /**
         * All values are pixels for one screen density, filled by initFromDensity. Text sizes go
         * through sp2px and the rest through dp2px.
         */
        public float mainTextSize, subTextSize, titleGap, lightVerticalPadding, lightGap, lightIconGap, lightTextSpacing, contentGap, titleGapSecond,
                verticalPadding, rectRadius, arrowWidth, bubbleRadius, lightPadding, arrowOffset, shadowRadius,borderWidth,
                lightBoxWidth, iconSize, dotRadius, dotOffsetX, dotSpacing;

        public BubbleDimens(float density) {
            initFromDensity(density);
        }

        /**
         * Can be called again to rescale the same instance for another density. arrowOffset stays
         * 0 for every density.
         */
        public void initFromDensity(float density) {
            this.mainTextSize = DimensionUtil.sp2px(28, density);
            this.subTextSize = DimensionUtil.sp2px(24, density);
            this.bubbleRadius = DimensionUtil.dp2px(12, density);
            this.rectRadius = DimensionUtil.dp2px(12, density);
            this.lightPadding = DimensionUtil.dp2px(10, density);
            this.arrowWidth = DimensionUtil.dp2px(16, density);
            this.titleGap = DimensionUtil.dp2px(10, density);
            this.lightIconGap = DimensionUtil.dp2px(16, density);
            this.lightTextSpacing = DimensionUtil.dp2px(16, density);
            this.contentGap = DimensionUtil.dp2px(17, density);
            this.titleGapSecond = DimensionUtil.dp2px(17, density);
            this.lightGap = DimensionUtil.dp2px(10, density);
            this.lightVerticalPadding = DimensionUtil.dp2px(17, density);
            this.verticalPadding =  DimensionUtil.dp2px(6, density);

            this.arrowOffset = 0;
            this.shadowRadius =  DimensionUtil.dp2px(3, density);
            this.borderWidth =  DimensionUtil.dp2px(1, density);
            this.lightBoxWidth =  DimensionUtil.dp2px(38, density);
            this.iconSize =  DimensionUtil.dp2px((float) 17.27, density);
            this.dotRadius =  DimensionUtil.dp2px((float) 4.32, density);
            this.dotOffsetX =  DimensionUtil.dp2px((float) 4.32, density);
            this.dotSpacing =  DimensionUtil.dp2px((float) 1.73, density);

        }
        /**
         * The static accessors take the instance as an argument and return the stored pixel value
         * unchanged.
         */
        public static float getMainTextSize(BubbleDimens dimens) {
            return dimens.mainTextSize;
        }
        public static float getSubTextSize(BubbleDimens dimens) { return dimens.subTextSize; }
        public static float getArrowWidth(BubbleDimens dimens) {
            return dimens.arrowWidth;
        }
        public static float getArrowOffset(BubbleDimens dimens) {
            return dimens.arrowOffset;
        }

        public static float getContentGap(BubbleDimens dimens) {
            return dimens.contentGap;
        }

        public static float getTitleGapSecond(BubbleDimens dimens) {
            return dimens.titleGapSecond;
        }

        public static float getTitleGap(BubbleDimens dimens) {
            return dimens.titleGap;
        }

        public static float getLightVerticalPadding(BubbleDimens dimens) {
            return dimens.lightVerticalPadding;
        }

        public static float getTextLightPadding(BubbleDimens dimens) {
            return dimens.lightPadding;
        }

        public static float getLightGap(BubbleDimens dimens) {
            return dimens.lightGap;
        }

        public static float getLightTextSpacing(BubbleDimens dimens) {return dimens.lightTextSpacing;}

        public static float getBubbleRadius(BubbleDimens dimens) {return dimens.bubbleRadius;}

        public static float getShadowRadius(BubbleDimens dimens) {return dimens.shadowRadius;}

        public static float getLightBoxWidth(BubbleDimens dimens) {return dimens.lightBoxWidth;}

        public static float getDotRadius(BubbleDimens dimens) {return dimens.dotRadius;}

        public static float getDotSpacing(BubbleDimens dimens) {return dimens.dotSpacing;}

        public static float getDotOffsetX(BubbleDimens dimens) { return dimens.dotOffsetX; }

        public static float getIconSize(BubbleDimens dimens) {return dimens.iconSize;}

        public static float getVerticalPadding(BubbleDimens dimens) {return dimens.verticalPadding;}

        public static float getBorderWidth(BubbleDimens dimens) {return dimens.borderWidth;}

        public static float getRectRadius(BubbleDimens dimens) {return dimens.rectRadius;}

    }

    /**
     * measure bubble size
     */
    public static int[] measureBubbleSize(Paint paint, BubbleDimens dimens, TrafficBubbleDrawDescriptor descriptor) {
        // Leaves the paint at the sub text size when light_text is set, and at the main size
        // otherwise; later steps set their own size before drawing.
        float mainTextSize = BubbleDimens.getMainTextSize(dimens);
        paint.setTextSize(mainTextSize);
        float firstTextWidth = paint.measureText(descriptor.getTextContent());
        float firstTextHeight = BubbleDrawHelper.getFontHeight(paint.getFontMetrics());

        // 尝试添加第二行副标题
        float secondTextWidth = 0;
        float secondTextHeight = 0;
        // Without light_text the second row adds nothing to width or height. With it, the row
        // height is the sub font height plus lightPadding above and below, plus lightGap.
        if (!TextUtils.isEmpty(descriptor.light_text)) {
            float subTextSize = BubbleDimens.getSubTextSize(dimens);
            paint.setTextSize(subTextSize);
            secondTextWidth = paint.measureText(descriptor.light_text);
            // When extra_type is 27 the row also holds the light box before the text. The box
            // width and the spacing after it widen the row by the same amount that drawSubTitle
            // shifts the text.
            if(descriptor.extra_type == 27) {
                secondTextWidth += BubbleDimens.getLightBoxWidth(dimens) + BubbleDimens.getLightTextSpacing(dimens);
            }
            secondTextHeight = BubbleDrawHelper.getFontHeight(paint.getFontMetrics())
                    + 2 * BubbleDimens.getTextLightPadding(dimens) + BubbleDimens.getLightGap(dimens);

        }

        // 计算总高度：文本+间距+内边距
        float totalHeight = firstTextHeight + BubbleDimens.getTitleGapSecond(dimens) + 2 * BubbleDimens.getTitleGap(dimens)
                + secondTextHeight + 2 * BubbleDimens.getVerticalPadding(dimens);
        // The height above always includes titleGapSecond, two titleGaps and two verticalPaddings,
        // so a bubble without light_text keeps that padding. The width is the wider row plus
        // contentGap, two arrowWidths and two verticalPaddings. For example, a 200 px main text
        // with converted values contentGap 34, arrowWidth 32 and verticalPadding 12 gives 200 + 34
        // + 64 + 24 = 322.
        float maxTextWidth = Math.max(firstTextWidth, secondTextWidth);
        float totalWidth = maxTextWidth + BubbleDimens.getContentGap(dimens) + 2 * BubbleDimens.getArrowWidth(dimens) + 2 * BubbleDimens.getVerticalPadding(dimens);

        // Casting truncates the fractions, so each bitmap side can be up to one pixel smaller than
        // the measured float size.
        return new int[] {(int) totalWidth, (int) totalHeight};
    }

    /**
     * draw bubble
     */
    public static Bitmap drawBubble(TrafficBubbleDrawDescriptor descriptor) {
        MBLogUtil.i("[DrawRouteTrafficBubbleTask]draw descriptor:" + descriptor.toString());

        Paint drawPaint = new Paint();
        drawPaint.setSubpixelText(true);
        drawPaint.setAntiAlias(true);

        // 设置字体
        Typeface typeface = BubbleDrawHelper.createTypeface(descriptor.getFontName());
        drawPaint.setTypeface(typeface);

        // 初始化尺寸
        BubbleDimens dimens = new BubbleDimens(descriptor.getMapScreenDensity());
        dimens.initFromDensity(descriptor.getMapScreenDensity());

        // 计算尺寸
        int[] dimensionSize = measureBubbleSize(drawPaint, dimens, descriptor);
        int bitmapWidth = dimensionSize[0];
        int bitmapHeight = dimensionSize[1];

        // A new ARGB_8888 bitmap starts fully transparent, so any area the bubble shape does not
        // cover keeps alpha 0.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Tags the bitmap with the density in dpi; for example, a density of 2.0 gives 2.0 × 160 =
        // 320.
        bitmap.setDensity((int) (descriptor.getMapScreenDensity() * DisplayMetrics.DENSITY_DEFAULT));

        Canvas canvas = new Canvas(bitmap);
        // appContext must already be set here. drawBubble does not check it, unlike
        // toResourceDescriptor, and a null context fails inside BubbleColors.
        BubbleColors colors = new BubbleColors(appContext, descriptor.isDayMode());
        // The body is painted first because both text steps draw on top of it and position
        // themselves from the rectangle it returns.
        RectF bubbleRect = computeBubbleRect(descriptor, drawPaint, dimens, bitmapWidth, bitmapHeight, canvas, colors);
        float[] mainTitleTop = drawMainTitle(descriptor, drawPaint, dimens, canvas, colors, bubbleRect);
        drawSubTitle(descriptor, drawPaint, dimens, canvas, colors, mainTitleTop, bubbleRect);

        return bitmap;
    }

    public static RectF computeBubbleRect(TrafficBubbleDrawDescriptor descriptor, Paint paint, BubbleDimens dimens,
                                           int bitmapWidth, int bitmapHeight, Canvas canvas, BubbleColors colors) {
        int mainBgColor = descriptor.background_color_for_main_title;
        int subBgColor = descriptor.background_color_for_sub_title;
        boolean hasLightText =  !TextUtils.isEmpty(descriptor.light_text);
        // 根据副标题显示状态和气泡方向确定副标题描边宽度和背景色
        float subBorderWidth;
        // The sub row gets its own background and border only when light_text is set and the
        // direction is 0 or 1. In every other case the sub background is forced to the main color
        // and the border width to 0, so the body is drawn in one color.
        if (hasLightText) {
            switch (descriptor.getBubbleDirection()) {
                case 0:
                case 1:
                    subBorderWidth = BubbleDimens.getBorderWidth(dimens);
                    break;
                default:
                    // 其他方向不单独绘制副标题背景
                    subBorderWidth = 0;
                    subBgColor = mainBgColor;
                    break;
            }
        } else {
            // 无副标题时，副标题背景与主标题一致
            subBorderWidth = 0;
            subBgColor = mainBgColor;
        }
        // 绘制气泡主体
        return BubbleDrawHelper.drawBubbleWithTail(
                descriptor.getBubbleDirection(),
                canvas,
                paint,
                bitmapWidth,
                bitmapHeight,
                BubbleDimens.getBubbleRadius(dimens),
                BubbleDimens.getContentGap(dimens),
                BubbleDimens.getTitleGapSecond(dimens),
                BubbleDimens.getLightVerticalPadding(dimens),
                mainBgColor,
                BubbleDimens.getVerticalPadding(dimens),
                colors.shadowColor,
                BubbleDimens.getArrowOffset(dimens),
                BubbleDimens.getShadowRadius(dimens),
                subBgColor, // 副标题背景色
                subBorderWidth, // 副标题描边宽度
                mainBgColor
        );
    }

    /**
     * draw the first part of text
     */
    public static float[] drawMainTitle(TrafficBubbleDrawDescriptor descriptor, Paint paint, BubbleDimens dimens, Canvas canvas, BubbleColors colors,   RectF bubbleRect) {
        // Sets size and color on the shared paint. drawSubTitle relies on the paint still being at
        // the main size when it reads the font metrics.
        float mainTextSize = BubbleDimens.getMainTextSize(dimens);
        paint.setTextSize(mainTextSize);
        paint.setColor(descriptor.font_color_for_main_title);

        float textX = BubbleDimens.getVerticalPadding(dimens);
        float textY = BubbleDimens.getVerticalPadding(dimens);
        float textSpaceHeight = bubbleRect.height();
        // With light_text the text is centered in the top half of the bubble rectangle, otherwise
        // in its full height. For example, a height of 120 with light_text gives 60, and a 40 px
        // text then gives offsetY1 = (60 - 40) / 2 = 10.
        if (!TextUtils.isEmpty(descriptor.light_text)) {
            textSpaceHeight = bubbleRect.height() / 2;
        }

        // 测量文本尺寸
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative in font metrics, so descent minus ascent is the positive line height,
        // rounded up.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);

        // 绘制第一行文本（在内容区域内垂直居中）
        float offsetY1 = (textSpaceHeight - textHeight) / 2;

        float arrowWidth = BubbleDimens.getArrowWidth(dimens);
        // Each handled direction moves the start past arrowWidth, and directions 1 and 3 also move
        // it past contentGap. Direction 2 moves down by titleGapSecond and direction 3 by
        // contentGap. Any other value leaves only the verticalPadding offsets and skips the
        // centering.
        switch (descriptor.getBubbleDirection()) {
            case 0:
                textX += arrowWidth;
                textY += offsetY1;
                break;
            case 1:
                textX += BubbleDimens.getContentGap(dimens) + arrowWidth;
                textY += offsetY1;
                break;
            case 2:
                textX += arrowWidth;
                textY += BubbleDimens.getTitleGapSecond(dimens) + offsetY1;
                break;
            case 3:
                textX += BubbleDimens.getContentGap(dimens) + arrowWidth;
                textY += BubbleDimens.getContentGap(dimens) + offsetY1;
                break;
        }

        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, textX, textY, descriptor.getTextContent(), fm);
        // Returns the same x and y used for drawing, which drawSubTitle takes as the origin of the
        // second row.
        return new float[] {textX, textY};
    }

    /**
     * 绘制第二行文本
     */
    public static void drawSubTitle( TrafficBubbleDrawDescriptor descriptor,Paint paint, BubbleDimens dimens, Canvas canvas, BubbleColors colors,  float[] mainTextTop, RectF subRect) {
        // 第二行文本（可选）
        if (TextUtils.isEmpty(descriptor.light_text)) {
            // Nothing is drawn without light_text, matching measureBubbleSize, which then reserves
            // no second row.
            return;
        }

        float textX = mainTextTop[0];
        // The paint still has the main text size here, so getFontMetrics gives the main row
        // height. Setting the sub size before this line would shrink the gap. The second row
        // starts one main font height plus lightGap below the main text top.
        float textY = mainTextTop[1] + BubbleDrawHelper.getFontHeight(paint.getFontMetrics()) + BubbleDimens.getLightGap(dimens);

        float subTextSize = BubbleDimens.getSubTextSize(dimens);
        paint.setTextSize(subTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = BubbleDrawHelper.getFontHeight(fm);

        // The fill color below follows the same rule as computeBubbleRect: the sub color for
        // directions 0 and 1, and the main color otherwise.
        String text = descriptor.light_text;

        // 先绘制整个文本背景矩形
        paint.setColor(descriptor.getBubbleDirection() == 0 || descriptor.getBubbleDirection() == 1
                ? descriptor.background_color_for_sub_title : descriptor.background_color_for_main_title);
        // The row background covers the lower half of the bubble rectangle, inset by borderWidth
        // on the left, right and bottom sides. The call passes 0 for two corner radii and
        // rectRadius for the other two.
        RectF textRect = new RectF(
                subRect.left + BubbleDimens.getBorderWidth(dimens),
                subRect.top + subRect.height() / 2,
                subRect.right - BubbleDimens.getBorderWidth(dimens),
                subRect.bottom - BubbleDimens.getBorderWidth(dimens)
        );
        {
            BubbleDrawHelper.drawRoundedRectPath(
                    canvas,
                    paint,
                    textRect,
                    0,
                    0,
                    BubbleDimens.getRectRadius(dimens),
                    BubbleDimens.getRectRadius(dimens)
            );
        }

        if(descriptor.extra_type == 27) {
            // The value is used as the top of the icon: the pill is drawn from it with iconSize
            // height, and the dots are centered at it plus half of iconSize. It sits below textY
            // by half the difference between the row height and iconSize.
            float iconCenterY = textY + (textRect.height() - (BubbleDimens.getIconSize(dimens))) / 2;
            BubbleDrawHelper.drawPill(canvas, paint, colors.lightBgColor, textX, iconCenterY,BubbleDimens.getLightBoxWidth(dimens), BubbleDimens.getIconSize(dimens));
            // 第一个圆点（红）
            paint.setColor(colors.lightRedColor);
            // Dot centers are at dotOffsetX plus r, 3r + spacing and 5r + 2·spacing. Neighbors are
            // therefore 2r + spacing apart, and their edges are separated by exactly dotSpacing.
            canvas.drawCircle(
                    textX + BubbleDimens.getDotOffsetX(dimens) + BubbleDimens.getDotRadius(dimens),
                    iconCenterY + BubbleDimens.getIconSize(dimens)/2,
                    BubbleDimens.getDotRadius(dimens),
                    paint
            );

            // 第二个圆点（黄）
            paint.setColor(colors.lightYellowColor);
            canvas.drawCircle(
                    textX + BubbleDimens.getDotOffsetX(dimens) + 3 * BubbleDimens.getDotRadius(dimens) + BubbleDimens.getDotSpacing(dimens),
                    iconCenterY + BubbleDimens.getIconSize(dimens)/2,
                    BubbleDimens.getDotRadius(dimens),
                    paint
            );

            // 第三个圆点（绿）
            paint.setColor(colors.lightGreenColor);
            canvas.drawCircle(
                    textX + BubbleDimens.getDotOffsetX(dimens) + 5 * BubbleDimens.getDotRadius(dimens) + 2 * BubbleDimens.getDotSpacing(dimens),
                    iconCenterY + BubbleDimens.getIconSize(dimens)/2,
                    BubbleDimens.getDotRadius(dimens),
                    paint
            );
            // 更新文本起始位置
            textX += BubbleDimens.getLightBoxWidth(dimens) + BubbleDimens.getLightTextSpacing(dimens);
        }

        // With the light box, textX has already moved by lightBoxWidth plus lightTextSpacing. The
        // text is centered within the textRect height, measured from textY rather than from
        // textRect.top.
        float textEvY = textY + (textRect.height() - textHeight) / 2;
        paint.setColor(descriptor.font_color_for_sub_title);
        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, textX, textEvY, text, fm);
    }

    /**
     * Synchronized on the class, like init, so calls from different threads are serialized and
     * only one bubble is drawn at a time.
     */
    public static synchronized MapResourceContentDescriptor toResourceDescriptor(BubbleDrawDescriptor bubbleDrawDescriptor) {
        // Returns null for a null descriptor, a descriptor of another type (logged as a warning),
        // or when init has not supplied a context.
        if(bubbleDrawDescriptor == null) {
            return null;
        }

        if(!(bubbleDrawDescriptor instanceof TrafficBubbleDrawDescriptor)) {
            MBLogUtil.w("[DrawRouteTrafficBubbleTask]!(bubbleDrawDescriptor instanceof TrafficBubbleDrawDescriptor)");
            return null;
        }

        if (appContext == null) {
            return null;
        }

        Bitmap bitmap = drawBubble((TrafficBubbleDrawDescriptor)bubbleDrawDescriptor);
        if(bitmap == null) {
            MBLogUtil.d("[DrawRouteTrafficBubbleTask]bitmap is null");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels copies ARGB ints row by row with stride width; for example, a 322×120 bitmap
        // fills 38,640 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bitmap is recycled once its pixels are copied, so it must not be used afterwards;
        // the result keeps only the converted bytes.
        bitmap.recycle();

        MapResourceContentDescriptor mapResourceContentDescriptor = new MapResourceContentDescriptor();
        // Width and height are narrowed to short, so sizes above 32767 would wrap to negative
        // values.
        mapResourceContentDescriptor.setWidth((short) width);
        mapResourceContentDescriptor.setHeight((short) height);
        mapResourceContentDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
        // The scale is the same density that sized the dimensions and tagged the bitmap.
        mapResourceContentDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());
        return mapResourceContentDescriptor;
    }

    public static synchronized void init(Context applicationContext) {
        // Stores the application context rather than the one given, so the static field does not
        // keep a shorter-lived context such as an Activity alive. applicationContext must be
        // non-null.
        appContext = applicationContext.getApplicationContext();
    }
}
