/*
 * Renders camera warning bubbles for the map into ABGR pixel buffers. renderCameraDescriptor picks
 * one of two paths: camera lists containing a speed-test start or end (types 9 or 10) go to
 * renderSpeedTestBubble, and all others go to renderNormalBubble. Each path first clears the
 * shared static state with reset. It then turns camera types into icon file names in iconNames
 * through collectIconNames and the add*Icon helpers, fills a lazily inflated layout from those
 * names and bubbleText, picks a background and draws the view to a bitmap. The icon slots, their
 * count and the bubble text are static and shared, and the synchronized render methods hold the
 * class lock while they use them. getCommuteIconRes and getIconName are separate type lookups that
 * touch none of that state.
 */
package app.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.fendaren.api.resource.CameraDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBStringUtil;

import app.util.AppUtils2;
import app.navi.adapter.NaviInitializer;

import java.util.ArrayList;
import java.util.Locale;

public class CameraBubbleDrawer {

    private static final String TAG = "[ScoutDrawCameraTask]";

    /**
     * Text shown in the bubble; empty means no text. getBubbleBackgroundRes reads it to choose
     * between text and icon-only backgrounds, so it must be set before the background is picked.
     * updateDistanceText sets it on the normal path and applySpeedTestViews on the speed-test
     * path.
     */
    public static String bubbleText = "";
    /**
     * Icon file names for the current render, one per slot; a slot stays null after reset until it
     * is filled. The three slots line up with the views camera_image_0 to camera_image_2 that
     * applyIconViews looks up by index.
     */
    public static final String[] iconNames = new String[3];
    /**
     * Number of filled slots in iconNames, which is also the index the next name is written to;
     * the add*Icon helpers post-increment it.
     */
    public static int iconCount = 0;
    /**
     * Inflated on the first normal render and reused afterwards, so each render must overwrite
     * every view state it depends on.
     */
    public static ViewGroup normalBubbleView;
    /**
     * Inflated on the first speed-test render and reused afterwards, just like normalBubbleView.
     */
    public static ViewGroup speedTestBubbleView;
    /**
     * Set by an add*Icon helper when the camera type has no icon of its own; collectIconNames then
     * writes the generic ic_monitor.webp name. Each helper clears it first so the value from the
     * previous camera does not carry over.
     */
    public static boolean fallbackIcon = false;

    /**
     * Picks the bubble background from the force flag, the direction and whether bubbleText is
     * empty. Forced mode ignores the direction. Otherwise 0 is left-top, 1 right-top, 2
     * left-bottom and any other value right-bottom. For example, direction 1 with non-empty text
     * gives bg_sd_text_camera_right_top, and direction 4 gives a right-bottom variant.
     */
    public static int getBubbleBackgroundRes(boolean forceModel, int bubbleDirection) {
        if (forceModel) {
            return TextUtils.isEmpty(bubbleText) ? R.drawable.bg_hd_camera :
                         R.drawable.bg_hd_text_camera;
        }
        return TextUtils.isEmpty(bubbleText)
                ? (bubbleDirection == 0  ? R.drawable.bg_sd_camera_left_top :
                                   (1 == bubbleDirection ? R.drawable.bg_sd_camera_right_top :
                                   (2 == bubbleDirection ? R.drawable.bg_sd_camera_left_bottom :
                                             R.drawable.bg_sd_camera_right_bottom)))
                : (bubbleDirection == 0
                ? R.drawable.bg_sd_text_camera_left_top
                : (1 == bubbleDirection ? R.drawable.bg_sd_text_camera_right_top
                : (2 == bubbleDirection ? R.drawable.bg_sd_text_camera_left_bottom
                : R.drawable.bg_sd_text_camera_right_bottom)));
    }

