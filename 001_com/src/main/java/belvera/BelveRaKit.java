/*
 * Adds a DoKit tool entry whose icon and name come from resources. Clicking it opens the
 * BelveRaFloating panel, and app init needs no setup.
 */
package belvera;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class BelveRaKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.compass_day_direction_normal_blue;
    }

    @Override
    public int getName() {
        return R.string.kit_track_follow;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        // The panel is launched first, then the result of AbstractKit's default is returned.
        DoKit.launchFloating(BelveRaFloating.class);
        return super.onClickWithReturn(activity);
    }
}
