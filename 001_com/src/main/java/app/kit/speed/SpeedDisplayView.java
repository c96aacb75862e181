/*
 * Shows dashboard speed text in a floating DoKit window with a close button. onCreate builds a
 * main-thread Handler and registers the listener with DashboardSpeedManager. Each text the manager
 * delivers is posted through that Handler and then set on the TextView found in initView.
 * onDestroy unregisters the listener and drops pending posts, so the two lifecycle calls stay
 * paired.
 */
package app.kit.speed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;

import app.util.DashboardSpeedManager;

public class SpeedDisplayView extends ConfigurableGarviraView {
    public Handler handler;

    public TextView speedView;

    public DashboardSpeedManager.SpeedListener speedListener =
            new DashboardSpeedManager.SpeedListener() {
                @Override
                public void onSpeedText(String text) {
                    // Posting keeps setText on the main thread whatever thread delivers the text.
                    handler.post(() -> updateSpeedText(text));
                }

                private void updateSpeedText(String text) {
                    speedView.setText(text);
                }
            };

    /**
     * Static so it can serve as a method reference; the floating view is removed by class.
     */
    public static void onCloseClicked(View view) {
        DoKit.removeFloating(SpeedDisplayView.class);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        // Both dimensions are set to wrap content before the base class sees the params.
        super.initGarviraViewLayoutParams(params);
    }

    public final void initView() {
        findViewById(R.id.iv_close).setOnClickListener(SpeedDisplayView::onCloseClicked);

        speedView = findViewById(R.id.tv_display_speed);
    }

    @Override
    public void onCreate(Context context) {
        handler = new Handler(Looper.getMainLooper());

        DashboardSpeedManager.getInstance().addListener(speedListener);
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context)
                .inflate(R.layout.view_kit_display_speed, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        initView();
    }

    @Override
    public void onDestroy() {
        DashboardSpeedManager.getInstance().removeListener(speedListener);

        // A null token removes every pending text update, so none touches the view after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
