/*
 * Shows a DoKit floating panel with a close button and five scene buttons. Each scene button opens
 * a new HdAutoScaleConfigDialog for scene 1 to 5, attached to the most recently started activity.
 * DoKit inflates the layout through onCreateView and then calls onViewCreated, which wires the
 * buttons in initView. The width is fixed to the dp_350 dimension and the height wraps its
 * content. The close button removes the panel by class through DoKit.
 */
package autoscale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.util.ActivityTracker;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;

public class HdAutoScalePanel extends ConfigurableGarviraView {

    public View closeButton;
    /**
     * Holds only the latest dialog; each button press replaces it with a new instance, and earlier
     * dialogs are not dismissed here.
     */
    public HdAutoScaleConfigDialog configDialog;

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout's root layout params are dropped. Size comes
        // from initGarviraViewLayoutParams instead.
        return layoutInflater.inflate(R.layout.view_kit_hd_autoscale_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        initView();
        initData();
    }

    public final void initData() {

    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams mGarviraViewLayoutParams) {
        mGarviraViewLayoutParams.height = DokitViewLayoutParams.WRAP_CONTENT;
        // Both fields are set before calling super, so the superclass receives them already set.
        mGarviraViewLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        super.initGarviraViewLayoutParams(mGarviraViewLayoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initView() {
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(HdAutoScalePanel::closePanel);

        findViewById(R.id.btn_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last started activity from ActivityTracker serves as the dialog's context,
                // and the scene number passed here picks which config values the dialog edits.
                configDialog = new HdAutoScaleConfigDialog(ActivityTracker.getLastStartedActivity(), 1);
                configDialog.show();
            }
        });

        findViewById(R.id.btn_lane_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configDialog = new HdAutoScaleConfigDialog(ActivityTracker.getLastStartedActivity(), 2);
                configDialog.show();
            }
        });

        findViewById(R.id.btn_curve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configDialog = new HdAutoScaleConfigDialog(ActivityTracker.getLastStartedActivity(), 3);
                configDialog.show();
            }
        });

        findViewById(R.id.btn_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configDialog = new HdAutoScaleConfigDialog(ActivityTracker.getLastStartedActivity(), 4);
                configDialog.show();
            }
        });

        findViewById(R.id.btn_tunnel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configDialog = new HdAutoScaleConfigDialog(ActivityTracker.getLastStartedActivity(), 5);
                configDialog.show();
            }
        });
    }

    /**
     * Removing by class closes the panel instance DoKit tracks for this class, so the clicked view
     * argument is not needed.
     */
    private static void closePanel(View v) {
        DoKit.removeFloating(HdAutoScalePanel.class);
    }
}
