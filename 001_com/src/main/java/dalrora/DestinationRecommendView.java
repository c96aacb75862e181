/*
 * Floating debug panel that shows three values read from local storage: an integer, a boolean and
 * a string. onCreate creates a main-thread handler and a handler on a new background thread.
 * onViewCreated finds the text views and starts a self-rescheduling task on that background
 * handler, which every five seconds posts a refresh to the main thread. onDestroy clears the
 * background queue and quits its looper, which ends the cycle.
 */
package dalrora;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;

import app.display.DisplayUtil;

public class DestinationRecommendView extends AbsDokitView {

    public Context context;
    public View closeButton;

    public Handler mainHandler;
    /**
     * Handler on the background thread started in onCreate. It drives the five-second poll, and it
     * is the only handler whose queue onDestroy clears.
     */
    public Handler pollHandler;
    public TextView closeCountText;
    public TextView sessionText;
    public TextView lastDestinationText;

    @Override
    public void onCreate(Context context) {
        KitDataManager kitDataManager = KitDataManager.getInstance();
        // When the panel data is missing, a toast is shown and removal of this floating view is
        // requested. The handler setup below still runs, so pollHandler is set when onDestroy
        // dereferences it.
        if (kitDataManager.getNaviPanelData() == null) {
            ToastUtil.show(getContext(), "初始化插件失败");
            DoKit.removeFloating(DestinationRecommendView.class);
        }
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // Each onCreate starts a new thread, and its looper lives until onDestroy quits it.
        HandlerThread handlerThread = new HandlerThread("updateSpeedTrd");
        handlerThread.start();
        pollHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // Stops polling and quits the thread's looper.
        pollHandler.removeCallbacksAndMessages(null);
        pollHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context).inflate(R.layout.view_kit_destination_recommend_panel, null);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Places the panel's left edge dp_310 in from the right screen edge and dp_10 from the
        // top, with the height following the content.
        int x = DisplayUtil.getScreenWidth(getContext()) - getResources().getDimensionPixelOffset(R.dimen.dp_310);
        params.x = x;
        params.y = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_450);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        // The refresh writes into the text views that initView looks up, so the lookup comes
        // first.
        initView();
        startPolling();
    }

    public final void initView() {
        closeButton = findViewById(R.id.iv_close);
        closeCountText = findViewById(R.id.tv_kit_destination_recommend_close_count);
        lastDestinationText = findViewById(R.id.tv_kit_destination_recommend_last_recommend_destination);
        // Lets a long stored string scroll inside its text view.
        lastDestinationText.setMovementMethod(ScrollingMovementMethod.getInstance());
        sessionText = findViewById(R.id.tv_kit_destination_recommend_is_in_one_session);
        // The static handler ignores its view argument and removes this panel type through DoKit.
        closeButton.setOnClickListener(DestinationRecommendView::onCloseClicked);
    }

    public final void startPolling() {
        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The stored values are read and the views are written on the main thread, inside
                // refreshUi. Only the scheduling runs on the background thread.
                mainHandler.post(this::refreshUi);
                // Reschedules itself 5 * 1000 = 5000 ms later. The loop continues until
                // pollHandler's queue is cleared.
                pollHandler.postDelayed(this, 5 * 1000);
            }

            private void refreshUi() {
                // Defaults apply when a key is absent: 0, false and the literal text "null".
                int closeCount = (int) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_destination_recommend_close_count", Integer.class, 0);
                closeCountText.setText(String.valueOf(closeCount));
                boolean isInOneSession = (boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_destination_recommend_user_closed_in_session", Boolean.class, false);
                String isInOneSessionText = isInOneSession ? "true" : "false";
                sessionText.setText(isInOneSessionText);
                String lastDestination = (String) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_destination_recommend_last_recommend_poi_info", String.class, "null");
                lastDestinationText.setText(lastDestination);
            }
        };

        // The first refresh runs at once rather than after five seconds.
        pollHandler.post(refreshRunnable);
    }

    public static void onCloseClicked(View view) {
        DoKit.removeFloating(DestinationRecommendView.class);
    }
}
