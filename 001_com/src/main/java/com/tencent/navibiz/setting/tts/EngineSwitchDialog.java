/*
 * Shows a two-option dialog for choosing between the XF_HD and ZHIPING_CLASSIC speech engines.
 * onCreate binds the views and reads the stored engine code from the TTS manager into
 * currentEngineType. It then paints both rows through updateEngineViews before wiring the click
 * handlers. Tapping the option that is already selected just dismisses; tapping the other one
 * reports it to the registered listener, if there is one, and then dismisses. The dialog does not
 * store the choice itself or repaint after a click, so acting on a switch is left to the listener.
 */
package com.tencent.navibiz.setting.tts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;

import app.skin3.ResourceUtils2;

/**
 * 引擎切换弹窗
 * <p>
 * 若已有保存的选择（如XF_HD），弹窗打开时直接显示之前选中的引擎，
 * 不做强制重置。用户在弹窗中重新选择后通过监听回调通知。
 */
public class EngineSwitchDialog extends BaseDialog {

    private static final String TAG = "EngineSwitchDialog";

    /**
     * The option rows and their child views are all null until onCreate assigns them, so
     * updateEngineViews must not run before onCreate.
     */
    public LinearLayout hdOptionLayout;
    public LinearLayout classicOptionLayout;
    public ImageView hdCheckIcon;
    public ImageView classicCheckIcon;
    public ImageView closeIcon;
    public TextView hdBadge;
    public TextView classicBadge;
    public TextView hdTitle;
    public TextView hdSubtitle;
    public TextView classicTitle;
    public TextView classicSubtitle;

    /**
     * Holds the selection shown when the dialog opened; it is set only in onCreate, and both
     * option handlers compare against it to decide whether a tap is a change.
     */
    public TtsEngineType currentEngineType;
    /**
     * Optional; while it is null, tapping the other option only dismisses the dialog and the
     * change is not reported.
     */
    public OnEngineSelectedListener onEngineSelectedListener;

    public interface OnEngineSelectedListener {
        void onEngineSelected(TtsEngineType engineType);
    }

    public EngineSwitchDialog(Context context) {
        super(context);
    }

    /**
     * The handlers read this field at click time, so it only has to be set before the user taps an
     * option.
     */
    public void setOnEngineSelectedListener(OnEngineSelectedListener listener) {
        this.onEngineSelectedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_engine_switch);

        // 初始化视图
        hdOptionLayout = findViewById(R.id.ll_engine_hd);
        classicOptionLayout = findViewById(R.id.ll_engine_classic);
        hdCheckIcon = findViewById(R.id.iv_engine_hd_check);
        classicCheckIcon = findViewById(R.id.iv_engine_classic_check);
        closeIcon = findViewById(R.id.iv_engine_close);
        hdBadge = findViewById(R.id.tv_engine_hd_badge);
        classicBadge = findViewById(R.id.tv_engine_classic_badge);
        hdTitle = findViewById(R.id.tv_engine_hd_title);
        hdSubtitle = findViewById(R.id.tv_engine_hd_subtitle);
        classicTitle = findViewById(R.id.tv_engine_classic_title);
        classicSubtitle = findViewById(R.id.tv_engine_classic_subtitle);

        // 以当前已保存的引擎选择为打开时的初始值，不做强制重置。
        currentEngineType = getSavedEngineType();
        // Must come after every findViewById above, because updateEngineViews writes to each of
        // those views.
        updateEngineViews();

        // 关闭按钮
        closeIcon.setOnClickListener(this::onCloseClicked);

        // 超清引擎选项：已选中直接关闭，不触发切换
        hdOptionLayout.setOnClickListener(this::onHdOptionClicked);

        // 经典引擎选项：已选中直接关闭，不触发切换
        classicOptionLayout.setOnClickListener(this::onClassicOptionClicked);
    }

    /**
     * 读取已保存的引擎类型（TtsManager）。
     * XF_HD 返回 XF_HD，其他默认返回经典(ZHIPING_CLASSIC)。
     */
    public final TtsEngineType getSavedEngineType() {
        // The manager returns an int code, and only an exact match with XF_HD's value counts, so
        // any other code, including an unknown one, maps to classic.
        int savedEngineTypeValue = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
        if (savedEngineTypeValue == TtsEngineType.XF_HD.getValue()) {
            return TtsEngineType.XF_HD;
        }
        return TtsEngineType.ZHIPING_CLASSIC;
    }

    /**
     * Paints the two rows as a radio pair based on currentEngineType. The selected row gets the
     * checked icon, the selected background, a visible badge and highlight text, and the other row
     * gets the opposite. Any value other than XF_HD, including null, renders as classic selected.
     */
    public final void updateEngineViews() {
        // Both colours are resolved once per call and shared by whichever branch runs.
        int mainHighlightColor = ResourceUtils2.getColor(R.color.text_main_highlight);
        int mainMinorColor = ResourceUtils2.getColor(R.color.text_main_minor);

        if (currentEngineType == TtsEngineType.XF_HD) {
            // 超清选中
            hdCheckIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_engine_radio_checked));
            classicCheckIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_engine_radio_unchecked));
            hdOptionLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_engine_option_selected));
            classicOptionLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_engine_option_unselected));
            hdBadge.setVisibility(View.VISIBLE);
            classicBadge.setVisibility(View.GONE);
            hdTitle.setTextColor(mainHighlightColor);
            hdSubtitle.setTextColor(mainHighlightColor);
            classicTitle.setTextColor(mainMinorColor);
            classicSubtitle.setTextColor(mainMinorColor);
        } else {
            // 经典选中
            hdCheckIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_engine_radio_unchecked));
            classicCheckIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_engine_radio_checked));
            hdOptionLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_engine_option_unselected));
            classicOptionLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_engine_option_selected));
            hdBadge.setVisibility(View.GONE);
            classicBadge.setVisibility(View.VISIBLE);
            hdTitle.setTextColor(mainMinorColor);
            hdSubtitle.setTextColor(mainMinorColor);
            classicTitle.setTextColor(mainHighlightColor);
            classicSubtitle.setTextColor(mainHighlightColor);
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onHdOptionClicked(View v) {
        // Compares against the value read when the dialog opened, not a fresh read from the
        // manager.
        if (currentEngineType == TtsEngineType.XF_HD) {
            // 已经是超清，关闭弹窗
            dismiss();
            return;
        }
        TLog.d(TAG, "onCreate: select XF_HD engine");
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (onEngineSelectedListener != null) {
            onEngineSelectedListener.onEngineSelected(TtsEngineType.XF_HD);
        }
        dismiss();
    }

    private void onClassicOptionClicked(View v) {
        // As with the XF_HD row, only a tap on the row not already selected reaches the listener.
        if (currentEngineType == TtsEngineType.ZHIPING_CLASSIC) {
            // 已经是经典，关闭弹窗
            dismiss();
            return;
        }
        TLog.d(TAG, "onCreate: select ZHIPING_CLASSIC engine");
        if (onEngineSelectedListener != null) {
            onEngineSelectedListener.onEngineSelected(TtsEngineType.ZHIPING_CLASSIC);
        }
        dismiss();
    }

}
