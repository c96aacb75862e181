/*
 * Registers a DoKit tool entry with its icon and name; clicking it opens SpeedDisplayView as a
 * floating window, and app initialisation needs no work.
 */
package app.kit.speed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class SpeedDisplayKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.drawable.compass_day_direction_normal_blue;
    }

    @Override
    public int getName() {
        return R.string.kit_display_speed;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        DoKit.launchFloating(SpeedDisplayView.class);
        // The floating window is launched first; the click result is whatever the base class
        // returns.
        return super.onClickWithReturn(activity);
    }
}
