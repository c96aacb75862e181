/*
 * Developer-tool entry that, when clicked, opens the configuration panel and the live consumption
 * panel as floating windows.
 */
package energy.panel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.navibiz.R;

public class EnergyPanelKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_new_energy_panel;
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
        // The configuration panel is launched first, then the consumption panel.
        DoKit.launchFloating(SelvoFenPanel.class);
        DoKit.launchFloating(EnergyConsumptionPanel.class);
        return super.onClickWithReturn(activity);
    }
}
