/*
 * Registers a DoKit tool entry whose name and icon come from app resources. Clicking it opens
 * DefaultZalneVanToolView as a floating window, and it does no work at app init.
 */
package zalnevan;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

import org.jetbrains.annotations.Nullable;

public class DefaultZalneVanKit extends AbstractKit {

	@Override
	public int getName() {
		return R.string.kit_default_skew_angle_panel;
	}

	@Override
	public int getIcon() {
		return R.drawable.ic_no_gps_signal;
	}

	@Override
	public void onAppInit(@Nullable Context context) {

	}

	@Override
	public boolean onClickWithReturn(@NonNull Activity activity) {
		// Opens the floating panel first, then lets the superclass decide the click's return
		// value.
		DoKit.launchFloating(DefaultZalneVanToolView.class);
		return super.onClickWithReturn(activity);
	}
}
