/*
 * Adds a debug-panel entry, with its icon and label taken from resources, that opens
 * ScreenInfoPanel as a DoKit floating view when clicked; it does no work at app init.
 */
package app.debug.kit;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class ScreenInfoKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.drawable.skin_search_nearby_recommend_bank_icon;
    }

    @Override
    public int getName() {
        return R.string.kit_screen_info_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {
    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        DoKit.launchFloating(ScreenInfoPanel.class);
        // The click result is left to the base class.
        return super.onClickWithReturn(activity);
    }
}
