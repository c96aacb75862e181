/*
 * Shows a floating diagnostics panel that reads the shared diagnosis snapshot and renders it as
 * bold-labelled text rows in base info, location, match result, navigation, map and network
 * sections. onViewCreated looks up the section layouts, fills base info once, then starts a
 * main-thread task that each second updates the clock and calls refreshAll, which runs the
 * remaining section fillers. Each filler builds rows through buildInfoRow, which reuses cached
 * TextViews by key, so a row is added to its layout only when first created and is only re-texted
 * afterwards. onDestroy stops the repeating task.
 */
package app.diagnosis2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diagnosis.DiagnosisManager;
import app.diagnosis.DiagnosisSnapshot;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;

import java.text.DateFormat;

public class DiagnosisStatusPanel extends ConfigurableGarviraView {
    public TextView timeText;
    public LinearLayout basicInfoLayout, locationStateLayout, matchResultLayout, navigationLayout, mapStateLayout, networkLayout;

    public View navDivider;
    public TextView navStatusText;

    /**
     * Row views keyed by the hash of their row key. A cached row is already attached to its
     * layout, so removing an entry here is what lets that row be created and added again.
     */
    public final SparseArray<TextView> rowCache = new SparseArray<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Repeats every second on the main thread by reposting itself after each run; the chain
     * continues until onDestroy removes it.
     */
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            updateTime();
            refreshAll();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout rootLayout) {
        // Inflated without a parent; the view is returned to the caller rather than being attached
        // to rootLayout here.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_diagnosis_status_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootLayout) {
        View closeButton = findViewById(R.id.iv_close);
        if (closeButton != null) {
            // A static method reference serves as the click listener and removes the panel by its
            // class.
            closeButton.setOnClickListener(DiagnosisStatusPanel::closePanel);
        }
        timeText = findViewById(R.id.tv_time);

        basicInfoLayout = findViewById(R.id.ll_base_info);
        locationStateLayout = findViewById(R.id.ll_location_state);
        matchResultLayout = findViewById(R.id.ll_location_match_result);
        navigationLayout = findViewById(R.id.ll_navigation_state);
        navDivider = findViewById(R.id.div_navigation_state);
        navStatusText = findViewById(R.id.tv_navigation_state);
        mapStateLayout = findViewById(R.id.ll_map_state);
        networkLayout = findViewById(R.id.ll_network_state);

        // Base info is filled only here, not in the one-second refresh, so it reflects the
        // snapshot at view creation.
        fillBaseInfo();
        // Posted after all lookups because every tick writes into these layouts. Using post
        // instead of a direct call runs the first tick on a later pass of the main loop.
        handler.post(tickTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback breaks the self-reposting chain; without it the task would keep
        // updating these views after the panel is destroyed.
        handler.removeCallbacks(tickTask);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Uses the full height and a fixed width from a dimension resource, set before super so
        // the base class receives these values.
        params.height = DokitViewLayoutParams.MATCH_PARENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        super.initGarviraViewLayoutParams(params);
    }

    public static void closePanel(View view) {
        DoKit.removeFloating(DiagnosisStatusPanel.class);
    }

    /**
     * A null row means buildInfoRow reused a row that is already in a layout, so nothing is added.
     * This avoids attaching one view twice, which Android rejects for a view that already has a
     * parent.
     */
    public final void addRowIfPresent(TextView row, LinearLayout container) {
        if (row != null && container != null) container.addView(row);
    }

    /**
     * Changes visibility only when it differs, so the per-second refresh does not reset it on
     * every tick.
     */
    public final void showIfHidden(View v) {
        if (v != null && v.getVisibility() != View.VISIBLE)
            v.setVisibility(View.VISIBLE);
    }

    /**
     * Bold label spans keyed like rowCache. Nothing in this class clears it, so the first label
     * given for a key is reused on later calls.
     */
    public final SparseArray<SpannableString> labelCache = new SparseArray<>();

    // Returns the row only when it was newly created, so callers add it to the layout once
    @SuppressLint("SetTextI18n")
    public final TextView buildInfoRow(String key, String label, String value) {
        boolean isNew = false;
        TextView row = rowCache.get(key.hashCode());
        // A new row gets white 14sp text and is cached before it is returned for adding.
        if (row == null) {
            row = new TextView(getContext());
            row.setTextColor(Color.WHITE);
            row.setTextSize(14);
            rowCache.put(key.hashCode(), row);
            isNew = true;
        }

        // 缓存加粗 label
        SpannableString formattedLabel = labelCache.get(key.hashCode());
        if (formattedLabel == null) {
            formattedLabel = new SpannableString(label + ": ");
            // The bold span covers only the label characters, and the trailing ": " keeps regular
            // weight. For example, the label 定位模式 gets a four-character bold span followed by ":
            // ".
            formattedLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelCache.put(key.hashCode(), formattedLabel);
        }

        // Text is rebuilt on every call so cached rows show the latest value; concat keeps the
        // label's span.
        row.setText(TextUtils.concat(formattedLabel, value));
        return isNew ? row : null;
    }

    /**
     * Maps a lane match code to display text; codes outside 0 to 4 show as unknown.
     */
    public final String laneMatchText(int i) {
        switch (i) {
            case 0:
                return "模糊车道匹配（左中右）";
            case 1:
                return "精确到当前匹配车道号";
            case 2:
                return "基于HDMap的车道匹配";
            case 3:
                return "基于HDMap的引导面匹配";
            case 4:
                return "基于特殊场景匹配";
            default:
                return "未知";
        }
    }

    /**
     * Codes 6 and 7 share one text; negative values or values above 9 show as unknown.
     */
    public final String positionModeText(int i) {
        switch (i) {
            case 0:
                return "纯GNSS定位（路径级）";
            case 1:
                return "惯性导航定位（路径级)";
            case 2:
                return "视觉融合定位（车道级）";
            case 3:
                return "从配置文件获取";
            case 4:
                return "第三方视觉融合定位（车道级）";
            case 5:
                return "GPS+车速";
            case 6:
            case 7:
                return "暂未使用";
            case 8:
                return "COD(回放专用)";
            case 9:
                return "DRBACK(回放专用)";
            default:
                return "未知";
        }
    }

    public final String formatCoordinate(DiagnosisSnapshot.GeoPoint point) {
        if (point == null) return "";
        // Rounds to seven decimal places, so 116.12345678 becomes 116.1234568. Longitude is
        // printed before latitude, and a null point gives an empty string.
        double lon = Math.round(point.longitude * 1e7) / 1e7;
        double lat = Math.round(point.latitude * 1e7) / 1e7;
        return lon + "," + lat;
    }

    /**
     * Only codes 1 to 6 are named, so 0 falls through to unknown.
     */
    public final String fusionTypeText(int i) {
        switch (i) {
            case 1:
                return "GNSS";
            case 2:
                return "网络点";
            case 3:
                return "惯导推导点";
            case 4:
                return "RTK";
            case 5:
                return "视觉融合（不带RTK）";
            case 6:
                return "高精融合（带RTK）";
            default:
                return "未知";
        }
    }

    /**
     * Unknown classes keep the raw number in the text, so 20 gives 未知道路等级(20), unlike the other
     * mappers.
     */
    public final String roadClassText(int roadClass) {
        switch (roadClass) {
            case 0:
                return "高速公路";
            case 1:
                return "城市快速路";
            case 2:
                return "国道";
            case 3:
                return "省道";
            case 4:
                return "县道";
            case 5:
            case 7:
                return "占位";
            case 6:
                return "乡村公路";
            case 8:
                return "其他道路";
            case 9:
                return "九级道路";
            case 10:
                return "轮渡";
            case 11:
                return "行人道路";
            case 12:
                return "人渡";
            case 13:
                return "自行车专用路";
            case 14:
                return "索道";
            default:
                return "未知道路等级(" + roadClass + ")";
        }
    }

    /**
     * Drops both the views and their cache entries. Without the cache removal, buildInfoRow would
     * keep returning null for these keys, and the rows would never be re-added when navigation
     * data returns. These keys must match the ones used in fillNavigationState.
     */
    public final void clearNavigationRows() {
        navigationLayout.removeAllViews();
        removeCachedRow("intersectionType");
        removeCachedRow("nextIntersection.position");
        removeCachedRow("interSectionName");
        removeCachedRow("remainDistance");
        removeCachedRow("newRemainDistance");
        removeCachedRow("naviStatus.roadClass");
        removeCachedRow("naviStatus.totalRemainSeconds");
        removeCachedRow("naviStatus.totalRemainDistance");
    }


    public final void fillBaseInfo() {
        DiagnosisSnapshot snapshot = DiagnosisManager.getInstance2().getSnapshot();
        // Returns without rows when appInfo is missing; since this runs only once, the section
        // then stays empty.
        if (snapshot.appInfo == null) return;

        addRowIfPresent(buildInfoRow("appVersion", "应用版本", snapshot.appInfo.appVersion), basicInfoLayout);
        addRowIfPresent(buildInfoRow("wecarId", "设备ID", snapshot.appInfo.wecarId), basicInfoLayout);
        addRowIfPresent(buildInfoRow("qimei36", "qimei36", snapshot.appInfo.qimei36), basicInfoLayout);
        addRowIfPresent(buildInfoRow("channel", "渠道号", snapshot.appInfo.channel), basicInfoLayout);

    }

    public final void fillLocationState() {
        DiagnosisSnapshot snapshot = DiagnosisManager.getInstance2().getSnapshot();
        if (snapshot.locationInfo == null) return;

        addRowIfPresent(buildInfoRow("locationMode", "定位模式", positionModeText(snapshot.locationInfo.locationMode)), locationStateLayout);
        addRowIfPresent(buildInfoRow("posFusionType", "定位融合类型", fusionTypeText(snapshot.locationInfo.posFusionType)), locationStateLayout);
        // The boolean is turned into readable text rather than shown raw.
        addRowIfPresent(buildInfoRow("isGpsAvailable", "GPS状态", snapshot.locationInfo.isGpsAvailable ? "可用" : "不可用"), locationStateLayout);
        addRowIfPresent(buildInfoRow("laneMatchResult", "车道匹配结果", laneMatchText(snapshot.locationInfo.laneMatchResult)), locationStateLayout);
    }

    public final void fillMapState() {
        DiagnosisSnapshot snapshot = DiagnosisManager.getInstance2().getSnapshot();
        if (snapshot.mapInfo == null) return;

        // The empty-string prefix turns the scale level number into text.
        addRowIfPresent(buildInfoRow("mapStatus.scaleLevel", "比例尺", "" + snapshot.mapInfo.scaleLevel), mapStateLayout);
        addRowIfPresent(buildInfoRow("mapStatus.zalneVan", "俯仰角", snapshot.mapInfo.zalneVan + "°"), mapStateLayout);
        // mapType 0 and 1 are named; any other value shows as unknown.
        addRowIfPresent(buildInfoRow("mapStatus.mapType", "地图类型",
                snapshot.mapInfo.mapType == 0 ? "SD地图" : snapshot.mapInfo.mapType == 1 ? "HD地图" : "未知"), mapStateLayout);
    }

    public final void fillNavigationState() {
        DiagnosisSnapshot snapshot = DiagnosisManager.getInstance2().getSnapshot();
        // Without navigation data, the header and divider are hidden and all navigation rows are
        // removed, so they are rebuilt from scratch once data comes back.
        if (snapshot.naviInfo == null) {
            navStatusText.setVisibility(View.GONE);
            navDivider.setVisibility(View.GONE);
            clearNavigationRows();
            return;
        }

        showIfHidden(navDivider);
        showIfHidden(navStatusText);

        // Intersection rows are updated only when nextIntersection exists; otherwise rows from an
        // earlier tick keep their last text.
        if (snapshot.naviInfo.nextIntersection != null) {
            addRowIfPresent(buildInfoRow("intersectionType", "下一路口类型", snapshot.naviInfo.nextIntersection.intersectionType + ""), navigationLayout);
            addRowIfPresent(buildInfoRow("nextIntersection.position", "下一路口位置", formatCoordinate(snapshot.naviInfo.nextIntersection.position)), navigationLayout);
            addRowIfPresent(buildInfoRow("interSectionName", "下一路口名称", snapshot.naviInfo.nextIntersection.intersectionName), navigationLayout);
            addRowIfPresent(buildInfoRow("remainDistance", "路口距离", snapshot.naviInfo.nextIntersection.remainDistance + "米"), navigationLayout);
            addRowIfPresent(buildInfoRow("newRemainDistance", "新版路口距离", snapshot.naviInfo.nextIntersection.newRemainDistance + "米"), navigationLayout);
        }

        addRowIfPresent(buildInfoRow("naviStatus.roadClass", "道路等级", roadClassText(snapshot.naviInfo.roadClass)), navigationLayout);
        int seconds = snapshot.naviInfo.totalRemainSeconds;
        // For example, 125 seconds gives floor(125/60F) = 2 and 125 % 60 = 5, shown as 2分5秒.
        int minits = (int) Math.floor(seconds / 60F);
        addRowIfPresent(buildInfoRow("naviStatus.totalRemainSeconds", "剩余时间", minits + "分" + (seconds % 60) + "秒"), navigationLayout);
        addRowIfPresent(buildInfoRow("naviStatus.totalRemainDistance", "剩余距离", snapshot.naviInfo.totalRemainDistance + "米"), navigationLayout);
    }

    public final void removeCachedRow(String key) {
        // Only the row view is forgotten; labelCache keeps the bold label for the key.
        rowCache.remove(key.hashCode());
    }

    /**
     * Called every second by tickTask. Each filler returns early on its own when its part of the
     * snapshot is null, so one missing part does not block the others.
     */
    public final void refreshAll() {
        fillLocationState();
        fillFormattedOriginAndHeading();
        fillNavigationState();
        fillMapState();
        fillNetworkState();
    }

    public final void fillFormattedOriginAndHeading() {
        DiagnosisSnapshot snapshot = DiagnosisManager.getInstance2().getSnapshot();
        // Only locationInfo is checked here. signalInfo is checked on its own further down.
        if (snapshot.locationInfo == null) return;

        DiagnosisSnapshot.GeoPoint origin = snapshot.locationInfo.originPosition;
        addRowIfPresent(buildInfoRow("originPosition", "原始位置", formatCoordinate(origin)), matchResultLayout);
        addRowIfPresent(buildInfoRow("roadMatchPosition", "路网匹配位置", formatCoordinate(snapshot.locationInfo.roadMatchPosition)), matchResultLayout);
        addRowIfPresent(buildInfoRow("routeMatchPosition", "路线匹配位置", formatCoordinate(snapshot.locationInfo.routeMatchPosition)), matchResultLayout);
        // The heading comes from the same origin point, so it is blank whenever the origin
        // position is missing.
        addRowIfPresent(buildInfoRow("heading", "航向角", origin != null ? origin.heading + "°" : ""), matchResultLayout);
        if (snapshot.signalInfo != null) {
            addRowIfPresent(buildInfoRow("frameRateDesc", "信号帧率情况", snapshot.signalInfo.frameRateDesc), matchResultLayout);
        }
    }

    public final void fillNetworkState() {
        DiagnosisSnapshot snapshot = DiagnosisManager.getInstance2().getSnapshot();
        if (snapshot.networkInfo == null) return;

        addRowIfPresent(buildInfoRow("networkStatus.isConnected", "网络状态", snapshot.networkInfo.connected ? "可用" : "未连接"), networkLayout);
        // Appending a space turns the counts into strings, and the trailing space is shown as part
        // of the value.
        addRowIfPresent(buildInfoRow("networkStatus.failCnt", "失败次数", snapshot.networkInfo.failCount + " "), networkLayout);
        addRowIfPresent(buildInfoRow("networkStatus.successCnt", "成功次数", snapshot.networkInfo.successCount + " "), networkLayout);
        addRowIfPresent(buildInfoRow("networkStatus.mqttMsg", "最后一次长链接消息类型", snapshot.networkInfo.mqttMessage + " "), networkLayout);
        addRowIfPresent(buildInfoRow("networkStatus.mqttServerState", "长链接状态", snapshot.networkInfo.mqttServerState + " "), networkLayout);
    }

    public final void updateTime() {
        // Formats the current wall-clock time in the default locale's time style.
        timeText.setText(DateFormat.getTimeInstance().format(System.currentTimeMillis()));
    }
}
