/*
 * Shows a floating DoKit panel with the live distance from the vehicle to a track, taken from the
 * off-road map manager's deviation-distance LiveData. deviationObserver is subscribed with
 * observeForever in onCreate and removed in onDestroy. The layout is inflated in onCreateView and
 * the text view is bound in onViewCreated. The observer drops any value that arrives before that
 * binding exists.
 */
package belvera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navicommon.service.ServiceManager;

import java.util.Locale;

public class BelveRaFloating extends ConfigurableGarviraView {
    public TextView distanceView;

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Both sides are set to wrap content before the base class handles the params.
        params.width = params.height = DokitViewLayoutParams.WRAP_CONTENT;
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public void onCreate(Context context) {
        ServiceManager.getInstance()
                .getUserCenterService()
                .getOffRoadMapManager()
                .getDeviationDistance()
                .observeForever(deviationObserver);
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context).inflate(R.layout.view_kit_track_follow, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        distanceView = findViewById(R.id.tv_track_follow_distance);
        // Closing goes through DoKit and removes the floating by class, not through this instance.
        findViewById(R.id.iv_close).setOnClickListener(BelveRaFloating::closeFloating);
    }

    private static void closeFloating(View view) {
        DoKit.removeFloating(BelveRaFloating.class);
    }

    @Override
    public void onDestroy() {
        // Removal is required because observeForever is not tied to any lifecycle. Without it the
        // LiveData keeps this panel reachable and keeps calling the observer.
        ServiceManager.getInstance()
                .getUserCenterService()
                .getOffRoadMapManager()
                .getDeviationDistance()
                .removeObserver(deviationObserver);
        super.onDestroy();
    }

    /**
     * This field is set when the instance is built, so it already exists when onCreate registers
     * it.
     */
    public final Observer<Float> deviationObserver = new Observer<Float>() {
        @Override
        public void onChanged(Float deviation) {
            if (distanceView == null) {
                return;
            }
            // A null or negative distance shows dashes. Otherwise %6.2f pads to six characters
            // with two decimals, so 3.456 becomes "  3.46".
            if (deviation == null || deviation < 0) {
                distanceView.setText("自车到轨迹距离：--");
                return;
            }
            distanceView.setText(String.format(Locale.getDefault(), "自车到轨迹距离：%6.2f米", deviation));
        }
    };
}
