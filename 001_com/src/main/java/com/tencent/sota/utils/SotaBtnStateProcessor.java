/*
 * Binds a status TextView, plus an optional red-dot view and progress view, to the update state
 * held by SotaUpdateManager. init registers a click listener on the text view and two callbacks
 * with the manager; onDestroy removes the same three. State notifications look up a SotaStateBean
 * table built in the constructor to set the text, the selected and enabled flags, and red-dot
 * visibility. Progress callbacks show the progress view and a percentage. Clicks, debounced at 500
 * ms, branch on the manager's current state to start a check or open a download or install
 * reminder.
 */
package com.tencent.sota.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.sota.ISotaStateListener;
import com.tencent.sota.R;
import com.tencent.sota.SotaUpdateManager;
import com.tencent.sota.download.ISotaDownloadProgressListener;
import com.tencent.sota.utils.log.SotaLogUtil;
import component.DestroyableComponent;

import java.util.Locale;
import java.util.Map;

/**
 * 检测按钮状态显示和事件处理器
 */
@SuppressWarnings("unused")
public class SotaBtnStateProcessor implements DestroyableComponent {
    /**
     * Used to resolve every string in the state table and error toasts, and to show toasts.
     */
    public final Context context;
    public final TextView stateTextView;
    public final View redDotView;
    public final View progressView;
    /**
     * When true, the progress text gets three leading spaces.
     */
    public boolean showPercent;
    /**
     * Time of the last accepted click in milliseconds; ignored clicks do not update it, so
     * repeated taps cannot stretch the blocking window.
     */
    public long lastClickTime;
    /**
     * Created before the constructor body runs, but it reads mStateBeanMap only when called, which
     * is after init has registered it.
     */
    public final ISotaStateListener stateListener = new StateChangeListener();

    /**
     * 按钮状态
     */
    @Keep
    public final static class SotaStateBean {
        /**
         * Holds a View visibility constant, passed straight to setVisibility on the red dot.
         */
        int redDotVisibility;
        String stateString;
        boolean stateSelected;
        boolean stateEnable;

        public SotaStateBean(int redDotVisibility, String stateString, boolean stateSelected, boolean stateEnable) {
            this.redDotVisibility = redDotVisibility;
            this.stateString = stateString;
            this.stateSelected = stateSelected;
            this.stateEnable = stateEnable;
        }
    }

    /**
     * 按钮状态配置表
     */
    @Keep
    protected final Map<Integer, SotaStateBean> mStateBeanMap;


    /**
     * 进度更新监听
     */
    public final ISotaDownloadProgressListener downloadProgressListener = new DownloadProgressListener();

    public class DownloadProgressListener implements ISotaDownloadProgressListener {

        /**
         * Progress is formatted as an integer with a literal percent sign: 42 gives "42%", or "
         * 42%" when showPercent is true. The text view is marked selected while downloading.
         */
        @Override
        public void onProgressChange(int progress) {
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
            stateTextView.setSelected(true);
            stateTextView.setText(String.format(
                    Locale.CHINESE, showPercent ? "   %d%%" : "%d%%", progress));
        }

        @Override
        public void onDownloadFailed(int errorCode, String errorMsg) {
            SotaLogUtil.d("SOTA_TAES", "onDownloadFailed: code:" + errorCode + " msg:" + errorMsg);
            // Each listed error code shows one toast; codes not listed are only logged.
            switch (errorCode) {
                case 5031: {
                    showToast(context.getString(R.string.Prompt_Insufficient_space_left_in_SDcard));
                    break;
                }
                case 5033:
                    showToast(context.getString(R.string.Prompt_File_verification_failed));
                    break;
                case 5035:
                    // fall through
                case 5036:
                    showToast(context.getString(R.string.Prompt_File_exception_automatic_retry_downloading));
                    break;
                case 5030:
                    // fall through
                case 5032:
                    showToast(context.getString(R.string.Prompt_Download_error_please_check_the_network));
                    break;
                case 5034:
                    showToast(context.getString(R.string.Prompt_The_network_is_abnormal_Please_check_the_network));
                    break;
                case 5037:
                    showToast(context.getString(R.string.Prompt_Synthesis_Failed_Download_the_whole_package));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新按钮状态
     */
    public class StateChangeListener implements ISotaStateListener {

        @Override
        public void onSotaStateNotify(int state) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            // A state with no entry in the table, such as 8, yields null here.
            final SotaStateBean stateBean = mStateBeanMap.get(state);
            if (stateBean != null) {
                if (redDotView != null) {
                    redDotView.setVisibility(stateBean.redDotVisibility);
                }
                stateTextView.setText(stateBean.stateString);
                stateTextView.setSelected(stateBean.stateSelected);
                stateTextView.setEnabled(stateBean.stateEnable);
            } else {
                SotaLogUtil.d("SOTA_TAES", "AboutSotaStateCallBack.onSotaStateNotify: state err: " + state);
            }
        }
    }

    /**
     * 点击事件
     */
    public final View.OnClickListener clickListener = new AboutViewOnClickListener();

    /**
     * 点击事件
     */
    @Keep
    public class AboutViewOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            if (lastClickTime > currentTimeMillis - 500) {
                SotaLogUtil.d("SOTA_TAES", "AboutViewOnClickListener.onClick: ignore double click");
                return;
            }
            lastClickTime = currentTimeMillis;
            sotaEventProcessor();
        }
    }

