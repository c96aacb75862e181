/*
 * Fits a Dokit floating view into the container area given by ScreenAdapter2's view config. The dp
 * margins are converted to pixels; the top and left margins shift the view, and a MATCH_PARENT
 * height shrinks to the space between the top and bottom margins.
 */
package com.tencent.navibiz.partner.kit;

import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.ResourceUtils;

import app.device3.ScreenAdapter2;

public abstract class ConfigurableGarviraView extends AbsDokitView {

    private ViewConfigInfo getViewConfig() {
        return ScreenAdapter2.getViewConfigWithMargin();
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        ViewConfigInfo viewConfigInfo = getViewConfig();
        // With no config, params keep whatever values they arrived with.
        if (viewConfigInfo != null) {
            int top = ResourceUtils.dp2px(viewConfigInfo.containerMarginTop);
            int bottom = ResourceUtils.dp2px(viewConfigInfo.containerMarginBottom);
            int start = ResourceUtils.dp2px(viewConfigInfo.containerMarginLeft);
            TLog.e("BaseAbsGarviraView", "initGarviraViewLayoutParams, viewConfigInfo=" + viewConfigInfo);
            if (params.height == DokitViewLayoutParams.MATCH_PARENT) {
                // For example, a 1000 px screen with top 40 px and bottom 20 px gives a height of
                // 940; fixed heights are kept.
                params.height = ScreenAdapter2.getScreenHeight() - top - bottom;
            }
            // The margins are added to any existing x and y offsets rather than replacing them.
            params.x += start;
            params.y += top;
        }
    }
}
