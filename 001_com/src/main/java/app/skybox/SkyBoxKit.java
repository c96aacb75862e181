/*
 * Debug tool entry for the sky box panel. It supplies the menu icon and title. A click opens
 * SkyBoxPanel as a floating view, and the click result is left to the base class.
 */
package app.skybox;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;

import org.jetbrains.annotations.Nullable;

/**
 * 换肤面板
 * 包括日夜模式
 * 动态天空盒
 * 雨雪天气
 */
public class SkyBoxKit extends AbstractKit {

    @Override
    public int getIcon() {
        return com.tencent.navibiz.R.drawable.ic_no_gps_signal;
    }

    @Override
    public int getName() {
        return com.tencent.navibiz.R.string.kit_default_sky_box_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // The panel is launched by class, so the floating view creates its own instance.
        DoKit.launchFloating(SkyBoxPanel.class);
        return super.onClickWithReturn(activity);
    }
}
