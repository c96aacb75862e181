package com.tencent.navibiz.setting;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navi.adapter.NaviInitializer;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.mapnavi.custom.CustomNaviSettingFragment;
import com.tencent.navibiz.setting.fragment.MainSettingFragment.SettingTabEnum;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.pangu.QueryApprovalNumCallback;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings from the home page's settings button: each tab (导航, 播报, 地图, 其他, 关于) opens
 * and shows its options with a size and their words; a route preference other than the first, a
 * switch and an option on two tabs and the broadcast mode chosen by tap are kept when settings are
 * left and opened again; on 导航, 个性化导航 opens from its entry and a card tapped there keeps its
 * turned-over border when the page is opened again. Each tab's window is written to
 * target/journey/setting-TAB.png. 其他's 清除缓存, by finger, empties the cache folders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainSettingTest {

    @Test
    public void everyTabShowsItsOptionsAndKeepsWhatIsChosen() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        MainSettingFragment setting = open(main);

        // 导航 opens first: the plate entry, the heading options and all seven route preferences.
        View navi = page(setting, SettingTabEnum.MAP_NAVI);
        assertShown(navi.findViewById(R.id.cl_car_plate_no_set));
        assertWord(navi, R.id.tv_navi_visual_head_up, "车头向上");
        RecyclerView prefs = navi.findViewById(R.id.rv_route_pref);
        assertEquals(7, prefs.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            assertShown(prefs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.route_pref_tv));
        }
        View highwayFirst = prefs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("高速优先", ((TextView) highwayFirst.findViewById(R.id.route_pref_tv)).getText().toString());
        highwayFirst.performClick();
        idle();
        assertTrue(prefs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.route_pref_tv).isSelected());
        SwitchView smallMap = navi.findViewById(R.id.sv_small_map);
        boolean smallMapOn = !smallMap.isChecked();
        smallMap.performClick();
        idle();
        // Each switch shows its word beside it, and a tap on auto-cruise's turns auto-cruise over.
        assertSwitchWord(navi, R.id.sv_auto_cruise, "自动巡航");
        assertSwitchWord(navi, R.id.sv_avoid_limit, "避开限行");
        assertSwitchWord(navi, R.id.sv_route_sync, "路线偏好同步");
        assertSwitchWord(navi, R.id.sv_small_map, "全览小地图");
        boolean cruiseOn = !SettingManager.NaviSettings.isAutoCruiseSwitch();
        navi.findViewById(R.id.sv_auto_cruise).performClick();
        idle();
        assertEquals(cruiseOn, SettingManager.NaviSettings.isAutoCruiseSwitch());
        write(main, "navi");

        // 个性化导航, from its entry: a tap on the speed meter's card turns its border over, and
        // the page opened again shows it so.
        assertWord(navi, R.id.view_custom_navi_entry_click, "个性化导航");
        CustomNaviSettingFragment custom = openCustomNavi(main, navi);
        ViewGroup card = custom.getView().findViewById(R.id.card_speed_meter);
        assertShown(card);
        assertEquals("车速表", ((TextView) card.getChildAt(0)).getText().toString());
        View border = card.findViewById(R.id.v_border_speed);
        boolean speedMeterOn = border.getVisibility() != View.VISIBLE;
        card.performClick();
        idle();
        assertEquals(speedMeterOn, border.getVisibility() == View.VISIBLE);
        write(main, "custom-navi");
        custom.getView().findViewById(R.id.iv_title_back).performClick();
        idle();
        custom = openCustomNavi(main, page(setting, SettingTabEnum.MAP_NAVI));
        assertEquals(speedMeterOn, custom.getView().findViewById(R.id.v_border_speed).getVisibility() == View.VISIBLE);
        custom.getView().findViewById(R.id.iv_title_back).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() == setting);

        // 播报: the broadcast modes; 简洁 is chosen.
        View tts = tab(setting, R.id.ll_setting_tts, SettingTabEnum.TTS);
        assertShown(tts.findViewById(R.id.view_setting_navi_speak_detail));
        tts.findViewById(R.id.view_setting_navi_speak_simple).performClick();
        idle();
        write(main, "tts");

        // 地图: the day and night modes; 黑夜模式 is chosen.
        View theme = tab(setting, R.id.ll_setting_theme, SettingTabEnum.THEME);
        assertWord(theme, R.id.tv_layer_day_mode, "白天模式");
        theme.findViewById(R.id.cl_layer_night_mode).performClick();
        idle();
        write(main, "theme");

        // 其他: the offline map entry and the frequent places' switch, which is turned over.
        View other = tab(setting, R.id.ll_setting_other, SettingTabEnum.OTHER);
        assertWord(other, R.id.tv_offline_map, "离线地图");
        SwitchView frequent = other.findViewById(R.id.sv_frequent_poi_recommend);
        boolean frequentOn = !frequent.isChecked();
        frequent.performClick();
        idle();
        write(main, "other");

        // 关于: the policy links.
        View about = tab(setting, R.id.ll_setting_about, SettingTabEnum.ABOUT);
        assertShown(about.findViewById(R.id.privacy_policy_link_rl));
        write(main, "about");

        // Back on the home page, its settings button opens settings again with all of it kept.
        main.onBackPressed();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
        assertShown(main.findViewById(R.id.iv_setting));
        setting = open(main);
        navi = page(setting, SettingTabEnum.MAP_NAVI);
        prefs = navi.findViewById(R.id.rv_route_pref);
        assertTrue(prefs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.route_pref_tv).isSelected());
        assertEquals(smallMapOn, ((SwitchView) navi.findViewById(R.id.sv_small_map)).isChecked());
        tts = tab(setting, R.id.ll_setting_tts, SettingTabEnum.TTS);
        assertTrue(tts.findViewById(R.id.view_setting_navi_speak_simple).isSelected());
        theme = tab(setting, R.id.ll_setting_theme, SettingTabEnum.THEME);
        assertTrue(theme.findViewById(R.id.cl_layer_night_mode).isSelected());
        other = tab(setting, R.id.ll_setting_other, SettingTabEnum.OTHER);
        assertEquals(frequentOn, ((SwitchView) other.findViewById(R.id.sv_frequent_poi_recommend)).isChecked());
    }

    /**
     * 其他's 清除缓存, by finger and confirmed in its dialog, empties the app's cache folder and the
     * map data engine's (the cache root's nerd/) and tells 清除缓存已完成.
     */
    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        File appCache = new File(NaviInitializer.getDataRootPath() + "Tencent", "cached.tmp");
        File engineCache = new File(NaviInitializer.getRootCachePath() + "/nerd/cache", "tile.tmp");
        for (File file : new File[]{appCache, engineCache}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[1024]);
        }
        fingerOnTop(main.findViewById(R.id.iv_setting));
        fingerOnTop(main.getCurrentFragment().getView().findViewById(R.id.ll_setting_other));
        fingerOnTop(StartApp.withText(main.getCurrentFragment().getView(), "清除缓存"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm != null && confirm.isShowing());
        fingerOnTop(StartApp.withText(confirm.getWindow().getDecorView(), "确定"));
        StartApp.waitFor("清除缓存已完成", () -> ShadowToast.showedCustomToast("清除缓存已完成", com.tencent.navicommon.R.id.toast_text));
        assertFalse(appCache.exists());
        assertFalse(engineCache.exists());
        assertFalse(main.isShowLoading());
        write(main, "other-cleared");
    }

    /**
     * 关于's approval number query answers every reply of the cloud: an entry that is not an
     * object is a parse error (-2), and a reply with no entries is an empty list.
     */
    @Test
    public void approvalNumberQueryAnswersEveryReply() {
        List<Object> answers = new ArrayList<>();
        QueryApprovalNumCallback callback = new QueryApprovalNumCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                answers.add(errorCode);
            }

            @Override
            public void onQueryApprovalNum(List<ApprovalNumInfo> approvalNumInfos) {
                answers.add(approvalNumInfos);
            }
        };
        callback.onQueryResult(new ReturnMessage(), "{\"approval\": \"[1]\"}");
        callback.onQueryResult(new ReturnMessage(), "{}");
        assertEquals(Arrays.asList(-2, new ArrayList<>()), answers);
    }

    /** A finger's tap on the view, which is on top at its centre. */
    private static void fingerOnTop(View view) {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertSame(view, StartApp.top(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f));
        StartApp.fingerTap(view);
    }

    private static MainSettingFragment open(MainUIActivity main) {
        main.findViewById(R.id.iv_setting).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof MainSettingFragment);
        return (MainSettingFragment) main.getCurrentFragment();
    }

    private static CustomNaviSettingFragment openCustomNavi(MainUIActivity main, View navi) {
        navi.findViewById(R.id.view_custom_navi_entry_click).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof CustomNaviSettingFragment);
        return (CustomNaviSettingFragment) main.getCurrentFragment();
    }

    /** Taps the tab on the settings' left and gives its page, shown. */
    private static View tab(MainSettingFragment setting, int tabId, SettingTabEnum tab) {
        View button = setting.getView().findViewById(tabId);
        assertShown(button);
        button.performClick();
        idle();
        return page(setting, tab);
    }

    private static View page(MainSettingFragment setting, SettingTabEnum tab) {
        View page = setting.getFragmentByTab(tab).getView();
        assertShown(page);
        return page;
    }

    private static void assertWord(View page, int id, String word) {
        TextView text = page.findViewById(id);
        assertShown(text);
        assertEquals(word, text.getText().toString());
    }

    /** The switch's word stands before it in its row. */
    private static void assertSwitchWord(View page, int id, String word) {
        View switchView = page.findViewById(id);
        TextView text = (TextView) ((ViewGroup) switchView.getParent()).getChildAt(0);
        assertShown(switchView);
        assertShown(text);
        assertEquals(word, text.getText().toString());
        assertTrue(text.getRight() + " " + switchView.getLeft(), text.getRight() <= switchView.getLeft());
    }

    private static void write(MainUIActivity main, String tab) {
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/setting-" + tab + ".png")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
