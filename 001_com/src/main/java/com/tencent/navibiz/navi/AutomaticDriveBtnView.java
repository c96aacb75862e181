/*
 * Hosts a widget, inflated from R.layout.view_automatic_drive_btn, with a speed readout in an ACC
 * container and a clickable NOA container. Guidance data and resets are passed to a presenter that
 * is constructed with this view. The overridden show and hide methods post their visibility
 * changes through ThreadPool.runUITask rather than touching views directly, and the panel methods
 * rely on the fields that initView looks up. A tap on the NOA container is forwarded to
 * NaviEventManager.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import navi.biz.NaviEventManager;

public class AutomaticDriveBtnView extends BaseView implements RaldeTroApi.TAG, View.OnClickListener {

    public TextView speedText;
    public ConstraintLayout accContainer;
    public ConstraintLayout noaContainer;
    /**
     * Built with this view as soon as BaseView's constructor returns; updateGuide and resetView
     * forward to it.
     */
    public RaldeTroApi.Presenter presenter = new MapView2(this);

    public AutomaticDriveBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hideAccContainer() {
        accContainer.setVisibility(GONE);
    }

    private void hideNoaContainer() {
        noaContainer.setVisibility(GONE);
    }

    private void hideView() {
        hide();
    }

    private void showAccContainer() {
        accContainer.setVisibility(VISIBLE);
    }

    private void showNoaContainer() {
        noaContainer.setVisibility(VISIBLE);
    }

    public void showView() {
        show();
    }

    /**
     * Parses the text currently shown and skips setText when it already equals speed; for example,
     * showing "60" and receiving 60 does nothing.
     */
    private void setSpeedValue(int speed) {
        if (NumberParseUtil.safeParseInt(speedText.getText().toString()) == speed) {
            return;
        }
        speedText.setText(speed + "");
    }

    @Override
    public void showNoaPanel() {
        ThreadPool.runUITask(this::showNoaContainer);
    }

    @Override
    public void hideNoaPanel() {
        ThreadPool.runUITask(this::hideNoaContainer);
    }

    public void updateGuide(int naviStatus, int navLightStatus, int tbtIconResId, int activeRouteIndex,
                            int routeToken) {
        presenter.update(naviStatus, navLightStatus, tbtIconResId, activeRouteIndex, routeToken);
    }

    /**
     * Hides the widget through a posted UI task, then resets the presenter.
     */
    public void resetView() {
        hideWidget();
        presenter.reset();
    }

    /**
     * Posts the update to the UI thread through ThreadPool.runUITask, because setSpeedValue reads
     * and writes speedText.
     */
    public void postSpeedValue(int speed) {
        ThreadPool.runUITask(() -> setSpeedValue(speed));
    }

    @Override
    public void initView() {
        // The show and hide panel tasks dereference these containers, so the lookups must complete
        // before any of those tasks run.
        speedText = findViewById(R.id.tv_acc_speed);
        accContainer = findViewById(R.id.cl_acc_container);
        noaContainer = findViewById(R.id.cl_noa_container);
        // Only the NOA container has this view as its click listener, and onClick matches on its
        // id.
        noaContainer.setOnClickListener(this);
    }

    @Override
    public void hideAccPanel() {
        ThreadPool.runUITask(this::hideAccContainer);
    }

    @Override
    public int getLayout() {
        return R.layout.view_automatic_drive_btn;
    }

    @Override
    public ViewGroup getRoot() {
        return findViewById(R.id.automatic_drive_layout);
    }

    /**
     * A fixed height of 110 dp converted to pixels, independent of the layout's measured height.
     */
    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_110);
    }

    @Override
    public void showAccPanel() {
        ThreadPool.runUITask(this::showAccContainer);
    }

    @Override
    public void hideWidget() {
        // Posts hideView, which calls the inherited hide on the UI thread.
        ThreadPool.runUITask(this::hideView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_noa_container) {
            NaviEventManager.getInstance().notifyNoaBtnClick();
        }
    }

    @Override
    public void showWidget() {
        ThreadPool.runUITask(this::showView);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Together with the three flags below, this opts both showing and hiding into alpha and height
     * animation.
     */
    @Override
    public boolean shouldAnimateAlphaOnHide() {
        return true;
    }

    @Override
    public boolean shouldAnimateAlphaOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateHeightOnHide() {
        return true;
    }

    @Override
    public boolean shouldAnimateHeightOnShow() {
        return true;
    }

}
