package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.offlinedata.OfflineDataFragment;
import com.tencent.navibiz.setting.offlinedata.downloadmanager.OfflineDataManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The offline map page, answered by the offline data engine's stand-in
 * (EngineInitShadows$ShadowOfflineDataService) over its table offlinedata.json: the provinces and
 * the current city on top; with too little free space a download is refused; a city's download
 * with its progress to the end, paused and resumed on the way, a second city waiting for it, both
 * kept when the page is opened again and listed by the download manager; a city deleted.
 * The page is opened from the home page's settings, 其他, 离线地图. Each step's window goes to
 * target/journey/offline-STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineOfflineDataTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the page by taps: the home page's settings button (unless settings show), 其他, 离线地图. */
    private static OfflineDataFragment openPage(MainUIActivity main) {
        if (!(main.getCurrentFragment() instanceof MainSettingFragment)) {
            main.findViewById(R.id.iv_setting).performClick();
            idle(1000);
        }
        View settings = main.getCurrentFragment().getView();
        settings.findViewById(R.id.ll_setting_other).performClick();
        idle(1000);
        settings.findViewById(R.id.tv_offline_map).performClick();
        idle(2000);
        return (OfflineDataFragment) top(main);
    }

    /** Each view is shown with a size; the window of this step goes to target/journey/offline-STEP.png. */
    private static void assertShown(MainUIActivity main, String step, View... views) {
        StartApp.assertShown(main, step, new File("target/journey/offline-" + step + ".png"), views);
    }

    /** The list row (child_root_view) of the city with this name. */
    private static View cityRow(OfflineDataFragment page, String city) {
        View row = withText(page.expandableListView, city);
        assertNotNull(city, row);
        while (row.getId() != R.id.child_root_view) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the province's row (its arrow, which hands the tap to the list) to show its cities. */
    private static void expand(OfflineDataFragment page, String province) {
        TextView name = withText(page.expandableListView, province);
        assertNotNull(province, name);
        ((View) name.getParent()).findViewById(R.id.img_group_arrow).performClick();
        idle(1500);
    }

    @Test
    public void citiesDownloadFromTheOfflineMapPage() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        OfflineDataFragment page = openPage(main);
        // The car's city (Shenzhen, where the start puts it) is on top, the provinces below.
        assertEquals("深圳市", page.headerHolder.nameText.getText().toString());
        assertEquals("下载", page.headerHolder.actionText.getText().toString());
        assertShown(main, "list", page.headerHolder.nameText, page.headerHolder.sizeText, page.headerHolder.actionText,
                withText(page.expandableListView, "基础功能包"), withText(page.expandableListView, "广东省"),
                withText(page.expandableListView, "浙江省"));

        // With 40 MB free on the storage of the app's files, a city's download is refused.
        File files = main.getExternalFilesDir(null);
        ShadowStatFs.registerStats(files, 1 << 20, 10240, 10240);
        page.headerHolder.actionButton.performClick();
        idle(1000);
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), main.getString(R.string.sys_space_no_enough_tips)));
        assertEquals("下载", page.headerHolder.actionText.getText().toString());
        ShadowStatFs.registerStats(files, 1 << 20, 1 << 20, 1 << 20);

        expand(page, "广东省");
        View guangzhou = cityRow(page, "广州市");
        assertShown(main, "province", guangzhou.findViewById(R.id.tv_size), guangzhou.findViewById(R.id.tv_status));
        assertEquals("70.0MB", ((TextView) guangzhou.findViewById(R.id.tv_size)).getText().toString());
        guangzhou.findViewById(R.id.rela_status_container).performClick();
        idle(700);
        TextView progress = cityRow(page, "广州市").findViewById(R.id.tv_progress);
        assertTrue(progress.getText().toString(), progress.getText().toString().matches("[1-9][0-9.]*%"));
        // A second city waits for the first.
        page.headerHolder.actionButton.performClick();
        idle(300);
        assertEquals("等待中", page.headerHolder.actionText.getText().toString());
        assertShown(main, "downloading", progress, page.headerHolder.actionText);
        assertEquals("2", page.downloadNumText.getText().toString());

        // Paused by its progress button, 广州市 shows 继续 and stops while 深圳市 goes on; 继续 takes
        // it on from there.
        idle(300);
        String pausedAt = ((TextView) cityRow(page, "广州市").findViewById(R.id.tv_progress)).getText().toString();
        cityRow(page, "广州市").findViewById(R.id.rela_status_container).performClick();
        idle(1000);
        assertEquals("继续", ((TextView) cityRow(page, "广州市").findViewById(R.id.tv_status)).getText().toString());
        assertShown(main, "paused", cityRow(page, "广州市").findViewById(R.id.tv_status), page.headerHolder.progressText);
        cityRow(page, "广州市").findViewById(R.id.rela_status_container).performClick();
        for (int i = 0; i < 100 && cityRow(page, "广州市").findViewById(R.id.tv_progress).getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        progress = cityRow(page, "广州市").findViewById(R.id.tv_progress);
        assertTrue(pausedAt + " > " + progress.getText(), Float.parseFloat(progress.getText().toString().replace("%", ""))
                >= Float.parseFloat(pausedAt.replace("%", "")));

        idle(8000);
        TextView status = cityRow(page, "广州市").findViewById(R.id.tv_status);
        assertEquals("已下载", status.getText().toString());
        assertEquals("已下载", page.headerHolder.actionText.getText().toString());
        assertShown(main, "downloaded", status, page.headerHolder.actionText);

        // Kept: the page opened again shows them downloaded; the download manager lists them.
        page.backView.performClick();
        idle(1000);
        page = openPage(main);
        assertEquals("已下载", page.headerHolder.actionText.getText().toString());
        expand(page, "广东省");
        assertEquals("已下载", ((TextView) cityRow(page, "广州市").findViewById(R.id.tv_status)).getText().toString());
        page.downloadManagerView.performClick();
        idle(2000);
        OfflineDataManagerFragment manager = (OfflineDataManagerFragment) top(main);
        assertShown(main, "manager", withText(manager.listView, "已下载"), withText(manager.listView, "广州市"),
                withText(manager.listView, "深圳市 (当前城市)"), manager.storageSpaceText);
        assertTrue(manager.storageSpaceText.getText().toString().startsWith("剩余空间 "));

        // Deleted from its row's dialog, 广州市 is to be downloaded again, also on the page opened again.
        manager.backButton.performClick();
        idle(1000);
        page.backView.performClick();
        idle(1000);
        page = openPage(main);
        expand(page, "广东省");
        View row = cityRow(page, "广州市");
        page.expandableListView.performItemClick(row, page.expandableListView.getPositionForView(row), 0);
        idle(500);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        idle(1000);
        assertEquals("下载", ((TextView) cityRow(page, "广州市").findViewById(R.id.tv_status)).getText().toString());
        page.backView.performClick();
        idle(1000);
        page = openPage(main);
        expand(page, "广东省");
        status = cityRow(page, "广州市").findViewById(R.id.tv_status);
        assertEquals("下载", status.getText().toString());
        assertShown(main, "deleted", status);
    }
}
