package app.signalpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.navicommon.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;

/**
 * Floating debug panel for the vehicle signals, opened from the general function debug page.
 */
public class SignalPanelView extends ConfigurableGarviraView {

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context).inflate(R.layout.view_kit_signal_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {

    }
}
