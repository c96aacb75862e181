/*
 * Registers a DoKit tool entry whose name and icon come from resources, and whose click opens the
 * location panel floating window.
 */
package app.location.panel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class LocationPanelKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_location_panel;
    }

    @Override
    public int getIcon() {
        return R.drawable.compass_day_direction_normal_blue;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // Launches LocationPanelFloatingView, then returns whatever the base implementation
        // reports for the click.
        DoKit.launchFloating(LocationPanelFloatingView.class);
        return super.onClickWithReturn(activity);
    }
}
