/*
 * Renders camera markers for a map as bitmaps and packs them as map resource buffers. renderCamera
 * is the entry point. It chooses the speed-test path when any camera has type 9 or 10, and the
 * icon-strip path otherwise. Each path returns a [bitmap, width, height] list, which renderCamera
 * may scale by 1.2, reads into pixels and packs as an ABGR byte buffer. Both paths start with
 * resetState and share static state: collectIconNames fills iconNames and iconCount, which the
 * strip draws as badges and the speed-test view binds as its two texts. setAppContext must run
 * before any rendering, because bitmap loading, string lookup and logging read appContext.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.pangu.fendaren.api.resource.CameraDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * 电子眼上图、下图Capturer
 */
public class CameraDrawTask {
    /**
     * Speed-test layout, inflated on the first speed-test render and reused by every later one;
     * the three TextViews below are found in it at the same moment, so they stay null until then.
     */
    public static ViewGroup cameraSpeedView;

    public static TextView titleView;

    /**
     * speedTextView0 receives iconNames[0], the speed value, and speedTextView1 receives
     * iconNames[1], the start or end label, in bindTexts.
     */
    public static TextView speedTextView0;

    public static TextView speedTextView1;

    /**
     * Application context stored by setAppContext; bitmap loads, string lookups and the size log
     * in renderCamera read it, so it must be set before the first render.
     */
    public static Context appContext;

    /**
     * Density-wrapped context used to inflate the speed-test layout; it is held weakly and rebuilt
     * from appContext once it has been cleared.
     */
    public static WeakReference<Context> contextRef;

    /**
     * Holds at most three entries, shared by collectIconNames and both renderers: asset file names
     * in strip mode, or a speed value followed by a label in speed-test mode.
     */
    public static final String[] iconNames = new String[3];

    /**
     * Count of filled iconNames slots; collectIconNames raises it, and the strip path lowers it
     * after removing duplicate names.
     */
    public static int iconCount;

    /**
     * Text for the strip's tip bubble; resetState empties it, and an empty text makes
     * drawTipBubble draw nothing.
     */
    public static String snapText = "";


    /**
     * 绘制电子眼并转换为地图资源
     * @param descriptor 电子眼的描述符
     * @return 资源内容，无可绘制内容时返回null
     */
    public synchronized static MapResourceContentDescriptor renderCamera(final CameraDrawDescriptor descriptor) {
        // A null descriptor, or one without cameras, yields null because there is nothing to draw.
        if (descriptor == null) {
            return null;
        }
        ArrayList<Object> capturedObject;
        if (!descriptor.cameras.isEmpty()) {
            MBLogUtil.d("[DrawCameraTask]DrawCamera " + descriptor + " " + descriptor.getMapScreenDensity());
            if (!hasStartOrEndPoint(descriptor.cameras)) {
                // 不包含起点终点，普通icon展示模式
                capturedObject = renderBubbleStrip(descriptor);
            } else {
                // 包含起点或者终点，测速方式展示模式
                capturedObject = renderSpeedTestView(descriptor);
            }
        } else {
            return null;
        }

        // Only a three-entry list is converted; a null from either path, such as a failed view
        // capture, ends in null.
        if(capturedObject != null && capturedObject.size() == 3) {
            Bitmap capturedBitmap = (Bitmap) capturedObject.get(0);
            int width =(Integer) capturedObject.get(1);
            int height = (Integer) capturedObject.get(2);

            if(descriptor.isSelected()) {
                capturedBitmap = scaleBitmap(capturedBitmap, 1.2f);
                // The compound assignment truncates like scaleBitmap's int cast, so both sizes
                // agree. For example, 100 becomes 120 in each, and the pixel read below fits the
                // scaled bitmap exactly.
                width *= 1.2f;
                height *= 1.2f;
            }
            float density = descriptor.getMapScreenDensity();

            MBLogUtil.d("[DrawCameraTask]drawCamera width:" + width + ",height:" + height+",density:"+density + " " + appContext.getResources().getDisplayMetrics());
            // One ARGB int per pixel, read row by row with a stride of width. The bitmap is
            // recycled right after, since only the copied pixels are used from here on.
            int[] pixelArray = new int[width * height];
            capturedBitmap.getPixels(pixelArray, 0, width, 0, 0, width, height);
            capturedBitmap.recycle();

            MapResourceContentDescriptor resContent = new MapResourceContentDescriptor();
            // Width and height are stored as short, so only values up to 32767 pass through
            // unchanged.
            resContent.setWidth((short) width);
            resContent.setHeight((short) height);
            resContent.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixelArray));
            // Records the map density the bitmap was drawn at, next to its pixel buffer.
            resContent.setScale(density);

