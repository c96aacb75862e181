/*
 * Registers the ODD panel as a DoKit tool entry with an icon and a name. Tapping the entry
 * launches OddInfoPanelView as a floating view; nothing is set up at app init.
 */
package odd.panel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class OddPanelKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.setting_route_pref_icon_ai_recommend;
    }

    @Override
    public int getName() {
        return R.string.kit_odd_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // Launched by class, so DoKit constructs the panel itself; the return value is left to the
        // base class.
        DoKit.launchFloating(OddInfoPanelView.class);
        return super.onClickWithReturn(activity);
    }

}
