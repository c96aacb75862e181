/*
 * Decodes drawable resources into raw pixel descriptors and keeps them in a process-wide table
 * keyed by packed integer ids, which getDescriptor reads by id. reload stores the density in the
 * shared scale field, empties the table, then runs the five group loaders. Each loader calls
 * putIcon or putScaledIcon, which loads a bitmap through the skin loader, scales it, converts it
 * with createDescriptor and stores the result. An id packs a group number from bit 16 up, a night
 * flag at bit 8 and an icon type in the low byte. Because createDescriptor reads scale, a loader
 * called outside reload uses whatever scale was set last.
 */
package app.mapview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;

import java.util.concurrent.ConcurrentHashMap;

public class MapIconCache {
    /**
     * Shared by every caller and may be read while a loader is filling it; ConcurrentHashMap keeps
     * concurrent get, put and clear consistent.
     */
    public static final ConcurrentHashMap<Integer, MapResourceContentDescriptor> descriptors =
        new ConcurrentHashMap<>();
    /**
     * Written only by reload and copied into each descriptor created afterwards; it stays 0f until
     * reload first runs.
     */
    public static float scale;

    /**
     * Copies the bitmap's pixels row by row into an int array with stride w, converts them to an
     * ABGR byte buffer and recycles the bitmap, so the caller must not use that bitmap again. A
     * null bitmap yields null. Width and height are narrowed to short, so they must stay at or
     * below 32767; a 64x48 icon stores 64 and 48 and a buffer built from 3072 pixels.
     */
    public static @Nullable
    MapResourceContentDescriptor createDescriptor(Bitmap bitmap, float anchorX, float anchorY) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Must come after getPixels, since a recycled bitmap can no longer be read; from here on
        // only the int copy is used.
        bitmap.recycle();
        MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
        descriptor.setWidth((short) w);
        descriptor.setHeight((short) h);
        descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
        descriptor.setScale(scale);
        descriptor.setAnchorX(anchorX);
        descriptor.setAnchorY(anchorY);
        return descriptor;
    }

    /**
     * Returns null for an id that was never loaded, or while reload sits between clearing and
     * refilling the table.
     */
    public static @Nullable
    MapResourceContentDescriptor getDescriptor(int id) {
        return descriptors.get(id);
    }

    /**
     * Clearing first drops icons decoded at the previous density or skin; a thread calling
     * getDescriptor meanwhile sees null until the relevant group is loaded again. The five groups
     * use disjoint ids, so their order does not change the final table. Only warning icons are
     * resized by warningScale; density goes into each descriptor's scale field instead.
     */
    public static void reload(float density, float warningScale) {
        scale = density;
        descriptors.clear();
        loadIndoorIcons();
        loadTrafficLightIcons();
        loadWarningIcons(warningScale);
        loadEagleEyeIcons();
        loadRouteExplainIcons();
    }

    /**
     * Group 1 with types 1, 3 and 2; day and night share one drawable, so the start marker lands
     * at 65537 by day and 65793 (65537 + 256) by night.
     */
    public static void loadEagleEyeIcons() {
        //起点引导
        putIcon((1 << 16) + 1, R.drawable.ic_eagle_eye_start_marker); //白天
        putIcon((1 << 16) + 1 + (1 << 8), R.drawable.ic_eagle_eye_start_marker); //夜晚
        //途经点引导
        putIcon((1 << 16) + 3, R.drawable.ic_eagle_eye_via_marker); //白天
        putIcon((1 << 16) + 3 + (1 << 8), R.drawable.ic_eagle_eye_via_marker); //夜晚
        //终点引导
        putIcon((1 << 16) + 2, R.drawable.ic_eagle_eye_end_marker); //白天
        putIcon((1 << 16) + 2 + (1 << 8), R.drawable.ic_eagle_eye_end_marker); //夜晚
    }

    /**
     * 初始化路线图标
     */
    public static void loadRouteExplainIcons() {
        //事故 白天 ic_route_explain_accident  夜晚 ic_route_explain_accident_night
        putIcon(1 | (2 << 16), R.drawable.ic_route_explain_accident);
        // Route explanation icons form group 2: accident by day is 1 | 131072 = 131073, and the
        // night variant ORs in 256 to give 131329; every type below follows the same pattern.
        putIcon(1 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_accident_night);
        //恶劣天气 白天 ic_route_explain_bad_weather  夜晚  ic_route_explain_bad_weather_night
        putIcon(2 | (2 << 16), R.drawable.ic_route_explain_bad_weather);
        putIcon(2 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_bad_weather_night);
        //检查 白天 ic_route_explain_check　夜晚 ic_route_explain_check_night
        putIcon(3 | (2 << 16), R.drawable.ic_route_explain_check);
        putIcon(3 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_check_night);
        //路段拥堵 白天 ic_route_explain_congestion 夜晚 ic_route_explain_congestion_night
        putIcon(4 | (2 << 16), R.drawable.ic_route_explain_congestion);
        putIcon(4 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_congestion_night);
        //施工和占道，正在修路 白天 ic_route_explain_construction 夜晚 ic_route_explain_construction_night
        putIcon(5 | (2 << 16), R.drawable.ic_route_explain_construction);
        putIcon(5 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_construction_night);
        //交通管制,限号，单双号限行 白天ic_route_explain_control　夜晚ic_route_explain_control_night
        putIcon(6 | (2 << 16), R.drawable.ic_route_explain_control);
        putIcon(6 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_control_night);
        //道路受灾，道路坍塌  自然灾害 白天 ic_route_explain_disaster 夜晚 ic_route_explain_disaster_night
        putIcon(7 | (2 << 16), R.drawable.ic_route_explain_disaster);
        putIcon(7 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_disaster_night);
        //路面障碍 白天 ic_route_explain_obstruction 夜晚 ic_route_explain_obstruction_night
        putIcon(8 | (2 << 16), R.drawable.ic_route_explain_obstruction);
        putIcon(8 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_obstruction_night);
        //道路封闭 白天 ic_route_explain_roadclosure 夜晚ic_route_explain_roadclosure_night
        putIcon(9 | (2 << 16), R.drawable.ic_route_explain_roadclosure);
        putIcon(9 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_roadclosure_night);
        //地形不敞,山路多弯  白天 ic_route_explain_mountain 夜晚  ic_route_explain_mountain_night
        putIcon(10 | (2 << 16), R.drawable.ic_route_explain_mountain);
        putIcon(10 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_mountain_night);
        // 道路变窄 白天 ic_route_explain_narrow  夜晚  ic_route_explain_narrow_night
        putIcon(11 | (2 << 16), R.drawable.ic_route_explain_narrow);
        putIcon(11 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_narrow_night);
        // 活动与非常规事件 白天 ic_route_explain_activity  夜晚 ic_route_explain_activity_night
        putIcon(12 | (2 << 16), R.drawable.ic_route_explain_activity);
        putIcon(12 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_activity_night);
        //路面积水,暴雨危险  白天ic_route_explain_rain  夜晚ic_route_explain_rain_night
        putIcon(13 | (2 << 16), R.drawable.ic_route_explain_rain);
        putIcon(13 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_rain_night);
        //白天 ic_route_explain_activity  夜晚 ic_route_explain_activity_night
        putIcon(14 | (2 << 16), R.drawable.ic_route_explain_activity);
        // Type 14 reuses type 12's activity drawables; each putIcon call decodes its own copy, so
        // the two ids do not share a buffer.
        putIcon(14 | (2 << 16) | (1 << 8), R.drawable.ic_route_explain_activity_night);

    }

    /**
     * Group 1 types 45, 56 and 55 all use the same bubble anchor drawables, the light one by day
     * and the night one at id + 256.
     */
    public static void loadIndoorIcons() {
        // 室内出入口底板图
        putIcon((1 << 16) + 45, R.drawable.icon_indoor_entries_bubble_anchor_light); //白天
        putIcon((1 << 16) + 45 + (1 << 8), R.drawable.icon_indoor_entries_bubble_anchor_night); //夜晚
        // 室内热区的底板图
        putIcon((1 << 16) + 56, R.drawable.icon_indoor_entries_bubble_anchor_light); //白天
        putIcon((1 << 16) + 56 + (1 << 8), R.drawable.icon_indoor_entries_bubble_anchor_night); //夜晚
        // Type 55 repeats type 56's drawables under its own id.
        putIcon((1 << 16) + 55, R.drawable.icon_indoor_entries_bubble_anchor_light); //白天
        putIcon((1 << 16) + 55 + (1 << 8), R.drawable.icon_indoor_entries_bubble_anchor_night); //夜晚
    }

    /**
     * 初始化红绿灯图标
     */
    public static void loadTrafficLightIcons() {
        // Anchors are passed as strings because putScaledIcon parses them; Float.parseFloat
        // accepts the trailing f. The fixed 1f scale means these icons ignore warningScale.
        String anchorX = "0.5f";
        String anchorY = "0.5f";
        float s = 1f;
        // Types 11 and 129 share the traffic light drawable for day and night alike; 129 + 256 =
        // 385 keeps the night flag separate because every type stays below 256.
        putScaledIcon((1 << 16) + 11, R.drawable.ic_warning_traffic_light, s, anchorX, anchorY);
        putScaledIcon((1 << 16) + 11 + (1 << 8), R.drawable.ic_warning_traffic_light, s, anchorX, anchorY);
        putScaledIcon((1 << 16) + 129, R.drawable.ic_warning_traffic_light, s, anchorX, anchorY);
        putScaledIcon((1 << 16) + 129 + (1 << 8), R.drawable.ic_warning_traffic_light, s, anchorX, anchorY);
    }

    /**
     * Group 3 warning icons are all resized by scaleValue and anchored at x 0.5, y 0.93 instead of
     * the 0.5, 0.5 used by putIcon; the ascent icon gets id 3 | 196608 = 196611 and its night id
     * 196867.
     */
    public static void loadWarningIcons(float scaleValue) {
        String anchorX = "0.5f";
        String anchorY = "0.93f";
        //直坡（上坡）
        putScaledIcon(3 | (3 << 16), R.drawable.ic_warning_ascent_day, scaleValue, anchorX, anchorY);
        putScaledIcon(3 | (3 << 16) | (1 << 8), R.drawable.ic_warning_ascent_night, scaleValue, anchorX, anchorY);
        //直坡（下坡）
        putScaledIcon(28 | (3 << 16), R.drawable.ic_warning_downhill_day, scaleValue, anchorX, anchorY);
        putScaledIcon(28 | (3 << 16) | (1 << 8), R.drawable.ic_warning_downhill_night, scaleValue, anchorX, anchorY);
        //限宽（两侧）
        putScaledIcon(14 | (3 << 16), R.drawable.ic_warning_narrow_both_side_day, scaleValue, anchorX, anchorY);
        putScaledIcon(14 | (3 << 16) | (1 << 8), R.drawable.ic_warning_narrow_both_side_night, scaleValue, anchorX, anchorY);
        //限宽（左侧）
        putScaledIcon(15 | (3 << 16), R.drawable.ic_warning_narrow_left_side_day, scaleValue, anchorX, anchorY);
        putScaledIcon(15 | (3 << 16) | (1 << 8), R.drawable.ic_warning_narrow_left_side_night, scaleValue, anchorX, anchorY);
        //限宽（右侧）
        putScaledIcon(16 | (3 << 16), R.drawable.ic_warning_narrow_right_side_day, scaleValue, anchorX, anchorY);
        putScaledIcon(16 | (3 << 16) | (1 << 8), R.drawable.ic_warning_narrow_right_side_night, scaleValue, anchorX, anchorY);
        //限宽（桥梁）
        putScaledIcon(13 | (3 << 16), R.drawable.ic_warning_narrow_bridge_day, scaleValue, anchorX, anchorY);
        putScaledIcon(13 | (3 << 16) | (1 << 8), R.drawable.ic_warning_narrow_bridge_night, scaleValue, anchorX, anchorY);
        //儿童
        putScaledIcon(24 | (3 << 16), R.drawable.ic_warning_children_day, scaleValue, anchorX, anchorY);
        putScaledIcon(24 | (3 << 16) | (1 << 8), R.drawable.ic_warning_children_night, scaleValue, anchorX, anchorY);
        // Type 54 reuses the children drawables of type 24 under a second id.
        putScaledIcon(54 | (3 << 16), R.drawable.ic_warning_children_day, scaleValue, anchorX, anchorY);
        putScaledIcon(54 | (3 << 16) | (1 << 8), R.drawable.ic_warning_children_night, scaleValue, anchorX, anchorY);
        //落石（左侧）
        putScaledIcon(21 | (3 << 16), R.drawable.ic_warning_rockfall_left_day, scaleValue, anchorX, anchorY);
        putScaledIcon(21 | (3 << 16) | (1 << 8), R.drawable.ic_warning_rockfall_left_night, scaleValue, anchorX, anchorY);
        //落石（右侧）
        putScaledIcon(22 | (3 << 16), R.drawable.ic_warning_rockfall_right_day, scaleValue, anchorX, anchorY);
        putScaledIcon(22 | (3 << 16) | (1 << 8), R.drawable.ic_warning_rockfall_right_night, scaleValue, anchorX, anchorY);
        //侧风
        putScaledIcon(10 | (3 << 16), R.drawable.ic_warning_crosswind_day, scaleValue, anchorX, anchorY);
        putScaledIcon(10 | (3 << 16) | (1 << 8), R.drawable.ic_warning_crosswind_night, scaleValue, anchorX, anchorY);
        //路面湿滑 注意防滑
        putScaledIcon(27 | (3 << 16), R.drawable.ic_warning_slippery_road_day, scaleValue, anchorX, anchorY);
        putScaledIcon(27 | (3 << 16) | (1 << 8), R.drawable.ic_warning_slippery_road_night, scaleValue, anchorX, anchorY);
        //急转弯(左侧)
        putScaledIcon(1 | (3 << 16), R.drawable.ic_warning_mountain_left_day, scaleValue, anchorX, anchorY);
        putScaledIcon(1 | (3 << 16) | (1 << 8), R.drawable.ic_warning_mountain_left_night, scaleValue, anchorX, anchorY);
        //急转弯(右侧)
        putScaledIcon(2 | (3 << 16), R.drawable.ic_warning_mountain_right_day, scaleValue, anchorX, anchorY);
        putScaledIcon(2 | (3 << 16) | (1 << 8), R.drawable.ic_warning_mountain_right_night, scaleValue, anchorX, anchorY);
        //村庄
        putScaledIcon(32 | (3 << 16), R.drawable.ic_warning_village_day, scaleValue, anchorX, anchorY);
        putScaledIcon(32 | (3 << 16) | (1 << 8), R.drawable.ic_warning_village_night, scaleValue, anchorX, anchorY);
        //路面不平
        putScaledIcon(23 | (3 << 16), R.drawable.ic_warning_rough_road_day, scaleValue, anchorX, anchorY);
        putScaledIcon(23 | (3 << 16) | (1 << 8), R.drawable.ic_warning_rough_road_night, scaleValue, anchorX, anchorY);
        // Type 33 has its own water road drawables, although it sits under the rough road heading.
        putScaledIcon(33 | (3 << 16), R.drawable.ic_warning_water_road_day, scaleValue, anchorX, anchorY);
        putScaledIcon(33 | (3 << 16) | (1 << 8), R.drawable.ic_warning_water_road_night, scaleValue, anchorX, anchorY);
    }

    /**
     * Leaves scale untouched, so a later loader call made without reload reuses the previous
     * density.
     */
    public static void clear() {
        descriptors.clear();
    }

    /**
     * Unscaled shortcut with a centred anchor, used by the indoor, eagle eye and route groups.
     */
    public static void putIcon(int id, int resId) {
        putScaledIcon(id, resId, 1f, "0.5f", "0.5f");
    }

    /**
     * Runs load, scale, convert and store in that order, and the bitmap handed to createDescriptor
     * is recycled there. If scaling yields null, nothing is stored and any earlier entry for that
     * id stays. A repeated id replaces the previous descriptor. A malformed anchor string throws
     * NumberFormatException and stops the rest of the calling loader.
     */
    public static void putScaledIcon(int id, int resId, float scaleValue, String anchorX, String anchorY) {
        MapResourceContentDescriptor descriptor = createDescriptor(
            MBBitmapUtil.scaleBitmap(
                SdcardSkinLoad.getInstance().getBitmap(resId),
                scaleValue
            ),
            Float.parseFloat(anchorX),
            Float.parseFloat(anchorY)
        );
        // ConcurrentHashMap.put throws on a null value, so a failed decode has to be skipped here
        // rather than stored.
        if (descriptor != null) {
            descriptors.put(id, descriptor);
        }
    }
}
