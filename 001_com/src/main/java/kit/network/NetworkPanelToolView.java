/*
 * A floating DoKit panel that shows upload and download speed once per second and runs a network
 * diagnosis when Trace is clicked. onCreate checks the panel data and starts two HandlerThreads.
 * onViewCreated binds the views and starts the speed loop only if those threads exist, and
 * onDestroy stops both. Speeds are read on one worker thread, and the texts are posted to the main
 * handler. A diagnosis builds a header on the main thread, then queues one DNS, ping and
 * traceroute task per host on the single trace thread, so hosts run one after another and each
 * task repaints the shared text.
 */
package kit.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ClickUtils;

import java.net.InetAddress;

import app.display.DisplayUtil;

public class NetworkPanelToolView extends AbsDokitView {
    /**
     * Used from the speed Runnable to reach the context field; the field stays null until onCreate
     * passes its data check.
     */
    private static Context getHostContext(NetworkPanelToolView view) {
        return view.context;
    }
    public Context context;//承接上下文
    public Handler mainHandler;//主线程handler
    /**
     * Both worker handlers stay null when onCreate returns early; onViewCreated and onDestroy test
     * for that.
     */
    public Handler speedHandler;//定时更新网速
    public Handler traceHandler;//traceRoute执行耗时操作
    public View closeButton;
    public Button traceButton;
    public EditText urlEdit;
    public TextView traceResultView;
    public TextView txSpeedView;
    public TextView rxSpeedView;

    // 预置的两个诊断地址
    public String[] targetHosts = {
            "maps.example",
            "gateway.example"
    };