    /**
     * 构造函数
     *
     * @param stateTextView 更新状态的文本框，不能为空
     * @param redDotView    小红点图标
     * @param progressView  更新进度条
     * @param context       Android上下文
     */
    @Keep
    public SotaBtnStateProcessor(@NonNull TextView stateTextView,
                                 @Nullable View redDotView,
                                 @Nullable View progressView,
                                 @NonNull Context context) {
        // Defaults showPercent to true, so progress text gets the leading spaces.
        this(stateTextView, redDotView, progressView, context, true);
    }

    /**
     * 构造函数
     *
     * @param stateTextView 更新状态的文本框，不能为空
     * @param redDotView    小红点图标
     * @param progressView  更新进度条
     * @param context       Android上下文
     * @param showPercent   下载进度百分比前是否加空格
     */
    @Keep
    public SotaBtnStateProcessor(@NonNull TextView stateTextView,
                                 @Nullable View redDotView,
                                 @Nullable View progressView,
                                 @NonNull Context context,
                                 boolean showPercent) {
        super();
        this.stateTextView = stateTextView;
        this.redDotView = redDotView;
        this.progressView = progressView;
        this.context = context;
        this.showPercent = showPercent;

        // Maps each state code to how the button looks. States 5 and 14 share the installation
        // text, and 9 and 11 share the retry-installation text. Entries with stateEnable false
        // keep the text view unclickable while that state lasts.
        mStateBeanMap = new ArrayMap<>(16);
        mStateBeanMap.put(-1,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_Network_Anomaly), true, true));
        mStateBeanMap.put(0,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_Detect_Updates), false, true));
        mStateBeanMap.put(1,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_Detecting_Updat), false, false));
        mStateBeanMap.put(3,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_No_Updates), false, true));
        mStateBeanMap.put(2,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_New_Update), true, true));
        mStateBeanMap.put(4,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_Downloading), false, false));
        mStateBeanMap.put(6,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_Retry_Download), true, true));
        mStateBeanMap.put(5,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_New_Version_Installation), true, true));
        mStateBeanMap.put(12,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_Synthesizing_Package), false, false));
        mStateBeanMap.put(13,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_Synthesis_Failed), false, false));
        mStateBeanMap.put(15,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_Checking_Package), false, false));
        mStateBeanMap.put(14,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_New_Version_Installation), true, true));
        mStateBeanMap.put(7,
                new SotaStateBean(View.GONE, context.getString(R.string.Prompt_Installing_Packages), false, false));
        mStateBeanMap.put(11,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_Retry_Installation), true, true));
        mStateBeanMap.put(9,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_Retry_Installation), true, true));
        mStateBeanMap.put(10,
                new SotaStateBean(View.VISIBLE, context.getString(R.string.Prompt_Installation_Succeeded), false, true));
    }

    /**
     * 检查更新按钮处理
     */
    @Keep
    public void sotaEventProcessor() {
        // Reads the manager's state at click time rather than the last notified state, so the
        // action matches the manager even if a notification is still pending.
        switch (SotaUpdateManager.getInstance().getCurrentState()) {
            case 10:
                // next
            case 3:
                // next
            case -1:
                // Disabling first blocks further clicks until a state notification sets the
                // enabled flag from the table again.
                stateTextView.setEnabled(false);
                SotaUpdateManager.getInstance().checkUpdateSkipSafeChecker();
                break;
            case 0: {
                showToast(context.getString(R.string.Prompt_Initializing_please_wait));
                break;
            }
            case 2:
                // fall through
            case 6:
                SotaUpdateManager.getInstance().showDownloadReminderSkipSafeChecker();
                break;
            // While the state is 4 a click does nothing; progress keeps arriving through
            // DownloadProgressListener.
            case 4: {
                break;
            }
            case 5:
                // fall through
            case 14:
                // fall through
            case 9:
                SotaUpdateManager.getInstance().showInstallReminderSkipSafeChecker();
                break;
            case 11: {
                SotaUpdateManager.getInstance().showInstallReminderSkipSafeChecker();
                break;
            }
            // States without a case, such as 1, 7, 12, 13 and 15, ignore the click.
            default:
        }
    }

    /**
     * 显示Toast
     *
     * @param msg toast消息
     */
    @Keep
    public void showToast(String msg) {
        Toast
                .makeText(context, msg, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * 初始化
     */
    @Keep
    public void init() {
        // Call once after construction; until then no click, state or progress updates reach the
        // views.
        stateTextView.setOnClickListener(clickListener);
        SotaUpdateManager.getInstance().addDownloadProgressListener(downloadProgressListener);
        SotaUpdateManager.getInstance().addStateCallBack(stateListener);
    }

    /**
     * 销毁
     */
    @Keep
    @Override
    public void onDestroy() {
        // The registered listeners are inner-class instances that hold this processor, and through
        // it its context and views, so this must be called to remove them from the manager.
        SotaUpdateManager.getInstance().removeStateCallBack(stateListener);
        SotaUpdateManager.getInstance().removeDownloadProgressListener(downloadProgressListener);
        stateTextView.setOnClickListener(null);
    }
}
