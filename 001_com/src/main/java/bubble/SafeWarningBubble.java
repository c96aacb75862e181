/*
 * Renders safe-warning bubbles into bitmaps and packs them as pixel buffers with width, height and
 * scale, along with animation entries. buildAnimationResources walks the descriptors. For each
 * animated one it calls buildResourceDescriptor, which renders through renderBubbleBitmap and
 * copies out the pixels, and buildAnimationParams, which decodes the shared animation image once
 * and caches it. renderBubbleBitmap draws a gradient rounded background, an icon chosen by type
 * and the text, placed by bubble direction, plus optional corner marks drawn by drawCornerMarks,
 * drawDot and drawDoubleStrokeLine. initContext must run first, because every resource is loaded
 * through the static appContext.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.SafeWarningBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

import java.util.ArrayList;

public class SafeWarningBubble {

    /**
     * Set by initContext. buildResourceDescriptor returns null while it is null, but the resource
     * decodes below read it without any check.
     */
    public static Context appContext = null;

    //日间
    public static final int[] dayGradientColors = new int[] {0xffffffff, 0xfffff0e4};
    //夜间
    public static final int[] nightGradientColors = new int[] {0xff39538f, 0xff3c5da6};

    //构造资源文件
    synchronized static public MapResourceContentDescriptor buildResourceDescriptor(BubbleDrawDescriptor bubbleDrawDescriptor) {
        // Gives null for a null descriptor, a descriptor of another type, or a missing context.
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        if (!(bubbleDrawDescriptor instanceof SafeWarningBubbleDrawDescriptor)) {
            MBLogUtil.w("[DrawSafeWarningBubble]!(bubbleDrawDescriptor instanceof SafeWarningBubbleDrawDescriptor)");
            return null;
        }
        if (appContext == null) {
            return null;
        }
        final SafeWarningBubbleDrawDescriptor drawDescriptor = (SafeWarningBubbleDrawDescriptor) bubbleDrawDescriptor;
    
        MapResourceContentDescriptor descriptor;
        // Rendering sets the descriptor's map screen density to 2.0, so the scale set below is
        // read after that has happened.
        Bitmap bitmap = renderBubbleBitmap(drawDescriptor);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are copied out as ARGB ints and the bitmap is recycled right away, so only the
        // converted byte buffer remains. Width and height are cast to short, so each must stay at
        // or below 32767.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        descriptor = new MapResourceContentDescriptor();
        descriptor.setWidth((short)width);
        descriptor.setHeight((short)height);
        descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
        descriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());

        return descriptor;
    }

    //构造动画资源
    static public ArrayList<AnimationResource> buildAnimationResources(ArrayList<BubbleDrawDescriptor> bubbleDrawDescriptors) {
        // Null or empty input gives null, and so does any element of another type, even after
        // earlier entries were built. Descriptors without animation are skipped, so the list may
        // come back empty.
        if (bubbleDrawDescriptors == null || bubbleDrawDescriptors.isEmpty()) {
            return null;
        }

        final ArrayList<AnimationResource> animationResources = new ArrayList<>();
        for (int i = 0; i < bubbleDrawDescriptors.size(); ++i) {
            if (!(bubbleDrawDescriptors.get(i) instanceof SafeWarningBubbleDrawDescriptor)) {
                MBLogUtil.w("[DrawSafeWarningBubble]!(bubbleDrawDescriptor instanceof SafeWarningBubbleDrawDescriptor)");
                return null;
            }

            final SafeWarningBubbleDrawDescriptor bubbleDrawDescriptor = (SafeWarningBubbleDrawDescriptor) bubbleDrawDescriptors.get(i);
            // Density is forced to 2.0 on the caller's own descriptor before logging and building.
            bubbleDrawDescriptor.setMapScreenDensity(2.0f);
            MBLogUtil.i("[DrawSafeWarningBubble]draw descriptor:" + bubbleDrawDescriptor.toString());

            //若没有动画描述则不进行动画动画绘制
            if (!bubbleDrawDescriptor.isAnimation) {
                MBLogUtil.e("[DrawSafeWarningBubble]has NO animation descriptor:" + bubbleDrawDescriptor.toString());
                continue;
            }

            AnimationResource animationResource = new AnimationResource();
            animationResource.direction = bubbleDrawDescriptor.getBubbleDirection();
            animationResource.background = buildResourceDescriptor(bubbleDrawDescriptor);
            animationResource.params = buildAnimationParams(bubbleDrawDescriptor);
            animationResources.add(animationResource);
        }

        return animationResources;
    }

    /**
     * Shared animation image, decoded on the first buildAnimationParams call and reused by every
     * later one, so its scale comes from the first descriptor's density.
     */
    static public MapResourceContentDescriptor animationDescriptor = null;

    static public ArrayList<AnimationResource.AnimationImageParam> buildAnimationParams(SafeWarningBubbleDrawDescriptor drawDescriptor) {
        ArrayList<AnimationResource.AnimationImageParam> animationImageParams = new ArrayList<AnimationResource.AnimationImageParam>();
        AnimationResource.AnimationImageParam animationImageParam = new AnimationResource.AnimationImageParam();
        animationImageParam.animationImageName = "safe_warning_animation";
        animationImageParam.splitNumX = 7;
        animationImageParam.splitNumY = 2;
        animationImageParam.angle = 0;
        animationImageParam.animationTime = 1000;
        // The x offsets pair up like the icon sides in renderBubbleBitmap: 0.22 for directions 1
        // and 3, whose icon is on the left, and 0.76 for 0 and 2, whose icon is on the right. y is
        // 0.58 for all four. Any other direction keeps the defaults of AnimationImageParam.
        switch (drawDescriptor.getBubbleDirection()) {
            case 3:
                animationImageParam.offsetX = 0.22f;
                animationImageParam.offsetY = 0.58f;
                break;
            case 2:
                animationImageParam.offsetX = 0.76f;
                animationImageParam.offsetY = 0.58f;
                break;
            case 1:
                animationImageParam.offsetX = 0.22f;
                animationImageParam.offsetY = 0.58f;
                break;
            case 0:
                animationImageParam.offsetX = 0.76f;
                animationImageParam.offsetY = 0.58f;
                break;
            default:
                break;
        }

        //动画图资源只解码一次并缓存
        if (animationDescriptor == null) {
            // Decoding scales the image by inTargetDensity / inDensity. With density 2.0 that is
            // 480 / 560, so a 700-pixel-wide image decodes to 600, and the stored scale, density /
            // 2, is 1.0.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = true;
            opts.inDensity = 560;
            opts.inTargetDensity = (int)(drawDescriptor.getMapScreenDensity() * 240);
            Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.safe_warning_animation, opts);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            animationDescriptor = new MapResourceContentDescriptor();
            animationDescriptor.setWidth((short)width);
            animationDescriptor.setHeight((short)height);
            animationDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
            animationDescriptor.setScale(drawDescriptor.getMapScreenDensity() / 2.0f);
        }

        if (animationDescriptor != null) {
            animationImageParam.descriptor = animationDescriptor;
        }

        animationImageParams.add(animationImageParam);
        return animationImageParams;
    }

    // 绘制泡泡图
    public static Bitmap renderBubbleBitmap(SafeWarningBubbleDrawDescriptor drawDescriptor) {
        // Null gives null. The layout uses fixed pixel sizes: 20 of padding on each side of a
        // 100-pixel content area, so every bitmap is 140 high.
        if (drawDescriptor == null) {
            return null;
        }

        final boolean isDay = drawDescriptor.isDayMode();
        MBLogUtil.i("[DrawSafeWarningBubble]draw descriptor:" + drawDescriptor.toString());
        drawDescriptor.setMapScreenDensity(2.0f);

        Paint.FontMetrics fm;
        float fontHeight;

        // 初始化画笔
        Paint paint = new Paint();

        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(BubbleDrawHelper.createTypeface(drawDescriptor.getFontName()));
        paint.setTextSize(44.0f);
        paint.setColor(isDay ? 0xff141414 : 0xffbfd2ff);
        fm = paint.getFontMetrics();
        fontHeight = BubbleDrawHelper.getFontHeight(fm);

        String text = drawDescriptor.getTextContent();
        float textWidth = paint.measureText(text);

        short direction = drawDescriptor.getBubbleDirection();

        final int paddingLeft = 20;
        final int paddingRight = 20;
        final int paddingTop = 20;
        final int paddingBottom = 20;
        final int iconRightMargin = 10;
        final int contentHeight = 100;
        final int bubbleContentHeight = paddingTop + contentHeight + paddingBottom;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Icons decode at 480 / 560 of their size, matching the bitmap density of 480 set below.
        // optionalType 0 and 1 pick the accident icon, 2 the slow icon, and any other value the
        // pedestrian icon.
        opts.inScaled = true;
        opts.inDensity = 560;
        opts.inTargetDensity = (int)(96 * 5.0f);
        Bitmap pedestrianImage = null;
        switch (drawDescriptor.getOptionalType()) {
            case 0:
            case 1:
                pedestrianImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.safe_warning_accident, opts);
                break;
            case 2:
                pedestrianImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.safe_warning_slow, opts);
                break;
            default:
                pedestrianImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.safe_warning_pedestrian, opts);
                break;
        }
        final int iconWidth = pedestrianImage.getWidth();
        final int iconHeight = pedestrianImage.getHeight();
        // Width is icon plus text plus 62 (paddings of 20 and 20, plus 6 and 16). A 60-pixel icon
        // with 200-pixel text gives a 322 by 140 bitmap.
        final float bubbleWidth = paddingLeft + paddingRight + (iconWidth + 6 + textWidth + 16);

        final Bitmap bitmap = Bitmap.createBitmap((int) bubbleWidth, bubbleContentHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity((int)(96 * 5.0f));
        Canvas canvas = new Canvas(bitmap);

        // Centres the line box in the content area, since drawTextAtBaseline treats its y as the
        // top. With fontHeight 52 the offset is 24, so the text box starts at 44.
        float offsetY = (contentHeight - fontHeight) / 2.0f;

        // Corner marks are drawn first, at the bitmap corner chosen by direction, and the
        // background drawn next covers any part of them inside the padded rectangle.
        if (!drawDescriptor.isForceModel()) {
            drawCornerMarks(canvas, new RectF(0, 0, bubbleWidth, bubbleContentHeight), Color.RED, Color.WHITE, Color.RED, Color.WHITE, direction, 2.0f);
        }

        //背景渐变
        {
            canvas.save();

            Paint bgPaint = new Paint();
            // The gradient spans the full bitmap width with CLAMP, but the rounded rectangle is
            // inset 20 on each side, so its edges show colors a little inside the two end colors.
            Shader shader = new LinearGradient(0, 0, bubbleWidth, 0, isDay ? dayGradientColors : nightGradientColors, null, Shader.TileMode.CLAMP);
            bgPaint.setShader(shader);
            bgPaint.setStyle(Paint.Style.FILL);
            final RectF backRect = new RectF(paddingLeft, paddingTop, bubbleWidth - paddingRight, bubbleContentHeight - paddingBottom);
            final float radius = 20;
            canvas.drawRoundRect(backRect, radius, radius, bgPaint);

            canvas.restore();
        }

        // Directions 0 and 2 put the text 16 inside the left edge of the background and the icon 6
        // in from its right edge. Directions 1 and 3 put the icon at the left edge and the text 10
        // after it. Icons are bottom-aligned to the background. Any other direction only logs, and
        // the bitmap keeps just its background and marks.
        switch (direction) {
            case 0: {
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, paddingLeft + 16, paddingTop + offsetY, text, fm);
                canvas.drawBitmap(pedestrianImage, bubbleWidth - paddingRight - iconWidth - 6, bubbleContentHeight - paddingBottom - iconHeight, paint);
            } break;

            case 1: {
                canvas.drawBitmap(pedestrianImage, paddingLeft, bubbleContentHeight - paddingBottom - iconHeight, paint);
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, paddingLeft + iconWidth + iconRightMargin, paddingTop + offsetY, text, fm);
            } break;

            case 2: {
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, paddingLeft + 16, paddingTop + offsetY, text, fm);
                canvas.drawBitmap(pedestrianImage, bubbleWidth - paddingRight - iconWidth - 6, bubbleContentHeight - paddingBottom - iconHeight, paint);
            } break;

            case 3: {
                canvas.drawBitmap(pedestrianImage, paddingLeft, bubbleContentHeight - paddingBottom - iconHeight, paint);
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, paddingLeft + iconWidth + iconRightMargin, paddingTop + offsetY, text, fm);
            } break;

            default:
                Log.e("[DrawSafeWarningBubble]", "drawBubble: direction error");
                break;
        }
        return bitmap;
    }

    /**
     * Stores the application context derived from context, which must not be null.
     */
    synchronized public static void initContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void drawCornerMarks(Canvas canvas, RectF rect, int strokeColor1, int strokeColor2, int fillColor1, int fillColor2, short bubbleDirection, float screenDensity) {
        // Marks one corner of rect: 3 top-left, 2 top-right, 1 bottom-left, 0 bottom-right, and
        // other values draw nothing. The dot sits s in from both edges, and the line runs lineLen
        // inward on each axis; with density 2 and rect at the origin, direction 3 gives a dot at
        // (8, 8) and a line to (40, 40). The line is drawn before the dot, so the dot covers its
        // start.
        float s = 4 * screenDensity;
        float lineLen = 16 * screenDensity;

        switch (bubbleDirection) {
            case 3: {
                final PointF centerPoint = new PointF(rect.left + s, rect.top + s);
                drawDoubleStrokeLine(canvas, centerPoint, new PointF(centerPoint.x + lineLen,
                        centerPoint.y + lineLen), true, strokeColor1, strokeColor2, screenDensity);
                drawDot(canvas, centerPoint, fillColor1, fillColor2, screenDensity);
            } break;
            case 2: {
                final PointF centerPoint = new PointF(rect.right - s, rect.top + s);
                drawDoubleStrokeLine(canvas, centerPoint, new PointF(centerPoint.x - lineLen,
                        centerPoint.y + lineLen), false, strokeColor1, strokeColor2, screenDensity);
                drawDot(canvas, centerPoint, fillColor1, fillColor2, screenDensity);
            } break;
            case 1: {
                final PointF centerPoint = new PointF(rect.left + s, rect.bottom - s);
                drawDoubleStrokeLine(canvas, centerPoint, new PointF(centerPoint.x + lineLen,
                        centerPoint.y - lineLen), true, strokeColor1, strokeColor2, screenDensity);
                drawDot(canvas, centerPoint, fillColor1, fillColor2, screenDensity);
            } break;
            case 0: {
                final PointF centerPoint = new PointF(rect.right - s, rect.bottom - s);
                drawDoubleStrokeLine(canvas, centerPoint, new PointF(centerPoint.x - lineLen,
                        centerPoint.y - lineLen), false, strokeColor1, strokeColor2, screenDensity);
                drawDot(canvas, centerPoint, fillColor1, fillColor2, screenDensity);
            } break;
            default:
                break;
        }
    }

    public static void drawDot(Canvas canvas, PointF point, int fillColor1, int fillColor2, float screenDensity) {
        // An outer disc of radius 4 × density in fillColor2 is drawn, then an inner disc of 2.5 ×
        // density in fillColor1. With density 2 the radii are 8 and 5, leaving a 3-pixel rim of
        // fillColor2.
        canvas.save();

        Paint fillPaint = new Paint();
        fillPaint.setColor(fillColor2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        canvas.drawCircle(point.x, point.y, 4 * screenDensity, fillPaint);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        canvas.drawCircle(point.x, point.y, 2.5f * screenDensity, fillPaint);

        canvas.restore();
    }

    public static void drawDoubleStrokeLine(Canvas canvas, PointF point1, PointF point2, boolean isLeftTop, int strokeColor1, int strokeColor2, float screenDensity) {
        // A wide line in strokeColor2 is drawn first, then a narrower one in strokeColor1 shifted
        // sideways, so the outer color shows along one edge only.
        final float sWidth = 2.0f * screenDensity;

        canvas.save();

        // 绘制外层宽边
        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor2);
        strokePaint.setStrokeWidth(sWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, strokePaint);

        PointF normVector = null;
        if (isLeftTop) {
            // The direction (dx, dy) is turned into (-dy, dx) when isLeftTop, or into (dy, -dx)
            // otherwise. From (8, 8) to (40, 40) with isLeftTop, that gives (-32, 32), pointing
            // left and down.
            normVector = new PointF(point1.y - point2.y, point2.x - point1.x);
        } else {
            normVector = new PointF(point2.y - point1.y, point1.x - point2.x);
        }

        // 计算法向量的模，并进行归一化
        float normVectorMod = (float) Math.hypot(normVector.x, normVector.y);
        // Identical points give a zero vector, so the division is skipped and the inner line is
        // drawn without any shift.
        if (normVectorMod > 0) {
            normVector.x /= normVectorMod;
            normVector.y /= normVectorMod;
        }

        // With density 2 the outer width is 4 and the inner 3.2, shifted 0.4 along the normal. The
        // inner line then covers -1.2 to 2.0 of the outer's -2 to 2, leaving a 0.8-pixel band of
        // strokeColor2 on the side opposite the normal.
        float sInnerWidth = 0.8f * sWidth;
        float sDeltaWidth = (sWidth - sInnerWidth) / 2.0f;

        PointF point1_ = new PointF(point1.x + normVector.x * sDeltaWidth, point1.y + normVector.y * sDeltaWidth);

        PointF point2_ = new PointF(point2.x + normVector.x * sDeltaWidth, point2.y + normVector.y * sDeltaWidth);

        // 绘制里层窄边
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor1);
        strokePaint.setStrokeWidth(sInnerWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(point1_.x, point1_.y, point2_.x, point2_.y, strokePaint);

        canvas.restore();
    }
}
