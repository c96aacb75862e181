/*
 * Registers a DoKit tool entry that takes its name and icon from app resources. Clicking it opens
 * the GreenWavePanelKit floating panel, and app init does nothing.
 */
package app.alvivik;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class GreenWaveKit extends AbstractKit {

    @Override
    public int getName() {
        return R.string.kit_green_wave;
    }

    @Override
    public int getIcon() {
        return R.drawable.compass_day_direction_normal_blue;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity currentActivity) {
        // DoKit creates the panel itself from the class. The superclass click result is returned
        // unchanged after the launch.
        DoKit.launchFloating(GreenWavePanelKit.class);
        return super.onClickWithReturn(currentActivity);
    }
}
