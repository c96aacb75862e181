/*
 * A floating DoKit debug panel that shows a text message and has a close button. It is sized to
 * its content and centred. Its layout is inflated when it is created, and its views are bound in
 * onViewCreated, which must run before setInfoText is used. The close button removes the floating
 * window by class, so no reference to this instance is needed.
 */
package app.welsatix;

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

public class DebugPanelView extends ConfigurableGarviraView {
    public View panelRootView;
    public TextView infoText;
    public View closeButton;

    /**
     * Static and keyed by class, so closing removes the floating window however many references
     * exist.
     */
    public static void onCloseClicked(View view) {
        DoKit.removeFloating(DebugPanelView.class);
    }

    public String getInfoText() {
        String info = "";
        // Before views are bound, this returns an empty string instead of reading a label.
        if (infoText != null) {
            info = infoText.getText().toString();
        }
        return info;
    }

    public void setInfoText(String text) {
        // Null or empty input clears the label instead of leaving the old text.
        if (text != null && text.length() != 0) {
            infoText.setText(text);
        } else {
            infoText.setText("");
        }
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Wrap content on both axes with centre gravity is set before delegating to the
        // superclass.
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied; size comes from the params set above.
        View view = LayoutInflater.from(context).inflate(R.layout.view_kit_hd_navi_debug_panel, null);
        return view;
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {

        // Views are found in the hosting root view passed in, not in the inflated view held
        // earlier.
        panelRootView = rootView.findViewById(R.id.rootview);
        infoText = (TextView) rootView.findViewById(R.id.txtv_info);
        closeButton = rootView.findViewById(R.id.iv_close);

        // The click handler delegates to the static close method, which removes the floating
        // window by class.
        closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    public boolean restrictBorderline() {
        return false;
    }
}
