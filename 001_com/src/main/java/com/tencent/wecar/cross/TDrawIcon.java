/*
 * Renders map marker images into int pixel arrays. init loads two horizontal icon strips and a set
 * of nine-patch road-sign and bubble backgrounds from Resources into static fields. The draw
 * methods then cut an icon from a strip, stretch a road sign or compose a text bubble, and
 * getImageData decodes a named raw image. Every path that returns pixels passes its array through
 * colorInvert, which premultiplies colour by alpha and swaps the red and blue bytes. init must run
 * before the draw methods and getImageData, since they read the fields it fills; they are
 * synchronized on the class because they share static bitmaps, pixel buffers and one GLBitmapUtil.
 */
package com.tencent.wecar.cross;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.AppResources;
import com.tencent.wecarnavi.navisdk.minisdk.cross.GLBitmapUtil;
import com.tencent.wecarnavi.navisdk.minisdk.cross.TDrawText;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ScreenUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 点状矢量图原理类
 */
public class TDrawIcon {

    private static final boolean DEBUG = false;

    /**
     * Offset size in pixels of bubble image.
     * 声明气泡背景图片，左右、上下有边界的大小（像素）
     */
    private static final int BUBBLE_EDGE_LEFT = 26;
    private static final int BUBBLE_EDGE_RIGHT = 26;
    private static final int BUBBLE_EDGE_BOTTOM = 10;
    private static final int BUBBLE_EDGE_TOP = 10;
    /**
     * Extra padding added to the single side a straight arrow points to (alignType 0 to 3), on top
     * of the base edge sizes above.
     */
    private static final int BUBBLE_EDGE_ARROW = 10;

    /**
     * In a two-line bubble the first line is drawn this much smaller than txtSize, while the
     * second line uses txtSize.
     */
    private static final int BUBBLE_FONT_DIFF = 4;

    /**
     * Extra padding added to two sides for the diagonal arrows (alignType 4 to 7), and to the
     * bottom for the fallback alignType.
     */
    private static final int BUBBLE_SKEW_ARROW = 7;

    /**
     * Names accepted by getImageData; any other name makes it return null.
     */
    private static final String START_POINT_IN_MAP = "start_point_in_map.png";
    private static final String END_POINT_IN_MAP = "end_point_in_map.png";

    private static final String NAVI_MARKER_LOCATION = "navi_marker_location.png";

    private static final String TEXTURE_ARROW = "route_arrow_texture.png";

    private static final String COLOR_TEXTURE = "color_texture.png";

    private static final String COLOR_TEXTURE_SELECTED = "color_texture_selected.png";

    /**
     * Set by init and read by getImageData, so getImageData returns null until init has run.
     */
    public static Resources mResource;

    /**
     * Icon strips: a single row of square icons whose side equals the bitmap height; sBmpListNav
     * is used when isAutoNav is true.
     */
    static Bitmap sBmpList;
    static Bitmap sBmpListNav;

    public static final Paint pt = new Paint();

    /**
     * Reused output buffers of side*side ints, one per strip; drawPointIcon returns them directly,
     * so each call overwrites the array returned by the previous call for the same strip.
     */
    static private int[] sPixels;
    static private int[] sPixelsNav;

    public static int[] buffer = null;

    /**
     * Bubble backgrounds in day and night variants for each arrow direction that drawBubbleIcon
     * selects by alignType.
     */
    static NinePatchDrawable sBubbleDay;
    static NinePatchDrawable sBubbleNight;
    static NinePatchDrawable sBubbleDayLeft;
    static NinePatchDrawable sBubbleNightLeft;
    static NinePatchDrawable sBubbleDayRight;
    static NinePatchDrawable sBubbleNightRight;
    static NinePatchDrawable sBubbleDayTop;
    static NinePatchDrawable sBubbleNightTop;
    static NinePatchDrawable sBubbleDayRightTop;
    static NinePatchDrawable sBubbleNightRightTop;
    static NinePatchDrawable sBubbleDayLeftTop;
    static NinePatchDrawable sBubbleNightLeftTop;
    static NinePatchDrawable sBubbleDayLeftBottom;
    static NinePatchDrawable sBubbleNightLeftBottom;
    static NinePatchDrawable sBubbleDayRightBottom;
    static NinePatchDrawable sBubbleNightRightBottom;