    /**
     * Returns null for a null descriptor or an empty camera list, or when the chosen renderer
     * returns no bitmap. The renderers return a list of bitmap, width and height, and the size
     * check guards that shape before the casts below.
     */
    public static synchronized MapResourceContentDescriptor renderCameraDescriptor(
            final CameraDrawDescriptor cameraDrawDescriptor, final float scale) {
        if (cameraDrawDescriptor == null
                || cameraDrawDescriptor.cameras.isEmpty()) {
            return null;
        }

        ArrayList<Object> result = null;
        TLog.d(TAG, GsonUtils.toJson(cameraDrawDescriptor.cameras));
        // A single type 9 or 10 camera is enough to send the whole list to the speed-test layout.
        if (!hasSpeedTestCamera(cameraDrawDescriptor.cameras)) {
            result = renderNormalBubble(cameraDrawDescriptor, scale);
        } else {
            result = renderSpeedTestBubble(cameraDrawDescriptor, scale);
        }

        if (result == null || result.size() != 3) {
            return null;
        }

        Bitmap bitmap = (Bitmap) result.get(0);
        int width = (int) result.get(1);
        int height = (int) result.get(2);

        // The map screen density is logged together with the app's display metrics and later
        // stored as the descriptor's scale.
        float density = cameraDrawDescriptor.getMapScreenDensity();

        TLog.d(TAG, "drawCamera width:" + width + ",height:" + height + ",density:" + density + " " +
                NaviInitializer.getAppContext().getResources().getDisplayMetrics());

        // Copies the ARGB pixels into an int array of width times height before the bitmap is
        // recycled. A recycled bitmap can no longer be read, so this order must stay.
        final int[] buffer = new int[width * height];
        bitmap.getPixels(buffer, 0, width, 0, 0, width, height);
        bitmap.recycle();

        MapResourceContentDescriptor mapResDescriptor = new MapResourceContentDescriptor();
        // Width and height are narrowed to short, and values above 32767 wrap around in the cast.
        mapResDescriptor.setWidth((short) width);
        mapResDescriptor.setHeight((short) height);
        mapResDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(buffer));
        // The stored scale is the map density, not the scale argument; the renderer has already
        // applied that argument to the bitmap.
        mapResDescriptor.setScale(density);