    // 初始化入口界面显示的位置
    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // x is the screen width minus 310dp; for example, if dp_310 resolves to 465px on a 1920px
        // screen, x is 1455.
        params.x = DisplayUtil.getScreenWidth(getContext()) - getResources().getDimensionPixelOffset(R.dimen.dp_310);
        params.y = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_450);
    }
    /**
     * findViewById needs the inflated layout, so this runs from onViewCreated, never before
     * onCreateView.
     */
    public final void initView() {
        closeButton = findViewById(R.id.iv_close);
        traceButton = findViewById(R.id.kit_network_trace);
        traceButton.setOnClickListener(NetworkPanelToolView.this::onTraceClicked);
        urlEdit = findViewById(R.id.kit_network_url);
        traceResultView = findViewById(R.id.kit_network_trace_result);
        txSpeedView = findViewById(R.id.tv_kit_network_tx_speed);
        rxSpeedView = findViewById(R.id.tv_kit_network_rx_speed);
        closeButton.setOnClickListener(NetworkPanelToolView::onCloseClicked);
    }

    /**
     * If panel data is missing, the toast and removal are requested and setup stops before the
     * worker threads are started.
     */
    @Override
    public void onCreate(Context context) {
        // 仅当全局插件灌数据成功才继续执行（提前检查字段）
        if (KitDataManager.getInstance().getNaviPanelData() == null) {
            ToastUtil.show(getContext(), "初始化插件失败");
            DoKit.removeFloating(NetworkPanelToolView.class);
            return;
        }
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());

        // 工作子线程，用于定时更新网速
        HandlerThread updateSpeedTrd = new HandlerThread("updateSpeedTrd");
        // start() must come before getLooper(), which returns null for a thread that has not
        // started.
        updateSpeedTrd.start();
        speedHandler = new Handler(updateSpeedTrd.getLooper());

        // 工作子线程，用于执行traceRoute
        HandlerThread updateTraceTrd = new HandlerThread("updateTraceTrd");
        updateTraceTrd.start();
        traceHandler = new Handler(updateTraceTrd.getLooper());;
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // With a null parent, the root's XML layout params are not applied; size and position come
        // from initGarviraViewLayoutParams.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_network_panel, null);
    }

    /**
     * Static, so it can be bound as a method reference without an instance; it removes whichever
     * panel of this class is showing.
     */
    public static void onCloseClicked(View view) {

        DoKit.removeFloating(NetworkPanelToolView.class);
    }

    @Override
    public void onDestroy() {
        // Clearing the queues and quitting the loopers stops the self-reposting Runnable and ends
        // both worker threads; without it the 1-second loop would keep touching views after the
        // panel is gone.
        if (speedHandler != null) {
            speedHandler.removeCallbacksAndMessages(null);
            speedHandler.getLooper().quit();
        }
        if (traceHandler != null) {
            traceHandler.removeCallbacksAndMessages(null);
            traceHandler.getLooper().quit();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        // A null speedHandler means onCreate bailed out, so neither views nor the speed loop are
        // set up.
        if (speedHandler == null) {
            return;
        }
        initView();
        startSpeedUpdates();
    }

    // 启动定时更新网络速率辅助函数
    public final void startSpeedUpdates() {
        // Reposts itself, so one post keeps it running until onDestroy clears the queue and quits
        // the looper.
        Runnable genRunSpeed = new Runnable() {
            @Override
            public void run() {
                // 子线程：获取网速
                String rxSpeed = NetworkUtils.getDownloadSpeed(getHostContext(NetworkPanelToolView.this));
                String txSpeed = NetworkUtils.getUploadSpeed(getHostContext(NetworkPanelToolView.this));
                // Views may only be touched on the main thread, so the texts read here are handed
                // over.
                mainHandler.post(() -> {
                    // 主线程：显示网速
                    updateSpeedViews(rxSpeed, txSpeed);
                });
                // 每隔1秒执行一次，每次都会调用 run() 方法
                // Todo: 是否监控到app退出后停止
                speedHandler.postDelayed(this, 1000);
            }

            private void updateSpeedViews(String rxSpeedText, String txSpeedText) {
                rxSpeedView.setText(rxSpeedText);
                txSpeedView.setText(txSpeedText);
            }
        };
        speedHandler.post(genRunSpeed);
    }

    //先初始化两个callback实现目前traceroute结果的显示
    private void showTraceResult(final StringBuilder res) {
        // Locks res because trace tasks append to it under the same lock on the trace thread.
        synchronized (res) {
            traceResultView.setText(res.toString());
        }
    }

    private void showOffline() {
        traceResultView.setText("当前主机未联网!");
    }

    //辅助函数，traceroute子线程直接调用的耗时函数
    private void runTraceTask(String targetHost, StringBuffer tmp, final StringBuilder res) {
        try {
            // Blocks for the DNS lookup and throws if the name cannot be resolved.
            InetAddress inetAddress = InetAddress.getByName(targetHost);
            String iPv4 = inetAddress.getHostAddress();
            tmp.append("DNS解析结果: ").append(iPv4).append("\n");
            tmp.append("开始TCP连接测试... ").append("\n");
            // TCP连接
            tmp.append("Connect to host: ").append(iPv4).append("...\n");
            tmp.append(NetworkUtils.getPingReport(inetAddress)).append("\n");
            // traceRoute
            tmp.append("开始traceRoute...").append("\n");
            tmp.append(NetworkUtils.tracerouteHost(targetHost)).append("\n");
        } catch (Exception e) {
            tmp.append("域名解析错误!").append("\n");
        } finally {
            tmp.append("========================").append("\n");
            synchronized (res) {
                res.append(tmp.toString());
            }
            // Repaints the whole accumulated text, so the header and every finished host block
            // show in queue order.
            mainHandler.post(() -> showTraceResult(res));
        }
    }

    //辅助函数，查询trace结果并展示，每次查询一个地址(优先查询用户首选地址)
    public final void startTrace(String targetHost, final StringBuilder res) {
        // The first line is written on the calling thread before the task is queued.
        final StringBuffer tmp = new StringBuffer();
        tmp.append("开始解析: ").append(targetHost).append("\n");
        //TRACE请求子任务
        traceHandler.post(() -> runTraceTask(targetHost, tmp, res));
    }

    //网络诊断主函数
    public final void runNetworkDiagnosis() {
        final StringBuffer diagnosis = new StringBuffer();
        traceResultView.setText("");
        //1. 判断联网情况
        diagnosis.append("当前是否联网: ").append(NetworkUtils.isNetworkAvailable(context)).append("\n");
        // When offline, only the offline message appears; the header built so far is not shown and
        // nothing is traced.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            mainHandler.post(() -> showOffline());
            return;
        }
        //2. 判断网络类型，展示IP
        String netType = NetworkUtils.getNetworkTypeName(context);
        diagnosis.append("当前联网类型: ").append(netType).append("\n");
        String ipStr = "";
        String gateway = "";
        // WIFI fills both the IP and the gateway, MOBILE only the IP; any other type leaves the IP
        // empty and skips the gateway line.
        if ("WIFI".equals(netType)) {
            ipStr = NetworkUtils.getWifiIpAddress(context);
            gateway = NetworkUtils.getGatewayAddress(context);
        } else if ("MOBILE".equals(netType)) {
            ipStr = NetworkUtils.getLocalIpAddress();
        }
        diagnosis.append("本地IP: ").append(ipStr).append("\n");
        if (!TextUtils.isEmpty(gateway)) {
            diagnosis.append("本地网关: ").append(gateway).append("\n");
        }
        diagnosis.append("\n").append("================").append("\n");
        // The shared accumulator starts with the header, so every repaint shows the header first.
        final StringBuilder strTraceBothResult = new StringBuilder();
        strTraceBothResult.append(diagnosis.toString());
        //3. TRACE探测（用户地址 + 预置地址）
        //3.1 优先查询用户首选地址
        if (!TextUtils.isEmpty(urlEdit.getText().toString())) {
            startTrace(urlEdit.getText().toString(), strTraceBothResult);
        }

        //3.2 预置首选
        if (!targetHosts[0].equals(urlEdit.getText().toString())) {
            startTrace(targetHosts[0], strTraceBothResult);
        }

        //3.3 预置次选
        if (!targetHosts[1].equals(urlEdit.getText().toString())) {
            startTrace(targetHosts[1], strTraceBothResult);
        }

        // 记录网络探测结果
        TLog.e("NetworkPanelToolView", "updateTraceResult: strTraceBothResult=" + strTraceBothResult);
    }

    // trace事件响应函数
    private void onTraceClicked(View view) {
        // When ClickUtils.isSingleClick reports false, the click is ignored and no new diagnosis
        // is queued.
        if (!ClickUtils.isSingleClick()) {
            return;
        }
        // 发起网络检测
        runNetworkDiagnosis();
    }
}
