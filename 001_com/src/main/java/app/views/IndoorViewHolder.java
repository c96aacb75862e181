/*
 * Lazily inflates the indoor building panel and binds it to the main navigation UI. When the panel
 * shows or hides, the main buttons, weather entry and clock are rearranged. Inflation happens only
 * when the app performance config enables indoor buildings. Refresh, theme and release calls reach
 * the panel only once it exists.
 */
package app.views;

import android.view.View;
import android.view.ViewStub;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.indoor.IndoorPanel;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;

import app.device3.ScreenAdapter2;

public class IndoorViewHolder extends StubViewHolder {

    public IndoorPanel indoorPanel;
    public MainNaviViewApi mainUi;

    public IndoorViewHolder(ViewStub viewStub, MainNaviViewApi mainUi) {
        super(viewStub);
        this.mainUi = mainUi;
    }

    /**
     * Runs on each panel show or hide and returns early once release() has cleared mainUi. In
     * split mode the weather entry is always hidden; otherwise it is hidden only when screen mode
     * is 2 and the panel is showing.
     */
    private void refreshMainButtons(boolean isShow) {
        if (mainUi == null || mainUi.getMainBtnViewApi() == null) {
            return;
        }
        int screenMode = ScreenAdapter2.getScreenMode();
        boolean isVerScreen = screenMode == 2;
        if (ScreenAdapter2.isSplitMode()) {
            mainUi.getMainBtnViewApi().setEntryWeatherVisibility(View.GONE);
        } else {
            mainUi.getMainBtnViewApi().setEntryWeatherVisibility((isVerScreen && isShow) ? View.GONE : View.VISIBLE);
        }
        if (ScreenAdapter2.getScreenMode() == 2) {
            mainUi.setMainBtnPosition(20, 1, 0);
        } else {
            mainUi.setMainBtnPosition(20, 0, 1);
        }
        // Clock visibility is reset only on hide; showing the panel leaves it as it was.
        if (!isShow) {
            mainUi.setGlobalCurrentTimeVisibility(ScreenAdapter2.isSplitMode() ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onViewInflated(View view) {
        indoorPanel = view.findViewById(R.id.ipv_indoor);
        indoorPanel.bindMainView(mainUi);
        indoorPanel.setIndoorPanelListener(isShow -> refreshMainButtons(isShow));
        refreshIndoorPanel();
    }

    /**
     * With indoor disabled and nothing inflated this returns null; a panel that is already
     * inflated is returned whatever the config says.
     */
    public IndoorPanel getIndoorPanel() {
        AppPerformanceConfig performanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        boolean enableIndoor = performanceConfig.getFeaturePerformance().isEnableIndoorBuildingVisible();
        if (enableIndoor && !isInflated()) {
            inflate();
        }
        return indoorPanel;
    }

    public void refreshIndoorPanel() {
        if (isInflated()) {
            indoorPanel.refreshLayout();
        }
    }

    public void release() {
        mainUi = null;
        if (isInflated()) {
            indoorPanel.onDestroy();
        }
    }

    public void onThemeUpdated() {
        if (isInflated()) {
            indoorPanel.onThemeUpdate();
        }
    }
}
