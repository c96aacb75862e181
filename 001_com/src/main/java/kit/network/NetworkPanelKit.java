/*
 * Adds a DoKit tool entry whose icon and name come from resources. Clicking it opens the
 * NetworkPanelToolView floating panel, and the base class decides the click's return value. App
 * init does nothing.
 */
package kit.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class NetworkPanelKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.icon_kit_network_pannel;
    }

    @Override
    public int getName() {
        return R.string.kit_network_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        DoKit.launchFloating(NetworkPanelToolView.class);
        return super.onClickWithReturn(activity);
    }
}
