/*
 * Registers a DoKit tool entry with an icon and a name string; clicking it opens HdAutoScalePanel
 * as a floating view.
 */
package autoscale;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class HdAutoScaleKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.icon_setting_tab_map_selected;
    }

    @Override
    public int getName() {
        return R.string.kit_hd_autoscale_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // After launching the panel, the base class decides the returned value, so click handling
        // defined there still applies.
        DoKit.launchFloating(HdAutoScalePanel.class);
        return super.onClickWithReturn(activity);
    }
}
