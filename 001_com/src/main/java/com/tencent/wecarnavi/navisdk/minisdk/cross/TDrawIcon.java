/*
 * Renders map icons, text labels, bubbles, road signs and stretchable backgrounds into packed int
 * pixel arrays, and can save such an array as a PNG. init must store the Resources first, because
 * every draw path reads resources through mResource. Nine-patch backgrounds and the point-icon
 * strips are loaded on first use into static fields and reused by later calls. Each draw method
 * measures its text, builds a bitmap of the computed size, draws the background and then the text,
 * reads the pixels back and passes them through colorInvert. All public draw methods are
 * synchronized on the class, so the static caches, the shared point-icon buffers and mGLBitmapUtil
 * are touched by one caller at a time.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TDrawIcon {
    /**
     * Not read by any method below.
     */
    private static final boolean DEBUG = false;
    private final static String TEXTURE_ARROW = "route_arrow_texture.png";
    private final static String START_POINT_IN_MAP = "start_point_in_map.png";
    private final static String END_POINT_IN_MAP = "end_point_in_map.png";
    private final static String NAVI_MARKER_LOCATION = "navi_marker_location.png";
    private final static String COLOR_TEXTURE = "color_texture.png";
    private final static String COLOR_TEXTURE_SELECTED = "color_texture_selected.png";
    /**
     * Padding in pixels around text in the bubble, arrive-time and road-block layouts;
     * drawBubbleIcon starts from these values and overrides some of them per bubble type.
     */
    private static final int BUBBLE_EDGE_BOTTOM = 10;
    private static final int BUBBLE_EDGE_TOP = 10;
    private static final int BUBBLE_SKEW_BOTTOM_ARROW = 8;
    private static final int BUBBLE_EDGE_ARROW = 16;
    private static final int ARRIVE_TIME_VERTICAL_EDGE = 6;
    private static final int ARRIVE_TIME_HORIZONTAL_EDGE = 16;
    private static final int BLOCK_ROAD_EDGE = 6;
    private static final int BUBBLE_SKEW_ARROW = 4;
    private static final int BUBBLE_FONT_DIFF = 4;
    /**
     * Road-sign type codes accepted by drawRoadSignIcon; each night code is its day code plus 10,
     * and any other code yields no drawable and a null result.
     */
    private static final int TYPE_HIGHWAY_SIGN = 1;
    private static final int TYPE_NATIONAL_RD_SIGN = 2;
    private static final int TYPE_PROVINCE_RD_SIGN = 3;
    private static final int TYPE_HIGHWAY_SIGN_NIGHT = 11;
    private static final int TYPE_NATIONAL_RD_SIGN_NIGHT = 12;
    private static final int TYPE_PROVINCE_RD_SIGN_NIGHT = 13;
    /**
     * Padding around the charge-pile label: the left value sits before the text, the right value
     * after the icon, and top and bottom frame the text line.
     */
    private static final int CHARGEPILE_LEFT = 22;
    private static final int CHARGEPILE_RIGHT = 20;
    private static final int CHARGEPILE_TOP = 15;
    private static final int CHARGEPILE_BOTTOM = 13;
    private static final int BUBBLE_EDGE_LEFT = 18;
    private static final int BUBBLE_EDGE_RIGHT = 18;
    /**
     * Public and static, so it is shared by every caller; none of the methods below draw with it.
     */
    public final static Paint pt = new Paint();
    /**
     * Filled by initPixels from the point-icon strips: the size fields hold the square icon edge
     * in pixels and the count fields hold how many icons fit across each strip.
     */
    private static int sIconNumNav = 0;
    public static int sIconSizeNav = 0;
    private static int sIconNum = 0;
    public static int sIconSize = 0;
    /**
     * Horizontal strips of square point icons, one for normal mode and one for navigation mode,
     * read by drawPointIcon.
     */
    static Bitmap sBmpList = null;
    static Bitmap sBmpListNav = null;
    static Bitmap sChargePileIcon;
    static NinePatchDrawable sBubbleNight;
    static NinePatchDrawable sBubbleDay;
    static NinePatchDrawable sBubbleNightTop;
    static NinePatchDrawable sBubbleNightRight;
    static NinePatchDrawable sBubbleNightLeft;
    static NinePatchDrawable sBubbleNightRightTop;
    static NinePatchDrawable sBubbleNightLeftTop;
    static NinePatchDrawable sBubbleNightRightBottom;
    static NinePatchDrawable sBubbleNightLeftBottom;
    static NinePatchDrawable sBubbleDayTop;
    static NinePatchDrawable sBubbleDayRight;
    static NinePatchDrawable sBubbleDayLeft;
    static NinePatchDrawable sBubbleDayRightTop;
    static NinePatchDrawable sBubbleDayLeftTop;
    static NinePatchDrawable sBubbleDayRightBottom;
    static NinePatchDrawable sBubbleDayLeftBottom;
    static NinePatchDrawable sArriveTimeBack;
    static NinePatchDrawable sNationalHighway;
    static NinePatchDrawable sProvinceHighway;
    static NinePatchDrawable sNationalRoad;
    static NinePatchDrawable sProvinceRoad;
    static NinePatchDrawable sNationalHighwayNight;
    static NinePatchDrawable sProvinceHighwayNight;
    static NinePatchDrawable sNationalRoadNight;
    static NinePatchDrawable sProvinceRoadNight;
    static NinePatchDrawable sChargePileBackDay;
    static NinePatchDrawable sChargePileBackNight;
    static NinePatchDrawable sTraffciDeepRedLeftDown;
    static NinePatchDrawable sTraffciDeepRedLeftUp;
    static NinePatchDrawable sTraffciDeepRedRightDown;
    static NinePatchDrawable sTraffciDeepRedRightUp;
    static NinePatchDrawable sTraffciRedLeftDown;
    static NinePatchDrawable sTraffciRedLeftUp;
    static NinePatchDrawable sTraffciRedRightDown;
    static NinePatchDrawable sTraffciRedRightUp;
    static NinePatchDrawable sTraffciYellowLeftDown;
    static NinePatchDrawable sTraffciYellowLeftUp;
    static NinePatchDrawable sTraffciYellowRightDown;
    static NinePatchDrawable sTraffciYellowRightUp;

    /**
     * Public and never assigned here; each draw method declares its own local buffer that hides
     * this field.
     */
    public static int[] buffer = null;
    /**
     * Reused output buffers for drawPointIcon, sized edge × edge once in initPixels; each call
     * overwrites the array returned by the previous call.
     */
    private static int[] sPixels = null;
    private static int[] sPixelsNav = null;

    /**
     * Set by init and read by every loader; the draw methods need it to be non-null.
     */
    public static Resources mResource;

    /**
     * Supplies the canvas that drawRoadSignIcon locks, draws on, reads and unlocks within one
     * synchronized call.
     */
    private static GLBitmapUtil mGLBitmapUtil = new GLBitmapUtil();
    /**
     * Keyed by resource name and filled by drawStretchBackground on its first call; only the keys
     * inserted there are ever found.
     */
    private static Map<String, NinePatchDrawable> ninePatchDrawableMap = new HashMap<String, NinePatchDrawable>();

    /**
     * Stores the Resources used by all later loads; call it before any draw method.
     */
    public static synchronized void init(Resources resources) {
        mResource = resources;
    }

    /**
     * Loads the normal and navigation point-icon strips once and derives the icon size and count
     * from each strip's dimensions.
     */
    private static void initPixels() {
        // && binds tighter than ||, so this returns when no Resources are set or when both pixel
        // buffers already exist; the work is redone only if a previous attempt left a buffer null.
        if (mResource == null || sPixels != null && sPixelsNav != null) {
            return;
        }

        InputStream is = null;
        InputStream isNav = null;
        try {
            // High-density screens get the 2x strips, so the icon edge computed below differs with
            // density.
            boolean isHiDpi = DensityUtil.isHiDpi();
            is = mResource.openRawResource(isHiDpi ? R.raw.sdk_map_poi_icon_file_2x : R.raw.sdk_map_poi_icon_file);
            Bitmap bt = BitmapFactory.decodeStream(is);
            isNav = mResource.openRawResource(isHiDpi ? R.raw.sdk_map_poi_icon_file_nav_2x : R.raw.sdk_map_poi_icon_file_nav);
            Bitmap btNav = BitmapFactory.decodeStream(isNav);
            sBmpList = Bitmap.createScaledBitmap(bt, bt.getWidth(), bt.getHeight(), false);
            sBmpListNav = Bitmap.createScaledBitmap(btNav, btNav.getWidth(), btNav.getHeight(), false);
            // Icons are square with an edge equal to the strip height; for example a 320×32 strip
            // gives sIconSize 32 and sIconNum 320 / 32 = 10.
            sIconSize = sBmpList.getHeight();
            sIconSizeNav = sBmpListNav.getHeight();
            sIconNum = sBmpList.getWidth() / sIconSize;
            sIconNumNav = sBmpListNav.getWidth() / sIconSizeNav;

            // One icon's worth of ARGB ints, reused by every drawPointIcon call in the same mode.
            sPixels = new int[sIconSize * sIconSize];
            sPixelsNav = new int[sIconSizeNav * sIconSizeNav];
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (isNav != null) {
                    isNav.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the icon at column index out of the strip for the chosen mode, converts it with
     * colorInvert, and returns the shared per-mode buffer, which stays valid only until the next
     * call in that mode.
     */
    public static synchronized int[] drawPointIcon(int[] size, int index, boolean naviMode) {
        initPixels();

        if (naviMode) {
            // The source x is edge × index, so index 3 with a 32-pixel edge reads the square
            // starting at x = 96; index must lie within 0..sIconNumNav-1 or getPixels rejects the
            // region.
            sBmpListNav.getPixels(sPixelsNav, 0, sIconSizeNav, sIconSizeNav * index, 0, sIconSizeNav, sIconSizeNav);

            // The caller's array receives the width and height only when it holds at least two
            // slots; shorter arrays are left as they are.
            if (size.length >= 2) {
                size[0] = sIconSizeNav;
                size[1] = sIconSizeNav;
            }
            // The conversion happens in place on the shared buffer after every copy, so the
            // returned pixels are always in the converted channel order.
            colorInvert(sPixelsNav);
            return sPixelsNav;
        } else {
            sBmpList.getPixels(sPixels, 0, sIconSize, sIconSize * index, 0, sIconSize, sIconSize);
            if (size.length >= 2) {
                size[0] = sIconSize;
                size[1] = sIconSize;
            }
            colorInvert(sPixels);
            return sPixels;
        }
    }

    /**
     * Draws the nine-patch chosen by roadSignType stretched to width × hight and returns its
     * converted pixels, or null when the type matches no case.
     */
    public static synchronized int[] drawRoadSignIcon(int width, int hight, int roadSignType, boolean isSatMap) {
        int[] buffer = null;
        NinePatchDrawable drawable = null;
        // The four non-highway cases ignore isSatMap; both highway cases use it to pick between
        // the national and the province drawable.
        switch (roadSignType) {
            case TYPE_HIGHWAY_SIGN:
                if (isSatMap) {
                    if (sNationalHighway == null) {
                        sNationalHighway = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_national_highway_sign);
                    }
                    drawable = sNationalHighway;
                } else {
                    if (sProvinceHighway == null) {
                        sProvinceHighway = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_province_highway_sign);
                    }
                    drawable = sProvinceHighway;
                }
                break;
            case TYPE_NATIONAL_RD_SIGN:
                if (sNationalRoad == null) {
                    sNationalRoad = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_national_road_sign);
                }
                drawable = sNationalRoad;
                break;
            case TYPE_PROVINCE_RD_SIGN:
                if (sProvinceRoad == null) {
                    sProvinceRoad = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_province_road_sign);
                }
                drawable = sProvinceRoad;
                break;
            case TYPE_HIGHWAY_SIGN_NIGHT:
                if (isSatMap) {
                    if (sNationalHighwayNight == null) {
                        sNationalHighwayNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_national_highway_sign_night);
                    }
                    drawable = sNationalHighwayNight;
                } else {
                    if (sProvinceHighwayNight == null) {
                        sProvinceHighwayNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_province_highway_sign_night);
                    }
                    drawable = sProvinceHighwayNight;
                }
                break;
            case TYPE_NATIONAL_RD_SIGN_NIGHT:
                if (sNationalRoadNight == null) {
                    sNationalRoadNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_national_road_sign_night);
                }
                drawable = sNationalRoadNight;
                break;
            case TYPE_PROVINCE_RD_SIGN_NIGHT:
                if (sProvinceRoadNight == null) {
                    sProvinceRoadNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_province_road_sign_night);
                }
                drawable = sProvinceRoadNight;
                break;
        }

        // Lock, draw, read and unlock run in this order inside one synchronized call, so the
        // locked bitmap is read only while the canvas is still held.
        if (drawable != null) {
            Canvas canvas = mGLBitmapUtil.lockCanvas(width, hight);
            drawable.setBounds(0, 0, width, hight);
            drawable.draw(canvas);

            // Sized to the requested area, so getPixels reads exactly width × hight pixels with a
            // stride of width.
            buffer = new int[width * hight];

            mGLBitmapUtil.getLockedBitmap().getPixels(buffer, 0, width, 0, 0, width, hight);
            mGLBitmapUtil.unlockCanvas();
        }

        if (buffer != null) {
            colorInvert(buffer);
        }
        return buffer;
    }

    /**
     * Every call returns null; width, height and radius are not read.
     */
    public static synchronized int[] drawBGRoundRect(int width, float height, float radius) {
        // Rounded background rectangles are not drawn here.
        int[] buffer = null;

        return buffer;
    }

    /**
     * Builds the arrive-time label: text on a stretched background with fixed padding, returned as
     * converted pixels, with the size written into resultSize, which needs at least four slots.
     */
    public static synchronized int[] drawArriveIcon(boolean clockFormat, String content, int size, int expectTextHeight, int[] resultSize, int color, int backgroundColor, int alpha, int outline) {
        // The background is loaded once and then reused for every label regardless of clockFormat.
        if (sArriveTimeBack == null) {
            sArriveTimeBack = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_arrivetime_back);
        }
        NinePatchDrawable bgDrawable = sArriveTimeBack;

        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        paint.setTypeface(TDrawText.getTypeface());
        paint.setTextSize(size);

        // Metrics are taken at the requested text size; the line height is descent minus ascent
        // rounded up.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int textWidth = (int) paint.measureText(content);
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // 16 pixels are added on each side, plus 6 and 10 vertically; for example text 80 wide and
        // 30 high gives a 112 × 46 label.
        int width = textWidth + ARRIVE_TIME_HORIZONTAL_EDGE + ARRIVE_TIME_HORIZONTAL_EDGE;
        int height = textHeight + ARRIVE_TIME_VERTICAL_EDGE + BUBBLE_EDGE_BOTTOM;

        // The same width and height are written to both pairs of slots.
        resultSize[0] = width;
        resultSize[1] = height;
        resultSize[2] = width;
        resultSize[3] = height;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 绘制背景
        bgDrawable.setBounds(0, 0, width, height);
        // The nine-patch is stretched to the full bitmap before any text, so the text is painted
        // over it.
        bgDrawable.draw(canvas);
        // With a non-zero outline the text is stroked first in backgroundColor, and the fill pass
        // below paints over its centre, leaving a border of that colour around the glyphs.
        if (outline != 0) {
            paint.setStrokeWidth(outline);
            paint.setStrokeCap(Cap.BUTT);
            paint.setStrokeJoin(Join.BEVEL);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(backgroundColor);
            // The baseline sits at -ascent plus the 10-pixel top edge, which places the tallest
            // glyph top 10 pixels below the bitmap top.
            canvas.drawText(content, ARRIVE_TIME_HORIZONTAL_EDGE, -fontMetrics.ascent + BUBBLE_EDGE_TOP, paint);
        }
        // Cap and join are reset here because the outline pass may have changed them on this
        // shared Paint.
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(255);
        // The fill is forced fully opaque regardless of color's own alpha.
        canvas.drawText(content, ARRIVE_TIME_HORIZONTAL_EDGE, -fontMetrics.ascent + BUBBLE_EDGE_TOP, paint);

        int[] buffer = new int[width * height];
        bitmap.getPixels(buffer, 0, width, 0, 0, width, height);

        colorInvert(buffer);

        return buffer;
    }

    /**
     * Builds a charge-pile label: text followed by the charge icon on the day charge-pile
     * background, returned as converted pixels with its size in resultSize, which needs four
     * slots.
     */
    public static synchronized int[] drawChargePile(String content, int size, int expectTextHeight, int[] resultSize, int color, int backgroundColor, int alpha, int outline) {
        if (sChargePileIcon == null) {
            sChargePileIcon = BitmapFactory.decodeResource(mResource, R.drawable.ic_charging_normal);
        }

        int bmpIcon_width = sChargePileIcon.getWidth();
        int bmpIcon_hight = sChargePileIcon.getHeight();
        // sChargePileBackDay is assigned only in drawStretchBackground, so that method must have
        // run at least once before this one can draw a background.
        NinePatchDrawable bgDrawable = sChargePileBackDay;

        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        paint.setTypeface(TDrawText.getTypeface());
        paint.setTextSize(size);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int textWidth = (int) paint.measureText(content);
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // The icon sits between the text and the right padding; for example text 60 wide and an
        // icon 24 wide give 22 + 60 + 20 + 24 = 126.
        int width = CHARGEPILE_LEFT + textWidth + CHARGEPILE_RIGHT + bmpIcon_width;
        int height = CHARGEPILE_TOP + textHeight + CHARGEPILE_BOTTOM;

        // With a 28-pixel text line the height is 15 + 28 + 13 = 56, and both pairs of result
        // slots receive 126 × 56.
        resultSize[0] = width;
        resultSize[1] = height;
        resultSize[2] = width;
        resultSize[3] = height;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 绘制背景图标
        bgDrawable.setBounds(0, 0, width, height);
        bgDrawable.draw(canvas);
        // 绘制文字
        if (outline != 0) {
            paint.setStrokeWidth(outline);
            paint.setStrokeCap(Cap.BUTT);
            paint.setStrokeJoin(Join.BEVEL);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(backgroundColor);
            // Text starts 22 pixels in, with its baseline 15 pixels below the ascent line,
            // mirroring the padding used in the size calculation.
            canvas.drawText(content, CHARGEPILE_LEFT, -fontMetrics.ascent + CHARGEPILE_TOP, paint);
        }
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(255);
        canvas.drawText(content, CHARGEPILE_LEFT, -fontMetrics.ascent + CHARGEPILE_TOP, paint);

        // 绘制图标
        paint.reset();
        // The paint was reset just before, so the icon is drawn without the text colour or stroke;
        // it starts right after the text and is centred vertically with integer division, e.g. (56
        // - 20) / 2 = 18.
        canvas.drawBitmap(sChargePileIcon, CHARGEPILE_LEFT + textWidth, (height - bmpIcon_hight) / 2, paint);

        int[] buffer = new int[width * height];
        bitmap.getPixels(buffer, 0, width, 0, 0, width, height);

        colorInvert(buffer);

        return buffer;
    }

    /**
     * Renders bare text in bold monospace, with no padding, into a bitmap exactly as large as the
     * measured text, and returns converted pixels; only resultSize[0] and resultSize[1] are
     * written.
     */
    public static synchronized int[] drawText(String content, int size, int expectTextHeight, int[] resultSize, int color, int backgroundColor, int alpha, int outline) {
        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        // The typeface here is the bold monospace system font rather than the shared typeface the
        // other label methods use.
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        paint.setTextSize(size);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int textWidth = (int) paint.measureText(content);
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // Width and height equal the text extent, so content that measures 0 wide gives a 0-wide
        // bitmap, which createBitmap rejects.
        int width = textWidth;
        int height = textHeight;

        resultSize[0] = width;
        resultSize[1] = height;

        // The bitmap starts fully transparent, so areas without text stay transparent unless the
        // background fill below runs.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A backgroundColor of 0 skips the fill and keeps the transparent background.
        if (backgroundColor != 0) {
            Paint bgPaint = new Paint();
            bgPaint.setColor(backgroundColor);
            canvas.drawRect(0, 0, width, height, bgPaint);
        }

        if (outline != 0) {
            paint.setStrokeWidth(outline);
            paint.setStrokeCap(Cap.BUTT);
            paint.setStrokeJoin(Join.BEVEL);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(backgroundColor);
            // Stroked at the bitmap's left edge with the baseline at -ascent, the same position as
            // the fill pass.
            canvas.drawText(content, 0, -fontMetrics.ascent, paint);
        }
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Unlike the other label methods, the fill keeps the alpha carried in the top byte of
        // color; for 0x80FFFFFF it is 0x80.
        paint.setAlpha((color >> 24) & 0xFF);

        canvas.drawText(content, 0, -fontMetrics.ascent, paint);

        int[] buffer = new int[width * height];
        bitmap.getPixels(buffer, 0, width, 0, 0, width, height);

        colorInvert(buffer);

        return buffer;
    }

    /**
     * Draws the nine-patch stored under key stretched to width × height and returns converted
     * pixels, or null when key is not in the map.
     */
    public static synchronized int[] drawStretchBackground(String key, int width, int height) {
        // The map is filled only when empty, so these two backgrounds are loaded on the first call
        // and every later call reuses them; this is also where sChargePileBackDay for
        // drawChargePile gets set.
        if (ninePatchDrawableMap.size() == 0) {
            sChargePileBackDay = (NinePatchDrawable) mResource.getDrawable(R.drawable.common_marker_charging_piles_normal_day);
            sChargePileBackNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.common_marker_charging_piles_normal_night);
            ninePatchDrawableMap.put("common_marker_charging_piles_normal_day", sChargePileBackDay);
            ninePatchDrawableMap.put("common_marker_charging_piles_normal_night", sChargePileBackNight);
        }

        int[] buffer = null;
        // Only the two resource names put into the map above are accepted.
        if (!ninePatchDrawableMap.containsKey(key)) {
            return null;
        }

        NinePatchDrawable drawable = ninePatchDrawableMap.get(key);
        Paint paint = new Paint();
        paint.reset();

        // Width and height must be positive or createBitmap rejects them.
        Bitmap bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        buffer = new int[width * height];
        bmp.getPixels(buffer, 0, width, 0, 0, width, height);

        colorInvert(buffer);

        return buffer;
    }

    /**
     * Draws a bubble with one or two lines of text on a nine-patch picked by type, with padding
     * that depends on the type, and returns converted pixels plus the size in resultSize, which
     * needs four slots.
     */
    public static synchronized int[] drawBubbleIcon(boolean clockFormat, String content, int size, int expectTextHeight, int[] resultSize, int color, int backgroundColor, int alpha, int outline,
                                                    int type) {
        NinePatchDrawable bgDrawable = null;
        // Starting padding is 10 top, 10 bottom and 18 on each side; each case below overrides
        // only the edges of its own drawable.
        int bottomPadding = BUBBLE_EDGE_BOTTOM;
        int topPadding = BUBBLE_EDGE_TOP;
        int leftEdge = BUBBLE_EDGE_LEFT;
        int rightEdge = BUBBLE_EDGE_RIGHT;

        // Types 0 to 7 pick a bubble shape and use clockFormat to choose the night drawable when
        // true and the day one when false; types 20 to 31 pick a traffic drawable and ignore
        // clockFormat.
        switch (type) {
            case 0:
                if (clockFormat) {
                    if (sBubbleNight == null) {
                        sBubbleNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_down);
                    }
                    bgDrawable = sBubbleNight;
                } else {
                    if (sBubbleDay == null) {
                        sBubbleDay = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_down);
                    }
                    bgDrawable = sBubbleDay;
                }
                // Type 0 keeps the default sides and grows only the bottom, e.g. 26 + textHeight +
                // 10 overall height.
                bottomPadding = 26;
                break;
            case 1:
                if (clockFormat) {
                    if (sBubbleNightTop == null) {
                        sBubbleNightTop = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_up);
                    }
                    bgDrawable = sBubbleNightTop;
                } else {
                    if (sBubbleDayTop == null) {
                        sBubbleDayTop = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_up);
                    }
                    bgDrawable = sBubbleDayTop;
                }
                topPadding = 26;
                break;
            case 2:
                if (clockFormat) {
                    if (sBubbleNightLeft == null) {
                        sBubbleNightLeft = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_left);
                    }
                    bgDrawable = sBubbleNightLeft;
                } else {
                    if (sBubbleDayLeft == null) {
                        sBubbleDayLeft = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_left);
                    }
                    bgDrawable = sBubbleDayLeft;
                }
                rightEdge = 34;
                break;
            case 3:
                if (clockFormat) {
                    if (sBubbleNightRight == null) {
                        sBubbleNightRight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_right);
                    }
                    bgDrawable = sBubbleNightRight;
                } else {
                    if (sBubbleDayRight == null) {
                        sBubbleDayRight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_right);
                    }
                    bgDrawable = sBubbleDayRight;
                }
                leftEdge = 34;
                break;
            case 4:
                if (clockFormat) {
                    if (sBubbleNightRightTop == null) {
                        sBubbleNightRightTop = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_righttop);
                    }
                    bgDrawable = sBubbleNightRightTop;
                } else {
                    if (sBubbleDayRightTop == null) {
                        sBubbleDayRightTop = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_righttop);
                    }
                    bgDrawable = sBubbleDayRightTop;
                }
                leftEdge = 22;
                bottomPadding = 18;
                break;
            case 5:
                if (clockFormat) {
                    if (sBubbleNightLeftTop == null) {
                        sBubbleNightLeftTop = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_lefttop);
                    }
                    bgDrawable = sBubbleNightLeftTop;
                } else {
                    if (sBubbleDayLeftTop == null) {
                        sBubbleDayLeftTop = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_lefttop);
                    }
                    bgDrawable = sBubbleDayLeftTop;
                }
                rightEdge = 22;
                bottomPadding = 18;
                break;
            case 6:
                if (clockFormat) {
                    if (sBubbleNightLeftBottom == null) {
                        sBubbleNightLeftBottom = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_leftbottom);
                    }
                    bgDrawable = sBubbleNightLeftBottom;
                } else {
                    if (sBubbleDayLeftBottom == null) {
                        sBubbleDayLeftBottom = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_leftbottom);
                    }
                    bgDrawable = sBubbleDayLeftBottom;
                }
                rightEdge = 22;
                bottomPadding = 18;
                topPadding = 18;
                break;
            case 7:
                if (clockFormat) {
                    if (sBubbleNightRightBottom == null) {
                        sBubbleNightRightBottom = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_rightbottom);
                    }
                    bgDrawable = sBubbleNightRightBottom;
                } else {
                    if (sBubbleDayRightBottom == null) {
                        sBubbleDayRightBottom = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_rightbottom);
                    }
                    bgDrawable = sBubbleDayRightBottom;
                }
                leftEdge = 22;
                bottomPadding = 18;
                topPadding = 14;
                break;
            // Each traffic type adds 16 on the top or bottom and sets 24 on one side, keeping 18
            // on the other.
            case 20:
                if (sTraffciDeepRedLeftDown == null) {
                    sTraffciDeepRedLeftDown = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_deep_red_left_down);
                }
                bgDrawable = sTraffciDeepRedLeftDown;
                bottomPadding = 16;
                leftEdge = 24;
                break;
            case 21:
                if (sTraffciDeepRedLeftUp == null) {
                    sTraffciDeepRedLeftUp = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_deep_red_left_up);
                }
                bgDrawable = sTraffciDeepRedLeftUp;
                topPadding = 16;
                leftEdge = 24;
                break;
            case 22:
                if (sTraffciDeepRedRightDown == null) {
                    sTraffciDeepRedRightDown = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_deep_red_right_down);
                }
                bgDrawable = sTraffciDeepRedRightDown;
                bottomPadding = 16;
                rightEdge = 24;
                break;
            case 23:
                if (sTraffciDeepRedRightUp == null) {
                    sTraffciDeepRedRightUp = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_deep_red_right_up);
                }
                bgDrawable = sTraffciDeepRedRightUp;
                topPadding = 16;
                rightEdge = 24;
                break;
            case 24:
                if (sTraffciRedLeftDown == null) {
                    sTraffciRedLeftDown = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_red_left_down);
                }
                bgDrawable = sTraffciRedLeftDown;
                bottomPadding = 16;
                leftEdge = 24;
                break;
            case 25:
                if (sTraffciRedLeftUp == null) {
                    sTraffciRedLeftUp = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_red_left_up);
                }
                bgDrawable = sTraffciRedLeftUp;
                topPadding = 16;
                leftEdge = 24;
                break;
            case 26:
                if (sTraffciRedRightDown == null) {
                    sTraffciRedRightDown = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_red_right_down);
                }
                bgDrawable = sTraffciRedRightDown;
                bottomPadding = 16;
                rightEdge = 24;
                break;
            case 27:
                if (sTraffciRedRightUp == null) {
                    sTraffciRedRightUp = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_red_right_up);
                }
                bgDrawable = sTraffciRedRightUp;
                topPadding = 16;
                rightEdge = 24;
                break;
            case 28:
                if (sTraffciYellowLeftDown == null) {
                    sTraffciYellowLeftDown = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_yellow_left_down);
                }
                bgDrawable = sTraffciYellowLeftDown;
                bottomPadding = 16;
                leftEdge = 24;
                break;
            case 29:
                if (sTraffciYellowLeftUp == null) {
                    sTraffciYellowLeftUp = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_yellow_left_up);
                }
                bgDrawable = sTraffciYellowLeftUp;
                topPadding = 16;
                leftEdge = 24;
                break;
            case 30:
                if (sTraffciYellowRightDown == null) {
                    sTraffciYellowRightDown = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_yellow_right_down);
                }
                bgDrawable = sTraffciYellowRightDown;
                bottomPadding = 16;
                rightEdge = 24;
                break;
            case 31:
                if (sTraffciYellowRightUp == null) {
                    sTraffciYellowRightUp = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_traffic_yellow_right_up);
                }
                bgDrawable = sTraffciYellowRightUp;
                topPadding = 16;
                rightEdge = 24;
                break;
            // Any unlisted type falls back to the type-0 drawables but with a bottom of 14 instead
            // of 26.
            default:
                if (clockFormat) {
                    if (sBubbleNight == null) {
                        sBubbleNight = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_night_down);
                    }
                    bgDrawable = sBubbleNight;
                } else {
                    if (sBubbleDay == null) {
                        sBubbleDay = (NinePatchDrawable) mResource.getDrawable(R.drawable.sdk_map_bubble_day_down);
                    }
                    bgDrawable = sBubbleDay;
                }
                bottomPadding = 14;
                break;
        }

        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        paint.setTypeface(TDrawText.getTypeface());
        paint.setTextSize(size);

        // A vertical bar splits the text into two lines; split drops trailing empty strings, so
        // "abc|" yields one part and is drawn whole, bar included, on one line.
        String[] contents = content.split("\\|");
        String content1 = contents[0];
        String content2 = "";
        // Only the first two parts are shown; "a|b|c" draws "a" and "b".
        if (contents.length > 1) {
            content2 = contents[1];
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int textWidth = 0;
        int textHeight = 0;
        // The first line is measured 4 sizes smaller and the second at full size; the wider of the
        // two sets the text width.
        if (contents.length > 1) {
            // 第一行字体缩小4号
            paint.setTextSize(size - BUBBLE_FONT_DIFF);
            int textWidth1 = (int) paint.measureText(content1);

            paint.setTextSize(size);
            int textWidth2 = (int) paint.measureText(content2);

            textWidth = Math.max(textWidth1, textWidth2);

            // fontMetrics was taken at full size before the loop, so this is the full-size line
            // height.
            int textHeight1 = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

            // fontMetrics is replaced here by the smaller size's metrics, and both drawing passes
            // below use these for the first baseline.
            paint.setTextSize(size - BUBBLE_FONT_DIFF);
            fontMetrics = paint.getFontMetrics();

            // The total is the full-size height plus the small-size height, one line of each.
            textHeight = textHeight1 + (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        } else {
            textWidth = (int) paint.measureText(content);
            textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        }

        // For example a right-bubble (type 3) with 100-pixel text gives 34 + 100 + 18 = 152 wide.
        int width = leftEdge + textWidth + rightEdge;
        int height = topPadding + textHeight + bottomPadding;

        // Both pairs of result slots receive the same width and height.
        resultSize[0] = width;
        resultSize[1] = height;
        resultSize[2] = width;
        resultSize[3] = height;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 绘制背景
        bgDrawable.setBounds(0, 0, width, height);
        // The background must be drawn before the outline and fill passes so the text lands on
        // top.
        bgDrawable.draw(canvas);

        if (outline != 0) {
            paint.setStrokeWidth(outline);
            paint.setStrokeCap(Cap.BUTT);
            paint.setStrokeJoin(Join.BEVEL);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(backgroundColor);
            // The outline stroke is drawn in backgroundColor at alpha 230, slightly translucent.
            paint.setAlpha(230);

            // Two-line outlines follow the same positions as the fill pass below so the two passes
            // line up.
            if (contents.length > 1) {
                // 绘制第一行文字，缩小4号
                paint.setTextSize(size - BUBBLE_FONT_DIFF);
                int content1Width = (int) paint.measureText(content1);
                // Each line is centred in the text area: with textWidth 100 and a 60-wide line, x
                // = leftEdge + 50 - 30 = leftEdge + 20.
                canvas.drawText(content1, leftEdge + textWidth / 2 - content1Width / 2, -fontMetrics.ascent + topPadding, paint);

                // 绘制第二行文字
                paint.setTextSize(size);
                int content2Width = (int) paint.measureText(content2);

                Paint.FontMetrics fontMetrics2 = paint.getFontMetrics();
                // The second baseline is the first baseline moved down by the full-size line
                // height.
                canvas.drawText(content2, leftEdge + textWidth / 2 - content2Width / 2, -fontMetrics.ascent + topPadding
                        + (fontMetrics2.descent - fontMetrics2.ascent), paint);
            } else {
                // A single line is left-aligned at leftEdge rather than centred, which matches
                // because its width is the whole text width.
                canvas.drawText(content, leftEdge, -fontMetrics.ascent + topPadding, paint);
            }
        }
        // The outline pass may have changed cap, join and style, so they are set again before
        // filling.
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The fill ignores the alpha in color and is drawn fully opaque.
        paint.setAlpha(255);

        if (contents.length > 1) {
            // 绘制第一行文字，缩小4号
            paint.setTextSize(size - BUBBLE_FONT_DIFF);
            int content1Width = (int) paint.measureText(content1);
            // The text size is set back to the smaller one for the first line; the outline pass
            // had left it at full size.
            canvas.drawText(content1, leftEdge + textWidth / 2 - content1Width / 2, -fontMetrics.ascent + topPadding, paint);

            // 绘制第二行文字
            paint.setTextSize(size);
            int content2Width = (int) paint.measureText(content2);

            Paint.FontMetrics fontMetrics2 = paint.getFontMetrics();
            // Uses the full-size metrics for the line gap, the same as the height calculation.
            canvas.drawText(content2, leftEdge + textWidth / 2 - content2Width / 2, -fontMetrics.ascent + topPadding
                    + (fontMetrics2.descent - fontMetrics2.ascent), paint);
        } else {
            canvas.drawText(content, leftEdge, -fontMetrics.ascent + topPadding, paint);
        }

        // The buffer covers the whole bubble including its padding, in rows of width pixels.
        int[] buffer = new int[width * height];
        bitmap.getPixels(buffer, 0, width, 0, 0, width, height);

        colorInvert(buffer);

        return buffer;
    }

    /**
     * Decodes one of six fixed raw images chosen by name, converts its pixels and returns them,
     * writing the width and height into resultSize when it has two slots; when no bitmap is
     * decoded it returns null and leaves resultSize alone.
     */
    public static synchronized int[] getImageData(String imageName, int[] resultSize) {
        InputStream is = null;
        int[] buffer = null;
        Resources resources = mResource;

        // Three of the images have 2x variants chosen by screen density; the texture images have
        // one version.
        boolean isHiDpi = DensityUtil.isHiDpi();
        try {
            // Names are compared to the constants exactly; any other name leaves the stream
            // unopened.
            if (COLOR_TEXTURE_SELECTED.equals(imageName)) {
                is = resources.openRawResource(R.raw.color_texture_selected);
            } else if (COLOR_TEXTURE.equals(imageName)) {
                is = resources.openRawResource(R.raw.color_texture);
            } else if (START_POINT_IN_MAP.equals(imageName)) {
                is = resources.openRawResource(isHiDpi ? R.raw.start_point_in_map_2x : R.raw.start_point_in_map);
            } else if (END_POINT_IN_MAP.equals(imageName)) {
                is = resources.openRawResource(isHiDpi ? R.raw.end_point_in_map_2x : R.raw.end_point_in_map);
            } else if (NAVI_MARKER_LOCATION.equals(imageName)) {
                is = resources.openRawResource(isHiDpi ? R.raw.sdk_map_navi_marker_location_2x : R.raw.sdk_map_navi_marker_location);
            } else if (TEXTURE_ARROW.equals(imageName)) {
                is = resources.openRawResource(R.raw.route_arrow_texture);
            }
            // Decoding reads the whole stream, which the finally block closes afterwards.
            Bitmap bt = BitmapFactory.decodeStream(is);
            if (bt != null) {
                int width = bt.getWidth();
                int height = bt.getHeight();
                buffer = new int[width * height];
                bt.getPixels(buffer, 0, width, 0, 0, width, height);

                colorInvert(buffer);

                // The size is written only after the pixels are read, so resultSize is untouched
                // whenever decoding fails.
                if (resultSize.length >= 2) {
                    resultSize[0] = width;
                    resultSize[1] = height;
                }

                // The bitmap is released once its pixels are in the buffer, since only the int
                // array is returned.
                if (!bt.isRecycled()) {
                    bt.recycle();
                }
            }
        } catch (Throwable e) {
            // Errors during decoding or pixel reading are printed and give a null result.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer;
    }

    // Premultiplies each pixel by its alpha and swaps the red and blue channels.
    private static void colorInvert(int[] buffer) {
        // Each pixel is converted in place, so the caller's array holds the new layout afterwards.
        for (int i = 0; i < buffer.length; i++) {
            // The mask keeps alpha in 0..255 even though the signed shift spreads the sign bit.
            int a = (buffer[i] >> 24) & 0xFF;
            // Alpha as a fraction: 255 gives 1.0 and 0 gives 0.0.
            double alphaRatio = a * 1.0 / 255.0;
            // Channels are rounded up after scaling; with alpha 0 every channel becomes 0.
            int r = (int) Math.ceil(((buffer[i] >> 16) & 0xFF) * alphaRatio);
            int g = (int) Math.ceil(((buffer[i] >> 8) & 0xFF) * alphaRatio);
            int b = (int) Math.ceil(alphaRatio * (buffer[i] & 0xFF));

            // Red moves to the low byte and blue to bits 16..23; for an opaque pixel 0xFF112233
            // the result is 0xFF332211.
            buffer[i] = a << 24 | b << 16 | g << 8 | r;
        }
    }

    /**
     * Writes pixels as a PNG named str in the map directory; nothing happens when pixels is null
     * or str is empty.
     */
    public static void savePixels(String str, int[] pixels, int width, int height) {
        if (pixels != null && !TextUtils.isEmpty(str)) {
            // The bitmap is cleared to transparent first, so any area setPixels does not fill
            // stays transparent.
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            output.eraseColor(Color.TRANSPARENT);
            // Pixels are read as given with a stride of width, so the array needs width × height
            // entries; no conversion is applied, so a buffer from colorInvert is saved with red
            // and blue exchanged.
            output.setPixels(pixels, 0, width, 0, 0, width, height);
            // The directory path and the name are joined with no separator added, so the separator
            // must come from getDirPath or str.
            File file = new File(MapPathUtil.getDirPath() + str + ".png");
            try {
                // A failure to create the file is only logged; the stream opened below may still
                // fail and end the method.
                file.createNewFile();
            } catch (IOException e1) {
                LogUtils2.error("saveMyBitmap", "在保存图片时出错：", e1);
            }
            FileOutputStream fOut = null;
            try {
                // If the stream cannot be opened, the method prints the error and returns without
                // writing.
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // The stream was opened, so fOut is set when it is used here.
            output.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                // PNG is lossless, so the quality value of 100 has no effect; flush and close each
                // catch their own error so a failed flush still lets close run.
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
