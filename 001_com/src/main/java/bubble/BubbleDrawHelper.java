/*
 * Static helpers that draw bubble graphics on an Android Canvas: letter-spaced text, text placed
 * by the top of its line box, rounded rectangles and pills, and a rounded box with a triangular
 * tail and an optional outline. They also create a bold typeface with a fallback, and load a
 * bitmap from a resource or an asset and then scale it. The class has no fields.
 * drawBubbleWithTail calls drawTriangleStroke, and drawRoundedRectPath calls makeCornerRadii.
 * Several methods change the color, style, stroke width or shadow of the Paint they are given, so
 * the caller's Paint carries that state into later calls.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBAssetUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.fendaren.internal.util.MBStringUtil;

import java.io.IOException;
import java.io.InputStream;

public class BubbleDrawHelper {

    // 文字添加间距
    public static SpannableString spacedText(String text, float spacing) {
        // Null text gives null, and empty text gives an empty span string. Each character is
        // lowercased on its own, using the default locale. A non-breaking space goes between
        // neighbours, so a line break cannot fall between two letters and n characters become
        // 2n-1.
        if (text == null) {
            return null;
        }

        StringBuilder data = new StringBuilder();
        for (int i = 0; i < text.length(); ++i) {
            String item = "" + text.charAt(i);
            item = item.toLowerCase();  // 转成小写
            data.append(item);
            if ((i + 1) < text.length()) {
                data.append("\u00A0"); // & nbsp;
            }
        }

        SpannableString res = new SpannableString(data.toString());

        // The separators sit at the odd indices 1, 3, 5 and so on, so stepping by 2 touches only
        // them. Each is scaled by (1 + spacing) / 10. For "Ab" with spacing 1, the space at index
        // 1 is drawn at 0.2 of its width, and spacing 9 keeps it at full width.
        if (data.toString().length() > 1) {
            for (int ii = 1; ii < data.toString().length(); ii += 2) {
                res.setSpan(new ScaleXSpan((1 + spacing) / 10), ii, ii + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return res;
    }

    // 基线画法
    public static void drawTextAtBaseline(Paint paint, Canvas canvas, float left, float baselineY, String text, Paint.FontMetrics metrics) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Metrics left null are read from the paint, so metrics that are passed in must match the
        // paint's current text size and typeface.
        if (metrics == null) {
            metrics = paint.getFontMetrics();
        }

        // baselineY acts as the top of the line box, not the baseline. Ascent is negative, so with
        // ascent -40 and baselineY 30 the text is drawn on baseline 70.
        canvas.drawText(text, left, baselineY - metrics.ascent, paint);
    }

    // 生成四个角的圆角半径数组
    public static float[] makeCornerRadii(float topleft, float topright, float bottomright, float bottomleft) {
        // Path.addRoundRect expects an x and a y radius for each corner, clockwise from top-left,
        // and each corner gets equal x and y so its arc is circular.
        return new float[] {
                topleft, topleft, topright, topright,
                bottomright, bottomright, bottomleft, bottomleft
        };
    }

    public static synchronized Typeface createTypeface(String fontName) {
        // fontName must not be null, because isEmpty is called on it. An empty name, or one for
        // which Typeface.create returns null, falls back to the bold default typeface.
        if (fontName.isEmpty()) {
            return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }
        Typeface typeFace = Typeface.create(fontName, Typeface.BOLD);
        if (typeFace == null) {
            typeFace = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }
        return typeFace;
    }

    // 绘制带尾巴的气泡
    public static RectF drawBubbleWithTail(int direction, Canvas canvas, Paint linePaint, int width, int height, float rectWH, float tailPosA, float tailHeight, float tailWidth, int fillColor,
                            float shadowSize, int shadowColor, float shadowDx, float shadowDy, int outlineColor, float outlineWidth, int outlineColor2) {
        // The tail points to one corner: direction 1 bottom-left, 0 bottom-right, 3 top-left, any
        // other value top-right. For example, direction 0 with width 200, height 100, shadowSize
        // 4, tailPosA 10 and tailHeight 12 gives the box (4, 4, 186, 84) and the tail tip (196,
        // 96). The box is returned so the caller can lay out content inside it.
        linePaint.setStrokeWidth(0);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(fillColor);

        float[][] trianglePoint = new float[3][2];
        boolean flipShadowX = false;
        RectF cRect = new RectF();

        if (1 == direction) {
            // Point 0 is the tip at the outer corner. Points 1 and 2 lie tailWidth along the box's
            // two edges from its corner, moved inward by outlineWidth.
            trianglePoint[0] = new float[] { shadowSize, height - shadowSize };
            trianglePoint[1] = new float[] { tailPosA + shadowSize + outlineWidth, height - tailHeight - tailWidth - shadowSize };
            trianglePoint[2] = new float[] { tailPosA + tailWidth + shadowSize, height - tailHeight - shadowSize - outlineWidth };

            cRect.left = tailPosA + shadowSize;
            cRect.top = shadowSize;
            cRect.right = width - shadowSize;
            cRect.bottom = height - tailHeight - shadowSize;
            flipShadowX = true;
        } else if (0 == direction) {
            trianglePoint[0] = new float[] { width - shadowSize, height - shadowSize };
            trianglePoint[1] = new float[] { width - tailPosA - shadowSize - outlineWidth, height - tailHeight - tailWidth - shadowSize };
            trianglePoint[2] = new float[] { width - tailPosA - shadowSize - tailWidth, height - tailHeight - shadowSize - outlineWidth };

            cRect.left = shadowSize;
            cRect.top = shadowSize;
            cRect.right = width - tailPosA - shadowSize;
            cRect.bottom = height - tailHeight - shadowSize;
            flipShadowX = true;
        } else if (3 == direction) {
            trianglePoint[0] = new float[] { shadowSize, shadowSize };
            trianglePoint[1] = new float[] { tailPosA + shadowSize + outlineWidth, tailHeight + tailWidth + shadowSize };
            trianglePoint[2] = new float[] { tailPosA + tailWidth + shadowSize, tailHeight + shadowSize + outlineWidth };

            cRect.left = tailPosA + shadowSize;
            cRect.top = tailHeight + shadowSize;
            cRect.right = width - shadowSize;
            cRect.bottom = height - shadowSize;
        } else {
            trianglePoint[0] = new float[] { width - shadowSize, shadowSize };
            trianglePoint[1] = new float[] { width - tailPosA - tailWidth - shadowSize, tailHeight + shadowSize + outlineWidth };
            trianglePoint[2] = new float[] { width - tailPosA - shadowSize - outlineWidth, tailWidth + tailHeight + shadowSize };

            cRect.left = shadowSize;
            cRect.top = tailHeight + shadowSize;
            cRect.right = width - tailPosA - shadowSize;
            cRect.bottom = height - shadowSize;
        }

        // The box is filled with fillColor under a shadow whose blur radius is shadowSize, which
        // is why every shape is inset by shadowSize from the bitmap edges.
        linePaint.clearShadowLayer();
        linePaint.setShadowLayer(shadowSize, shadowDx, shadowDy, shadowColor);
        canvas.drawRoundRect(cRect, rectWH, rectWH, linePaint);//画阴影

        // For the bottom tails (flipShadowX set), the tail keeps the shadow. For the top tails it
        // is cleared first, so only the box casts one.
        if (!flipShadowX) {  // 清除掉阴影
            linePaint.clearShadowLayer();
        }

        linePaint.setColor(outlineColor);

        Path path = new Path();
        path.moveTo(trianglePoint[0][0], trianglePoint[0][1]);
        path.lineTo(trianglePoint[1][0], trianglePoint[1][1]);
        path.lineTo(trianglePoint[2][0], trianglePoint[2][1]);
        path.lineTo(trianglePoint[0][0], trianglePoint[0][1]);

        canvas.drawPath(path, linePaint);//画尾巴
        // The tail has been filled with outlineColor, not fillColor. Clearing the shadow here
        // leaves none on the outline or on the caller's later drawing.
        linePaint.clearShadowLayer();

        if (outlineWidth > 0) {
            drawTriangleStroke(canvas, linePaint, trianglePoint, outlineWidth, outlineColor2);//画描边
        }

        return cRect;
    }

    // 画圆角path
    public static void drawRoundedRectPath(Canvas canvas, Paint linePaint, RectF rect, float topleft, float topright, float bottomright, float bottomleft) {
        Path path = new Path();
        float[] radii = makeCornerRadii(topleft, topright, bottomright, bottomleft);
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, linePaint);
    }

    // 画胶囊形
    public static void drawPill(Canvas canvas, Paint linePaint, int fillColor, float x, float y, float pillWidth, float pillHeight) {
        // The pill is two circles and a rectangle drawn with the paint's current style. With x 0,
        // pillWidth 100 and pillHeight 40, r is 20, the circles are centred at 20 and 80, and the
        // rectangle spans 20 to 80.
        linePaint.setColor(fillColor);
        linePaint.setStrokeWidth(0);
        float r = pillHeight / 2;//两侧圆半径

        canvas.drawCircle(x + r, y + r, r, linePaint);

        RectF rect = new RectF(x + r, y, pillWidth + (x + r) - pillHeight, y + pillHeight);//中间矩形
        canvas.drawRect(rect, linePaint);

        canvas.drawCircle(rect.right, rect.top + r, r, linePaint);//右侧圆
    }

    // 画三角形边框
    public static void drawTriangleStroke(Canvas canvas, Paint linePaint, float[][] p, float outlineWidth, int outlineColor) {
        // The paint keeps outlineColor as its color, but stroke width 0 and FILL style are
        // restored at the end, so later fills with the same paint still work.
        linePaint.setColor(outlineColor);
        linePaint.setStrokeWidth(outlineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        Path pol = new Path();
        pol.moveTo(p[0][0], p[0][1]);
        pol.lineTo(p[1][0], p[1][1]);
        pol.lineTo(p[2][0], p[2][1]);
        pol.lineTo(p[0][0], p[0][1]);
        canvas.drawPath(pol, linePaint);
        linePaint.setStrokeWidth(0);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public static float getFontHeight(Paint.FontMetrics fontMetrics) {
        // Ascent is negative, so this is the full line box; for example, ascent -40 and descent 10
        // give 50.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        return fontHeight;
    }

    public static Bitmap loadScaledBitmap(int resBitmap, Context context, float scaleFactor){

        // The resource is decoded at full size (sample size 1) as ARGB_8888 and then scaled by the
        // factor DimensionUtil.getScaleFactor derives from scaleFactor. The result is null when
        // decoding fails.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //解析bitmap
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resBitmap, opts);
        if (null != bitmap) {

            float scaleFactor1 = DimensionUtil.getScaleFactor(scaleFactor);
            return MBBitmapUtil.scaleBitmap(bitmap, scaleFactor1);

        }else{
            return null;
        }
    }

    public static Bitmap loadScaledAssetBitmap(String path, Context context, float scaleFactor) {
        // Gives null for an empty path, a null context or an asset that cannot be opened.
        if (MBStringUtil.isEmpty(path) || context == null) {
            return null;
        }
        InputStream is = MBAssetUtil.getAssetFile(path, context);
        if (is == null) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        //解析bitmap
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        Bitmap bitmap = null;

        // Decoding errors are logged and give null. The finally block closes the stream on every
        // path, including the return of the scaled bitmap.
        try {
            bitmap =  BitmapFactory.decodeStream(is, null, opts);
            if (null != bitmap) {
                return MBBitmapUtil.scaleBitmap(bitmap, DimensionUtil.getScaleFactor(scaleFactor));
            }
        } catch (Exception e) {
            MBLogUtil.e("getIcon:Failed to get camera icon" + e.getMessage());
        }  finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