    /**
     * Road-sign backgrounds that drawRoadSignIcon selects by its type code.
     */
    static NinePatchDrawable sNationalHighway;
    static NinePatchDrawable sProvinceHighway;
    static NinePatchDrawable sNationalRoad;
    static NinePatchDrawable sProvinceRoad;

    static NinePatchDrawable sNationalHighwayNight;
    static NinePatchDrawable sProvinceHighwayNight;
    static NinePatchDrawable sNationalRoadNight;
    static NinePatchDrawable sProvinceRoadNight;

    /**
     * Icon count (strip width divided by icon side) and icon side length, both computed in init.
     */
    private static int sIconNum;
    public static int sIconSize;

    private static int sIconNumNav;
    public static int sIconSizeNav;

    /**
     * Shared offscreen canvas helper; the code locks it, draws, reads the locked bitmap and
     * unlocks, in that order.
     */
    private static GLBitmapUtil mGLBitmapUtil = new GLBitmapUtil();

    /***
     * 加载图标资源
     * @param res
     */
    public static synchronized void init(Resources res) {
        mResource = res;

        // High-DPI screens get the 2x strips; getImageData picks the 2x marker images the same
        // way.
        boolean is2x = ScreenUtils.isHighDpi();
        
        InputStream is1 = null;
        InputStream is2 = null;
        try {
            is1 = res.openRawResource(is2x? AppResources.RawResources.sdk_map_poi_icon_file_2x: AppResources.RawResources.sdk_map_poi_icon_file);
            // If a strip fails to decode and yields null, bmpList.getWidth() below throws, the
            // catch only prints it, and the strip fields and sizes stay unset while the
            // nine-patches assigned first are kept.
            Bitmap bmpList = BitmapFactory.decodeStream(is1);
            is2 = res.openRawResource(is2x? AppResources.RawResources.sdk_map_poi_icon_file_nav_2x: AppResources.RawResources.sdk_map_poi_icon_file_nav);
            Bitmap bmpListNav = BitmapFactory.decodeStream(is2);

            sNationalHighway = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_national_highway_sign);
            sProvinceHighway = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_province_highway_sign);
            sNationalRoad = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_national_road_sign);
            sProvinceRoad = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_province_road_sign);

            sNationalHighwayNight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_national_highway_sign_night);
            sProvinceHighwayNight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_province_highway_sign_night);
            sNationalRoadNight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_national_road_sign_night);
            sProvinceRoadNight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_province_road_sign_night);

            sBubbleDay = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_down);
            sBubbleNight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_down);

            sBubbleDayLeft = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_left);
            sBubbleNightLeft = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_left);

            sBubbleDayRight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_right);
            sBubbleNightRight = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_right);

            sBubbleDayTop = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_up);
            sBubbleNightTop = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_up);

            sBubbleDayRightTop = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_righttop);
            sBubbleNightRightTop = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_righttop);

            sBubbleDayLeftTop = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_lefttop);
            sBubbleNightLeftTop = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_lefttop);

            sBubbleDayLeftBottom = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_leftbottom);
            sBubbleNightLeftBottom = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_leftbottom);

            sBubbleDayRightBottom = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_day_rightbottom);
            sBubbleNightRightBottom = (NinePatchDrawable) res.getDrawable(AppResources.DrawableResources.sdk_map_bubble_night_rightbottom);

            // Rescaled to its own width and height with filtering off, so pixel dimensions are
            // unchanged.
            sBmpList = Bitmap.createScaledBitmap(bmpList, bmpList.getWidth(), bmpList.getHeight(), false);
            sBmpListNav = Bitmap.createScaledBitmap(bmpListNav, bmpListNav.getWidth(), bmpListNav.getHeight(), false);

            // Example: a 640x32 strip gives icons of side 32, an icon count of 20, and a 1024-int
            // buffer.
            sIconSize = sBmpList.getHeight();
            sIconSizeNav = sBmpListNav.getHeight();

            sIconNum = sBmpList.getWidth() / sIconSize;
            sIconNumNav = sBmpListNav.getWidth() / sIconSizeNav;

            sPixels = new int[sIconSize * sIconSize];
            sPixelsNav = new int[sIconSizeNav * sIconSizeNav];
        } catch (Throwable e) {
            // Any failure, including a missing resource or a drawable that is not a nine-patch, is
            // only printed, and init still returns normally.
            e.printStackTrace();
        } finally {
            // The streams are closed here whether or not decoding succeeded.
            try {
                if (is1 != null) {
                    is1.close();
                }
                if (is2 != null) {
                    is2.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /***
     * 画点对应的图标
     * @param size
     * @param iconID
     */
    public static synchronized int[] drawPointIcon(int[] size, int iconID, boolean isAutoNav) {
        // Copies icon iconID of the chosen strip into that strip's shared buffer; iconID must lie
        // between 0 and the icon count minus one, or getPixels throws. Example: with side 32,
        // iconID 3 reads columns 96 to 127.
        int[] pixels;
        if(isAutoNav) {
            sBmpListNav.getPixels(sPixelsNav, 0, sIconSizeNav, iconID * sIconSizeNav, 0, sIconSizeNav, sIconSizeNav);
            pixels = sPixelsNav;
            // A size array shorter than two is left untouched; otherwise it receives the square
            // side twice.
            if(size.length >= 2) {
                size[0] = sIconSizeNav;
                size[1] = sIconSizeNav;
            }
        } else {
            sBmpList.getPixels(sPixels, 0, sIconSize, iconID * sIconSize, 0, sIconSize, sIconSize);
            pixels = sPixels;
            if(size.length >= 2) {
                size[0] = sIconSize;
                size[1] = sIconSize;
            }
        }
        // Converted in place, so the shared buffer itself holds the premultiplied,
        // red-blue-swapped pixels that are returned.
        colorInvert(pixels);
        return pixels;
    }

    /**
     * Type codes for drawRoadSignIcon: 1 to 3 select the signs loaded without the Night suffix, 11
     * to 13 the Night set; any other code returns null.
     */
    private static final int TYPE_HIGHWAY_SIGN = 1;
    private static final int TYPE_NATIONAL_RD_SIGN = 2;
    private static final int TYPE_PROVINCE_RD_SIGN = 3;
    
    private static final int TYPE_HIGHWAY_SIGN_NIGHT = 11;
    private static final int TYPE_NATIONAL_RD_SIGN_NIGHT = 12;
    private static final int TYPE_PROVINCE_RD_SIGN_NIGHT = 13;
    
    public static synchronized int[] drawRoadSignIcon(int width, int height, int type, boolean isDay) {
        NinePatchDrawable roadSign = null;

        // For the two highway codes isDay chooses between the national and the province highway
        // sign; the other codes ignore isDay.
        switch (type) {
            case TYPE_HIGHWAY_SIGN:
                roadSign = isDay ? sNationalHighway : sProvinceHighway;
                break;
            case TYPE_NATIONAL_RD_SIGN:
                roadSign = sNationalRoad;
                break;
            case TYPE_PROVINCE_RD_SIGN:
                roadSign = sProvinceRoad;
                break;
            case TYPE_HIGHWAY_SIGN_NIGHT:
                roadSign = isDay ? sNationalHighwayNight : sProvinceHighwayNight;
                break;
            case TYPE_NATIONAL_RD_SIGN_NIGHT:
                roadSign = sNationalRoadNight;
                break;
            case TYPE_PROVINCE_RD_SIGN_NIGHT:
                roadSign = sProvinceRoadNight;
                break;
        }

        int[] pixels = null;
        // An unknown type skips drawing and returns null; otherwise the nine-patch is stretched to
        // exactly width by height and copied into a fresh array of width*height ints.
        if (roadSign != null) {
            Canvas canvas =  mGLBitmapUtil.lockCanvas(width, height);
            roadSign.setBounds(0, 0, width, height);
            roadSign.draw(canvas);

            pixels = new int[width * height];
            Bitmap bmps = mGLBitmapUtil.getLockedBitmap();
            bmps.getPixels(pixels, 0, width, 0, 0, width, height);
            mGLBitmapUtil.unlockCanvas();
        }
        if (pixels != null) {
            colorInvert(pixels);
        }
        return pixels;
    }

    public static synchronized int[] drawBGRoundRect(int height, float roundWidth, float roundHeight) {
        return null;
    }

    /***
     * Draw bubbles.
     * @param isDay 昼夜标记，true时使用夜间气泡
     * @param txt 要画的文字，可用"|"分成两行
     * @param txtSize 字号
     * @param cordRet 返回气泡的宽高
     * @param alignType 气泡箭头方向
     * @return 气泡图像数据
     */
    public static synchronized int[] drawBubbleIcon(boolean isDay, String txt, int txtSize, int strockSize, int[] cordRet,
            int strockColor, int fillColor, int color, int padding, int alignType) {

        // Chooses the background and enlarges the padding on the arrow side. Example: alignType 0
        // keeps 26 left and right and 10 top, and makes the bottom 20.
        NinePatchDrawable npdBubble = null;
        int paddingLeft = BUBBLE_EDGE_LEFT;
        int paddingRight = BUBBLE_EDGE_RIGHT;
        int paddingTop = BUBBLE_EDGE_TOP;
        int paddingBottom = BUBBLE_EDGE_BOTTOM;
        switch (alignType) {
            case 0:
                npdBubble = isDay ? sBubbleNight : sBubbleDay;
                paddingBottom += BUBBLE_EDGE_ARROW;
                break;
            case 1:
                npdBubble = isDay ? sBubbleNightTop : sBubbleDayTop;
                paddingTop += BUBBLE_EDGE_ARROW;
                break;
            case 2:
                npdBubble = isDay ? sBubbleNightLeft : sBubbleDayLeft;
                paddingRight += BUBBLE_EDGE_ARROW;
                break;
            case 3:
                npdBubble = isDay ? sBubbleNightRight : sBubbleDayRight;
                paddingLeft += BUBBLE_EDGE_ARROW;
                break;
            case 4:
                npdBubble = isDay ? sBubbleNightRightTop : sBubbleDayRightTop;
                paddingLeft += BUBBLE_SKEW_ARROW;
                paddingBottom += BUBBLE_SKEW_ARROW;
                break;
            case 5:
                npdBubble = isDay ? sBubbleNightLeftTop : sBubbleDayLeftTop;
                paddingRight += BUBBLE_SKEW_ARROW;
                paddingBottom += BUBBLE_SKEW_ARROW;
                break;
            case 6:
                npdBubble = isDay ? sBubbleNightLeftBottom : sBubbleDayLeftBottom;
                paddingRight += BUBBLE_SKEW_ARROW;
                paddingTop += BUBBLE_SKEW_ARROW;
                break;
            case 7:
                npdBubble = isDay ? sBubbleNightRightBottom : sBubbleDayRightBottom;
                paddingLeft += BUBBLE_SKEW_ARROW;
                paddingTop += BUBBLE_SKEW_ARROW;
                break;
            // Values outside 0 to 7 use the downward bubble but add the smaller skew offset to the
            // bottom.
            default:
                npdBubble = isDay ? sBubbleNight : sBubbleDay;
                paddingBottom += BUBBLE_SKEW_ARROW;
                break;
        }

        // Shares TDrawText's typeface so bubble text is drawn in the same font.
        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(TDrawText.getTypeface());
        paint.setTextSize(txtSize);

        String txt1 = "";
        String txt2 = "";
        // Only the first two parts of the split are used; split drops trailing empty parts, so
        // "abc|" counts as one line and the whole string, bar included, is measured and drawn.
        String[] strs = txt.split("\\|");
        txt1 = strs[0];
        if (strs.length > 1) {
            txt2 = strs[1];
        }

        int txtWidth = 0;
        int txtHeight = 0;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Two lines: the width is the wider of the smaller first line and the full-size second
        // line, and the height is the sum of both line heights. The metrics left in fontMetrics
        // afterwards belong to the smaller size, which sets the first baseline below.
        if (strs.length > 1) {
            paint.setTextSize(txtSize - BUBBLE_FONT_DIFF);
            txtWidth = Math.max(txtWidth, (int) paint.measureText(txt1));
            paint.setTextSize(txtSize);
            txtWidth = Math.max(txtWidth, (int) paint.measureText(txt2));

            txtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

            paint.setTextSize(txtSize - BUBBLE_FONT_DIFF);
            fontMetrics = paint.getFontMetrics();
            txtHeight += (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        } else {
            // A single line is measured as the whole string at txtSize.
            txtWidth = (int) paint.measureText(txt);

            txtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        }

        // Example: text 100 wide with alignType 0 gives width 100+26+26 = 152 and height
        // txtHeight+10+20.
        int width = txtWidth + paddingLeft + paddingRight;
        int height = txtHeight + paddingTop + paddingBottom;

        // cordRet needs at least four slots; both pairs receive the same width and height.
        cordRet[0] = width;
        cordRet[1] = height;
        cordRet[2] = width;
        cordRet[3] = height;

        // Bubbles draw into a new ARGB bitmap for each call rather than the shared GLBitmapUtil
        // canvas.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        npdBubble.setBounds(0, 0, width, height);
        npdBubble.draw(canvas);

        // First baseline: top padding plus the negated ascent of the current metrics, so the tops
        // of the glyphs sit at the padding edge.
        float y = paddingTop - fontMetrics.ascent;
        // A nonzero padding first draws the text as a stroke of that width in fillColor at alpha
        // 230, which leaves an outline around the filled text drawn next.
        if (padding != 0) {
            paint.setStrokeWidth(padding);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setStrokeJoin(Paint.Join.BEVEL);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(fillColor);
            paint.setAlpha(230);
            if (strs.length > 1) {
                paint.setTextSize(txtSize - BUBBLE_FONT_DIFF);
                canvas.drawText(txt1, txtWidth / 2 + (paddingLeft - (int) paint.measureText(txt1) / 2), y, paint);
                paint.setTextSize(txtSize);

                fontMetrics = paint.getFontMetrics();
                // The second baseline sits one full-size line height below the first.
                canvas.drawText(txt2, txtWidth / 2 + (paddingLeft - (int) paint.measureText(txt2) / 2), (fontMetrics.descent
                        - fontMetrics.ascent) + y, paint);
            } else {
                canvas.drawText(txt, paddingLeft, y, paint);
            }
        }

        // The filled pass in strockColor at full alpha draws over the outline and runs whether or
        // not padding is zero.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strockColor);
        paint.setAlpha(255);
        if (strs.length > 1) {
            paint.setTextSize(txtSize - BUBBLE_FONT_DIFF);
            canvas.drawText(txt1, txtWidth / 2 + (paddingLeft - (int) paint.measureText(txt1) / 2), y, paint);
            paint.setTextSize(txtSize);
            fontMetrics = paint.getFontMetrics();
            canvas.drawText(txt2, txtWidth / 2 + (paddingLeft - (int) paint.measureText(txt2) / 2), y + (fontMetrics.descent
                                    - fontMetrics.ascent), paint);
        } else {
            canvas.drawText(txt, paddingLeft, y, paint);
        }

        // Pixels are copied out of the bitmap in ARGB order before conversion.
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        colorInvert(pixels);

        return pixels;
    }

    public static synchronized int[] getImageData(String srcName, int[] size) {
        // Maps a known name to a raw resource, decodes it, and returns its converted pixels with
        // width and height written to size; an unrecognised name or a failed decode returns null
        // and leaves size unchanged.
        int[] pixels = null;

        Resources res = mResource;
        InputStream is = null;
        boolean is2x = ScreenUtils.isHighDpi();
        try {
            if (COLOR_TEXTURE_SELECTED.equals(srcName)) {
                is = res.openRawResource(AppResources.RawResources.color_texture_selected);
            } else if (COLOR_TEXTURE.equals(srcName)) {
                is = res.openRawResource(AppResources.RawResources.color_texture);
            } else if (START_POINT_IN_MAP.equals(srcName)) {
                is = res.openRawResource(is2x? AppResources.RawResources.start_point_in_map_2x: AppResources.RawResources.start_point_in_map);
            } else if (END_POINT_IN_MAP.equals(srcName)) {
                is = res.openRawResource(is2x? AppResources.RawResources.end_point_in_map_2x: AppResources.RawResources.end_point_in_map);
            } else if (NAVI_MARKER_LOCATION.equals(srcName)) {
                is = res.openRawResource(is2x? AppResources.RawResources.sdk_map_navi_marker_location_2x: AppResources.RawResources.sdk_map_navi_marker_location);
            } else if (TEXTURE_ARROW.equals(srcName)) {
                is = res.openRawResource(AppResources.RawResources.route_arrow_texture);
            }

            Bitmap bmp = BitmapFactory.decodeStream(is);

            if (bmp != null) {
                int width = bmp.getWidth();
                int height = bmp.getHeight();

                pixels = new int[width * height];
                bmp.getPixels(pixels, 0, width, 0, 0, width, height);

                colorInvert(pixels);

                if (size.length >= 2) {
                    size[0] = width;
                    size[1] = height;
                }

                // The decoded bitmap is recycled because only the int copy is returned.
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }

        } catch (Throwable e) {
            // Errors are printed, not rethrown; pixels stays null when the failure comes before it
            // is filled.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return pixels;

    }

    /**
     * 图片高层预乘计算
     */
    private static void colorInvert(int[] pixels) {
        // Premultiplies each colour channel by alpha/255, rounding up, and repacks with red and
        // blue exchanged, giving A, B, G, R from the high byte to the low byte. Example:
        // 0xFF112233 becomes 0xFF332211, and any pixel with alpha 0 becomes 0.
        for (int i = 0; i < pixels.length; i++) {
            int alpha = (pixels[i] >> 24) & 0xFF;
            double alphaRate = (1.0 * alpha) / 255;
            int r = (int) Math.ceil(((pixels[i] >> 16) & 0xFF) * alphaRate);
            int g = (int) Math.ceil(((pixels[i] >> 8) & 0xFF) * alphaRate);
            int b = (int) Math.ceil((pixels[i] & 0xFF) * alphaRate);
            // For alpha of 128 or more the shift sets the sign bit, which does no harm since all
            // 32 bits are kept as they are.
            pixels[i] = (alpha << 24) | (b << 16) | (g << 8) | r;
        }
    }

    /**
     * 保存图像数据
     * @param picName 文件名（不含扩展名）
     * @param pixels 图像数据
     * @param width 图片宽度
     * @param heigh 图片高度
     */
    public static void savePixels(String picName, int[] pixels, int width, int heigh) {
        // Null pixels or an empty name writes nothing; pixels must hold at least width*heigh ints
        // for setPixels.
        if (pixels == null || TextUtils.isEmpty(picName)) {
            return;
        }

        Bitmap bitmap  = Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, heigh);

        FileOutputStream output = null;
        // picName is appended directly to the storage directory string, with only ".png" added.
        File file = new File(StorageUtils.getStorageDir() + picName + ".png");
        try {
            // A failure to create the file is only logged and opening the stream is still tried;
            // if opening fails, the method returns without writing.
            file.createNewFile();
        } catch (IOException e) {
            Logger2.logError("saveMyBitmap", "在保存图片时出错：", e);
        }
        try {
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (output == null) {
            return;
        }
        // The quality value 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        try {
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
