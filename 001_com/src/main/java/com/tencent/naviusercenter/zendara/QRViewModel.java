/*
 * Drives a QR-code screen and its step guide for team scenes. setupGuide must run first: it stores
 * the scene and plan id and, for scene 3 or for scenes 4 and 5, names the guide resource and the
 * step suffixes handed to the base class. refreshQRCode then requests a code, going through an
 * invite-code lookup for scenes 4 and 5. Results and failures are posted to mQrLiveData, and each
 * successful code schedules an expiry error that fires only if no newer code has arrived since.
 */
package com.tencent.naviusercenter.zendara;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.base.BaseGuideResourceViewModel;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.usercenter.callback.GenerateQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.InviteCodeCallback;
import com.tencent.tsdm.usercenter.group.InviteCodeRsp;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeInfo;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeRsp;

import app.zendara.ZendaRaModel;

import userassets.UserLoginRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import login.LoginResult;

public class QRViewModel extends BaseGuideResourceViewModel {
    /**
     * Handed to the base class through getResultLiveData.
     */
    public final MutableLiveData<Resource<List<String>>> mStepsLiveData = new MutableLiveData<>();
    /**
     * Holds loading, the QR payload on success, or an error with code 1 when a request fails or
     * code 2 when the code has expired.
     */
    public MutableLiveData<Resource<LoginResult>> mQrLiveData = new MutableLiveData<>();
    public String mResName;
    /**
     * Filled by setupGuide; stays empty for scenes other than 3, 4 and 5.
     */
    public final List<String> mStepNames = new ArrayList<>();
    public int mScene;
    public long mPlanId;
    /**
     * Counts the codes issued; each expiry task keeps the serial it was scheduled with and fires
     * only if that serial is still the latest.
     */
    private final AtomicInteger mQrCodeSerial = new AtomicInteger();

    @Override
    public MutableLiveData<Resource<List<String>>> getResultLiveData() {
        return mStepsLiveData;
    }

    @Override
    public String getResourceName() {
        return mResName;
    }

    @Override
    public List<String> getResourceSuffixes() {
        return mStepNames;
    }

    /**
     * Builds the request from the scene, the current user's id and mPlanId; an empty or null
     * inviteCode leaves that field unset.
     */
    public final void requestQRCode(String inviteCode) {
        GenerateQRCodeReq request = new GenerateQRCodeReq();
        request.scene = mScene;
        GenerateQRCodeInfo generateQRCodeInfo = new GenerateQRCodeInfo();
        generateQRCodeInfo.userId = String.valueOf(UserLoginRepository.getInstance().getUserAccountInfo().userId);
        generateQRCodeInfo.planId = String.valueOf(mPlanId);
        if (!TextUtils.isEmpty(inviteCode)) {
            generateQRCodeInfo.inviteCode = inviteCode;
        }
        request.info = generateQRCodeInfo;
        TLog.d("QRViewModel", "requestQRCode =" + request);
        UserLoginRepository.getInstance().generateQRCode(request, new GenerateQRCodeCallback() {
            @Override
            public void onQRCodeResult(ReturnMessage returnMessage,
                                       GenerateQRCodeRsp data) {
                TLog.d("QRViewModel", "OnQRCodeResult =" + returnMessage.errorCode + " " + returnMessage.message + " " + data);

                // Both the call's error code and the response's own errCode must be 0.
                if (data != null && returnMessage.errorCode == 0 && data.errCode == 0) {
                    // 二维码到期后通知过期
                    final int serial = mQrCodeSerial.incrementAndGet();
                    // The delay is computed in long, so large expireSeconds values don't overflow
                    // int.
                    ThreadPool.runHighTaskDelay(() -> {
                        if (serial == mQrCodeSerial.get()) {
                            postQRCodeExpired();
                        }
                    }, data.expireSeconds * 1000L);
                    mQrLiveData.postValue(Resource.success(new LoginResult(0, data.output)));
                } else {
                    mQrLiveData.postValue(Resource.error(new ScoutError(1, ContextHolder.getContext().getString(R.string.get_qr_code_err_tips))));

                }
            }

            private void postQRCodeExpired() {
                mQrLiveData.postValue(Resource.error(new ScoutError(2, "二维码已过期")));
            }
        });
    }

    /**
     * refreshQRCode passes mPlanId as groupId for scenes 4 and 5.
     */
    public final void requestInviteCode(long groupId) {

        ZendaRaModel.getInstance().requestInviteCode(groupId, new InviteCodeCallback() {

            @Override
            public void onInviteCodeResult(ReturnMessage msg, InviteCodeRsp inviteCodeRsp) {
                TLog.d("QRViewModel", "onInviteCodeResult =" + inviteCodeRsp);
                // Only a non-null message and response, both with code 0, go on to the QR request
                // with the returned invite code; any other result posts the same error 1 as a
                // failed QR request.
                if (msg != null && msg.errorCode == 0 && inviteCodeRsp != null && inviteCodeRsp.code == 0) {
                    requestQRCode(inviteCodeRsp.data.inviteCode);
                } else {
                    mQrLiveData.postValue(Resource.error(new ScoutError(1, ContextHolder.getContext().getString(R.string.get_qr_code_err_tips))));
                }
            }

        });
    }

    public void refreshQRCode() {
        // Uses setValue, so it must be called on the main thread; the callbacks later post with
        // postValue.
        mQrLiveData.setValue(Resource.loading());
        // Scenes 4 and 5 need an invite code before the QR request.
        if (mScene == 4 || mScene == 5) {
            requestInviteCode(mPlanId);
        } else {
            requestQRCode("");
        }
    }

    public MutableLiveData<Resource<LoginResult>> getQRCodeLiveData() {
        return mQrLiveData;
    }

    public void setupGuide(int scene, long planId) {
        // Only stores the parameters and shows loading; no request is sent until refreshQRCode.
        mQrLiveData.setValue(Resource.loading());
        this.mScene = scene;
        this.mPlanId = planId;
        // Scene 3 uses a two-step guide, while scenes 4 and 5 share one resource with a single
        // step; any other scene leaves the name and steps untouched.
        if (scene == 3) {
            mResName = "team_meet_guide_res";
            mStepNames.add("step_1");
            mStepNames.add("step_2");
        } else if (scene == 4 || scene == 5) {
            mResName = "team_meet_guide_share_res";
            mStepNames.add("step_1");
        }
    }
}
