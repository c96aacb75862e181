/*
 * Turns map bubble, marker, texture and animation descriptors into MapResourceContentDescriptor
 * pixel buffers for the map renderer. drawBubble is the entry point: it picks a drawer by bubble
 * type, and most drawers inflate a layout, fill it from the descriptor, choose a background by
 * direction or force model, and snapshot it. toResultList packs each snapshot as a [bitmap, width,
 * height] list, which bitmapToDescriptor copies into an ABGR buffer before recycling the bitmap.
 * Texture, marker and charging paths skip layouts and load bitmaps from resources, the skin,
 * assets or files. The static density and densityDpi are shared by every snapshot and descriptor,
 * so setDensity must run before any drawing. buildAnimationResources builds animation frames for
 * multi-light countdown and safe warning bubbles.
 */
package app.mapview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.google.gson.Gson;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ChargingPointContenInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SettingKey;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.CameraDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.CompanionBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.DestNameEtaDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.ExplainBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.IndoorEntriesBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.LightWaitBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.MarkerDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MultiLightCountdownTimerDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.RouteAccidentBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.SafeWarningBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.TrafficBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.ViaPointDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.YawNoticeBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;

import app.device3.MarkerIconUtil;
import app.util.AppUtils2;
import app.util.TextFormatter;

import app.skin3.ResourceUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static; the only shared state is the pair of density fields written by
 * setDensity and read by all snapshot and descriptor code.
 */
public class BubbleDrawer {

    // 地图屏幕密度，由 setDensity 设置
    public static float density;

    /**
     * Dots-per-inch twin of density, computed in setDensity as density × 160, the platform's
     * baseline dpi. Each layout snapshot passes it to getViewDrawingCacheForDensity. Both fields
     * stay 0 until setDensity is called.
     */
    public static int densityDpi;

    /**
     * Maps the indoor entry type to an icon: types 1 and 4 give the "in" icon, 2 and 3 the "out"
     * icon, and any other value returns null, which drawIndoorEntriesBubble passes straight to
     * setImageDrawable.
     */
    public static Drawable getIndoorEntryIcon(short indoorBubbleType) {
        Drawable icon = null;
        if (indoorBubbleType == 1) {
            icon = ResourceUtils2.getDrawable(R.drawable.ic_indoor_entry_in);

        } else if (indoorBubbleType == 2) {
            icon = ResourceUtils2.getDrawable(R.drawable.ic_indoor_entry_out);
        } else if (indoorBubbleType == 3) {
            icon = ResourceUtils2.getDrawable(R.drawable.ic_indoor_entry_out);

        } else if (indoorBubbleType == 4) {
            icon = ResourceUtils2.getDrawable(R.drawable.ic_indoor_entry_in);
        }
        return icon;
    }


    /**
     * Directions 0 and 2 get the left-anchored layout; every other value, including 1, 3 and any
     * out-of-range number, gets the default layout.
     */
    public static int getIndoorEntryLayout(short direction) {
        int id;
        if (direction == 0 || 2 == direction) {
            id = R.layout.layout_via_indoor_entry_left;
        } else {
            id = R.layout.layout_via_indoor_entry;
        }
        return id;
    }

    /**
     * Force model wins over direction and picks the single HD background. Otherwise direction 0
     * gives left_top, 1 right_top, 2 left_bottom, and any other value falls through to
     * right_bottom; most background pickers below share this mapping.
     */
    public static int getLongSolidBubbleBg(BubbleDrawDescriptor bubbleDrawDescriptor) {
        int id;
        if (bubbleDrawDescriptor.isForceModel()) {
            id = R.drawable.bg_hd_long_solid_bubble;
        } else {
            short direction = bubbleDrawDescriptor.getBubbleDirection();
            if (direction == 0) {
                id = R.drawable.bg_sd_long_solid_bubble_left_top;
            } else if (1 == direction) {
                id = R.drawable.bg_sd_long_solid_bubble_right_top;
            } else if (2 == direction) {
                id = R.drawable.bg_sd_long_solid_bubble_left_bottom;
            } else {
                id = R.drawable.bg_sd_long_solid_bubble_right_bottom;
            }
        }
        return id;
    }

