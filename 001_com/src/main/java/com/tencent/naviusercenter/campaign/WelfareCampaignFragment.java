/*
 * Shows a welfare campaign card with a fixed title and a back button, and reports analytics events
 * when the fragment is created. onCreate sends a page-view event with no parameters, then a second
 * event carrying whether journey-track sync is on and a fixed report source. initView sizes the
 * card by orientation and wires the back button to onClick, which records the back operation and
 * leaves the page.
 */
package com.tencent.naviusercenter.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.naviusercenter.databinding.FragmentWelfareCampaignBinding;

import userassets.UserAssetsRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Welfare campaign UI.
 */
public class WelfareCampaignFragment extends BaseMVVMFragment<FragmentWelfareCampaignBinding>
        implements View.OnClickListener {
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void initView(View view) {
        if (isLandScape()) {
            // Landscape gets a wrap/match card and portrait a full-screen card, both without
            // default edge space and with the automatic shadow.
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        }
        // The title is a literal here, not a string resource.
        binding.titleLayout.titleText.setText("福利活动");
        binding.titleLayout.backButton.setOnClickListener(this);
    }

    @Override
    public FragmentWelfareCampaignBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Always passes false, so the binding never attaches its root to the container.
        return FragmentWelfareCampaignBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the single-click window for this tag are ignored.
        if (!AppUtils.isSingleClick(FRAGMENT_TAG)) {
            return;
        }
        if (view.getId() == binding.titleLayout.backButton.getId()){
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both events are sent with the same first argument, false, through the partner service.
        ServiceManager.getInstance().getPartnerService().onEventReport(
                false, "activity_page_view", new HashMap<>());

        // page_view事件追加当前轨迹同步开关上报
        Map<String, String> syncStatus = new HashMap<>();
        // The flag is read once here, so a later change to the sync setting is not reported until
        // the fragment is created again.
        syncStatus.put("sync_status", UserAssetsRepository.getInstance().isSyncJourneyTrack() ? "on" : "off");
        // The source value is fixed for every report sent from this page.
        syncStatus.put("report_source", "auto_detect");
        ServiceManager.getInstance().getPartnerService().onEventReport(
                false, "track_sync_status", syncStatus);
    }

    private static final String FRAGMENT_TAG = "WelfareCampaignFragment";
}
