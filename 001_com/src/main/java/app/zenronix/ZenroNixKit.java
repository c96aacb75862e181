/*
 * DoKit tool entry that supplies an icon and a name resource and, when tapped, opens ZenroNixPanel
 * as a floating view; it does nothing at app start.
 */
package app.zenronix;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class ZenroNixKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.icon_poi_marker;
    }

    @Override
    public int getName() {
        return R.string.kit_location_signal_info_panel;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // Launch the floating panel first, then return whatever the base kit returns for the
        // click.
        DoKit.launchFloating(ZenroNixPanel.class);
        return super.onClickWithReturn(activity);
    }
}
