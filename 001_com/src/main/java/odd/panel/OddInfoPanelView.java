/*
 * Shows the latest ODD road-match reading (timestamp, road class and ODD range status) in a DoKit
 * floating panel. On creation it checks that KitDataManager has panel data and asks DoKit to
 * remove the panel if there is none. Once its layout is inflated, it binds the text views and
 * starts an OddInfoPresenter, which sends formatted strings back through the three show methods.
 * onDestroy tears the presenter down before the base teardown runs.
 */
package odd.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.utils.ToastUtil;

import app.display.DisplayUtil;

public class OddInfoPanelView extends AbsDokitView implements View.OnClickListener, OddInfoView {


    public TextView timeStampView;
    public TextView roadClassView;
    public TextView oddRangeView;
    /**
     * Set in onCreate; the show methods post through it, so they rely on onCreate having run
     * first.
     */
    public Handler handler;
    public KitDataManager oddService;
    public PanelLifecycle presenter;

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_250);
        params.x = DisplayUtil.getScreenWidth(getContext())
                - getResources().getDimensionPixelOffset(R.dimen.dp_260);
        params.y = getResources().getDimensionPixelOffset(R.dimen.dp_10);
    }

    public final void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        timeStampView = findViewById(R.id.tv_time_stamp);
        roadClassView = findViewById(R.id.tv_road_class);
        oddRangeView = findViewById(R.id.tv_odd_range_status);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; clicks from any other view id are ignored.
        int i = view.getId();
        if (i == R.id.iv_close) {
            DoKit.removeFloating(OddInfoPanelView.class);
        }
    }

    @Override
    public void onCreate(Context context) {
        oddService = KitDataManager.getInstance();
        // Without panel data the plugin cannot work, so close the floating view
        if (oddService.getNaviPanelData() == null) {
            ToastUtil.show(getContext(), "初始化ODD插件失败");
            // Execution continues after removal is requested, so the handler below is still
            // created.
            DoKit.removeFloating(OddInfoPanelView.class);
        }
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(Context context, FrameLayout parent) {
        return View.inflate(context, R.layout.view_kit_odd_info_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        initView();
        // Created after initView so the text views exist before the presenter's listener can
        // deliver its first update.
        presenter = new OddInfoPresenter(this);
        presenter.init();
    }

    @Override
    public void onDestroy() {
        // Assumes onViewCreated ran and set the presenter; uninit detaches the listener and clears
        // the presenter's view reference.
        presenter.uninit();
        presenter = null;
        super.onDestroy();
    }

    private void setTimeStampText(String text) {
        timeStampView.setText(text);
    }

    @Override
    public void showTimeStamp(String info) {
        // Posting to the main looper moves each TextView update onto the UI thread; queued updates
        // apply in the order they were posted.
        handler.post(() -> setTimeStampText(info));
    }

    private void setOddRangeText(String text) {
        oddRangeView.setText(text);
    }

    @Override
    public void showOddRange(String info) {
        handler.post(() -> setOddRangeText(info));
    }

    private void setRoadClassText(String text) {
        roadClassView.setText(text);
    }

    @Override
    public void showRoadClass(String info) {
        handler.post(() -> setRoadClassText(info));
    }
}
