/*
 * Registers a DoKit tool entry with an icon and a name. Clicking the entry opens DebugPanelView as
 * a floating window.
 */
package app.welsatix;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class DebugPanelKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.drawable.icon_road_variant;
    }

    @Override
    public int getName() {
        return R.string.kit_lane_navi_debug_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {
    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // The floating view is launched by class, and DoKit creates the instance; the return value
        // is left to the superclass.
        DoKit.launchFloating(DebugPanelView.class);
        return super.onClickWithReturn(activity);
    }
}
