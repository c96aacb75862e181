/*
 * Registers a debug-tool entry with its own name string and icon. Clicking it opens NaviPanelView
 * as a floating window, then the click's return value comes from the base class.
 */
package navi.kit;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

/**
 * 事件回调的启动器
 */
public class NaviPanelKit extends AbstractKit {

    @Override
    public int getName() {
        return R.string.kit_navi_panel;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_company_marker;
    }

    /**
     * Nothing is prepared at app start.
     */
    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        DoKit.launchFloating(NaviPanelView.class);
        return super.onClickWithReturn(activity);
    }
}
