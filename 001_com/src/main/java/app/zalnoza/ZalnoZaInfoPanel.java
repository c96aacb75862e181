/*
 * A floating panel of the ZalnoZa kit: its layout parameters are set to wrap content and its view
 * is inflated from view_kit_zalno_za_info_panel. Neither lifecycle hook does any work.
 */
package app.zalnoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;

public class ZalnoZaInfoPanel extends ConfigurableGarviraView {

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Sets wrap-content size before the parent applies the rest of its defaults.
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated with a null root, so layout parameters in the XML root are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_zalno_za_info_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
    }
}