            return resContent;
        }

        return null;
    }

    /**
     * Draws a shadowed rounded rectangle at (x, y) in the normal-type background color, then the
     * text in the normal-type font color. The text starts 20dp inside the left edge when alignLeft
     * is true, and otherwise ends 20dp before the right edge.
     */
    public static void drawTipBubble(final Canvas canvas, final Paint paint, final float x,
                                      final float y, final float width, final float height,
                                      final float density, final String text, boolean alignLeft, CameraDrawDescriptor descriptor) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A 42dp radius is half the 84dp height that renderBubbleStrip passes, so both ends of the
        // bubble become semicircles.
        final float cornerRadius = DimensionUtil.dp2px(42, density);
        final RectF rect = new RectF(x, y, x + width, y + height);

        paint.setColor(descriptor.background_color_for_normal_type);
        // 设置阴影层
        final float blurRadius = 12f;
        final float offsetX = 0f;
        final float offsetY = 4f;
        final int shadowColor = Color.parseColor("#40232B3A"); // 约25%不透明度

        paint.setShadowLayer(blurRadius, offsetX, offsetY, shadowColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 清除阴影避免影响后续绘制
        paint.clearShadowLayer();
        // The shadow is cleared before the text so the text gets none, and the same shared paint
        // later draws the icon bitmaps.
        paint.setShader(null);
        paint.setColor(descriptor.font_color_for_normal_type);
        int paddingLeftMargine = DimensionUtil.dp2px(20, density);
        final int textWidth = (int) (paint.measureText(text));
        final float textX;
        if (alignLeft) {
            textX = x + paddingLeftMargine;
        } else {
            // Right alignment example: x 36, width 500, padding 60 and text width 100 give textX =
            // 36 + 500 - 60 - 100 = 376.
            textX = x + width - paddingLeftMargine - textWidth;
        }
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Centers the text box vertically: a height of 168 and a text height of 60 give textY = y
        // + 54, which is passed to the helper unchanged.
        final float textY = y + (height - textHeight) / 2;
        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, textX, textY, text, null);
    }

    /**
     * Draws the day or night round background and the icon, both with their top-left at the center
     * minus 42dp on each axis. A bitmap that fails to load is skipped without affecting the other.
     */
    public static void drawCircleBadge(final Canvas canvas, final Paint paint, final float centerX,
                                        final float centerY, final float density, boolean dayMode, String iconName) {
        // Cleared so that no shadow layer left on the shared paint reaches the bitmaps.
        paint.clearShadowLayer();
        final int bubble = DimensionUtil.dp2px(42, density);
        int resourceId = dayMode ? R.drawable.ic_bg_round : R.drawable.ic_bg_round_night;
        final Bitmap badgeBackground = BubbleDrawHelper.loadScaledBitmap(resourceId, appContext, density);
        if (badgeBackground != null) {
            canvas.drawBitmap(badgeBackground, centerX - bubble, centerY - bubble, paint);
        }
        final Bitmap icon = BubbleDrawHelper.loadScaledAssetBitmap(iconName, appContext, density);
        if (icon != null) {
            canvas.drawBitmap(icon, centerX - bubble, centerY - bubble, paint);
        }
    }

    /**
     * Draws the icon over a corner-shaped background. Directions 0 and 2 use the left-top shape
     * starting at x, and every other direction uses the right-top shape starting 8dp left of x.
     * Nothing is drawn unless both the icon and its background load.
     */
    public static void drawEdgeBubble(Canvas canvas, Paint paint, final float x,
                                       final float y, final float density, boolean dayMode, String iconName, int direction) {
        paint.clearShadowLayer();
        final Bitmap icon = BubbleDrawHelper.loadScaledAssetBitmap(iconName, appContext, density);
        if (icon == null) {
            return;
        }
        int dimension = dayMode ? R.drawable.ic_bg_round_right_top : R.drawable.ic_bg_round_right_top_night;
        float bubbleX = x - DimensionUtil.dp2px(8, density);
        if (direction == 0 ||
                direction == 2) {
            dimension = dayMode ? R.drawable.ic_bg_round_left_top : R.drawable.ic_bg_round_left_top_night;
            bubbleX = x;
        }
        final Bitmap bubble = BubbleDrawHelper.loadScaledBitmap(dimension, appContext, density);
        if (bubble != null) {
            canvas.drawBitmap(bubble, bubbleX, y, paint);
            canvas.drawBitmap(icon, x, y, paint);
        }
    }

    /**
     * Works like drawEdgeBubble, but both direction branches pick the same plain round day or
     * night background, drawn at (x, y) under the icon. Nothing is drawn unless both bitmaps load.
     */
    public static void drawForcedBubble(Canvas canvas, Paint paint, final float x,
                                         final float y, final float density, boolean dayMode, String iconName, int direction) {
        paint.clearShadowLayer();
        final Bitmap icon = BubbleDrawHelper.loadScaledAssetBitmap(iconName, appContext, density);
        if (icon == null) {
            return;
        }
        int dimension = dayMode ? R.drawable.ic_bg_round : R.drawable.ic_bg_round_night;
        if (direction == 0 ||
                direction == 2) {
            dimension = dayMode ? R.drawable.ic_bg_round : R.drawable.ic_bg_round_night;
        }
        final Bitmap bubble = BubbleDrawHelper.loadScaledBitmap(dimension, appContext, density);
        if (bubble != null) {
            canvas.drawBitmap(bubble, x, y, paint);
            canvas.drawBitmap(icon, x, y, paint);
        }
    }

    /**
     * @return [bitmap, width, height]
     */
    public synchronized static ArrayList<Object> renderBubbleStrip(final CameraDrawDescriptor descriptor) {
        // Returns before touching the shared static state when there is nothing to draw.
        if (descriptor == null || descriptor.cameras.isEmpty()) {
            return null;
        }
        // Clears names, count and text left by the previous render, since all of them are static.
        resetState();
        // The remaining distance becomes the bubble text, for example 350 gives "350m" in English,
        // or 350 followed by the Chinese metre unit otherwise. A non-empty snap_text then replaces
        // it.
        if (descriptor.remain_distance > 0) {
            snapText = String.format(Locale.US, "%d%s", descriptor.remain_distance, "en".equals(descriptor.getLanguage()) ? "m" : "米");
        }
        if (!TextUtils.isEmpty(descriptor.snap_text)) {
            snapText = descriptor.snap_text;
            // Keeps only the first four characters, so "ABCDEF" becomes "ABCD" and the bubble
            // width stays bounded.
            if (snapText.length() > 4) {
                snapText = snapText.substring(0, 4);
            }
        }
        boolean dayMode = descriptor.isDayMode();
        final int cameraCount = descriptor.cameras.size();
        final int possibleCount = Math.min(cameraCount, 3);
        // Each camera type here adds one name, so the first call already fills possibleCount
        // slots, with at most three. Every later call returns at once because iconCount has
        // reached the limit.
        for (int index = 0; index < possibleCount; ++index) {
            collectIconNames(descriptor.cameras, dayMode, possibleCount, descriptor.getLanguage());
        }
        final List<String> generateNameList = new ArrayList<>();
        // Removes duplicates and keeps the order of first appearance. For example, ["a","b","a"]
        // becomes ["a","b"] with iconCount 2, and slot 2 is left as "".
        for (int index = 0; index < iconCount; ++index) {
            if (!generateNameList.contains(iconNames[index])) {
                generateNameList.add(iconNames[index]);
            }
            iconNames[index] = "";
        }
        iconCount = generateNameList.size();
        for (int index = 0; index < iconCount; ++index) {
            iconNames[index] = generateNameList.get(index);
        }

        final Paint paint = new Paint();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(BubbleDrawHelper.createTypeface(descriptor.getFontName()));

        final float density = descriptor.getMapScreenDensity();
        final short direction = descriptor.getBubbleDirection();

        // 只绘制图标，没有文字气泡
        if (direction == 4) {
            final int imageHeight = calcBubbleHeight(density);
            final int imageWidth = calcStripWidth(iconCount, density);
            final Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // Each badge is centered in its slot: a width W with three icons gives centers at W/6,
            // W/2 and 5W/6.
            final float centerX = imageWidth * 1.0f / iconCount / 2.0f;
            int index = 0;
            while (index < iconCount) {
                final float srcX = centerX + index * (centerX * 2.0f);
                final float srcY = imageHeight / 2.0f;
                drawCircleBadge(canvas, paint, srcX, srcY, density, dayMode, iconNames[index++]);
            }
            ArrayList<Object> object = new ArrayList<>();
            object.add(bitmap);
            object.add(imageWidth);
            object.add(imageHeight);
            return object;
        }
        final int tipPadding = DimensionUtil.dp2px(10, density);
        final int paddingBubble = DimensionUtil.dp2px(14, density);
        final int edgePadding = DimensionUtil.dp2px(12, density);
        final int whChatHorrorSpace = DimensionUtil.dp2px(20, density);

        // The text is measured with the 42sp size the same paint later draws it in, so the bubble
        // width fits the text.
        paint.setTextSize(DimensionUtil.sp2px(42, density));
        final int textWidth = (int) (paint.measureText(snapText));
        final int cameraMargine = DimensionUtil.dp2px(7, density);
        // Adds a 7dp gap between neighboring icons: three icons give 14dp, and zero icons give no
        // gap.
        final int cameraTotalMargine = iconCount == 0 ? 0 : (iconCount - 1) * cameraMargine;
        // Total width is the two 12dp edges, the icon slots, the text, 20dp on each side of the
        // text and the icon gaps.
        final int imageWidth = edgePadding * 2 + calcStripWidth(iconCount, density) + textWidth + whChatHorrorSpace * 2 + cameraTotalMargine;
        // The bubble starts 10dp below the top, and the 14dp below it gives room for the bubble's
        // shadow and tail.
        final int imageHeight = tipPadding + paddingBubble + calcBubbleHeight(density);
        final Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        int cameraSrcx;

        final int singleWidth = DimensionUtil.dp2px(42, density);
        // Directions 0 and 2 put the text on the left and the icons at the right end; every other
        // direction puts the icons first.
        final boolean alignLeft = direction == 0 || direction == 2;
        final float srcY = tipPadding;
        // The bubble covers the icon slots and the text area, so the icons are drawn on top of it.
        final float width = imageWidth - edgePadding * 2 - cameraTotalMargine;
        final float height = singleWidth * 2;
        drawTipBubble(canvas, paint, edgePadding,
                srcY, width, height, density,
                snapText, alignLeft, descriptor);
        if (alignLeft) {
            // Starts the icons so the last slot ends exactly at the right edge padding.
            cameraSrcx = imageWidth - edgePadding - (iconCount * singleWidth * 2) - cameraTotalMargine;
        } else {
            cameraSrcx = edgePadding;
        }
        int index = 0;
        while (index < iconCount) {
            // The outermost icon gets the edge-shaped background, or the round forced one, while
            // inner icons get plain round badges. The outermost icon is the first one when the
            // icons are on the left and the last one when they are on the right.
            if (!alignLeft && index == 0)  {
                if (!descriptor.isForceModel()) {
                    drawEdgeBubble(canvas, paint, cameraSrcx, srcY, density, dayMode, iconNames[index], direction);
                } else {
                    drawForcedBubble(canvas, paint, cameraSrcx, srcY, density, dayMode, iconNames[index], direction);
                }
            } else if (alignLeft && index == iconCount - 1) {
                if (!descriptor.isForceModel()) {
                    drawEdgeBubble(canvas, paint, cameraSrcx, srcY, density, dayMode, iconNames[index], direction);
                } else {
                    drawForcedBubble(canvas, paint, cameraSrcx, srcY, density, dayMode, iconNames[index], direction);
                }
            } else {
                // Passing the slot's top-left plus 42dp as the center puts the badge's top-left at
                // (cameraSrcx, srcY), the same spot the edge icons use.
                drawCircleBadge(canvas, paint, cameraSrcx + singleWidth, tipPadding + singleWidth, density, dayMode, iconNames[index]);
            }
            // A gap follows every icon except the last, so the gaps add up to cameraTotalMargine.
            if (index != iconCount - 1) {
                cameraSrcx += cameraMargine;
            }
            cameraSrcx += singleWidth * 2;
            ++index;
        }

        ArrayList<Object> object = new ArrayList<>();
        object.add(bitmap);
        object.add(imageWidth);
        object.add(imageHeight);
        return object;
    }

    /**
     * @return [bitmap, width, height]
     */
    public synchronized static ArrayList<Object> renderSpeedTestView(final CameraDrawDescriptor descriptor) {
        if (descriptor == null || descriptor.cameras.isEmpty()) {
            return null;
        }

        resetState();
        final int cameraCount = descriptor.cameras.size();
        // Two slots are needed: the speed value and the start or end label.
        final int possibleCount = Math.min(cameraCount, 2);
        final ArrayList<CameraDrawDescriptor.Camera> pointCameras = new ArrayList<>();
        // Only start (type 9) and end (type 10) cameras feed the speed-test texts.
        for (final CameraDrawDescriptor.Camera camera : descriptor.cameras) {
            if (camera.type == 9 || camera.type == 10) {
                pointCameras.add(camera);
            }
        }
        // The first type 9 or 10 camera writes two entries, its limit_speed and a localized label,
        // which fills both slots. For example, a start camera with limit 60 gives ["60", start
        // label], and every later call returns at once.
        for (int index = 0; index < possibleCount; ++index) {
            collectIconNames(pointCameras, descriptor.isDayMode(), possibleCount, descriptor.getLanguage());
        }
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            // Wraps the application context with a DPI derived from the map density, so the layout
            // inflates at the map's density rather than the screen's.
            context = DensityContextWrapper.wrapWithDensity(appContext, DimensionUtil.getDensityDpi(descriptor.getMapScreenDensity()));
            contextRef = new WeakReference<>(context);
        }
        if (context == null) {
            MBLogUtil.e("[DrawCameraTask] local context is null");
            return null;
        }
        // Inflates the layout once; later renders restyle the same view instance.
        if (cameraSpeedView == null) {
            cameraSpeedView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fendaren_camera_inter_spot_speed_view, null);
            titleView = cameraSpeedView.findViewById(R.id.id_inter_spot_speed_title_text);
            speedTextView0 = cameraSpeedView.findViewById(R.id.id_inter_spot_speed_text_0);
            speedTextView1 = cameraSpeedView.findViewById(R.id.id_inter_spot_speed_text_1);
        }
        // Density is truncated to an int here, so 2.75 becomes 2. Background, padding and texts
        // are all updated before the view is captured.
        updateBackground(context, descriptor.getBubbleDirection(), descriptor.isDayMode(),
                (int) descriptor.getMapScreenDensity(), descriptor.isForceModel());
        bindTexts(context, descriptor);

        // Captures the restyled view as a bitmap; a failed capture yields null, and renderCamera
        // then also returns null.
        final Bitmap capturedBitmap = MBBitmapUtil.getViewDrawingCache(cameraSpeedView);
        if(capturedBitmap == null )return null;
        final int width = capturedBitmap.getWidth();
        final int height = capturedBitmap.getHeight();
        ArrayList<Object> object = new ArrayList<>();
        object.add(capturedBitmap);
        object.add(width);
        object.add(height);
        return object;
    }

    /**
     * Builds an asset name from the prefix, an optional night suffix and an optional language
     * suffix. For example, "ic_traffic_light" in day mode gives "ic_traffic_light.png", and an
     * emergency-lane icon at night in English gives "ic_monitor_emergency_lane_night_en.png".
     */
    public static String buildIconFileName(String prefix, boolean dayMode, boolean attachLanguage, String language) {
        StringBuilder builder = new StringBuilder(prefix);
        if (!dayMode)
        {
            builder.append("_").append("night");
        }
        // Only zh-tw and en add a suffix, and only for icons whose callers pass attachLanguage as
        // true.
        if(attachLanguage &&
                ("zh-tw".equals(language) || "en".equals(language))) {
            builder.append("_").append(language);
        }
        builder.append(".png");
        return builder.toString();
    }

    /**
     * Appends one name per camera and stops once iconCount reaches maxCount. The check runs before
     * each camera, so types 9 and 10, which add two entries, can take iconCount from 0 to 2 even
     * when maxCount is 1; the three slots still hold them.
     */
    public static void collectIconNames(final ArrayList<CameraDrawDescriptor.Camera> cameras, final boolean dayMode,
                                         final int maxCount, final String language) {
        for (final CameraDrawDescriptor.Camera camera : cameras) {
            if (iconCount >= maxCount) {
                return;
            }
            switch (camera.type) {
                case 0: {    //红绿灯
                    iconNames[iconCount++] = buildIconFileName("ic_traffic_light", dayMode, false, language);
                    break;
                }
                case 16: {   //乘车占道
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_HOV", dayMode, false, language);
                    break;
                }
                case 17: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_lalian", dayMode, false, language);
                    break;
                }
                case 3: {    //测速
                    // The speed icon name comes from the limit, so a limit of 60 gives
                    // "ic_speed_60.png", or "ic_speed_60_night.png" at night.
                    iconNames[iconCount++] = buildIconFileName(String.format(Locale.US, "ic_speed_%d", camera.limit_speed), dayMode, false, language);
                    break;
                }
                case 4: {
                    iconNames[iconCount++] = buildIconFileName("ic_speed_mobilezone", dayMode, false, language);
                    break;
                }
                case 5: {    //公交道
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_bus", dayMode, false, language);
                    break;
                }
                case 6: {    //直行占道
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_straight", dayMode, false, language);
                    break;
                }
                case 7: {    //应急车道
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_emergency_lane", dayMode, true, language);
                    break;
                }
                case 8: {    //非机动车道
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_nomotor", dayMode, false, language);
                    break;
                }
                case 9: {
                    // A plain speed text is stored here instead of a file name, because bindTexts
                    // shows this slot directly as text.
                    iconNames[iconCount++] = String.valueOf(camera.limit_speed);
                    if ("zh-tw".equals(language)) {
                        iconNames[iconCount++] = appContext.getString(R.string.pangu_fendaren_start_point_zh_tw);
                    } else if ("en".equals(language)) {
                        iconNames[iconCount++] = appContext.getString(R.string.pangu_fendaren_start_point_en);
                    } else {
                        iconNames[iconCount++] = appContext.getString(R.string.pangu_fendaren_start_point);
                    }
                    break;
                }
                case 10: {
                    iconNames[iconCount++] = String.valueOf(camera.limit_speed);
                    if ("zh-tw".equals(language)) {
                        iconNames[iconCount++] = appContext.getString(R.string.pangu_fendaren_end_point_zh_tw);
                    } else if ("en".equals(language)) {
                        iconNames[iconCount++] = appContext.getString(R.string.pangu_fendaren_end_point_en);
                    } else {
                        iconNames[iconCount++] = appContext.getString(R.string.pangu_fendaren_end_point);
                    }
                    break;
                }
                case 23: {   //违规鸣号
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_Illegalblow", dayMode, false, language);
                    break;
                }
                case 24: {   //公交站
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_busstation", dayMode, false, language);
                    break;
                }
                case 30: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddenture", dayMode, false, language);
                    break;
                }
                case 31: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddeline", dayMode, true, language);
                    break;
                }
                case 32: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddenparking", dayMode, false, language);
                    break;
                }
                case 33: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_lowestspeed", dayMode, true, language);
                    break;
                }
                case 34: {
                    iconNames[iconCount++] = buildIconFileName("ic_speed_alterable", dayMode, true, language);
                    break;
                }
                case 35: {
                    iconNames[iconCount++] = buildIconFileName("ic_speed_lane", dayMode, true, language);
                    break;
                }
                case 36: {
                    iconNames[iconCount++] = buildIconFileName("ic_speed_vehiceltype", dayMode, true, language);
                    break;
                }
                case 37: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_laneoccupy", dayMode, true, language);
                    break;
                }
                case 38: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_crossing", dayMode, true, language);
                    break;
                }
                case 39: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddensign", dayMode, false, language);
                    break;
                }
                case 40: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddenlight", dayMode, false, language);
                    break;
                }
                case 41: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_lifebelt", dayMode, false, language);
                    break;
                }
                case 42: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddencall", dayMode, false, language);
                    break;
                }
                case 43: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_limitline", dayMode, false, language);
                    break;
                }
                case 44: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_pedestrianfirst", dayMode, false, language);
                    break;
                }
                case 45: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_annualInpection", dayMode, true, language);
                    break;
                }
                case 46: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_vehicelexhaust", dayMode, false, language);
                    break;
                }
                case 48: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_entrance", dayMode, false, language);
                    break;
                }
                case 49: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_forbiddenUturn", dayMode, false, language);
                    break;
                }
                case 50: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_etc", dayMode, false, language);
                    break;
                }
                case 21: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_tailnumber", dayMode, true, language);
                    break;
                }
                // Camera types not listed above fall back to the guide-lane icon.
                default: {
                    iconNames[iconCount++] = buildIconFileName("ic_monitor_guidelane", dayMode, false, language);
                    break;
                }
            }
        }
    }

    /**
     * Stores the application context rather than the given one, so no shorter-lived context is
     * kept in the static field.
     */
    public synchronized static void setAppContext(final Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns true as soon as any camera has type 9 or 10; a null or empty list gives false.
     */
    public synchronized static boolean hasStartOrEndPoint(final ArrayList<CameraDrawDescriptor.Camera> cameras) {
        if (cameras == null || cameras.isEmpty()) {
            return false;
        }
        for (final CameraDrawDescriptor.Camera camera : cameras) {
            if (camera.type == 9 || camera.type == 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * A bubble is twice 42sp high.
     */
    public static int calcBubbleHeight(final float density) {
        return DimensionUtil.sp2px(42, density) * 2;
    }

    /**
     * Each icon slot is as wide as the bubble is high, so three icons take six times 42sp.
     */
    public static int calcStripWidth(final int iconsCount, final float density) {
        return DimensionUtil.sp2px(42, density) * 2 * iconsCount;
    }

    /**
     * Sets the circle behind the speed value; cameraSpeedView must already be inflated.
     */
    public static void updateCircleBackground(Context context, boolean dayMode, final int density) {
        final int circle = dayMode ?
                R.drawable.ic_speedtest_circle_day :
                R.drawable.ic_speedtest_circle_night;
        speedTextView0.setBackground(DimensionUtil.getDensityDrawableIfNeed(context, density, circle));
    }

    /**
     * Forced mode always uses the force background. Otherwise direction 0 or 1 picks a corner
     * background, and any other direction leaves the resource id at 0. Padding and the speed
     * circle are updated afterwards.
     */
    public static void updateBackground(Context context, final int direction, final boolean dayMode, final int density, final boolean modeForce) {
        int background = 0;
        if (!modeForce) {
            switch (direction) {
                case 0: { //left top
                    background = dayMode ? R.drawable.ic_speedtest_bg_day_left_top : R.drawable.ic_speedtest_bg_night_left_top;
                    break;
                }
                case 1: {  //right top
                    background = dayMode ? R.drawable.ic_speedtest_bg_day_right_top : R.drawable.ic_speedtest_bg_night_right_top;
                    break;
                }
                case 2: {

                    break;
                }
                case 3: {

                    break;
                }
                default:
                    break;
            }
        } else {
            background = dayMode ? R.drawable.ic_speedtest_bg_day_force : R.drawable.ic_speedtest_bg_night_force;
        }
        cameraSpeedView.setBackground(DimensionUtil.getDensityDrawableIfNeed(context, density, background));

        applyPadding(direction, density);

        updateCircleBackground(context, dayMode, density);
    }

    /**
     * Direction 0 pads the content left, top, right and bottom by 16, 14, 33 and 31dp, and gives
     * the title 17dp on its right. Direction 1 swaps the left and right values. Other directions
     * keep whatever padding the reused view already has.
     */
    public static void applyPadding(final int direction, final float density) {
        View contentLayout = cameraSpeedView.findViewById(R.id.id_inter_spot_speed_camera_layout);
        if (contentLayout == null) {
            return;
        }
        int paddingRight = DimensionUtil.dp2px(14, density);
        int paddingLeft = DimensionUtil.dp2px(16, density);
        int paddingLeftRight = paddingLeft + DimensionUtil.dp2px(17, density);
        int paddingRightRight = paddingRight + DimensionUtil.dp2px(17, density);
        switch (direction) {
            case 0: {   //left top
                contentLayout.setPadding(paddingLeft, paddingRight, paddingLeftRight, paddingRightRight);
                titleView.setPadding(0, 0, DimensionUtil.dp2px(17, density), 0);
                break;
            }
            case 1: {   //right top
                contentLayout.setPadding(paddingLeftRight, paddingRight, paddingLeft, paddingRightRight);
                titleView.setPadding(DimensionUtil.dp2px(17, density), 0, 0, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 绑定文字
     *
     * @param context
     * @param descriptor      当前电子眼的描述符
     */
    public static void bindTexts(Context context, CameraDrawDescriptor descriptor) {
        // The title comes from a localized string. Chinese and zh-tw titles get letter spacing of
        // 0.2 times the title size, for example 8px at a 40px size, while English stays unspaced.
        final String language = descriptor.getLanguage();
        final boolean dayMode = descriptor.isDayMode();

        final int titleColor = descriptor.title_color_for_speed_test_type;
        final int textColor0 = descriptor.font_color_for_speed_test_type;
        final int textColor1 = dayMode ?
                context.getResources().getColor(R.color.fendaren_camera_inter_spot_text_color) :
                context.getResources().getColor(R.color.fendaren_camera_inter_spot_text_color_night);

        final SpannableString titleText;
        if ("zh-tw".equals(language)) {
            titleText = BubbleDrawHelper.spacedText(context.getString(R.string.pangu_fendaren_spot_speed_title_zh_tw), titleView.getTextSize() * 0.2f);
        } else if ("en".equals(language)) {
            String text = context.getString(R.string.pangu_fendaren_spot_speed_title_en);
            titleText = new SpannableString(text);
        } else {
            titleText = BubbleDrawHelper.spacedText(context.getString(R.string.pangu_fendaren_spot_speed_title), titleView.getTextSize() * 0.2f);
        }
        titleView.setTextColor(titleColor);
        // The speed value uses the day or night resource color, and the label uses the speed-test
        // font color from the descriptor.
        speedTextView0.setTextColor(textColor1);
        speedTextView1.setTextColor(textColor0);

        titleView.setText(titleText);
        // Reads the two slots that collectIconNames filled during renderSpeedTestView.
        speedTextView0.setText(iconNames[0]);
        speedTextView1.setText(iconNames[1]);
    }

    /**
     * Nulls every slot and clears the count and text, so no names or text carry over to the next
     * render through the static fields.
     */
    public static void resetState() {
        for (int index = 0, count = iconNames.length; index < count; ++index) {
            iconNames[index] = null;
        }
        iconCount = 0;
        snapText = "";
    }

    /**
     * Returns a new bitmap with each size multiplied by scale and truncated: 101×50 at 1.2 becomes
     * 121×60. The source bitmap is not modified.
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap, final float scale) {
        Bitmap dstBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), bitmap.getConfig());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        new Canvas(dstBitmap).drawBitmap(bitmap, matrix, null);
        return dstBitmap;
    }
}