    /**
     * Builds a marker icon descriptor for bubble type 21, trying MapIconCache first and otherwise
     * drawing the icon from a named drawable, scaling it and converting it to pixels. Returns null
     * for a non-marker descriptor, an unmapped marker type or a failed bitmap build.
     */
    @Nullable
    public static MapResourceContentDescriptor drawMarkerBubble(BubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // drawBubble routes type 21 here without an instanceof check, so this guard is what stops
        // a wrong descriptor class from reaching the cast below.
        if (!(bubbleDrawDescriptor instanceof MarkerDrawDescriptor)) {
            TLog.w(TAG, "drawBubble bubbleDrawDescriptor is not MarkerDrawDescriptor type, return null!");
            return null;
        }
        MarkerDrawDescriptor markerDrawDescriptor = (MarkerDrawDescriptor) bubbleDrawDescriptor;
        TLog.d(TAG, "drawBubble descriptor.marker_type = " + markerDrawDescriptor.marker_type
                + ",descriptor.name = " + markerDrawDescriptor.name
                + ",descriptor.resource_id = " + markerDrawDescriptor.resource_id);
        // A cached descriptor for the same resource_id is returned as-is, before any bitmap work,
        // so the marker fields below are not read on a cache hit.
        MapResourceContentDescriptor mapResourceContentDescriptor = MapIconCache.getDescriptor(markerDrawDescriptor.resource_id);
        if (mapResourceContentDescriptor != null) {
            return mapResourceContentDescriptor;
        }
        Bitmap bitmap = null;
        int drawableId = 0;
        // marker_type picks the drawable name: 12 builds it from the descriptor name (name "x"
        // gives route_explain_marker_x), 0 and 2 give the start and end points, 1002 the HD end
        // point, and 4 and 1004 share the destination icon. Any other type leaves drawableId at 0.
        if (markerDrawDescriptor.marker_type == 12) {
            drawableId = getResIdByName("route_explain_marker_" + markerDrawDescriptor.name);
        } else if (markerDrawDescriptor.marker_type == 0) {
            drawableId = getResIdByName("ic_route_start_point");
        } else if (markerDrawDescriptor.marker_type == 2) {
            drawableId = getResIdByName("ic_route_end_point");
        } else if (markerDrawDescriptor.marker_type == 1002) {
            drawableId = getResIdByName("ic_route_end_point_hd");
        } else if (markerDrawDescriptor.marker_type == 4 || markerDrawDescriptor.marker_type == 1004) {
            drawableId = getResIdByName("skin_icon_route_destination");
        }
        TLog.d(TAG, "drawBubble descriptor.name = " + markerDrawDescriptor.name + ",drawableId = " + drawableId);

        // Only a positive resource id is built, so an unmapped type or a name that getResIdByName
        // cannot resolve ends at the null-bitmap return below.
        if (drawableId > 0) {
            bitmap = MarkerIconUtil.Builder.fromResId(drawableId).buildBitmap();
        }

        // A zero or negative pointerDensity leaves the icon at the size MarkerIconUtil produced.
        if (pointerDensity > 0 && bitmap != null) {
            bitmap = MBBitmapUtil.scaleBitmap(bitmap, pointerDensity);
        }

        if (bitmap == null) {
            TLog.w(TAG, "bitmap is null");
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // bitmapToDescriptor recycles the bitmap after copying its pixels, so it must not be
        // touched after this call.
        MapResourceContentDescriptor descriptor = bitmapToDescriptor(bitmap, w, h);
        TLog.d(TAG, "drawBubble descriptor.name = " + markerDrawDescriptor.name + ",mapResourceContentDescriptor to fendaren = " + descriptor);
        return descriptor;
    }

    /**
     * Snapshots a filled layout and returns a three-element list: index 0 the Bitmap, 1 its width
     * and 2 its height as Integers. drawBubble and toSafeWarningDescriptor read it by these
     * indices and accept only a list of size 3. Returns null for a null layout, a failed snapshot
     * or an empty bitmap.
     */
    public static ArrayList<Object> toResultList(View layout, float scaleRatio) {
        //获得 alphaBitmap
        if (layout == null) {
            TLog.w(TAG, "getResultList: layout is null");
            return null;
        }
        // The snapshot is rendered at densityDpi, so a call before setDensity renders with a dpi
        // of 0.
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        // 检查 alphaBitmap 是否为 null
        //应用缩放
        if (scaleRatio > 0 && alphaBitmap != null) {
            // The scaled bitmap replaces the snapshot reference; a ratio of zero or below keeps
            // the snapshot size.
            alphaBitmap = MBBitmapUtil.scaleBitmap(alphaBitmap, scaleRatio);
        }

        if (alphaBitmap == null) {
            TLog.w(TAG, "getResultList: tempBitmap is null after processing");
            return null;
        }

        // Width and height are read after scaling, so they describe the bitmap that is returned,
        // not the layout's measured size.
        int w = alphaBitmap.getWidth();
        int h = alphaBitmap.getHeight();

        // 验证 bitmap 尺寸
        if (w <= 0 || h <= 0) {
            TLog.w(TAG, "getResultList: invalid bitmap dimensions: " + w + "x" + h);
            // No caller receives this bitmap, so it is freed here before returning null.
            alphaBitmap.recycle();
            return null;
        }

        // Capacity 3 matches the fixed list contract; callers check size() == 3 before casting the
        // entries.
        ArrayList<Object> resultList = new ArrayList<>(3);
        resultList.add(alphaBitmap);
        resultList.add(w);
        resultList.add(h);
        return resultList;
    }

    private static final String TAG = "ScoutDrawBubbleTask";

    /**
     * 与他人对比气泡
     */

    public static ArrayList<Object> drawCompanionBubble(CompanionBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the companion comparison bubble for types 2 and 22. The layout is inflated with
        // no parent and is never attached to a window; it exists only to be snapshotted. The cast
        // checks that the inflated root is a ConstraintLayout.
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_route_companion_bubble, null);

        TextView timeTv = (TextView) layout.findViewById(R.id.tv_companion_time);
        TextView labelTv = (TextView) layout.findViewById(R.id.tv_companion_familiar_label);
        TextView feeTv = (TextView) layout.findViewById(R.id.tv_cost);
        TextView distanceTv = (TextView) layout.findViewById(R.id.tv_companion_distance);
        TextView lightTv = (TextView) layout.findViewById(R.id.tv_companion_traffic_light);
        ImageView recommend = (ImageView) layout.findViewById(R.id.iv_recommend);
        ImageView lightIcon = layout.findViewById(R.id.iv_traffic_light);

        TLog.d(TAG, "getRouteCompanionBubble: " + bubbleDrawDescriptor.time_diff + ", " + bubbleDrawDescriptor.distance_diff + ", " + bubbleDrawDescriptor.light_diff + ", isRecommended = " + bubbleDrawDescriptor.is_recommended);
        // The recommended flag starts from the descriptor but can be switched on below by the time
        // text, and that final value drives both the icon and the background.
        boolean isRecommended = bubbleDrawDescriptor.is_recommended;
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.time_diff)) {
            // Any time_diff containing 快 forces the recommended style even when is_recommended is
            // false; e.g. a time_diff of 快5分钟 with is_recommended false still shows the recommend
            // icon and recommended background.
            if (bubbleDrawDescriptor.time_diff.contains("快")) {
                isRecommended = true;
            }
            // The time view is only shown when there is text; otherwise it keeps whatever
            // visibility the layout declares.
            timeTv.setText(bubbleDrawDescriptor.time_diff);
            timeTv.setVisibility(View.VISIBLE);
        }

        if (isRecommended) {
            recommend.setVisibility(View.VISIBLE);
        } else {
            recommend.setVisibility(View.GONE);
        }

        // A non-empty label replaces the recommend icon, so the icon is hidden even when
        // isRecommended is true; the label colour and background then carry the recommended state
        // instead.
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.recommend_label)) {
            labelTv.setText(bubbleDrawDescriptor.recommend_label);
            labelTv.setVisibility(View.VISIBLE);
            recommend.setVisibility(View.GONE);
            if (isRecommended) {
                labelTv.setTextColor(ResourceUtils2.getColor(R.color.overlay_yaw_notice_des_tv_color));
                labelTv.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_companion_recommend_familiar_label));
            } else {
                labelTv.setTextColor(ResourceUtils2.getColor(R.color.overlay_route_companion_bubble_tv_color_2));
                labelTv.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_companion_familiar_label));
            }
        }

        // 设置文本内容
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.fee_diff)) {
            // Fee, distance and light rows are each shown only for non-empty text, so any subset
            // of them can appear.
            feeTv.setVisibility(View.VISIBLE);
            feeTv.setText(bubbleDrawDescriptor.fee_diff);
        }
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.distance_diff)) {
            distanceTv.setVisibility(View.VISIBLE);
            distanceTv.setText(bubbleDrawDescriptor.distance_diff);
        }
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.light_diff)) {
            lightTv.setVisibility(View.VISIBLE);
            // The light row pairs text with a traffic light icon, and both are made visible
            // together.
            lightIcon.setVisibility(View.VISIBLE);
            lightIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_component_traffic_light));
            lightTv.setText(bubbleDrawDescriptor.light_diff);
        }

        // Uses the possibly forced isRecommended so the background matches the icon or label state
        // set above.
        int backgroudResId = getCompanionBubbleBg(bubbleDrawDescriptor, isRecommended);
        // The background is resolved through SdcardSkinLoad by resource id, while the label
        // backgrounds above come from ResourceUtils2.
        layout.setBackground(SdcardSkinLoad.getInstance().getDrawable(backgroudResId));

        // pointerDensity becomes the scale ratio in toResultList; zero or below keeps the snapshot
        // size.
        return toResultList(layout, pointerDensity);
    }

    /**
     * Picks one of ten backgrounds: force model or one of four directions, each with a recommended
     * and a not-recommended variant. Example: direction 2 with isRecommended false gives
     * bg_sd_companion_lb_no_recommend.
     */
    public static int getCompanionBubbleBg(CompanionBubbleDrawDescriptor bubbleDrawDescriptor, boolean isRecommended) {
        int id;
        if (bubbleDrawDescriptor.isForceModel()) {
            id = isRecommended ? R.drawable.bg_hd_companion : R.drawable.bg_hd_companion_no_recommend;
        } else {
            short direction = bubbleDrawDescriptor.getBubbleDirection();
            if (direction == 0) {
                id = isRecommended ? R.drawable.bg_sd_companion_lt : R.drawable.bg_sd_companion_lt_no_recommend;
            } else if (1 == direction) {
                id = isRecommended ? R.drawable.bg_sd_companion_rt : R.drawable.bg_sd_companion_rt_no_recommend;
            } else if (2 == direction) {
                id = isRecommended ? R.drawable.bg_sd_companion_lb : R.drawable.bg_sd_companion_lb_no_recommend;
            } else {
                id = isRecommended ? R.drawable.bg_sd_companion_rb : R.drawable.bg_sd_companion_rb_no_recommend;
            }
        }
        return id;
    }


    /**
     * 道路名称气泡
     */

    public static ArrayList<Object> drawRoadNameBubble(BubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the road name bubble for type 0 from the descriptor's text alone.
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_route_name_bubble, null);
        // 设置文本内容
        TextView textView = layout.findViewById(R.id.tv_road_name);
        textView.setText(bubbleDrawDescriptor.getTextContent());
        // Unlike most pickers here there is no force-model branch; direction alone chooses among
        // the four road-name backgrounds, with any value other than 0, 1 or 2 giving right_bottom.
        short direction = bubbleDrawDescriptor.getBubbleDirection();
        int id;
        if (direction == 0) {
            id = R.drawable.bg_road_name_bubble_left_top;
        } else if (1 == direction) {
            id = R.drawable.bg_road_name_bubble_right_top;
        } else if (2 == direction) {
            id = R.drawable.bg_road_name_bubble_left_bottom;
        } else {
            id = R.drawable.bg_road_name_bubble_right_bottom;
        }
        layout.setBackground(SdcardSkinLoad.getInstance().getDrawable(id));

        // Repeats the snapshot, scale and three-element packing of toResultList inline, but
        // without its zero-size check, so an empty bitmap is returned rather than turned into
        // null.
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        // 检查 alphaBitmap 是否为 null
        //应用缩放
        if (pointerDensity > 0 && alphaBitmap != null) {
            alphaBitmap = MBBitmapUtil.scaleBitmap(alphaBitmap, pointerDensity);
        }

        if (alphaBitmap == null) {
            return null;
        }

        int w = alphaBitmap.getWidth();
        int h = alphaBitmap.getHeight();
        ArrayList<Object> resultList = new ArrayList<>();
        resultList.add(alphaBitmap);
        resultList.add(w);
        resultList.add(h);
        return resultList;
    }

    /**
     * 路况气泡
     */
    public static ArrayList<Object> drawTrafficBubble(TrafficBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the traffic bubble for type 1: a first line with distance and optional time, and
        // an optional second line driven by light_text.
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_route_traffic_bubble, null);
        TextView tvDistance = layout.findViewById(R.id.tv_distance);
        TextView tvTime = layout.findViewById(R.id.tv_time);
        View lineDivide = layout.findViewById(R.id.divide_line);
        ImageView ivLight = layout.findViewById(R.id.iv_traffic_light);
        LinearLayout llSecondLine = layout.findViewById(R.id.ll_second_line);
        TextView tvDescription = layout.findViewById(R.id.tv_des);
        String text = bubbleDrawDescriptor.getTextContent();
        Context context = AppUtils2.getAppContext();
        // The sp_32 dimension in pixels is passed to TextFormatter as the size for the top line
        // texts.
        int topTextSize = context.getResources().getDimensionPixelOffset(R.dimen.sp_32);
        // The full-width bar ｜ separates distance from time; e.g. 2.1公里｜5分钟 puts 2.1公里 in the
        // distance view and 5分钟 in the time view.
        if (text.contains("｜")) {
            // The -1 limit keeps a trailing empty part, so a bar at the very end gives an empty time.
            String[] split = text.split("｜", -1);
            // Because the text contains the bar and the split keeps empty parts, split always has
            // at least two elements, so split[1] is in range; parts after a second bar are
            // ignored, so a｜b｜c shows a and b.
            String leftText = split[0];
            int fontId = R.font.din_medium;
            tvDistance.setText(TextFormatter.formatText(leftText, fontId, topTextSize));
            tvTime.setText(TextFormatter.formatText(split[1], fontId, topTextSize));
        } else {
            // Without a bar the whole text is the distance, and the time view and its divider are
            // hidden.
            tvDistance.setText(TextFormatter.formatText(text, R.font.din_medium, topTextSize));
            tvTime.setVisibility(View.GONE);
            lineDivide.setVisibility(View.GONE);
        }
        short direction = bubbleDrawDescriptor.getBubbleDirection();
        int id;
        // A non-empty light_text selects the taller multiple-content backgrounds and shows the
        // second line; otherwise the single-content set is used and the second line hidden.
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.light_text)) {
            // In force model the multiple-content case uses the HD left_bottom drawable while the
            // single-content case below uses the HD left_top drawable.
            if (bubbleDrawDescriptor.isForceModel()) {
                id = R.drawable.bg_hd_traffic_bubble_multiple_content_left_bottom;
            } else {
                if (direction == 0) {
                    id = R.drawable.bg_sd_traffic_bubble_multiple_content_left_top;
                } else if (1 == direction) {
                    id = R.drawable.bg_sd_traffic_bubble_multiple_content_right_top;
                } else if (2 == direction) {
                    id = R.drawable.bg_sd_traffic_bubble_multiple_content_left_bottom;
                } else {
                    id = R.drawable.bg_sd_traffic_bubble_multiple_content_right_bottom;
                }
            }
            llSecondLine.setVisibility(View.VISIBLE);
            // extra_type 27 shows the light icon and the light description colour; any other value
            // hides the icon and uses the plain description colour.
            if (bubbleDrawDescriptor.extra_type == 27) {
                ivLight.setVisibility(View.VISIBLE);
                tvDescription.setTextColor(ResourceUtils2.getColor(R.color.skin_text_traffic_bubble_light_des));
            } else {
                ivLight.setVisibility(View.GONE);
                tvDescription.setTextColor(ResourceUtils2.getColor(R.color.skin_text_traffic_bubble_des));
                // With the icon gone the description gets a dp_16 left margin; the cast assumes
                // the layout gives this view margin-capable params.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvDescription.getLayoutParams();
                lp.leftMargin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_16);
                tvDescription.setLayoutParams(lp);
            }
            tvDescription.setText(TextFormatter.formatText(bubbleDrawDescriptor.light_text, R.font.din_medium));
        } else {
            if (bubbleDrawDescriptor.isForceModel()) {
                id = R.drawable.bg_hd_traffic_bubble_single_content_left_top;
            } else {
                if (direction == 0) {
                    id = R.drawable.bg_sd_traffic_bubble_single_content_left_top;
                } else if (1 == direction) {
                    id = R.drawable.bg_sd_traffic_bubble_single_content_right_top;
                } else if (2 == direction) {
                    id = R.drawable.bg_sd_traffic_bubble_single_content_left_bottom;
                } else {
                    id = R.drawable.bg_sd_traffic_bubble_single_content_right_bottom;
                }
            }
            // The second line is hidden here, so light_text is never read on this branch.
            llSecondLine.setVisibility(View.GONE);
        }
        layout.setBackground(SdcardSkinLoad.getInstance().getDrawable(id));

        return toResultList(layout, pointerDensity);
    }

    /**
     * 安全告警气泡
     */
    public static ArrayList<Object> drawSafeWarningBubble(SafeWarningBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the safe warning bubble for type 33 and the background frame of safe warning
        // animations. The layout is chosen by direction through getSafeWarningLayout.
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(getSafeWarningLayout(bubbleDrawDescriptor.getBubbleDirection()), null);

        ImageView icon = layout.findViewById(R.id.iv_safe_warning);
        TextView textView = layout.findViewById(R.id.tv_safe_warning);

        // Optional types 0 and 1 share the accident icon, 2 gets the slow icon, and any other
        // value, negative ones included, gets the pedestrian icon.
        short type = bubbleDrawDescriptor.getOptionalType();
        if (type == 0 || type == 1) {
            icon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.safe_warning_bubble_accident));
        } else if (type == 2) {
            icon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.safe_warning_bubble_slow));
        } else {
            icon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.safe_warning_bubble_pedestrian));
        }
        textView.setText(bubbleDrawDescriptor.getTextContent());

        // The background goes on the inner ll_safe_warning_layout, not on the inflated root, so
        // the root keeps its own layout background.
        LinearLayout ll_safe_warning = layout.findViewById(R.id.ll_safe_warning_layout);
        int id = getSafeWarningBubbleBg(bubbleDrawDescriptor);
        ll_safe_warning.setBackground(SdcardSkinLoad.getInstance().getDrawable(id));
        return toResultList(layout, pointerDensity);
    }

    /**
     * Same mapping as getLongSolidBubbleBg: force model gives the HD background, otherwise
     * direction 0, 1, 2 pick the left_top, right_top and left_bottom variants, and anything else
     * the right_bottom one.
     */
    public static int getSafeWarningBubbleBg(SafeWarningBubbleDrawDescriptor bubbleDrawDescriptor) {
        int id;
        short direction = bubbleDrawDescriptor.getBubbleDirection();
        if (bubbleDrawDescriptor.isForceModel()) {
            id = R.drawable.bg_hd_safe_warning_bubble;
        } else {
            if (direction == 0) {
                id = R.drawable.bg_sd_safe_warning_left_top_bubble;
            } else if (1 == direction) {
                id = R.drawable.bg_sd_safe_warning_right_top_bubble;
            } else if (2 == direction) {
                id = R.drawable.bg_sd_safe_warning_left_bottom_bubble;
            } else {
                id = R.drawable.bg_sd_safe_warning_right_bottom_bubble;
            }
        }
        return id;
    }

    /**
     * Directions 0 and 2 use the left layout, every other value the right layout; the same split
     * as getIndoorEntryLayout.
     */
    public static int getSafeWarningLayout(short direction) {
        int layoutRes;
        if (direction == 0 || 2 == direction) {
            layoutRes = R.layout.layout_safe_warning_left;
        } else {
            layoutRes = R.layout.layout_safe_warning_right;
        }
        return layoutRes;
    }

    /**
     * 转向箭头气泡
     */
    public static ArrayList<Object> drawTurnArrowBubble(BubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {

        // Builds the turn arrow bubble for types 10 and 30. Type 10 reads the descriptor text and
        // optional type; type 30 reads the yaw notice fields. Any other type reaching this method
        // gets only a background.
        short bubbleDrawerType = bubbleDrawDescriptor.getBubbleType();
        // Set to true by either branch when it shows text; it then selects the taller des
        // background variants further down.
        boolean hasDisplayContent = false;
        View layout = (LinearLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_turn_arrow_bubble, null);
        // Type 10 shows the text only if it is non-empty, but the arrow icon is set either way.
        if (bubbleDrawerType == 10) {
            TextView tvDes = layout.findViewById(R.id.tv_turn_des);
            ConstraintLayout clDesContainer = layout.findViewById(R.id.cl_turn_des_container);

            String content = bubbleDrawDescriptor.getTextContent();
            if (!TextUtils.isEmpty(content)) {
                tvDes.setVisibility(View.VISIBLE);
                clDesContainer.setVisibility(View.VISIBLE);
                hasDisplayContent = true;
                Context context = AppUtils2.getAppContext();
                // The sp_32 dimension in pixels is handed to TextFormatter as the text size for
                // the description.
                int topTextSize = context.getResources().getDimensionPixelOffset(R.dimen.sp_32);
                tvDes.setText(TextFormatter.formatText(content, R.font.din_medium, topTextSize));
            }

            // The icon name is built from the optional type, e.g. 7 gives navi_icon_7. Formatting
            // with a fixed locale keeps the digits ASCII whatever the device locale, so the
            // resource lookup stays stable.
            Drawable iconDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "navi_icon_%d", bubbleDrawDescriptor.getOptionalType()), "drawable"));
            ImageView ivIcon = layout.findViewById(R.id.iv_turn_arrow);
            ivIcon.setScaleType(ImageView.ScaleType.CENTER);
            ivIcon.setImageDrawable(iconDrawable);
        } else if (bubbleDrawDescriptor.getBubbleType() == 30) {
            // Type 30 is cast without a check, so a type 30 descriptor of another class throws
            // ClassCastException here.
            YawNoticeBubbleDrawDescriptor yawNoticeBubbleDrawDescriptor = (YawNoticeBubbleDrawDescriptor) bubbleDrawDescriptor;

            ConstraintLayout clDesContainer = layout.findViewById(R.id.cl_turn_des_container);
            LinearLayout yawNoticeContainer = layout.findViewById(R.id.ll_yaw_notice_container);

            TextView desTv = layout.findViewById(R.id.tv_yaw_notice_des);
            TextView distanceTv = layout.findViewById(R.id.tv_yaw_notice_distance);
            if (!TextUtils.isEmpty(yawNoticeBubbleDrawDescriptor.displayContent)) {
                clDesContainer.setVisibility(View.VISIBLE);
                yawNoticeContainer.setVisibility(View.VISIBLE);
                desTv.setVisibility(View.VISIBLE);
                distanceTv.setVisibility(View.VISIBLE);
                hasDisplayContent = true;
                desTv.setText(yawNoticeBubbleDrawDescriptor.displayContent);
                // Distances of 1000 or more become kilometres with one decimal and the 公里 suffix,
                // e.g. 2500 gives 2.5公里; below 10 the navi_guide_turn_dis_now string is shown; 10
                // to 999 is shown as whole metres, e.g. 350 gives 350米. The kilometre format uses
                // the default locale, so its decimal separator follows the device.
                if (yawNoticeBubbleDrawDescriptor.distance >= 1000) {
                    distanceTv.setText(String.format("%.1f", yawNoticeBubbleDrawDescriptor.distance / 1000f) + "公里");
                } else if (yawNoticeBubbleDrawDescriptor.distance < 10) {
                    distanceTv.setText(R.string.navi_guide_turn_dis_now);
                } else {
                    distanceTv.setText(yawNoticeBubbleDrawDescriptor.distance + "米");
                }
            }

            // For yaw notices the icon number comes from modelId rather than the optional type;
            // the name format is the same as in the type 10 branch.
            Drawable iconDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "navi_icon_%d", yawNoticeBubbleDrawDescriptor.modelId), "drawable"));
            ImageView ivIcon = layout.findViewById(R.id.iv_turn_arrow);
            ivIcon.setScaleType(ImageView.ScaleType.CENTER);
            ivIcon.setImageDrawable(iconDrawable);
        }

        Drawable backgroundDrawable;
        // Every background is looked up by name; each choice has a plain and a des variant picked
        // by hasDisplayContent. Example: direction 1 with text gives
        // bg_sd_turn_arrow_des_bubble_right_top.
        if (bubbleDrawDescriptor.isForceModel()) {
            backgroundDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), hasDisplayContent ? "bg_hd_turn_arrow_des_bubble" : "bg_hd_turn_arrow_bubble", "drawable"));
        } else {
            short direction = bubbleDrawDescriptor.getBubbleDirection();
            if (direction == 0) {
                backgroundDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), hasDisplayContent ? "bg_sd_turn_arrow_des_bubble_left_top" : "bg_sd_turn_arrow_bubble_left_top", "drawable"));
            } else if (1 == direction) {
                backgroundDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), hasDisplayContent ? "bg_sd_turn_arrow_des_bubble_right_top" : "bg_sd_turn_arrow_bubble_right_top", "drawable"));
            } else if (2 == direction) {
                backgroundDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), hasDisplayContent ? "bg_sd_turn_arrow_des_bubble_left_bottom" : "bg_sd_turn_arrow_bubble_left_bottom", "drawable"));
            } else {
                backgroundDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), hasDisplayContent ? "bg_sd_turn_arrow_des_bubble_right_bottom" : "bg_sd_turn_arrow_bubble_right_bottom", "drawable"));
            }
        }
        // The drawable is set on the root, so it frames both the icon and the description
        // container.
        layout.setBackground(backgroundDrawable);

        return toResultList(layout, pointerDensity);
    }

    /**
     * 室内引导图标
     */
    public static ArrayList<Object> drawIndoorBubble(BubbleDrawDescriptor bubbleDrawDescriptor) {
        // Builds the indoor bubble for type 25. It takes no pointerDensity, so the snapshot is
        // never scaled, and it always shows the out icon whatever the descriptor's type.
        TLog.d(TAG, "bubbleDrawDescriptor = " + bubbleDrawDescriptor.toString());
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(getIndoorEntryLayout(bubbleDrawDescriptor.getBubbleDirection()), null);

        ImageView ivIcon = layout.findViewById(R.id.indoor_bubble_iv);
        TextView tvDes = layout.findViewById(R.id.indoor_bubble_tv);
        ivIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_indoor_entry_out));
        tvDes.setText(bubbleDrawDescriptor.getTextContent());
        // The background comes from getAlongSearchMarkerBg by direction, not from an
        // indoor-specific picker.
        layout.setBackground(ResourceUtils2.getDrawable(getAlongSearchMarkerBg(bubbleDrawDescriptor.getBubbleDirection())));

        // Packs the three-element list inline without scaling and without toResultList's zero-size
        // check.
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        // 检查 alphaBitmap 是否为 null

        if (alphaBitmap == null) {
            return null;
        }

        int w = alphaBitmap.getWidth();
        int h = alphaBitmap.getHeight();
        ArrayList<Object> resultList = new ArrayList<>();
        resultList.add(alphaBitmap);
        resultList.add(w);
        resultList.add(h);
        return resultList;
    }

    /**
     * 绘制轮候 气泡
     */
    public static ArrayList<Object> drawWaitLightBubble(LightWaitBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the traffic light wait bubble for type 14: text is split into digit and non-digit
        // runs, digit runs become number images and the rest become text views in one row.
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        TLog.i(TAG, " getWaitLightBubble : " + bubbleDrawDescriptor.toString());
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_wait_light_bubble, null);

        // The style number is fixed at 3 and goes into every non-force background name, e.g.
        // direction 0 resolves rglight_count_down_bg_left_top_3.
        int dayMode = 3;
        int direction = bubbleDrawDescriptor.getBubbleDirection();
        int resId;

        // Force model uses the fixed style 3 drawable directly; other directions build the name at
        // runtime, so a missing resource only shows up at lookup.
        if (bubbleDrawDescriptor.isForceModel()) {
            resId = R.drawable.rglight_count_down_bg_force_model_3;
        } else {
            if (direction == 0) {
                resId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "rglight_count_down_bg_left_top_%d", dayMode), "drawable");
            } else if (1 == direction) {
                resId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "rglight_count_down_bg_right_top_%d", dayMode), "drawable");
            } else if (2 == direction) {
                resId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "rglight_count_down_bg_left_bottom_%d", dayMode), "drawable");
            } else {
                resId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "rglight_count_down_bg_right_bottom_%d", dayMode), "drawable");
            }
        }
        Drawable background = ResourceUtils2.getDrawable(resId);
        layout.setBackground(background);

        String textContent = bubbleDrawDescriptor.getTextContent();
        // An empty text gives an empty list and the method returns null before anything is
        // snapshotted, even though the background is already set.
        List<String> list = splitDigitsAndText(textContent);
        if (list == null || list.isEmpty()) {
            return null;
        }

        LinearLayout linearLayout = layout.findViewById(R.id.ll);
        // Clears any children the layout declares in this row, so only the runs added below are
        // drawn.
        linearLayout.removeAllViews();

        // One try wraps the whole loop: if any run fails, the runs added before it stay, and the
        // bubble is still snapshotted with them.
        try {
            for (String t : list) {
                if (AppUtils2.isNumeric(t)) {
                    ImageView ivNum = createNumberImageView();
                    // A digit run is turned into one image name as a whole number, not per digit;
                    // e.g. the run 12 looks up ic_navi_num_3_12.
                    int numberResId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_num_3_%d", Integer.parseInt(t)), "drawable");
                    Drawable drawable = ResourceUtils2.getDrawable(numberResId);
                    ivNum.setImageDrawable(drawable);
                    // 设置四边间距为0
                    ivNum.setPadding(0, 0, 0, 0);
                    linearLayout.addView(ivNum);
                } else {
                    // Non-digit runs use the shared wait-light text style and get a dp_2 bottom
                    // margin below.
                    TextView tv = createLightTextView();
                    tv.setText(t);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.bottomMargin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_2);
                    linearLayout.addView(tv, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same snapshot and scale steps as toResultList, inline, without the zero-size check.
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        // 检查 alphaBitmap 是否为 null
        //应用缩放
        if (pointerDensity > 0 && alphaBitmap != null) {
            alphaBitmap = MBBitmapUtil.scaleBitmap(alphaBitmap, pointerDensity);
        }

        if (alphaBitmap == null) {
            return null;
        }

        int w = alphaBitmap.getWidth();
        int h = alphaBitmap.getHeight();

        // The logged size is the size after scaling, which is what the descriptor will carry.
        TLog.i(TAG, "getWaitLightBubble iBufferWidth  afterFirst: " + w + " h : " + h);

        // Create result list
        ArrayList<Object> resultList = new ArrayList<>();
        resultList.add(alphaBitmap);
        resultList.add(w);
        resultList.add(h);
        return resultList;
    }

    /**
     * Number images are created in code rather than inflated so the loop can add one per digit
     * run.
     */
    @NonNull
    public static ImageView createNumberImageView() {
        ImageView ivNum = new ImageView(AppUtils2.getAppContext());
        // 设置为fitCenter避免任何拉伸，并保持图片比例
        ivNum.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return ivNum;
    }

    /**
     * Text views for non-digit runs use the H3 title appearance and the wait-light colour. Font
     * padding is turned off so the text height is close to the number images beside it.
     */
    @NonNull
    public static TextView createLightTextView() {
        TextView tv = new TextView(AppUtils2.getAppContext());
        TextViewCompat.setTextAppearance(tv, R.style.H3_title_32_500);
        tv.setTextColor(ResourceUtils2.getColor(R.color.skin_wait_light_text));
        tv.setGravity(Gravity.CENTER);
        tv.setIncludeFontPadding(false);
        return tv;
    }

    /**
     * 从本地文件加载蚯蚓线图片
     */
    public static Bitmap loadEarthwormLineBitmap(String imageName) {

        // Only the two main-route texture names are loaded from the local debug folder; any other
        // name, null included, returns null here.
        if (!"navcfg_main_route_navi_day.png".equals(imageName) && !"navcfg_main_route_navi_night.png".equals(imageName)) {
            return null;
        }
        if (TextUtils.isEmpty(imageName)) {
            return null;
        }

        // The root is joined to the name with no separator, so the configured path must already
        // end with one.
        String root = SettingManager.DebugInfoSettings.getEarthwormLineLocalPath();
        // Both accepted names already end in .png, so the path is root plus name.
        String path = imageName.endsWith(".png") ? (root + imageName) : (root + imageName + ".png");
        TLog.i(TAG, "loadEarthwormLineFromLocalFile: path=" + path);
        if (TextUtils.isEmpty(path)) {
            TLog.i(TAG, "loadEarthwormLineFromLocalFile: empty path");
            return null;
        }
        File f = new File(path);
        if (!f.exists() || !f.isFile()) {
            TLog.i(TAG, "loadEarthwormLineFromLocalFile: file not exist, path=" + path);
            return null;
        }
        // Catching Throwable also covers OutOfMemoryError from a large image, which is logged and
        // turned into null.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false; // 不参与 density 缩放
            // decodeFile returns null for an unreadable or non-image file; that null is logged and
            // returned unchanged.
            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            if (bmp == null) {
                TLog.e(TAG, "loadEarthwormLineFromLocalFile: decodeFile return null, path=" + path);
            } else {
                TLog.i(TAG, "loadEarthwormLineFromLocalFile: load ok, path=" + path + ", w=" + bmp.getWidth() + ", h=" + bmp.getHeight());
            }
            return bmp;
        } catch (Throwable t) {
            TLog.e(TAG, "loadEarthwormLineFromLocalFile: decode exception, path=" + path + ", err=" + t.getMessage());
            return null;
        }
    }

    // 定义一个方法，接收字符串参数并返回List<String>
    public static List<String> splitDigitsAndText(String input) {
        // 创建一个List来存储结果
        List<String> result = new ArrayList<>();
        // 编译正则表达式模式来匹配数字或文本
        Pattern pattern = Pattern.compile("([^0-9]+)|([0-9]+)");
        // 对输入的字符串应用正则表达式模式进行匹配
        Matcher matcher = pattern.matcher(input);
        // 当找到匹配项时，将其添加到结果列表中
        while (matcher.find()) {
            // The two alternatives cover every character, so the runs join back to the input in
            // order; e.g. wait 12s gives [wait , 12, s]. An empty input gives an empty list.
            result.add(matcher.group(0));
        }
        return result;
    }


    /**
     * 终点名称文本切割：非单字节字符算 2，其余算 1；
     * 长度不超过 12 返回一行，否则从中间拆成两行，超过 24 时截断并在第二行末尾加"..."
     */
    public static String[] splitDestText(String text) {
        // Null or empty text gives null, which drawDestNameEtaBubble treats as hide both name
        // lines.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        boolean hasEllipsis = false;
        int len = 0;
        // Width count: characters below 255 count 1, all others, 255 itself included, count 2.
        // Example: four CJK characters give 8.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 255) {
                len++;
            } else {
                len += 2;
            }
        }
        // Up to 12 width units fit one line, e.g. six CJK characters or twelve ASCII ones.
        if (len <= 12) {
            return new String[]{text};
        } else if (len > 24) {
            // Over 24 units the text is cut and the second line later gets an ellipsis.
            hasEllipsis = true;
            int curLen = 0;
            // The cut stops at the first character that brings the running width to 24 or more and
            // drops that character. Example: fifteen CJK characters reach 24 at the twelfth, so
            // eleven are kept and len becomes 22.
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                int charLen = c < 255 ? 1 : 2;
                curLen += charLen;
                if (curLen >= 24) {
                    // substring(0, i) excludes the character at i, and len takes the width before
                    // it, so len matches the kept text.
                    text = text.substring(0, i);
                    len = curLen - charLen;
                    break;
                }
            }
        }
        // Half the width, rounded up. Example: eight CJK characters give len 16 and middleLen 8,
        // so the split lands after four characters; the 22-unit case above gives middleLen 11 and
        // a split after six characters, five remaining.
        int middleLen = (len + 1) / 2;
        int curLen = 0;
        int splitIndex = 0;
        // splitIndex is one past the first character whose running width reaches middleLen, so the
        // first line holds at least half the width.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            curLen += c < 255 ? 1 : 2;
            if (curLen >= middleLen) {
                splitIndex = i + 1;
                break;
            }
        }
        String[] splitedText = new String[2];
        splitedText[0] = text.substring(0, splitIndex);
        splitedText[1] = text.substring(splitIndex);
        // The ellipsis is appended only after the split, so it never affects where the lines
        // break.
        if (hasEllipsis) {
            splitedText[1] += "...";
        }
        return splitedText;
    }


    /**
     * 绘制 终点文本和ETA 气泡：终点名称最多两行，下方为到达时间
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

    public static synchronized ArrayList<Object> drawDestNameEtaBubble(DestNameEtaDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        //获得layout布局的view
        LinearLayout layout = (LinearLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_dest_name_eta, null);
        // Builds the destination name and arrival time bubble for type 6: up to two stroked name
        // lines from splitDestText and an optional time pill below. It is static synchronized like
        // drawBubble, which calls it while already holding the class lock; Java monitors are
        // reentrant, so this nesting does not block.
        StrokeTextView tvDestName = layout.findViewById(R.id.tv_dest_name);
        tvDestName.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        tvDestName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));

        // The dp_4 stroke width goes to setTypeface together with the weight 500 typeface, and
        // both name lines use the same pair.
        float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface fontWeight_500 = AppUtils2.getTypefaceByWeight(500);
        tvDestName.setTypeface(fontWeight_500, strokeWidth);

        // The second name line repeats the first line's colour, stroke and typeface so a split
        // name looks uniform.
        StrokeTextView tvDestName2 = layout.findViewById(R.id.tv_dest_name2);
        tvDestName2.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        tvDestName2.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        tvDestName2.setTypeface(fontWeight_500, strokeWidth);

        LinearLayout llDestName = layout.findViewById(R.id.ll_dest_name);
        LinearLayout llDestName2 = layout.findViewById(R.id.ll_dest_name2);
        LinearLayout llDestEta = layout.findViewById(R.id.ll_dest_eta);
        short direction = bubbleDrawDescriptor.getBubbleDirection();
        // Direction 5 aligns all three rows to the end, 7 to the start, and any other value
        // centres them.
        if (direction == 5) {
            llDestName.setGravity(Gravity.END);
            llDestName2.setGravity(Gravity.END);
            llDestEta.setGravity(Gravity.END);
        } else if (direction == 7) {
            llDestName.setGravity(Gravity.START);
            llDestName2.setGravity(Gravity.START);
            llDestEta.setGravity(Gravity.START);
        } else {
            llDestName.setGravity(Gravity.CENTER);
            llDestName2.setGravity(Gravity.CENTER);
            llDestEta.setGravity(Gravity.CENTER);
        }
        // 设置文本内容
        TextView tvDestEta = layout.findViewById(R.id.tv_dest_eta);

        // null hides both name lines, a single element fills only the first, and two elements fill
        // both; the rows above keep the alignment set by direction.
        String[] splitText = splitDestText(bubbleDrawDescriptor.getTextContent());
        if (splitText == null) {
            tvDestName.setVisibility(View.GONE);
            tvDestName2.setVisibility(View.GONE);
        } else if (splitText.length == 1) {
            tvDestName.setVisibility(View.VISIBLE);
            tvDestName2.setVisibility(View.GONE);
            tvDestName.updateText(splitText[0]);
        } else {
            tvDestName.setVisibility(View.VISIBLE);
            tvDestName2.setVisibility(View.VISIBLE);
            tvDestName.updateText(splitText[0]);
            tvDestName2.updateText(splitText[1]);
        }
        // The time pill appears only for non-empty arriveTime, with the 预计 text removed by
        // removeReservedPrefix.
        if (!TextUtils.isEmpty(bubbleDrawDescriptor.arriveTime)) {
            tvDestEta.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_arrival_time_marker));
            tvDestEta.setText(removeReservedPrefix(bubbleDrawDescriptor.arriveTime));
            tvDestEta.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));
            tvDestEta.setVisibility(View.VISIBLE);
        } else {
            tvDestEta.setVisibility(View.GONE);
        }

        //获得 alphaBitmap
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        //应用缩放
        if (pointerDensity > 0) {
            // The scaled bitmap replaces the snapshot; zero or below keeps the snapshot size.
            alphaBitmap = MBBitmapUtil.scaleBitmap(alphaBitmap, pointerDensity);
        }
        // Covers both a failed snapshot and a null from scaling.
        if (alphaBitmap == null) {
            return null;
        }

        int w = alphaBitmap.getWidth();
        int h = alphaBitmap.getHeight();

        // Create result list
        ArrayList<Object> resultList = new ArrayList<>();
        resultList.add(alphaBitmap);
        resultList.add(w);
        resultList.add(h);

        return resultList;
    }

    /**
     * 去掉到达时间中的"预计"字样
     */
    public static String removeReservedPrefix(String arriveTime) {
        // Null or empty input gives an empty string; otherwise every occurrence of 预计 is removed,
        // not only a leading one.
        if (TextUtils.isEmpty(arriveTime)) {
            return "";
        }
        return arriveTime.replace("预计", "");
    }

    /**
     * Pairs an icon drawable id with a text colour id for one explain scene; built fresh by
     * getExplainStyle on each call.
     */
    public static class ExplainStyle {
        public final int iconRes;
        public final int textColorRes;

        public ExplainStyle(int iconRes, int textColorRes) {
            this.iconRes = iconRes;
            this.textColorRes = textColorRes;
        }

    }

    /**
     * 按资源名（去掉 .png 后缀）从皮肤中获取 Drawable
     */
    public static Drawable getTrafficEventDrawable(String textureName) {
        // A trailing .png is stripped before the skin lookup, e.g. evt_1.png becomes evt_1; a .png
        // anywhere else in the name is kept.
        String resName;
        if (textureName.endsWith(".png")) {
            resName = textureName.substring(0, textureName.length() - 4);
            TLog.d(TAG, "resName = " + resName);
        } else {
            resName = textureName;
        }
        return SdcardSkinLoad.getInstance().getDrawableByName(resName, true, 100);
    }

    /**
     * Same suffix rule as getTrafficEventDrawable, but resolves a drawable id in the app's own
     * resources instead of the skin. Callers treat only positive ids as found.
     */
    public static int getResIdByName(String imageName) {
        String resName;
        if (imageName.endsWith(".png")) {
            resName = imageName.substring(0, imageName.length() - 4);
            TLog.d(TAG, "resName = " + resName);
        } else {
            resName = imageName;
        }
        return ResourceUtils.getResId(AppUtils2.getAppContext(), resName, "drawable");
    }


    /**
     * Builds a bitmap from the named drawable and, when bitmapDensity is positive, tags it with
     * that density. Returns null for an unresolved name or a failed build.
     */
    @Nullable
    public static Bitmap getBitmapByName(String imageName, int bitmapDensity) {
        int drawableId = getResIdByName(imageName);
        TLog.d(TAG, "getBitmapByName imageName = " + imageName + ",drawableId = " + drawableId);
        if (drawableId > 0) {
            Bitmap bitmap = MarkerIconUtil.Builder.fromResId(drawableId).buildBitmap();
            if (bitmap == null) {
                return null;
            }
            if (bitmapDensity > 0) {
                bitmap.setDensity(bitmapDensity);
            }
            return bitmap;
        }
        return null;
    }


    /**
     * Plain four-way direction mapping with no force-model case; both indoor bubble drawers use it
     * as their background.
     */
    public static int getAlongSearchMarkerBg(short direction) {
        int id;
        if (direction == 0) {
            id = R.drawable.bg_marker_along_search_general_lt;
        } else if (1 == direction) {
            id = R.drawable.bg_marker_along_search_general_rt;
        } else if (2 == direction) {
            id = R.drawable.bg_marker_along_search_general_lb;
        } else {
            id = R.drawable.bg_marker_along_search_general_rb;
        }
        return id;
    }

    /**
     * 将Bitmap转换为MBMap格式
     */
    public static MapResourceContentDescriptor bitmapToDescriptor(Bitmap bitmap, int width, int height) {
        // Copies all pixels into one int array, e.g. a 120 × 60 bitmap needs 7200 ints. width and
        // height must not exceed the bitmap's size, or getPixels throws.
        int[] color = new int[width * height];
        bitmap.getPixels(color, 0, width, 0, 0, width, height);
        // The bitmap is recycled once its pixels are copied, so every caller gives up the bitmap
        // it passes in.
        bitmap.recycle();
        MapResourceContentDescriptor content = new MapResourceContentDescriptor();
        // Sizes are narrowed to short, so they must stay within 32767 to survive the cast.
        content.setWidth((short) width);
        content.setHeight((short) height);
        content.setBuffer(MBBitmapUtil.convertToABGRByteArray(color));
        // Scale comes from the static density, so descriptors made before setDensity carry 0.
        content.setScale(density);
        return content;
    }

    /**
     * 路线解释气泡
     */

    public static ArrayList<Object>  drawExplainBubble(ExplainBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the explain bubble for type 8. Directions 0 and 2 fill the group whose ids end in
        // _right, and every other direction fills the group whose ids end in _left; only the
        // chosen group is made visible.
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_explain_bubble, null);
        if (bubbleDrawDescriptor.getBubbleDirection() != 0
                && bubbleDrawDescriptor.getBubbleDirection() != 2) {
            LinearLayout explainBubbleLeft = layout.findViewById(R.id.ll_explain_bubble_layout_left);
            explainBubbleLeft.setVisibility(View.VISIBLE);

            ImageView explainBubbleIcon = explainBubbleLeft.findViewById(R.id.iv_explain_bubble_icon_left);
            TextView explainBubbleDes = explainBubbleLeft.findViewById(R.id.tv_explain_bubble_des_left);
            LinearLayout multiLineLayout = explainBubbleLeft.findViewById(R.id.ll_multiple_line_left);
            TextView multiLineDes = explainBubbleLeft.findViewById(R.id.tv_first_line_des_left);
            TextView multiLineDistance = explainBubbleLeft.findViewById(R.id.tv_explain_bubble_distance_left);
            TextView multiLineTime = explainBubbleLeft.findViewById(R.id.tv_explain_bubble_time_left);
            bindExplainBubbleViews(bubbleDrawDescriptor, explainBubbleIcon,
                    explainBubbleDes, multiLineLayout, multiLineDes, multiLineDistance, multiLineTime);
        } else {
            LinearLayout explainBubbleRight = layout.findViewById(R.id.ll_explain_bubble_layout_right);
            explainBubbleRight.setVisibility(View.VISIBLE);
            ImageView explainBubbleIcon = explainBubbleRight.findViewById(R.id.iv_explain_bubble_icon_right);
            TextView explainBubbleDes = explainBubbleRight.findViewById(R.id.tv_explain_bubble_des_right);
            LinearLayout multiLineLayout = explainBubbleRight.findViewById(R.id.ll_multiple_line_right);
            TextView multiLineDes = explainBubbleRight.findViewById(R.id.tv_first_line_des_right);
            TextView multiLineDistance = explainBubbleRight.findViewById(R.id.tv_explain_bubble_distance_right);
            TextView multiLineTime = explainBubbleRight.findViewById(R.id.tv_explain_bubble_time_right);
            bindExplainBubbleViews(bubbleDrawDescriptor, explainBubbleIcon,
                    explainBubbleDes, multiLineLayout, multiLineDes, multiLineDistance, multiLineTime);
        }
        // The background follows direction only, through getExplainBubbleBg.
        int id = getExplainBubbleBg(bubbleDrawDescriptor);
        layout.setBackground(SdcardSkinLoad.getInstance().getDrawable(id));
        return toResultList(layout, pointerDensity);
    }

    public static void bindExplainBubbleViews(ExplainBubbleDrawDescriptor bubbleDrawDescriptor, ImageView explainBubbleIcon,
                                               TextView explainBubbleDes, LinearLayout multiLineLayout, TextView multiLineDes,
                                               TextView multiLineDistance, TextView multiLineTime) {
        // Style comes from scene_type; the icon resolves through the skin loader while the colour
        // resolves through ResourceUtils2.
        ExplainStyle explainStyle = getExplainStyle(bubbleDrawDescriptor.scene_type);
        explainBubbleIcon.setImageDrawable(SdcardSkinLoad.getInstance().getDrawable(explainStyle.iconRes));
        explainBubbleDes.setTextColor(ResourceUtils2.getColor(explainStyle.textColorRes));
        // A non-empty second_content switches to the multi-line layout and hides the single
        // description; null or empty keeps the single line.
        ArrayList<String> secondContents = bubbleDrawDescriptor.second_content;
        if (secondContents != null && !secondContents.isEmpty()) {
            explainBubbleDes.setVisibility(View.GONE);
            multiLineLayout.setVisibility(View.VISIBLE);
            int desColor = ResourceUtils2.getColor(R.color.skin_text_explain_des);
            // second_type 0 shows the content and the first second_content entry; any other type
            // also shows the second entry when there is one.
            if (bubbleDrawDescriptor.second_type == 0) {
                if (!bubbleDrawDescriptor.second_content.isEmpty()) {
                    multiLineDes.setVisibility(View.VISIBLE);
                    multiLineDes.setTextColor(ResourceUtils2.getColor(explainStyle.textColorRes));
                    multiLineDes.setText(bubbleDrawDescriptor.content);
                    multiLineDistance.setVisibility(View.VISIBLE);
                    multiLineDistance.setTextColor(desColor);
                    int fontId = R.font.din_medium;
                    multiLineDistance.setText(TextFormatter.formatText(bubbleDrawDescriptor.second_content.get(0), fontId));
                }
            } else {
                if (!bubbleDrawDescriptor.second_content.isEmpty()) {
                    multiLineDes.setVisibility(View.VISIBLE);
                    multiLineDes.setTextColor(ResourceUtils2.getColor(explainStyle.textColorRes));
                    multiLineDes.setText(bubbleDrawDescriptor.content);
                    multiLineDistance.setVisibility(View.VISIBLE);
                    multiLineDistance.setTextColor(desColor);
                    int fontId = R.font.din_medium;
                    multiLineDistance.setText(TextFormatter.formatText(bubbleDrawDescriptor.second_content.get(0), fontId));
                }
                // The time row appears only when a second entry exists, e.g. a list of two strings
                // fills both distance and time rows.
                if (bubbleDrawDescriptor.second_content.size() > 1) {
                    multiLineTime.setVisibility(View.VISIBLE);
                    multiLineTime.setTextColor(desColor);
                    int fontId = R.font.din_medium;
                    multiLineTime.setText(TextFormatter.formatText(bubbleDrawDescriptor.second_content.get(1), fontId));
                }
            }
        } else {
            // Single-line mode shows only content, in the style colour set above.
            explainBubbleDes.setVisibility(View.VISIBLE);
            multiLineLayout.setVisibility(View.GONE);
            explainBubbleDes.setText(bubbleDrawDescriptor.content);
        }
    }


    /**
     * Maps an explain scene type to its icon and colour. Several types share a style, and any type
     * not listed gets the warning icon with the ease colour, the same as 306.
     */
    public static ExplainStyle getExplainStyle(int sceneType) {
        if (sceneType == 221) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_ease,
                    R.color.skin_text_explain_bubble_ease);
        } else if (sceneType == 222) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_unblock,
                    R.color.skin_text_explain_bubble_unblock);
        } else if (sceneType == 306) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_warning,
                    R.color.skin_text_explain_bubble_ease);
        } else if (sceneType == 204 || sceneType == 206 || sceneType == 209 ||
                sceneType == 211 || sceneType == 245 || (sceneType >= 224 && sceneType <= 226)) {
            // Reached for 204, 206, 209, 211, 245 and the inclusive range 224 to 226, e.g. 225.
            return new ExplainStyle(R.drawable.ic_explain_bubble_limit,
                    R.color.skin_text_explain_bubble_limit);
        } else if (sceneType == 5 || sceneType == 384) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_hard_road,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 7) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_mountain_road,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 9) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_freey_road,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 246) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_many_trucks,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 353 || sceneType == 400 || sceneType == 404) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_unable_avoid_turn_straight,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 355 || sceneType == 397 || sceneType == 401) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_unable_avoid_turn_left,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 354 || sceneType == 398 || sceneType == 402) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_unable_avoid_turn_right,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 356 || sceneType == 399 || sceneType == 403) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_unable_avoid_turn_round,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 357) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_unable_avoid_no_entry,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 373) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_menjin,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 370 || sceneType == 2) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_closed_road,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 378) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_smooth,
                    R.color.skin_text_explain_bubble_unblock);
        } else if (sceneType == 377) {
            // 377 and 376 share the charge icon but differ in text colour.
            return new ExplainStyle(R.drawable.ic_explain_bubble_charge,
                    R.color.skin_text_explain_bubble_ease);
        } else if (sceneType == 376) {
            return new ExplainStyle(R.drawable.ic_explain_bubble_charge,
                    R.color.skin_text_explain_bubble_main_major);
        } else if (sceneType == 227 || sceneType == 228 || sceneType == 248
                || sceneType == 249 || sceneType == 250 || sceneType == 247 || sceneType == 220) {
            // Every listed jam type uses the limit colour, the same colour as the limit scenes
            // above.
            return new ExplainStyle(R.drawable.ic_explain_bubble_jam,
                    R.color.skin_text_explain_bubble_limit);
        } else {
            return new ExplainStyle(R.drawable.ic_explain_bubble_warning,
                    R.color.skin_text_explain_bubble_ease);
        }
    }

    /**
     * Direction-only mapping like getAlongSearchMarkerBg; force model is not consulted for explain
     * bubbles.
     */
    public static int getExplainBubbleBg(ExplainBubbleDrawDescriptor bubbleDrawDescriptor) {
        short direction = bubbleDrawDescriptor.getBubbleDirection();
        int id;
        if (direction == 0) {
            id = R.drawable.bg_explain_bubble_left_top;
        } else if (1 == direction) {
            id = R.drawable.bg_explain_bubble_right_top;
        } else if (2 == direction) {
            id = R.drawable.bg_explain_bubble_left_bottom;
        } else {
            id = R.drawable.bg_explain_bubble_right_bottom;
        }
        return id;
    }

    /**
     * Builds the long solid bubble for type 12 from the descriptor text, sized with the sp_32
     * dimension and drawn in the main text colour. The background comes from getLongSolidBubbleBg,
     * so force model and direction both apply.
     */
    public static ArrayList<Object> drawHdLongSolidBubble(BubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_hd_long_solid_bubble, null);
        TextView textView = layout.findViewById(R.id.tv_content);
        Resources resources = AppUtils2.getAppContext().getResources();
        int fontSize = resources.getDimensionPixelOffset(R.dimen.sp_32);
        textView.setText(TextFormatter.formatText(bubbleDrawDescriptor.getTextContent(), R.font.din_medium, fontSize));
        textView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));

        int id = getLongSolidBubbleBg(bubbleDrawDescriptor);
        layout.setBackground(SdcardSkinLoad.getInstance().getDrawable(id));
        return toResultList(layout, pointerDensity);
    }


    /**
     * 绘制 道路事件气泡
     *
     * @param pointerDensity 指针密度（用于位图缩放，<= 0 表示不缩放）
     */
    public synchronized static ArrayList<Object> drawRouteAccidentBubble(RouteAccidentBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // 添加空值检查
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        TLog.d(TAG, "bubbleDrawDescriptor = " + bubbleDrawDescriptor);
        // Builds the route accident bubble for type 29; no background is set here, so the root
        // keeps its own background.
        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_hd_route_accident_bubble, null);
        ImageView ivAccidentIcon = layout.findViewById(R.id.hd_accident_icon_iv);
        TextView tvContent = layout.findViewById(R.id.hd_accident_bubble_text);
        // 文字
        if (tvContent != null) {
            // zh-cn picks the simplified text, zh-tw the traditional text, and any other language
            // the English text.
            String language = bubbleDrawDescriptor.getLanguage();
            if (language.equals("zh-cn")) {
                tvContent.setText(bubbleDrawDescriptor.displayContentCh);
            } else if (language.equals("zh-tw")) {
                tvContent.setText(bubbleDrawDescriptor.displayContentTw);
            } else {
                tvContent.setText(bubbleDrawDescriptor.displayContentEn);
            }
        }
        // 图标
        if (ivAccidentIcon != null) {

            // The icon name is built from eventType, e.g. 5 gives accident_5_0.
            Drawable iconDrawable = ResourceUtils2.getDrawable(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "accident_%d_0", bubbleDrawDescriptor.eventType), "drawable"));
            ivAccidentIcon.setImageDrawable(iconDrawable);
        }

        return toResultList(layout, pointerDensity);
    }

    /**
     * 室内引导气泡
     */


    public static synchronized ArrayList<Object> drawIndoorEntriesBubble(IndoorEntriesBubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Builds the indoor entries bubble for type 13. Unlike drawIndoorBubble it uses the
        // descriptor's entry type for the icon and scales by pointerDensity.
        TLog.d(TAG, "bubbleDrawDescriptor = " + bubbleDrawDescriptor.toString());

        View layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(getIndoorEntryLayout(bubbleDrawDescriptor.getBubbleDirection()), null);

        ImageView ivIcon = layout.findViewById(R.id.indoor_bubble_iv);
        TextView tvDes = layout.findViewById(R.id.indoor_bubble_tv);
        // An unmapped entry type gives a null icon, which clears the image view.
        ivIcon.setImageDrawable(getIndoorEntryIcon(bubbleDrawDescriptor.indoorEntriesBubbleType));

        tvDes.setText(bubbleDrawDescriptor.getTextContent());
        layout.setBackground(ResourceUtils2.getDrawable(getAlongSearchMarkerBg(bubbleDrawDescriptor.getBubbleDirection())));

        // Inline snapshot and scale, without toResultList's zero-size check.
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        // 检查 alphaBitmap 是否为 null
        //应用缩放
        if (pointerDensity > 0 && alphaBitmap != null) {
            alphaBitmap = MBBitmapUtil.scaleBitmap(alphaBitmap, pointerDensity);
        }
        if (alphaBitmap == null) {
            return null;
        }

        int w = alphaBitmap.getWidth();
        int h = alphaBitmap.getHeight();
        ArrayList<Object> resultList = new ArrayList<>();
        resultList.add(alphaBitmap);
        resultList.add(w);
        resultList.add(h);

        return resultList;
    }


    /**
     * Routes a texture name: names holding the charge marker go to the charging loader, the eight
     * route texture names go to loadImageDescriptor, and every other name is treated as a traffic
     * event and drawn from a layout.
     */
    public static MapResourceContentDescriptor loadTextureDescriptor(BubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        String imageName = bubbleDrawDescriptor.getTextContent();
        TLog.d(TAG, "imageName = " + imageName);
        if (isChargingImage(imageName)) {// 充电资源
            return loadChargingImageDescriptor(imageName, bubbleDrawDescriptor.isDayMode());
        } else if (isTrafficEventImage(imageName)) {//道路事件相关的图标
            return loadTrafficEventDescriptor(imageName, pointerDensity); //从layout加载

        } else {//普通的另外一些图标
            return loadImageDescriptor(imageName, pointerDensity);
        }
    }

    /**
     * True only for a non-empty name containing the charge marker substring; null and empty give
     * false.
     */
    public static boolean isChargingImage(String imageName) {
        if (!TextUtils.isEmpty(imageName)) {
            if (imageName.contains("bmw_charge")) {
                TLog.d(TAG, "imageName is bmw_charge");
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false for the eight listed route texture names and true for every other name, null
     * included, so the default path is the traffic event renderer.
     */
    public static boolean isTrafficEventImage(String imageName) {
        if ("navcfg_assist_route_navi_day.png".equals(imageName)
                || "navcfg_assist_route_navi_night.png".equals(imageName)
                || "navcfg_main_route_navi_day.png".equals(imageName)
                || "navcfg_main_route_navi_night.png".equals(imageName)

                || "texture_hud_assist_route_day.png".equals(imageName)
                || "texture_hud_assist_route_night.png".equals(imageName)
                || "texture_hud_main_route_day.png".equals(imageName)
                || "texture_hud_main_route_night.png".equals(imageName)
        ) {
            TLog.d(TAG, "imageName is texture");
            return false;
        } else {
            TLog.d(TAG, "imageName is trafficEvent");
            return true;
        }
    }


    /**
     * Expects a name of the form base_&_256_dc or base_&_256_ac and loads base plus a current and
     * day or night suffix from the root assets. Example: x_&_256_dc in day mode loads x_dc_0.png.
     */
    public static MapResourceContentDescriptor loadChargingImageDescriptor(String imageName, boolean isDay) {
        Bitmap bitmap = null;

        // Fewer than two parts, or a second part that is neither 256_dc nor 256_ac, leaves bitmap
        // null and the method returns null.
        String[] token = imageName.split("_&_");
        if (token != null && token.length > 1) {
            TLog.d(TAG, "loadImage name : " + token[0]);
            //判断是直流还是交流
            if (!TextUtils.isEmpty(token[0]) && token[1].equals("256_dc")) { //直流
                TLog.d(TAG, "loadImage name : " + token[0] + "_" + token[1] + (isDay ? "_dc_0.png" : "_dc_0_night.png"));
                bitmap = MBBitmapUtil.loadFromRootAssets(token[0] + (isDay ? "_dc_0.png" : "_dc_0_night.png"), AppUtils2.getAppContext());
            } else if (!TextUtils.isEmpty(token[0]) && token[1].equals("256_ac")) { //交流
                TLog.d(TAG, "loadImage name : " + token[0] + "_" + token[1] + (isDay ? "_ac_0.png" : "_ac_0_night.png"));
                bitmap = MBBitmapUtil.loadFromRootAssets(token[0] + (isDay ? "_ac_0.png" : "_ac_0_night.png"), AppUtils2.getAppContext());
            }
        } else {
            TLog.e(TAG, "loadImage imageName error");
        }
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Pixels are copied the same way as in bitmapToDescriptor, but the asset bitmap is not
        // recycled here, and the scale comes from the static density.
        int[] color = new int[w * h];
        bitmap.getPixels(color, 0, w, 0, 0, w, h);
        MapResourceContentDescriptor content = new MapResourceContentDescriptor();
        content.setWidth((short) w);
        content.setHeight((short) h);
        content.setBuffer(MBBitmapUtil.convertToABGRByteArray(color));
        content.setScale(density);
        return content;
    }


    /**
     * Sets both density fields together. Example: 1.5 gives densityDpi 240, 2.0 gives 320, and
     * 1.33 gives 212 because the cast truncates.
     */
    public static void setDensity(float de) {
        density = de;
        densityDpi = (int) (de * 160);
    }

    /**
     * Decodes the named drawable without density scaling, so the bitmap keeps the pixel size
     * stored in the resource.
     */
    public static Bitmap loadDrawableBitmap(String imageName) {
        int drawableId = getResIdByName(imageName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils2.getAppContext().getResources(), drawableId, options);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    /**
     * Builds the charging point bubble for type 23 from JSON text. It picks one of four asset
     * images by partner tag and by whether DC or AC plug counts are positive, and returns a copy
     * of that image as the usual three-element list.
     */
    public static ArrayList<Object> drawChargingBubble(BubbleDrawDescriptor bubbleDrawDescriptor) {

        if (bubbleDrawDescriptor == null) {
            return null;
        }

        String textContent = bubbleDrawDescriptor.getTextContent();
        TLog.i(TAG, "textContent : " + textContent);
        if (TextUtils.isEmpty(textContent)) {
            return null;
        }
        // Gson throws on malformed JSON and nothing here catches it, so the exception reaches the
        // caller of drawBubble.
        ChargingPointContenInfo chargingPointContenInfo = new Gson().fromJson(textContent, ChargingPointContenInfo.class);
        if (chargingPointContenInfo == null || chargingPointContenInfo.getData() == null) {
            return null;
        }
        TLog.i(TAG, "PlugsDcTypeCn : " + chargingPointContenInfo.getData().getPlugsDcTypeCn() + "PlugsTypCn : " + chargingPointContenInfo.getData().getPlugsTypCn() + "PreferredPartners : " + chargingPointContenInfo.getData().getPreferredPartners());
        boolean b = bubbleDrawDescriptor.isDayMode();
        // The day flag becomes the digit suffix of the image name: 1 for day, 0 for night.
        int isDay = b ? 1 : 0;
        TLog.i(TAG, "isDay: " + isDay);
        String[] preferredPartners = chargingPointContenInfo.getData().getPreferredPartners();
        if (preferredPartners == null || preferredPartners.length == 0) {
            TLog.e(TAG, "getPreferredPartners is null");
            return null;
        }


        String imageName = "";
        boolean ExclusiveEnergy = false;
        boolean RecommendPartners = false;

        //判断是优选还是推荐
        for (int i = 0; i < preferredPartners.length; i++) {
            TLog.i(TAG, "i : " + i + " , " + preferredPartners[i]);
            // The first entry matching either tag decides, and the loop stops there; later entries
            // are ignored. A list with neither tag leaves both flags false and ends with an empty
            // name and null.
            if (TextUtils.equals(preferredPartners[i], "BMW_EXCLUSIVE")) {//优选
                ExclusiveEnergy = true;
                RecommendPartners = false;
                break;
            } else if (TextUtils.equals(preferredPartners[i], "BMW_RECOMMENDED")) {//推荐
                ExclusiveEnergy = false;
                RecommendPartners = true;
                break;
            }
        }

        // getData was already checked for null before the logging above, so this check does not
        // trigger.
        if (chargingPointContenInfo.getData() == null) {
            TLog.e(TAG, "getData is null");
            return null;
        }

        // Priority is exclusive DC, then exclusive AC, then recommended AC, then recommended DC.
        // Example: recommended with a DC count of 2 and an AC count of 0 in day mode picks the
        // rec_dc image with suffix 1.
        if (((chargingPointContenInfo.getData().getPlugsDcTypeCn() > 0) & ExclusiveEnergy)) {
            imageName = String.format(Locale.CHINESE, "bmw_exc_dc_%d", isDay);
        } else if ((ExclusiveEnergy & (chargingPointContenInfo.getData().getPlugsTypCn() > 0))) {
            imageName = String.format(Locale.CHINESE, "bmw_exc_ac_%d", isDay);
        } else if (((chargingPointContenInfo.getData().getPlugsTypCn() > 0) & RecommendPartners)) {
            imageName = String.format(Locale.CHINESE, "bmw_rec_ac_%d", isDay);
        } else if ((chargingPointContenInfo.getData().getPlugsDcTypeCn() > 0) & RecommendPartners) {
            imageName = String.format(Locale.CHINESE, "bmw_rec_dc_%d", isDay);
        }

        TLog.i(TAG, "imageName : " + imageName);
        if (TextUtils.isEmpty(imageName)) {
            return null;
        }

        Bitmap bitmap;
        // Loaded from the root assets with a .png extension added to the built name.
        bitmap = MBBitmapUtil.loadFromRootAssets(imageName + ".png", AppUtils2.getAppContext());

        if (bitmap == null) {
            return null;
        }

        // A mutable copy is returned; it has the original's size, so w and h from the original
        // describe it. drawBubble later hands the copy to bitmapToDescriptor, which recycles it.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Create result list
        ArrayList<Object> resultList = new ArrayList<>();
        resultList.add(copy);
        resultList.add(w);
        resultList.add(h);
        return resultList;

    }

    /**
     * 生成安全告警动画帧参数
     */
    public static ArrayList<AnimationResource.AnimationImageParam> buildSafeWarningAnimationParams(SafeWarningBubbleDrawDescriptor bubbleDrawDescriptor) {
        // Builds one animation frame parameter for a safe warning bubble: a 7 × 2 split frame
        // image, direction-dependent offsets and a pixel descriptor decoded for the map screen
        // density.
        ArrayList<AnimationResource.AnimationImageParam> params = new ArrayList<>();
        AnimationResource.AnimationImageParam param;
        int bubbleDirection = bubbleDrawDescriptor.getBubbleDirection();

        param = new AnimationResource.AnimationImageParam();
        param.animationImageName = "safe_warning_frame_animation";
        // The frame sheet is split 7 across and 2 down, with a cycle time of 1000 ms.
        param.splitNumX = 7;
        param.splitNumY = 2;
        param.angle = 0;
        param.animationTime = 1000;//单位毫秒
        // Directions 0 and 2 share one offset pair and 1 and 3 share the other; any other
        // direction leaves the offsets at their defaults.
        switch (bubbleDirection) {
            case 0:
                param.offsetX = 0.7615f;
                param.offsetY = 0.5459f;
                break;
            case 1:
                param.offsetX = 0.1995f;
                param.offsetY = 0.5459f;
                break;
            case 2:
                param.offsetX = 0.7615f;
                param.offsetY = 0.5459f;
                break;
            case 3:
                param.offsetX = 0.1995f;
                param.offsetY = 0.5459f;
                break;
            default:
                break;
        }

        Bitmap animarltionBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding scales from 560 dpi to 240 × screen density. buildSafeWarningAnimations
            // sets that density to 2.0, so the target is 480 and a 1400-pixel-wide sheet decodes
            // to 1200 pixels.
            options.inScaled = true;// 开启缩放
            options.inDensity = 560;// 图片原 density
            // 缩放后 density
            options.inTargetDensity = (int) (240 * bubbleDrawDescriptor.getMapScreenDensity());
            animarltionBitmap = BitmapFactory.decodeResource(AppUtils2.getAppContext().getResources(), R.drawable.safe_warning_frame_animation, options);
            int imgWidth = animarltionBitmap.getWidth();
            int imgHeight = animarltionBitmap.getHeight();
            int[] color = new int[imgWidth * imgHeight];
            animarltionBitmap.getPixels(color, 0, imgWidth, 0, 0, imgWidth, imgHeight);

            MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
            descriptor.setWidth((short) imgWidth);
            descriptor.setHeight((short) imgHeight);
            descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(color));
            // Scale is half the screen density, i.e. 1.0 with the 2.0 set by
            // buildSafeWarningAnimations.
            descriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity() / 2);
            param.descriptor = descriptor;
            params.add(param);
        } finally {
            // The finally block recycles the decoded sheet once its pixels are copied, and also on
            // an exception.
            if (animarltionBitmap != null && !animarltionBitmap.isRecycled()) {
                animarltionBitmap.recycle();
            }
        }

        return params;

    }

    /**
     * Builds one animation resource per animated safe warning descriptor, each with a rendered
     * bubble background and its frame parameters. Returns null for a null or empty list.
     */
    public static ArrayList<AnimationResource> buildSafeWarningAnimations(ArrayList<BubbleDrawDescriptor> bubbleDrawDescriptors, float pointerDensity) {
        if (bubbleDrawDescriptors == null || bubbleDrawDescriptors.isEmpty()) {
            return null;
        }
        ArrayList<AnimationResource> animationGroups = new ArrayList<>();
        for (int i = 0; i < bubbleDrawDescriptors.size(); i++) {
            BubbleDrawDescriptor bubbleDrawDescriptor =  bubbleDrawDescriptors.get(i);
            // A single descriptor of another class discards the whole batch and returns null, even
            // after some resources were built.
            if (!(bubbleDrawDescriptor instanceof SafeWarningBubbleDrawDescriptor)) {
                TLog.e(TAG, "!(bubbleDrawDescriptor instanceof SafeWarningBubbleDrawDescriptor)");
                return null;
            }
            SafeWarningBubbleDrawDescriptor safeWarningBubbleDrawDescriptor = (SafeWarningBubbleDrawDescriptor) bubbleDrawDescriptor;
            // Screen density is forced to 2.0 before buildSafeWarningAnimationParams reads it for
            // decode scaling and descriptor scale.
            safeWarningBubbleDrawDescriptor.setMapScreenDensity(2.0f);
            TLog.i(TAG, "draw descriptor:" + safeWarningBubbleDrawDescriptor.toString());
            // Non-animated descriptors are skipped, so the result can be shorter than the input or
            // empty.
            if (!safeWarningBubbleDrawDescriptor.isAnimation) {
                TLog.e(TAG, "has NO animation descriptor:" + safeWarningBubbleDrawDescriptor.toString());
                continue;
            }
            AnimationResource animationResource = new AnimationResource();
            animationResource.direction = safeWarningBubbleDrawDescriptor.getBubbleDirection();
            // The background is the same bubble drawSafeWarningBubble renders, converted through
            // toSafeWarningDescriptor.
            animationResource.background = toSafeWarningDescriptor(safeWarningBubbleDrawDescriptor, pointerDensity);
            animationResource.params = buildSafeWarningAnimationParams(safeWarningBubbleDrawDescriptor);
            animationGroups.add(animationResource);
        }
        return animationGroups;
    }

    /**
     * 按气泡类型绘制静态资源；非简体中文时只处理纹理图片类型（4、5）
     */
    public static synchronized MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor bubbleDrawDescriptor, float pointerDensity) {
        // Static synchronized, so all drawing through this entry point is serialised on the class
        // lock, along with the other synchronized drawers it may call.
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        short bubbleType = bubbleDrawDescriptor.getBubbleType();
        TLog.d(TAG, "type:" + bubbleType + "，bubbleDrawDescriptor = " + bubbleDrawDescriptor);
        // The constant is compared with equals, so a null language setting also counts as not
        // simplified Chinese and stops every type except 4 and 5.
        if (!SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_ZH_CN.equals(SettingManager.DebugInfoSettings.getMultilanguageType())
                && bubbleType != 4 && bubbleType != 5) {
            return null;
        }
        ArrayList<Object> resultList;
        // Cases that return directly produce a descriptor themselves; cases that break produce a
        // three-element list, converted after the switch. Types 1, 2, 22, 3, 24 and 30 are cast
        // without an instanceof check, so they need the matching descriptor class.
        switch (bubbleType) {
            case 0:
                resultList = drawRoadNameBubble(bubbleDrawDescriptor, pointerDensity);
                break;
            case 1:
                resultList = drawTrafficBubble((TrafficBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                break;
            case 2:
            case 22:
                resultList = drawCompanionBubble((CompanionBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                break;
            case 3:
                // Camera bubbles are handed to CameraBubbleDrawer with the same pointerDensity.
                return CameraBubbleDrawer.renderCameraDescriptor((CameraDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
            case 4:
            case 5: {
                // Texture types first try loadTextureDescriptor, and only a null from it reaches
                // the fallback chain below.
                MapResourceContentDescriptor textureDescriptor = loadTextureDescriptor(bubbleDrawDescriptor, pointerDensity);
                if (textureDescriptor != null) {
                    return textureDescriptor;
                }
                String textContent = bubbleDrawDescriptor.getTextContent();
                String resName;
                if (textContent.endsWith(".png")) {
                    resName = textContent.substring(0, textContent.length() - 4);
                    TLog.d(TAG, "resName = " + resName);
                } else {
                    resName = textContent;
                }
                Bitmap bitmap = null;
                // These names are first read from the skin with inScaled off, so their pixel size
                // is not density-scaled.
                if ("texture_arrow_tips_day.png".equals(textContent)
                        || "fendaren_guide_area.png".equals(textContent)
                        || "fendaren_guide_area.png".equals(textContent)
                        || "fendaren_guide_area.png".equals(textContent)
                        || "fendaren_guide_area.png".equals(textContent)
                        || "fendaren_guide_area_stroke_highlight_day.png".equals(textContent)
                        || "fendaren_guide_area_stroke_highlight_night.png".equals(textContent)
                        || "fendaren_guide_line_default.png".equals(textContent)
                        || "texture_arrow_tips_day_route_line_area.png".equals(textContent)
                        || "fendaren_guide_line_default.png".equals(textContent)
                        || "fendaren_guide_line_stroke_default.png".equals(textContent)
                        || "fendaren_guide_line_stroke_default.png".equals(textContent)
                        || "fendaren_guide_line_arrow_day.png".equals(textContent)
                        || "fendaren_guide_line_arrow_day.png".equals(textContent)
                        || "fendaren_route_line_area_arrow_day.png".equals(textContent)
                        || "fendaren_route_line_area_arrow_night.png".equals(textContent)
                        || "default_texture_companion_color_day.png".equals(textContent)
                        || "default_texture_companion_color_night.png".equals(textContent)
                        || "rtt_accident_texture_area_day.png".equals(textContent)
                        || "rtt_accident_texture_area_night.png".equals(textContent)
                        || "rtt_accident_texture_line_group_day.png".equals(textContent)
                        || "rtt_accident_texture_line_group_night.png".equals(textContent)
                        || "rtt_accident_texture_line_group_day.png".equals(textContent)
                        || "rtt_accident_texture_line_group_night.png".equals(textContent)
                        || "texture_hud_main_route_day.png".equals(textContent)
                        || "texture_hud_main_route_night.png".equals(textContent)
                        || "texture_hud_assist_route_day.png".equals(textContent)
                        || "texture_hud_assist_route_night.png".equals(textContent)
                        || "texture_hud_route_flow_arrow.png".equals(textContent)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;
                    bitmap = SdcardSkinLoad.getInstance().getBitmapByName(resName, true, 100, options);
                }
                // A non-null drawable found by name replaces any skin bitmap from above. The cast
                // requires that resource to be a BitmapDrawable.
                BitmapDrawable drawable = (BitmapDrawable) ResourceUtils2.getDrawableByName(resName);
                if (drawable != null) {
                    bitmap = drawable.getBitmap();
                }
                // The chain then tries assets, then root assets, then reads the text as a file
                // path; the first non-null bitmap wins.
                if (bitmap == null) {
                    bitmap = MBBitmapUtil.loadFromAssets(textContent, AppUtils2.getAppContext());
                    if (bitmap == null) {
                        bitmap = MBBitmapUtil.loadFromRootAssets(textContent, AppUtils2.getAppContext());
                    }
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(textContent);
                }
                if (bitmap == null) {
                    return null;
                }
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] color = new int[w * h];
                bitmap.getPixels(color, 0, w, 0, 0, w, h);
                MapResourceContentDescriptor content = new MapResourceContentDescriptor();
                content.setWidth((short) w);
                content.setHeight((short) h);
                content.setBuffer(MBBitmapUtil.convertToABGRByteArray(color));
                // The scale is fixed at 2 here, not taken from density.
                content.setScale(2);
                return content;
            }
            case 6:
                // Types 6, 8, 13, 14, 29 and 33 check the class first and give a null list for a
                // mismatch instead of throwing.
                if (bubbleDrawDescriptor instanceof DestNameEtaDrawDescriptor) {
                    resultList = drawDestNameEtaBubble((DestNameEtaDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                    break;
                }
                resultList = null;
                break;
            case 8:
                if (bubbleDrawDescriptor instanceof ExplainBubbleDrawDescriptor) {
                    resultList = drawExplainBubble((ExplainBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                    break;
                }
                resultList = null;
                break;
            case 10:
            case 30:
                resultList = drawTurnArrowBubble(bubbleDrawDescriptor, pointerDensity);
                break;
            case 12:
                resultList = drawHdLongSolidBubble(bubbleDrawDescriptor, pointerDensity);
                break;
            case 13:
                if (bubbleDrawDescriptor instanceof IndoorEntriesBubbleDrawDescriptor) {
                    resultList = drawIndoorEntriesBubble((IndoorEntriesBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                    break;
                }
                resultList = null;
                break;
            case 14:
                if (bubbleDrawDescriptor instanceof LightWaitBubbleDrawDescriptor) {
                    resultList = drawWaitLightBubble((LightWaitBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                    break;
                }
                resultList = null;
                break;
            case 20:
                if (bubbleDrawDescriptor instanceof ViaPointDrawDescriptor) {
                    ViaPointDrawDescriptor viaPointDrawDescriptor = (ViaPointDrawDescriptor) bubbleDrawDescriptor;
                    // Via points come only from MapIconCache and only when is_main_map is false;
                    // main-map via points and other classes give null.
                    if (!viaPointDrawDescriptor.is_main_map) {
                        return MapIconCache.getDescriptor(viaPointDrawDescriptor.resource_id);
                    }
                }
                return null;
            case 21:
                return drawMarkerBubble(bubbleDrawDescriptor, pointerDensity);
            case 23:
                resultList = drawChargingBubble(bubbleDrawDescriptor);
                break;
            case 24: {
                MultiLightCountdownTimerDrawDescriptor multiLightDescriptor = (MultiLightCountdownTimerDrawDescriptor) bubbleDrawDescriptor;
                TLog.i(TAG, "[MultiLight] MultiLightCountdownTimerBubble style " + multiLightDescriptor.style);
                // Style 0 returns a finished descriptor from RGLightDrawHelper; any other style
                // returns a list that goes through the shared conversion below.
                if (multiLightDescriptor.style == 0) {
                    return RGLightDrawHelper.buildMultiCountDownBubble(multiLightDescriptor, densityDpi, density);
                }
                resultList = RGLightDrawHelper.buildMultiBubbleAfterFirst(multiLightDescriptor, densityDpi);
                break;
            }
            case 25:
                resultList = drawIndoorBubble(bubbleDrawDescriptor);
                break;
            case 27: {
                short optionalType = bubbleDrawDescriptor.getOptionalType();
                int drawableId;
                // Optional types 116, 112, 106 and 125 use the black dot, 114 the traffic light
                // warning, and any other value the camera dot.
                if (optionalType == 116 || optionalType == 112 || optionalType == 106 || optionalType == 125) {
                    drawableId = getResIdByName("ic_black_dot");
                } else if (optionalType == 114) {
                    drawableId = getResIdByName("ic_warning_traffic_light");
                } else {
                    drawableId = getResIdByName("ic_camera_dot");
                }
                Bitmap bitmap = null;
                if (drawableId > 0) {
                    bitmap = MarkerIconUtil.Builder.fromResId(drawableId).buildBitmap();
                }
                if (bitmap == null) {
                    TLog.w(TAG, "bitmap is null");
                    return null;
                }
                return bitmapToDescriptor(bitmap, bitmap.getWidth(), bitmap.getHeight());
            }
            case 28: {
                short optionalType = bubbleDrawDescriptor.getOptionalType();
                int drawableId;
                // Same type groups as case 27, but the first two groups switch on day mode; the
                // camera line is the same for day and night.
                if (optionalType == 116 || optionalType == 112 || optionalType == 106 || optionalType == 125) {
                    if (bubbleDrawDescriptor.isDayMode()) {
                        drawableId = getResIdByName("ic_black_line_left");
                    } else {
                        drawableId = getResIdByName("ic_black_line_right");
                    }
                } else if (optionalType == 114) {
                    if (bubbleDrawDescriptor.isDayMode()) {
                        drawableId = getResIdByName("ic_light_line_day");
                    } else {
                        drawableId = getResIdByName("ic_light_line_night");
                    }
                } else {
                    drawableId = getResIdByName("ic_camera_line_left");
                }
                Bitmap bitmap = null;
                if (drawableId > 0) {
                    bitmap = MarkerIconUtil.Builder.fromResId(drawableId).buildBitmap();
                }
                if (bitmap == null) {
                    TLog.w(TAG, "bitmap is null");
                    return null;
                }
                return bitmapToDescriptor(bitmap, bitmap.getWidth(), bitmap.getHeight());
            }
            case 29:
                if (bubbleDrawDescriptor instanceof RouteAccidentBubbleDrawDescriptor) {
                    resultList = drawRouteAccidentBubble((RouteAccidentBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                    break;
                }
                resultList = null;
                break;
            case 33:
                if (bubbleDrawDescriptor instanceof SafeWarningBubbleDrawDescriptor) {
                    resultList = drawSafeWarningBubble((SafeWarningBubbleDrawDescriptor) bubbleDrawDescriptor, pointerDensity);
                    break;
                }
                resultList = null;
                break;
            default:
                resultList = null;
                break;
        }
        // Only a list of exactly three entries is converted, read as bitmap, width and height by
        // index.
        if (resultList != null && resultList.size() == 3) {
            TLog.d(TAG, "resultList is not null");
            return bitmapToDescriptor((Bitmap) resultList.get(0), (Integer) resultList.get(1), (Integer) resultList.get(2));
        }
        TLog.d(TAG, "resultList is null");
        return null;
    }

    /**
     * 生成动画资源
     */
    public static ArrayList<AnimationResource> buildAnimationResources(ArrayList<BubbleDrawDescriptor> bubbleDrawDescriptors, float pointerDensity) {
        // Only the first element's class picks the builder, so the list is expected to hold one
        // kind of descriptor; any other kind gives null.
        if (bubbleDrawDescriptors.get(0) instanceof MultiLightCountdownTimerDrawDescriptor) {
            return RGLightDrawHelper.getAnimationResources2(bubbleDrawDescriptors, density);
        } else if (bubbleDrawDescriptors.get(0) instanceof SafeWarningBubbleDrawDescriptor) {
            return buildSafeWarningAnimations(bubbleDrawDescriptors, pointerDensity);
        } else {
            return null;
        }
    }

    /**
     * Loads a route texture as a descriptor with scale 1. When the local debug switch is on, a
     * file from the debug folder is tried first, then the drawable with the same name.
     */
    public static MapResourceContentDescriptor loadImageDescriptor(String imageName, float pointerDensity) {
        Bitmap bitmap = null;
        if (SettingManager.DebugInfoSettings.isEarthwormLineLocalLoadSwitch()) {
            bitmap = loadEarthwormLineBitmap(imageName);// 蚯蚓线本地图片，用于调试
        }
        if (bitmap == null) {
            bitmap = loadDrawableBitmap(imageName);
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] color = new int[w * h];
        bitmap.getPixels(color, 0, w, 0, 0, w, h);
        MapResourceContentDescriptor content = new MapResourceContentDescriptor();
        content.setWidth((short) w);
        content.setHeight((short) h);
        content.setBuffer(MBBitmapUtil.convertToABGRByteArray(color));
        content.setScale(1);
        return content;
    }

    /**
     * Renders the safe warning bubble and converts it, recycling the snapshot in
     * bitmapToDescriptor. Returns null when the drawer does not give a three-element list.
     */
    public static MapResourceContentDescriptor toSafeWarningDescriptor(SafeWarningBubbleDrawDescriptor descriptor, float pointerDensity) {
        ArrayList<Object> list = drawSafeWarningBubble(descriptor, pointerDensity);
        if (list == null || list.size() != 3) {
            return null;
        }
        TLog.d(TAG, "resultList is not null");
        Bitmap bitmap1 = (Bitmap) list.get(0);
        int width = (int) (list.get(1));
        int height = (int) (list.get(2));
        return bitmapToDescriptor(bitmap1, width, height);
    }

    /**
     * Draws a traffic event icon inside a small layout and converts the snapshot to a descriptor
     * scaled by density.
     */
    public static MapResourceContentDescriptor loadTrafficEventDescriptor(String imageName, float pointerDensity) {
        View layout = LayoutInflater.from(AppUtils2.getAppContext()).inflate(
                R.layout.layout_traffic_event_bubble, null);
        ImageView symbol = layout.findViewById(R.id.iv_traffic_event);
        Drawable drawable = getTrafficEventDrawable(imageName);
        // When the full name has no drawable, a name of the form base_&_n tries base_n and then
        // base_0. Example: evt_&_3.png tries evt_&_3, then evt_3, then evt_0. A name with no
        // separator tries name plus _0, so abc.png becomes abc.png_0, since .png is only stripped
        // at the end.
        if (drawable == null) { //寻找多事件
            String[] token = imageName.split("_&_");
            if (token != null) {
                if (token.length > 1) {
                    drawable = getTrafficEventDrawable(token[0] + "_" + token[1]);
                    if (drawable == null) {
                        drawable = getTrafficEventDrawable(token[0] + "_0");
                    }
                } else {
                    drawable = getTrafficEventDrawable(token[0] + "_0");
                }
            } else {
                TLog.e(TAG, "loadImage imageName error");
            }
        }

        // The drawable can still be null here; the layout is then snapshotted with no symbol
        // background.
        symbol.setBackground(drawable);
        Bitmap alphaBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, densityDpi);
        Bitmap bitmap;
        // Zero or below keeps the snapshot size; a null snapshot skips scaling and returns null
        // below.
        if (pointerDensity > 0 && alphaBitmap != null) {
            bitmap = MBBitmapUtil.scaleBitmap(alphaBitmap, pointerDensity);
        } else {
            bitmap = alphaBitmap;
        }
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] color = new int[w * h];
        bitmap.getPixels(color, 0, w, 0, 0, w, h);

        MapResourceContentDescriptor content = new MapResourceContentDescriptor();
        content.setWidth((short) w);
        content.setHeight((short) h);
        content.setBuffer(MBBitmapUtil.convertToABGRByteArray(color));
        // The snapshot is not recycled here, unlike bitmapToDescriptor, and the scale comes from
        // the static density.
        content.setScale(density);
        return content;
    }
}
