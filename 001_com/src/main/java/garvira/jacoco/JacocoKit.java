/*
 * Registers a DoKit entry with its own icon and name, and tapping the entry launches the
 * JacocoFloatingKit panel.
 */
package garvira.jacoco;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class JacocoKit extends AbstractKit {
    @Override
    public void onAppInit(@Nullable Context context) {

    }

    @Override
    public int getIcon() {
        return R.drawable.icon_road_variant;
    }

    @Override
    public int getName() {
        return R.string.kit_jacoco;
    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        DoKit.launchFloating(JacocoFloatingKit.class);
        // The base result is returned unchanged, so launching the panel does not change what the
        // click reports.
        return super.onClickWithReturn(activity);
    }
}
