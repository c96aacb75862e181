/*
 * Shows the detail panel for a team-trip destination over a map: name, address, distance, and
 * buttons for delete, replace, navigate and home. init inflates the layout, applies resources,
 * creates the TargetDetailPresenter and its model, wires the clicks, and then sets
 * orientation-specific padding. loadTarget registers the view with the presenter and fills the
 * panel; release unregisters it. The presenter reports results back as BaseMessages through
 * update(), which dismisses loading dialogs, shows toasts or refreshes text. Outcomes the host
 * must act on go out through TargetDetailViewListener.
 */
package com.tencent.wecarnavi.mainui.fragment.teamtrip.targetDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.util.LoadingDialogUtils;
import com.tencent.wecarnavi.navisdk.api.teamtrip.DeleteDestinationEvent;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanEvent;
import com.tencent.wecarnavi.navisdk.business.teamtrip.FleetPointManager.FleetPoint;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ZoomView;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.model.TargetModel;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.TargetDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.view.TargetViewObserver;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.Observable;

/**
 * 目的地详情View
 */
public class TargetDetailView extends LinearLayout implements View.OnClickListener, TargetViewObserver{

    private static final String tag = TargetDetailView.class.getSimpleName();

    private ViewGroup containerLayout;
    private ImageView backImage;
    private TextView titleText;
    private TextView subtitleText;

    private ViewGroup deleteButton;
    private ImageView deleteIcon;
    private TextView deleteText;

    private ViewGroup replaceButton;
    private ImageView replaceIcon;
    private TextView replaceText;

    private ViewGroup navigateButton;
    private ImageView navigateIcon;
    private TextView addressText;

    private ImageView homeButton;
    private ZoomView zoomView;
    private ScaleLevelView scaleLevelView;

    private TargetDetailPresenter presenter;
    private TargetDetailViewListener listener;

    /**
     * applyTheme applies whatever value this holds, and adjustLayout replaces it by orientation. A
     * later applyTheme therefore keeps the background chosen for the current orientation.
     */
    private int backgroundResId = 2130838470;

    public TargetDetailView(Context context) {
        this(context, null);
    }

    public TargetDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TargetDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The order matters: every later step uses views from bindViews, and adjustLayout calls the
     * presenter that setupListeners creates, so adjustLayout must come last.
     */
    private void init(Context context) {

        // 绑定子View
        bindViews();

        // 初始化样式
        applyTheme();

        // 配置监听
        setupListeners();

        // 适配
        adjustLayout();
    }

    private void bindViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns this, so the lookups below search this view.
        View rootView = LayoutInflater.from(getContext()).inflate(2130968838, this);

