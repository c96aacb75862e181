/*
 * Shows a debug panel as a DoKit floating view. It inflates its layout and sets its size and
 * centred placement in initGarviraViewLayoutParams. Once the view exists it looks up the info text
 * and the close button. Tapping close removes the panel from DoKit. setInfoText depends on
 * onViewCreated having run, because infoText stays null until then.
 */
package debugpanel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;

public class ParkDebugPanel extends ConfigurableGarviraView {
    public View rootView;
    public View closeButton;
    public TextView infoText;

    @Override
    public void onCreate(Context context) {}

    @Override
    public View onCreateView(Context context, FrameLayout frameLayout) {
        // Inflated with a null parent, so layout attributes on the root of the layout file are not
        // applied; size and placement come from initGarviraViewLayoutParams instead.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_park_debug_panel, null);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // The size and gravity are written before the superclass call, so the superclass receives
        // params that are already filled in.
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public boolean restrictBorderline() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        rootView = frameLayout.findViewById(R.id.rootview);
        infoText = frameLayout.findViewById(R.id.txtv_info);
        closeButton = frameLayout.findViewById(R.id.iv_close);
        // Wired only after the views are found; a layout without iv_close would fail here with a
        // NullPointerException.
        closeButton.setOnClickListener(v -> closePanel(v));
    }

    /**
     * Removes the panel from DoKit's floating views by class, not by instance.
     */
    public static void closePanel(View v) {
        DoKit.removeFloating(ParkDebugPanel.class);
    }

    public void setInfoText(String text) {
        // Null and empty input both clear the label, so setInfoText(null) shows an empty text
        // instead of failing.
        if (text == null || text.length() == 0) {
            infoText.setText("");
        } else {
            infoText.setText(text);
        }
    }
}