        return mapResDescriptor;
    }

    /**
     * Fills the text area of normalBubbleView and sets bubbleText; the view must already be
     * inflated, which renderNormalBubble ensures before calling. Distance text appears only when
     * remain_distance is positive and hasSpeedLimitCamera finds a matching type. The snap text is
     * cut to its first four characters. When both parts exist they go on two lines at dp_24. When
     * only one exists it goes on the top line at dp_32. When neither exists the container is
     * hidden.
     */
    public static void updateDistanceText(CameraDrawDescriptor cameraDrawDescriptor) {

        View llTextContainer = normalBubbleView.findViewById(R.id.ll_text_container);
        TextView tvTop = normalBubbleView.findViewById(R.id.camera_bubble_top);
        TextView tvBottom = normalBubbleView.findViewById(R.id.camera_bubble_bottom);

        String distanceText = "";
        if (cameraDrawDescriptor.remain_distance > 0 && hasSpeedLimitCamera(cameraDrawDescriptor)) {
            distanceText = DistanceUtils.formatDistanceWithHundredMeterRounding(cameraDrawDescriptor.remain_distance);
        }

        String cameraDesc = "";
        if (!TextUtils.isEmpty(cameraDrawDescriptor.snap_text)) {
            cameraDesc = cameraDrawDescriptor.snap_text;
            if (cameraDesc.length() > 4) {
                cameraDesc = cameraDesc.substring(0, 4);
            }
        }

        // The concatenation decides emptiness and supplies the single-line text; in the two-line
        // case each part is set on its own line instead.
        bubbleText = cameraDesc + distanceText;
        TLog.d(TAG, "drawDistanceText:" + bubbleText.length()  + " cameraDrawDescriptor:" + cameraDrawDescriptor);
        if (!TextUtils.isEmpty(bubbleText)) {
            llTextContainer.setVisibility(View.VISIBLE);
            tvTop.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(cameraDesc) && !TextUtils.isEmpty(distanceText)) {
                int cameraDescColor = AppUtils2.getAppContext().getResources().getColor(R.color.skin_text_black_92);// 检查是否有多人被拍
                // This exact snap text switches the top line to the attention color; any other
                // text keeps the default color.
                if ("多人被拍".equals(cameraDesc)) {
                    cameraDescColor = AppUtils2.getAppContext().getResources().getColor(R.color.camera_bubble_attention_text_color);
                }
                int mEnlargeTextSize = AppUtils2.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_24);
                tvTop.setText(cameraDesc);
                tvTop.setTextColor(cameraDescColor);
                tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEnlargeTextSize);
                tvBottom.setText(distanceText);
                tvBottom.setTextColor(AppUtils2.getAppContext().getResources().getColor(R.color.skin_text_black_92));
                tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEnlargeTextSize);
            } else {
                int textSize = AppUtils2.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_32);
                tvTop.setVisibility(View.VISIBLE);
                // The bottom line is hidden so a value left over from an earlier two-line render
                // does not show on the reused view.
                tvBottom.setVisibility(View.GONE);
                tvTop.setTextColor(AppUtils2.getAppContext().getResources().getColor(R.color.skin_text_black_92));
                tvTop.setText(bubbleText);
                tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } else {
            // Only the container is hidden; the two lines keep their old state until the next
            // render with text sets them again.
            llTextContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Returns a list of bitmap, width and height, or null on empty input or a failed draw. The
     * steps run in a fixed order. reset clears the old icons and text, names are collected, the
     * view is inflated if needed and updateDistanceText sets bubbleText. Only then is the
     * background chosen, because getBubbleBackgroundRes reads bubbleText.
     */
    public static synchronized ArrayList<Object> renderNormalBubble(
            final CameraDrawDescriptor cameraDrawDescriptor, final float scale) {
        if (cameraDrawDescriptor == null
                || cameraDrawDescriptor.cameras.isEmpty()) {
            return null;
        }
        reset();
        boolean isDayMode = cameraDrawDescriptor.isDayMode();
        // Up to three icons fit the three slots. Through renderCameraDescriptor this path never
        // gets types 9 or 10, so each camera adds exactly one name; five cameras, for example,
        // give three names taken from the first three.
        int needCreateViewSize = Math.min(cameraDrawDescriptor.cameras.size(), 3);
        String language = cameraDrawDescriptor.getLanguage();
        for (int index = 0; index < needCreateViewSize; index++) {
            collectIconNames(cameraDrawDescriptor.cameras, isDayMode, needCreateViewSize, language);
        }

        // Inflated once with a null parent and kept in the static field for later renders.
        if (normalBubbleView == null) {
            normalBubbleView = (ViewGroup) LayoutInflater.from(AppUtils2.getAppContext())
                    .inflate(R.layout.fendaren_camera_for_normal_layout, null);
            if (normalBubbleView.getResources() != null) {
                TLog.d(TAG, "drawRouteCameraForNormalType:" + normalBubbleView.getResources().getDisplayMetrics()
                        + " " + AppUtils2.getAppContext().getResources().getDisplayMetrics());
            }
        }

        updateDistanceText(cameraDrawDescriptor);
        applyIconViews(NaviInitializer.getAppContext(), cameraDrawDescriptor.getMapScreenDensity());
        // Direction 4 means no background at all on this path; other values are passed to
        // getBubbleBackgroundRes.
        short bubbleDirection = cameraDrawDescriptor.getBubbleDirection();
        // The background is cleared first so that direction 4, which skips setting one, does not
        // keep the previous render's background on the reused view.
        normalBubbleView.setBackground(null);
        if (4 != bubbleDirection) {
            int backgroundResId = getBubbleBackgroundRes(cameraDrawDescriptor.isForceModel(), bubbleDirection);
            normalBubbleView.setBackground(SdcardSkinLoad.getInstance().getDrawable(backgroundResId));
        }


        // Draws the view at the dpi of the map screen density; density 2.0, for example, gives
        // 320. A positive scale then resizes the drawn bitmap, and zero or a negative value leaves
        // it as drawn.
        Bitmap result = MBBitmapUtil.getViewDrawingCacheForDensity(normalBubbleView, densityToDpi(cameraDrawDescriptor.getMapScreenDensity()));
        if (result != null && scale > 0) {
            result = MBBitmapUtil.scaleBitmap(result, scale);
        }

        if (result == null) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();

        ArrayList<Object> renderResult = new ArrayList<Object>();
        renderResult.add(result);
        renderResult.add(width);
        renderResult.add(height);

        return renderResult;
    }

    /**
     * Same contract as renderNormalBubble, but for the speed-test layout and at most two cameras.
     * The bubble text comes from applySpeedTestViews, which runs before the background is chosen
     * so getBubbleBackgroundRes sees it. Unlike the normal path, every direction gets a background
     * here, and 4 falls to the right-bottom variant.
     */
    public static synchronized ArrayList<Object> renderSpeedTestBubble(
            final CameraDrawDescriptor cameraDrawDescriptor, final float scale) {
        if (cameraDrawDescriptor == null
                || cameraDrawDescriptor.cameras.isEmpty()) {
            return null;
        }
        reset();
        boolean isDayMode = cameraDrawDescriptor.isDayMode();
        // Two cameras can still fill three slots. A plain camera followed by a speed-test start or
        // end adds one name and then two, giving the plain icon, the speed limit and the label.
        int needCreateViewSize = Math.min(cameraDrawDescriptor.cameras.size(), 2);
        String language = cameraDrawDescriptor.getLanguage();
        for (int index = 0; index < needCreateViewSize; index++) {
            collectIconNames(cameraDrawDescriptor.cameras, isDayMode, needCreateViewSize, language);
        }
        if (speedTestBubbleView == null) {
            speedTestBubbleView = (ViewGroup) LayoutInflater.from(AppUtils2.getAppContext())
                    .inflate(R.layout.bubble_camera_speedtest_layout, null);
        }
        applySpeedTestViews(NaviInitializer.getAppContext(), cameraDrawDescriptor.getMapScreenDensity());
        short bubbleDirection = cameraDrawDescriptor.getBubbleDirection();
        int backgroundResId = getBubbleBackgroundRes(cameraDrawDescriptor.isForceModel(), bubbleDirection);
        speedTestBubbleView.setBackground(null);
        speedTestBubbleView.setBackground(SdcardSkinLoad.getInstance().getDrawable(backgroundResId));
        Bitmap result = null;
        // With a positive scale, the view is drawn through getViewDrawingCache and then scaled,
        // without the density-based draw. Otherwise it is drawn at the dpi of the map density and
        // not scaled.
        if (scale > 0) {
            result = MBBitmapUtil.scaleBitmap(MBBitmapUtil.getViewDrawingCache(speedTestBubbleView), scale);
        } else {
            result = MBBitmapUtil.getViewDrawingCacheForDensity(speedTestBubbleView, densityToDpi(cameraDrawDescriptor.getMapScreenDensity()));
        }

        if (result == null) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        ArrayList<Object> renderResult = new ArrayList<Object>();
        renderResult.add(result);
        renderResult.add(width);
        renderResult.add(height);

        return renderResult;
    }

    /**
     * Walks the cameras in order and appends names to iconNames until iconCount reaches
     * needCreateViewSize. The check runs before each camera, so a camera that adds two names can
     * take the count one past the limit. Types are split into the ranges below 10, 10 to 29, 30 to
     * 50 and above 50, which together cover every int. Each helper either writes a name or sets
     * fallbackIcon so the generic name is written here, so every camera adds at least one name.
     */
    public static void collectIconNames(ArrayList<CameraDrawDescriptor.Camera> cameras, boolean isDayMode, int needCreateViewSize, String language) {
        for (CameraDrawDescriptor.Camera camera : cameras) {

            if (iconCount >= needCreateViewSize) {
                return;
            }
            TLog.d(TAG, "camera.type = " + camera.type);
            if (camera.type < 10) {
                addBasicIcon(camera, isDayMode, language);
            } else if (camera.type >= 10 && camera.type < 30) {
                addMidRangeIcon(camera, isDayMode, language);
            } else if (camera.type >= 30 && camera.type <= 50) {
                addMonitorIcon(camera, isDayMode, language);
            } else if (camera.type > 50) {
                addHighRangeIcon(camera, isDayMode, language);
            } else {
                fallbackIcon = true;
            }

            // For example, type 33 reaches addMonitorIcon, matches no case there, and gets
            // ic_monitor.webp from this line.
            if (fallbackIcon) {  // 兜底组件-摄像头
                iconNames[iconCount++] = "ic_monitor.webp";
            }
        }
    }

    /**
     * Handles types 30 to 50. The listed types get fixed names, while 34, 35 and 36 get a
     * language-suffixed name from buildLocalizedIconName. Any other type in the range, such as 33
     * or 45, only sets fallbackIcon and writes nothing.
     */
    public static void addMonitorIcon(final CameraDrawDescriptor.Camera camera, boolean isDayMode, String language) {  // 监控
        fallbackIcon = false;
        switch (camera.type) {
            case 30:  // 禁止转弯
                iconNames[iconCount++] = "ic_monitor_forbiddenture.webp";
                break;
            case 32:  // 禁止停车
                iconNames[iconCount++] = "ic_monitor_forbiddenparking.webp";
                break;
            case 31:  // 禁止变道
                iconNames[iconCount++] = "ic_monitor_forbiddeline.webp";
                break;
            case 37:  // 公交专用道
                iconNames[iconCount++] = "ic_monitor_lane.webp";
                break;
            case 40:  // 禁令灯
                iconNames[iconCount++] = "ic_monitor_forbidden_light.webp";
                break;
            case 41:  // 救生带
                iconNames[iconCount++] = "ic_monitor_lifebelt.webp";
                break;
            case 42:  // 禁止使用手机
                iconNames[iconCount++] = "ic_monitor_forbiddencall.webp";
                break;
            case 44:  // 行人优先
                iconNames[iconCount++] = "ic_monitor_pedestrianfirst.webp";
                break;
            case 49:  // 禁止掉头
                iconNames[iconCount++] = "ic_monitor_forbiddenuturn.webp";
                break;
            case 50:  // ETC
                iconNames[iconCount++] = "ic_monitor_etc.webp";
                break;
            case 34:  // 可变限速
                iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speed_alterable", language);
                break;
            case 35:  // 分车道限速
                iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speed_lane", language);
                break;
            case 36:  // 分车型限速
                iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speed_vehiceltype", language);
                break;
            default:
                fallbackIcon = true;
                break;
        }
    }

    /**
     * Handles types below 10, including negative values, which land in the default branch along
     * with 1, 2 and 6. Types 3 and 4 build the name from the speed limit, so a limit of 60 gives
     * ic_speed_60.webp; Locale.US keeps the digits ASCII.
     */
    public static void addBasicIcon(final CameraDrawDescriptor.Camera camera, boolean isDayMode, String language) {   // 基础
        fallbackIcon = false;
        switch (camera.type) {
            case 0:   // 信号灯
                iconNames[iconCount++] = "ic_monitor_traffic_light.webp";
                break;
            case 3:   // 区间测速
            case 4:   // 路口测速
                iconNames[iconCount++] = String.format(Locale.US, "ic_speed_%d.webp", camera.limit_speed);
                break;
            case 5:   // 公交车
                iconNames[iconCount++] = "ic_monitor_bus.webp";
                break;
            case 8:   // 禁止非机动车
                iconNames[iconCount++] = "ic_monitor_nomotor.webp";
                break;
            case 7:   // 应急车道
                iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_monitor_emergency_lane", language);
                break;
            case 9:   // 测速起点
                // A speed-test start adds two names: the speed limit first, then the start label.
                // applySpeedTestViews relies on this order and reads the limit icon from the slot
                // before the label.
                iconNames[iconCount++] = String.format(Locale.US, "ic_speed_%d.webp", camera.limit_speed);
                // The start label has day and night variants, both localized through
                // buildLocalizedIconName.
                if (isDayMode) {
                    iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speedtest_start_day", language);
                } else {
                    iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speedtest_start_night", language);
                }
                break;
            default:
                fallbackIcon = true;
                break;
        }
    }

    /**
     * Handles types 10 to 29. Type 10 mirrors type 9 in addBasicIcon: the speed-limit name comes
     * first, then the end label, an order applySpeedTestViews depends on. Other types in the
     * range, such as 11 or 24, only set fallbackIcon.
     */
    public static void addMidRangeIcon(final CameraDrawDescriptor.Camera camera, boolean isDayMode, String language) {   // 中等
        fallbackIcon = false;
        switch (camera.type) {
            case 10:  // 测速结束标志
                iconNames[iconCount++] = String.format(Locale.US, "ic_speed_%d.webp", camera.limit_speed);
                if (isDayMode) {
                    iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speedtest_end_day", language);
                } else {
                    iconNames[iconCount++] = buildLocalizedIconName(camera, "ic_speedtest_end_night", language);
                }
                break;
            case 16: // HOV车道
                iconNames[iconCount++] = "ic_monitor_hov.webp";
                break;
            case 17:  // 拉链通行
                iconNames[iconCount++] = "ic_monitor_lalian.webp";
                break;
            case 21:  // 尾号限行
                iconNames[iconCount++] = "ic_monitor_tailnumber.webp";
                break;
            case 23:  // 非法鸣笛
                iconNames[iconCount++] = "ic_monitor_illegalblow.webp";
                break;
            default:
                fallbackIcon = true;
                break;
        }
    }

    /**
     * Handles types above 50. Only 51 and 53 have icons of their own, and 51 shares its file with
     * type 37. Every other type, for example 52 or 100, falls back.
     */
    public static void addHighRangeIcon(final CameraDrawDescriptor.Camera camera, boolean isDayMode, String language) {  // 高等
        fallbackIcon = false;
        switch (camera.type) {
            case 51:  // 变道
                iconNames[iconCount++] = "ic_monitor_lane.webp";
                break;
            case 53:  // 安全车距
                iconNames[iconCount++] = "ic_monitor_safe_distance.webp";
                break;
            default:
                fallbackIcon = true;
                break;
        }
    }

    /**
     * Shows one icon per filled slot in the views camera_image_0 to camera_image_2. Each view is
     * hidden first because the layout is reused. It stays hidden if its slot is empty or the
     * drawable cannot be loaded. A shown view is sized to dp_72 square, with the round background
     * and a centered image.
     */
    public static void applyIconViews(final Context context, final float density) {
        for (int index = 0; index < iconNames.length; index++) {
            ImageView imageView = null;
            try {
                // The id is read by name through reflection on R.id, so slot 2, for example, reads
                // camera_image_2. A missing field is only logged, and that slot is skipped.
                int id = Class.forName(R.id.class.getName())
                        .getField("camera_image_" + index)
                        .getInt(null);
                imageView = normalBubbleView.findViewById(id);
            } catch (Exception e) {
                TLog.d(TAG, "Failed to create icon, " + e);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                if (index < iconCount) {
                    Drawable drawable = loadIconDrawable(iconNames[index], context);
                    if (drawable == null) {
                        TLog.e(TAG, "Failed to getIcon");
                    } else {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_72);
                        layoutParams.height = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_72);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(drawable);
                        imageView.setBackground(SdcardSkinLoad.getInstance().getDrawable(R.drawable.ic_camera_bubble_bg_round));
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Looks only at slots holding a start or end label and shows the speed-limit icon from the
     * slot before it, with a start or end caption, in the single right-top image and text views.
     * The label sets bubbleText even when the icon fails to load, in which case both views stay
     * hidden. Names of other cameras are not drawn here.
     */
    public static void applySpeedTestViews(final Context context, final float density) {
        if (iconNames == null) {
            return;
        }

        for (int index = 0; index < iconNames.length; index++) {
            if (iconNames[index] == null) {
                continue;
            }
            // Speed-limit names and plain names are skipped here; a speed-limit name is read only
            // through the slot before a label.
            if (!(iconNames[index].startsWith("ic_speedtest_start") || iconNames[index].startsWith("ic_speedtest_end"))) {
                continue;
            }

            ImageView imageView = speedTestBubbleView.findViewById(R.id.iv_speed_test_right_top);
            TextView textView = speedTestBubbleView.findViewById(R.id.tv_speed_test_right_top);
            // Both views are hidden on each matching slot so the reused layout never shows a
            // previous caption when loading fails.
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            if (index < iconCount) {
                // The image comes from the slot just before the label, which holds the
                // speed-limit icon. The current slot only decides whether the label says start
                // or end.
                Drawable drawable = loadIconDrawable(iconNames[index - 1], context);
                // The caption depends only on whether the label is a start or an end; the day or
                // night variant does not matter here.
                if (iconNames[index].startsWith("ic_speedtest_start")) {
                    bubbleText = "区间起点";
                } else {
                    bubbleText = "区间终点";
                }
                if (drawable == null) {
                    TLog.e(TAG, "Failed to getIcon: " + iconNames[index]);
                } else {
                    imageView.setBackgroundResource(0);
                    imageView.setBackground(SdcardSkinLoad.getInstance().getDrawable(R.drawable.ic_camera_bubble_bg_round));
                    imageView.setImageDrawable(drawable);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setVisibility(View.VISIBLE);

                    textView.setText(bubbleText);
                    textView.setTextColor(AppUtils2.getAppContext().getResources().getColor(R.color.camera_bubble_attention_text_color));
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Clears the shared slots, the count and the text. Each render calls it first so names and
     * text from the previous render cannot leak into the next one.
     */
    public static void reset() {
        for (int index = 0, length = iconNames.length; index < length; index++) {
            iconNames[index] = null;
        }
        iconCount = 0;
        bubbleText = "";
    }

    /**
     * Converts a density factor to dpi with 160 as the baseline, truncating the result: 1.5 gives
     * 240 and 2.75 gives 440.
     */
    public static int densityToDpi(float density) {
        return (int) (160 * density);
    }

    /**
     * Returns null for an empty name or a null context. The name is cut at its first dot before
     * the skin lookup, so ic_speed_60.webp becomes ic_speed_60 and the skin is searched by base
     * name without the extension.
     */
    public static Drawable loadIconDrawable(String iconName, Context context) {
        if (MBStringUtil.isEmpty(iconName) || context == null) {
            return null;
        }

        String[] names = iconName.split("\\.");
        String assetName = iconName;
        if (names != null && names.length >= 1) {
            assetName = names[0];
        }

        Drawable drawable = SdcardSkinLoad.getInstance().getDrawableByName(assetName, true, 100);

        return drawable;
    }

    /**
     * Adds a language suffix and the .webp extension. zh-cn adds no suffix and zh-tw adds _zh_tw.
     * Every other value, including a different case such as ZH-CN, adds _en. For example,
     * ic_speed_lane with zh-tw gives ic_speed_lane_zh_tw.webp. language must not be null, since
     * equals is called on it.
     */
    public static String buildLocalizedIconName(CameraDrawDescriptor.Camera camera, String baseName, String language) {
        String languageStr = "";

        if (language.equals("zh-cn")) {
            languageStr = "";
        } else if (language.equals("zh-tw")) {
            languageStr = "_zh_tw";
        } else {
            languageStr = "_en";
        }

        return baseName + languageStr + ".webp";
    }

    /**
     * Maps a camera type to a commute drawable resource without touching shared state. Types 3 and
     * 4 need a listed limit from 10 to 120; an unlisted one such as 105 returns -1 rather than a
     * resource. Types 34 to 36 share one icon. Unlisted types, including 9 and 10, get the generic
     * monitor icon.
     */
    public static int getCommuteIconRes(int type, int limitSpeed) {
        switch (type) {
            case 1:  // 信号灯
                return R.drawable.ic_monitor_traffic_light_commute;
            case 3:   // 区间测速
            case 4:   // 路口测速
                switch (limitSpeed) {
                    case 10:
                        return R.drawable.ic_speed_10_commute;
                    case 15:
                        return R.drawable.ic_speed_15_commute;
                    case 20:
                        return R.drawable.ic_speed_20_commute;
                    case 25:
                        return R.drawable.ic_speed_25_commute;
                    case 30:
                        return R.drawable.ic_speed_30_commute;
                    case 35:
                        return R.drawable.ic_speed_35_commute;
                    case 40:
                        return R.drawable.ic_speed_40_commute;
                    case 45:
                        return R.drawable.ic_speed_45_commute;
                    case 50:
                        return R.drawable.ic_speed_50_commute;
                    case 55:
                        return R.drawable.ic_speed_55_commute;
                    case 60:
                        return R.drawable.ic_speed_60_commute;
                    case 65:
                        return R.drawable.ic_speed_65_commute;
                    case 70:
                        return R.drawable.ic_speed_70_commute;
                    case 75:
                        return R.drawable.ic_speed_75_commute;
                    case 80:
                        return R.drawable.ic_speed_80_commute;
                    case 85:
                        return R.drawable.ic_speed_85_commute;
                    case 90:
                        return R.drawable.ic_speed_90_commute;
                    case 95:
                        return R.drawable.ic_speed_95_commute;
                    case 100:
                        return R.drawable.ic_speed_100_commute;
                    case 110:
                        return R.drawable.ic_speed_110_commute;
                    case 120:
                        return R.drawable.ic_speed_120_commute;
                    default:
                        return -1;
                }
            case 5:   // 公交车
                return R.drawable.ic_monitor_bus_commute;
            case 7:   // 应急车道
                return R.drawable.ic_monitor_emergency_lane_commute;
            case 8:   //禁止非机动车
                return R.drawable.ic_monitor_nomotor_commute;
            case 30:  // 禁止转弯
                return R.drawable.ic_monitor_forbiddenture_commute;
            case 31:  // 禁止变道
                return R.drawable.ic_monitor_forbiddeline_commute;
            case 32:  // 禁止停车
                return R.drawable.ic_monitor_forbiddenparking_commute;
            case 34:
            case 35:
            case 36:
                return R.drawable.ic_speed_alterable_commute;
            case 37:  // 公交专用道
                return R.drawable.ic_monitor_lane_commute;

            case 16: // HOV车道
                return R.drawable.ic_monitor_hov_commute;
            case 17: // 拉链通行
                return R.drawable.ic_monitor_lalian_commute;
            case 21: // 尾号限行
                return R.drawable.ic_monitor_tailnumber_commute;
            case 23: // 非法鸣笛
                return R.drawable.ic_monitor_illegalblow_commute;

            case 41:  // 救生带
                return R.drawable.ic_monitor_lifebelt_commute;
            case 42:  // 禁止使用手机
                return R.drawable.ic_monitor_forbiddencall_commute;
            case 44:  // 行人优先
                return R.drawable.ic_monitor_lirangxingren_commute;
            case 49:  // 禁止掉头
                return R.drawable.ic_monitor_forbiddenuturn_commute;
            case 50:  // ETC
                return R.drawable.ic_monitor_etc_commute;
            case 51:  // 变道
                return R.drawable.ic_monitor_lane_commute;
            case 53:  // 安全车距
                return R.drawable.ic_monitor_safe_distance_commute;
            case 40: // 禁令灯
                return R.drawable.ic_monitor_forbidden_light_commute;

            default:
                return R.drawable.ic_monitor_commute;
        }
    }

    /**
     * Returns true when any camera has type 0, 3, 4, 7, 9, 10, 35 or 36; updateDistanceText shows
     * the distance only in that case. The descriptor and its camera list must not be null.
     */
    public static boolean hasSpeedLimitCamera(CameraDrawDescriptor cameraDrawDescriptor) {
        for (CameraDrawDescriptor.Camera carmera : cameraDrawDescriptor.cameras) {
            if (carmera.type == 0 || carmera.type == 3 || carmera.type == 4 || carmera.type == 9 || carmera.type == 10 || carmera.type == 35
                    || carmera.type == 36 || carmera.type == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any camera has type 9 or 10, and false for a null or empty list.
     * renderCameraDescriptor uses it to choose the speed-test layout.
     */
    public static synchronized boolean hasSpeedTestCamera(ArrayList<CameraDrawDescriptor.Camera> camera) {
        if (camera == null || camera.isEmpty()) {
            return false;
        }

        for (CameraDrawDescriptor.Camera carmera : camera) {
            if (carmera.type == 9 || carmera.type == 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Name-only counterpart of getCommuteIconRes that returns base names without an extension. An
     * unlisted speed limit for types 3 or 4 returns the string -1, and unlisted types return
     * ic_monitor.
     */
    public static String getIconName(int type, int limitSpeed, boolean commute) {  // 图标名称
        switch (type) {

            case 1:  // 信号灯
                return "ic_monitor_traffic_light";
            case 3:   // 区间测速
            case 4:   // 路口测速
                switch (limitSpeed) {
                    case 10:
                        return "ic_speed_10";
                    case 15:
                        return "ic_speed_15";
                    case 20:
                        return "ic_speed_20";
                    case 25:
                        return "ic_speed_25";
                    case 30:
                        return "ic_speed_30";
                    case 35:
                        return "ic_speed_35";
                    case 40:
                        return "ic_speed_40";
                    case 45:
                        return "ic_speed_45";
                    case 50:
                        return "ic_speed_50";
                    case 55:
                        return "ic_speed_55";
                    case 60:
                        return "ic_speed_60";
                    case 65:
                        return "ic_speed_65";
                    case 70:
                        return "ic_speed_70";
                    case 75:
                        return "ic_speed_75";
                    case 80:
                        return "ic_speed_80";
                    case 85:
                        return "ic_speed_85";
                    case 90:
                        return "ic_speed_90";
                    case 95:
                        return "ic_speed_95";
                    case 100:
                        return "ic_speed_100";
                    case 110:
                        return "ic_speed_110";
                    case 120:
                        return "ic_speed_120";
                    default:
                        return "-1";
                }
            case 5:   // 公交车
                return "ic_monitor_bus";
            case 7:   // 应急车道
                return "ic_monitor_emergency_lane";
            case 8:  // 禁止非机动车
                return "ic_monitor_nomotor";
            case 30:  // 禁止转弯
                return "ic_monitor_forbiddenture";
            case 31:  // 禁止变道
                return "ic_monitor_forbiddeline";
            case 32:  // 禁止停车
                return "ic_monitor_forbiddenparking";
            case 42:  // 禁止使用手机
                return "ic_monitor_forbiddencall";

            case 34:
            case 35:
            case 36:
                return "ic_speed_alterable";

            case 16: // HOV车道
                return "ic_monitor_hov";
            case 17: // 拉链通行
                return "ic_monitor_lalian";
            case 21: // 尾号限行
                return "ic_monitor_tailnumber";
            case 23: // 非法鸣笛
                return "ic_monitor_illegalblow";

            case 37:  // 公交专用道
                return "ic_monitor_lane";
            case 41:  // 救生带
                return "ic_monitor_lifebelt";
            case 44:  // 行人优先
                return "ic_monitor_pedestrianfirst";
            case 49:  // 禁止掉头
                return "ic_monitor_forbiddenuturn";
            case 50:  // ETC
                return "ic_monitor_etc";
            case 51:
                return "ic_monitor_lane";
            case 53:
                return "ic_monitor_safe_distance";
            case 40: // 禁令灯
                return "ic_monitor_forbidden_light";
            default:
                return "ic_monitor";
        }
    }
}
