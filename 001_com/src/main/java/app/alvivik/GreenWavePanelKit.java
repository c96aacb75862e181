/*
 * Provides a floating debug panel with one line of text and a close button. onCreateView inflates
 * the layout, and onViewCreated then finds the text and close views inside it, so setInfoText
 * works only after that lookup. The layout parameters make the panel wrap its content at the top
 * centre. Closing removes the panel through DoKit by class.
 */
package app.alvivik;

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

public class GreenWavePanelKit extends ConfigurableGarviraView {
    public View rootView;
    public TextView infoText;
    public View closeButton;

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        this.rootView = rootView.findViewById(R.id.rootview);
        this.infoText = rootView.findViewById(R.id.txtv_info);
        this.closeButton = rootView.findViewById(R.id.iv_close);
        // The click goes to the static closeFloating, which ignores the clicked view and removes
        // the panel by class, not by this instance.
        this.closeButton.setOnClickListener(view -> closeFloating(view));
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // The parent is null, so the layout params of the XML root are not applied here; sizing
        // comes from initGarviraViewLayoutParams.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_green_wave_debug_panel, null);
    }

    public static void closeFloating(View view) {
        DoKit.removeFloating(GreenWavePanelKit.class);
    }

    public void setInfoText(String info) {
        // Null and empty input both clear the text.
        if (info == null || info.length() == 0) {
            this.infoText.setText("");
            return;
        }
        this.infoText.setText(info);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        super.initGarviraViewLayoutParams(params);
    }
}