        containerLayout = (ViewGroup) rootView.findViewById(R.id.target_detail_container);
        backImage = (ImageView) rootView.findViewById(R.id.back_image);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text);

        deleteButton = (ViewGroup) rootView.findViewById(R.id.delete_button);
        deleteIcon = (ImageView) rootView.findViewById(R.id.delete_icon);
        deleteText = (TextView) rootView.findViewById(R.id.delete_text);

        replaceButton = (ViewGroup) rootView.findViewById(R.id.replace_button);
        replaceIcon = (ImageView) rootView.findViewById(R.id.replace_icon);
        replaceText = (TextView) rootView.findViewById(R.id.replace_text);

        navigateButton = (ViewGroup) rootView.findViewById(R.id.navigate_button);
        navigateIcon =  (ImageView) rootView.findViewById(R.id.navigate_icon);
        addressText = (TextView) rootView.findViewById(R.id.navigate_text);

        homeButton = (ImageView) rootView.findViewById(R.id.home_button);
        scaleLevelView = (ScaleLevelView) rootView.findViewById(R.id.sdk_common_sacle_level_view);
        zoomView = (ZoomView) rootView.findViewById(R.id.zoom_view);
    }

    /**
     * Sets skin resources on every bound view and the two map widgets. The navigate text set here
     * stays in place when loadTarget finds no distance text.
     */
    public void applyTheme() {
        FastUiUtils.setBackgroundRes(containerLayout, backgroundResId);
        FastUiUtils.setImageRes(backImage, R.drawable.floating_back);

        FastUiUtils.setTextRes(titleText, 2131558571);
        FastUiUtils.setTextRes(subtitleText, 2131558576);

        FastUiUtils.setBackgroundRes(deleteButton, R.drawable.n_common_new_ui_btn_selector);
        FastUiUtils.setTextColorRes(deleteText, R.drawable.n_common_new_ui_color_selector);
        FastUiUtils.setIconRes(deleteIcon, 2130839142);

        FastUiUtils.setBackgroundRes(replaceButton, R.drawable.n_common_new_ui_btn_selector);
        FastUiUtils.setTextColorRes(replaceText, R.drawable.n_common_new_ui_color_selector);
        FastUiUtils.setIconRes(replaceIcon, 2130839176);

        FastUiUtils.setBackgroundRes(navigateButton, R.drawable.n_common_new_ui_btn_blue_selector);
        FastUiUtils.setTextRes(addressText, 2131558854);
        FastUiUtils.setIconRes(navigateIcon, 2130839130);

        FastUiUtils.setIconRes(homeButton, R.drawable.sdk_maphome_ic_home);
        FastUiUtils.setBackgroundRes((View) homeButton, R.drawable.sdk_maphome_bg_selector);

        zoomView.updateSkin();
        scaleLevelView.updateSkin();
    }

    /**
     * 适配布局
     */
    public void adjustLayout() {
        // Portrait pads the panel at the bottom and gives the map a top inset. Landscape pads it
        // on the right and gives the map a left inset. Any other orientation value leaves padding,
        // background and map inset unchanged.
        int orientation = DensityUtil.getOrientation();

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            containerLayout.setPadding(0, 0, 0, FastUiUtils.getDimen(R.dimen.tp_8));

            backgroundResId = R.drawable.n_common_ui_bg_shadow_port;
            FastUiUtils.setBackgroundRes(containerLayout, backgroundResId);

            presenter.setMapPadding(0, FastUiUtils.getDimen(R.dimen.tp_296), 0, 0);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            containerLayout.setPadding(0, 0, FastUiUtils.getDimen(R.dimen.tp_8), 0);

            backgroundResId = 2130838470;
            FastUiUtils.setBackgroundRes(containerLayout, backgroundResId);

            presenter.setMapPadding(FastUiUtils.getDimen(R.dimen.tp_520), 0, 0, 0);
        }
    }

    /**
     * 配置监听
     */
    private void setupListeners() {
        // One presenter and model are created for each view instance. Every other presenter call
        // in this class depends on this having run.
        presenter = new TargetDetailPresenter();
        TargetModel model = new TargetModel();
        presenter.setModel(model);

        // 响应点击 事件
        backImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        navigateButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // 响应地图操作
        scaleLevelView.setMapView(presenter.getMapView());

        // 拦截触摸操作
        containerLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 加载目的地
     */
    public void loadTarget() {
        // Registration comes first so that this view receives presenter messages for the route and
        // camera actions that follow. release() undoes it.
        presenter.registerView(this);

        FleetPoint fleetPoint = presenter.getTarget();
        if (fleetPoint != null) {
            // update title & subTitle
            titleText.setText(fleetPoint.getName());
            subtitleText.setText(fleetPoint.getAddress());

            // update navigation button text
            String distanceText = DistanceUtil.getDistanceText(TNGeoLocationManager.getInstance().getLastValidLocation(),
                    new LatLng(fleetPoint.getLatitude(), fleetPoint.getLongitude()));
            // If the distance cannot be formatted, the button keeps the text set in applyTheme.
            if (!TextUtils.isEmpty(distanceText)) {
                addressText.setText(distanceText);
            }

            // show route
            presenter.showRoute();

            // move To
            presenter.moveTo(new LatLng(fleetPoint.getLatitude(), fleetPoint.getLongitude()));
        } else {
            // With no target there is nothing to show, so the host is asked to close the panel.
            onClose();
        }
    }

    public void onAttached() {

    }

    public void release() {
        presenter.unRegisterView(this);
    }

    /**
     * 设置接口监听
     */
    public void setTargetDetailViewListener(TargetDetailViewListener targetDetailViewListener) {
        listener = targetDetailViewListener;
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtils.isFastClick() returns true; otherwise it is
        // ignored. The view id chooses the action.
        if (ClickUtils.isFastClick()) {
            if (v.getId() == R.id.back_image) {
                // 关闭
                onClose();
            } else if (v.getId() == R.id.delete_button) {
                // 显示删除提示框
                showDeleteDialog();
            } else if (v.getId() == R.id.replace_button) {
                // 显示替换提示框
                showReplaceDialog();
            } else if (v.getId() == R.id.navigate_button) {
                // 开始导航至目的地
                startNavigation();
            } else if (v.getId() == R.id.home_button) {
                // 返回桌面
                goHome();
            }
        }
    }

    /**
     * 返回桌面
     */
    private void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required by Android when starting an activity from a context that may not be
        // an Activity.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(home);
    }

    private void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * 删除弹框对话框
     */
    private void showDeleteDialog() {
        // 获取对话框
        ConfirmDialog confirmDialog = ConfirmDialog.create(getContext());
        confirmDialog.setTitle(FastUiUtils.getString(R.string.n_team_trip_dialog_delete_target));
        confirmDialog.setContent(FastUiUtils.getString(R.string.n_team_trip_dialog_delete_target_text));
        confirmDialog.setFirstButton(FastUiUtils.getString(R.string.n_text_sure));
        confirmDialog.build();
        confirmDialog.setSecondButton(FastUiUtils.getString(R.string.n_text_cancel));

        // 监听回调
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClickFirstBtn(View view) {
                // 显示loading
                LoadingDialogUtils.show((Activity) getContext(),
                        FastUiUtils.getString(R.string.n_team_trip_delete_target_ing),
                        FastUiUtils.getFormattedString(2131231607, new Object[]{}),
                        FastUiUtils.getString(2131231646),
                        false);

                // 删除目的地
                presenter.deleteTarget();
            }

            @Override
            public void onClickSecondBtn(View view) {

            }
        });

        // 显示对话框
        confirmDialog.show();
    }

    /**
     * 替换目的地对话框
     */
    private void showReplaceDialog() {
        // 获取对话框
        ConfirmDialog confirmDialog = ConfirmDialog.create(getContext());
        confirmDialog.setTitle(FastUiUtils.getString(R.string.n_team_trip_dialog_replace_target));
        confirmDialog.setContent(FastUiUtils.getString(R.string.n_team_trip_dialog_delete_target_text));
        confirmDialog.setFirstButton(FastUiUtils.getString(R.string.n_text_sure));
        confirmDialog.build();
        confirmDialog.setSecondButton(FastUiUtils.getString(R.string.n_text_cancel));

        // 监听回调
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClickFirstBtn(View view) {
                // 替换目的地
                if (listener != null) {
                    // Replacing is left entirely to the host; this view does not change the target
                    // itself.
                    listener.onReplaceTarget();
                }
            }

            @Override
            public void onClickSecondBtn(View view) {

            }
        });

        // 显示对话框
        confirmDialog.show();
    }

    /**
     * 开始导航
     */
    private void startNavigation() {
        // The cancel listener calls presenter.cancelNavigation() if the user dismisses the loading
        // dialog. Otherwise it is dismissed when message 3 or 4 arrives.
        LoadingDialogUtils.showCancelable((Activity) getContext(),
                FastUiUtils.getString(R.string.routeplan_loading),
                "", "", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.cancelNavigation();
                    }
                });

        presenter.startNavigation();
    }

    /**
     * 通知已更新目的地
     */
    private void notifyTargetUpdated() {
        if (listener != null) {
            listener.onTargetUpdated();
        }
    }

    /**
     * 更新目的地信息
     */
    private void updateTargetInfo(FleetPoint fleetPoint) {
        // A null point means the destination is gone, so the host is told through onTargetEmpty
        // instead of the text being cleared.
        if (fleetPoint == null) {
            if (listener != null) {
                listener.onTargetEmpty();
            }
        } else {
            // update title & subTitle
            titleText.setText(fleetPoint.getName());
            subtitleText.setText(fleetPoint.getAddress());
        }
    }

    /**
     * 显示错误 Toast
     */
    private void showErrorToast() {
        // Any open loading dialog is closed first so the error toast is not left behind a spinner.
        LoadingDialogUtils.dismiss();

        ToastUtils.show(getContext(), FastUiUtils.getString(2131231404));
    }

    /**
     * 删除目的地成功
     */
    private void onDeleteDestinationSuccess(DeleteDestinationEvent event) {
        // Loading 关闭
        LoadingDialogUtils.dismiss();

        // 删除成功
        ToastUtils.show(getContext(),
                FastUiUtils.getString(R.string.n_team_trip_delete_destination_success));
    }

    /**
     * 删除目的地失败
     */
    private void onDeleteDestinationFailed(DeleteDestinationEvent event) {
        // Loading 关闭
        LoadingDialogUtils.dismiss();

        // 删除失败
        ToastUtils.show(getContext(), FastUiUtils.getString(2131231667));
    }

    /**
     * 路线完成
     */
    private void onRouteFinished(RoutePlanEvent event) {
        // Only success is forwarded to the host; a route error (onRouteError) just closes the
        // loading dialog.
        LoadingDialogUtils.dismiss();

        if (listener != null) {
            listener.onRoutePlanSuccess();
        }
    }

    /**
     * 路线失败
     */
    private void onRouteError(RoutePlanEvent event) {
        LoadingDialogUtils.dismiss();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Messages are handled by type: -4 error toast, -3 target info refresh, -1 target updated,
        // 1 and 2 delete result, 3 and 4 route result. Other types are ignored, as is any arg that
        // is not a BaseMessages.
        if (arg != null && (arg instanceof BaseMessages)) {
            try {
                BaseMessages msg = (BaseMessages) arg;

                switch (msg.type) {
                    case -4:
                        showErrorToast();
                        break;
                    case -3:
                        // A null data value reaches updateTargetInfo as null, which triggers
                        // onTargetEmpty.
                        FleetPoint fleetPoint = (FleetPoint)msg.data;
                        if (fleetPoint != null) {
                            updateTargetInfo(fleetPoint);
                        } else {
                            updateTargetInfo(null);
                        }
                        break;
                    case -1:
                        notifyTargetUpdated();
                        break;
                    case 1:
                        onDeleteDestinationSuccess((DeleteDestinationEvent) msg.data);
                        break;
                    case 2:
                        onDeleteDestinationFailed((DeleteDestinationEvent) msg.data);
                        break;
                    case 3:
                        onRouteFinished((RoutePlanEvent) msg.data);
                        break;
                    case 4:
                        onRouteError((RoutePlanEvent) msg.data);
                        break;
                    default:
                        break;
                }
            } catch (ClassCastException exception) {
                // Data of an unexpected class for its message type is logged and skipped rather
                // than crashing the observer callback.
                LogUtils2.logFormat(tag, "update classCastException:" + exception, new Object[0]);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

}
