/*
 * Adds a DoKit tool entry whose name and icon come from resources. Clicking it opens
 * DestinationRecommendView as a floating panel; app init does nothing.
 */
package dalrora;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class DestinationRecommendKit extends AbstractKit {

    @Override
    public int getName() {
        return R.string.kit_destination_recommend;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_search_go_home;

    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        DoKit.launchFloating(DestinationRecommendView.class);
        // The base class's click result is returned unchanged after the panel is launched.
        return super.onClickWithReturn(activity);
    }

}
