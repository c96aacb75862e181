/*
 * Registers a developer-kit entry, with a fixed name string and icon, that opens the bubble panel
 * as a floating view when tapped.
 */
package devkit;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.bubblepanel.BubblePanelGarviraView;

public class BubblePanelKit extends AbstractKit {

    @Override
    public int getName() {
        return R.string.kit_bubble_panel;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_search_go_home;
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }

    /**
     * Launches BubblePanelGarviraView as a floating window, then leaves the return value to the
     * base class.
     */
    @Override
    public boolean onClickWithReturn(@NonNull Activity context) {
        DoKit.launchFloating(BubblePanelGarviraView.class);
        return super.onClickWithReturn(context);
    }

}
