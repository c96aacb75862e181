/*
 * Floating debug panel that sends prepared navigation guidance events into the navigation scene's
 * event dispatcher, then schedules the matching hide event after the panel data's validTime. The
 * payloads come from the shared KitDataManager panel data. DoKit drives the lifecycle: onCreate
 * fetches the data manager and a main-looper Handler, onCreateView inflates the layout, and
 * onViewCreated calls initView to bind views and click handlers. onClick therefore depends on both
 * earlier steps. A checkbox is mirrored into setGuidanceReplaceEnabled, and onDestroy turns that
 * flag off again.
 */
package navi.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.partner.kit.navipanel.NaviPanelModifyFragment;
import com.tencent.navicommon.utils.ToastUtil;

import java.util.ArrayList;

import app.display.DisplayUtil;
import app.navi.guide.NaviSceneManager;

public class NaviPanelView extends AbsDokitView implements View.OnClickListener {

    /**
     * Read by buildHighwayInstructionList at click time: when checked, the service-area entry is
     * appended after the toll entry.
     */
    public CheckBox serviceCheckBox;
    public TextView serviceTextView;
    /**
     * Set in onCreate to the KitDataManager singleton. Each click calls getNaviPanelData again
     * rather than caching the data here.
     */
    public KitDataManager naviController;
    /**
     * Main-looper handler created in onCreate; each delayed hide runnable runs on the UI thread
     * through it.
     */
    public Handler handler;
    /**
     * Its checked state is pushed into setGuidanceReplaceEnabled at init and on every toggle.
     */
    public CheckBox naviListenerCheckBox;

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams garviraViewLayoutParams) {
        // The panel is placed near the top-right. If dp_210 resolves to 630px and dp_200 to 600px
        // on a 1080px-wide screen, x = 1080 - 630 = 450, so the right edge sits at 1050, 30px from
        // the screen edge. y is dp_10 from the top, and the height wraps the content.
        garviraViewLayoutParams.height = DokitViewLayoutParams.WRAP_CONTENT;
        garviraViewLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        garviraViewLayoutParams.x = DisplayUtil.getScreenWidth(getContext()) - getResources().getDimensionPixelOffset(R.dimen.dp_210);
        garviraViewLayoutParams.y = getResources().getDimensionPixelOffset(R.dimen.dp_10);
    }

    /**
     * Runs from onViewCreated after inflation, so findViewById resolves against
     * view_kit_navi_panel; every button except the checkboxes routes to onClick.
     */
    public final void initView() {
        serviceCheckBox = (CheckBox) findViewById(R.id.cb_service);
        serviceTextView = (TextView) findViewById(R.id.tv_service);
        naviListenerCheckBox = (CheckBox) findViewById(R.id.cb_navi_listener);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_content_modify).setOnClickListener(this);
        findViewById(R.id.btn_service_area).setOnClickListener(this);
        findViewById(R.id.btn_enlarge_map).setOnClickListener(this);
        findViewById(R.id.btn_lane_guide).setOnClickListener(this);
        findViewById(R.id.btn_toll_pay).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_speed_zone).setOnClickListener(this);
        findViewById(R.id.btn_recommend_route).setOnClickListener(this);
        findViewById(R.id.btn_green_wave).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_spEnhance).setOnClickListener(this);

        // Syncs the flag with the checkbox's initial state before the listener is attached, so the
        // manager matches the UI even if the user never toggles it.
        KitDataManager.getInstance().setGuidanceReplaceEnabled(naviListenerCheckBox.isChecked());
        naviListenerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNaviListenerToggled(buttonView, isChecked);
        });

        // Only warns, when neither navigating nor in the commute scene; the panel stays open and
        // its buttons still dispatch events.
        if (!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance().isCommuteScene()) {
            ToastUtil.show(getContext(), "请在导航中使用该工具");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most show buttons send their payload and then post the matching
        // hide after validTime milliseconds. Each click posts a new hide and none are cancelled,
        // so two clicks produce two hide events.
        if (v.getId() == R.id.iv_close) {
            DoKit.removeFloating(NaviPanelView.class);
        } else if (v.getId() == R.id.btn_content_modify) {
            DoKit.launchFullScreen(NaviPanelModifyFragment.class);
        } else if (v.getId() == R.id.btn_service_area) { // 通知服务区
            // The list holds the toll entry, plus the service entry only when serviceCheckBox is
            // checked.
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onHighwayInstructionUpdate(buildHighwayInstructionList());
            // 开始延时
            handler.postDelayed(() -> hideHighwayInstruction(), naviController.getNaviPanelData().validTime);

        } else if (v.getId() == R.id.btn_enlarge_map) {// 通知放大图
            // Guide assets are copied before the enlarged-map show event is dispatched.
            KitDataManager.getInstance().copyGuideAssets();
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onEnlargeMapShow(naviController.getNaviPanelData().enlargementInfo);
            // 开始延时
            handler.postDelayed(() -> hideEnlargeMap(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_lane_guide) {// 车道信息
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLaneGuideShow(naviController.getNaviPanelData().laneInfo);
            // 开始延时
            handler.postDelayed(() -> hideLaneGuide(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_toll_pay) {// 收费站通道
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onTollAislesShow(naviController.getNaviPanelData().tollPayInfo);
            // 开始延时
            handler.postDelayed(() -> hideTollAisles(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_camera) {// 电子眼
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onCameraEnlarge(naviController.getNaviPanelData().cameras);
            // 开始延时
            handler.postDelayed(() -> hideCamera(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_speed_zone) {// 限速区
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onZalnoZaUpdate(naviController.getNaviPanelData().speedLimitInfo);
            // 开始延时
            handler.postDelayed(() -> hideZalnoZa(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_recommend_route) {// 推荐路线
            // No hide is scheduled here, so the recommended route is not cleared by this panel.
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onRecommendRouteShow(naviController.getNaviPanelData().recommendRouteInfo);
        } else if (v.getId() == R.id.btn_green_wave) { // 绿波车速
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onGreenWaveShow(naviController.getNaviPanelData().greenWaveSegInfo);
            // 开始延时
            handler.postDelayed(() -> hideGreenWave(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_exit) { // 出口信息
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onExitInfoShow(naviController.getNaviPanelData().exitInfo);
            // 开始延时
            handler.postDelayed(() -> hideExitInfo(), naviController.getNaviPanelData().validTime);
        } else if (v.getId() == R.id.btn_spEnhance) {// 去自增强
            NaviSceneManager.getInstance().getNaviSceneEventDispatcher().OnSpEnhanceShow(naviController.getNaviPanelData().spEnhanceInfo);
            // hideSpEnhance reads spEnhanceInfo.type when the runnable fires, not at click time.
            handler.postDelayed(() -> hideSpEnhance(), naviController.getNaviPanelData().validTime);
        }
    }

    /**
     * Forwards only the checked state to the data manager; the button view is not used.
     */
    public static void onNaviListenerToggled(CompoundButton buttonView, boolean isChecked) {
        KitDataManager.getInstance().setGuidanceReplaceEnabled(isChecked);
    }

    /**
     * Each hide helper fetches the dispatcher from the NaviSceneManager singleton when the delayed
     * runnable runs, so it targets whichever dispatcher is current at that moment.
     */
    public static void hideHighwayInstruction() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onHighwayInstructionHide();
    }

    public static void hideEnlargeMap() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onEnlargeMapHide();
    }

    public static void hideLaneGuide() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLaneGuideHide();
    }

    public static void hideTollAisles() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onTollAislesHide();
    }

    public static void hideCamera() {
        // Passes a fixed id array rather than anything taken from the cameras that were shown.
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onCameraHide(new int[]{4, 5});
    }

    public static void hideZalnoZa() {
        // Leaves the speed-limit zone with a new default RouteCameraInfo, not the speedLimitInfo
        // that was shown.
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLeaveZalnoZa(new RouteCameraInfo());
    }

    public static void hideGreenWave() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onGreenWaveHide();
    }

    public static void hideExitInfo() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onExitInfoHide();
    }

    /**
     * Unlike the other hide helpers it is an instance method, because it needs naviController to
     * read the type.
     */
    private void hideSpEnhance() {
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().OnSpEnhanceHide(
                naviController.getNaviPanelData().spEnhanceInfo.type);
    }

    @Override
    public View onCreateView(Context context, FrameLayout frameLayout) {
        // With a null parent, the layout root's XML layout params are not applied by this inflate
        // call.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_navi_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        initView();
    }

    @Override
    public void onCreate(Context context) {
        naviController = KitDataManager.getInstance();
        // Without panel data, a toast is shown and removal of the floating panel is requested, but
        // the handler below is still created.
        if (naviController.getNaviPanelData() == null) {
            ToastUtil.show(getContext(), "初始化插件失败");
            DoKit.removeFloating(NaviPanelView.class);
        }
        // Bound to the main looper, so the delayed hides run on the UI thread whichever thread
        // posts them.
        handler = new Handler(Looper.getMainLooper());
    }

    public final ArrayList<HighwayInstructionInfo> buildHighwayInstructionList() {
        // Result has one element, or two with the service entry when the checkbox is checked; the
        // toll entry is always first.
        ArrayList<HighwayInstructionInfo> highwayInstructionInfos = new ArrayList<>();
        highwayInstructionInfos.add(naviController.getNaviPanelData().tollInfo);
        if (serviceCheckBox.isChecked()) {
            highwayInstructionInfos.add(naviController.getNaviPanelData().serviceInfo);
        }
        return highwayInstructionInfos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears guidance replacement when the panel goes away, so the checkbox's setting does not
        // outlast the panel.
        KitDataManager.getInstance().setGuidanceReplaceEnabled(false);
    }
}
