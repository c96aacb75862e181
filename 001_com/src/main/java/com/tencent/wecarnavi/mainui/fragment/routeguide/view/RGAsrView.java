/*
 * Connects the route-guidance screen to speech recognition. While the screen is resumed it
 * registers itself with the AsrManager singleton as record, voice, listen and state callback and
 * listens for one broadcast action; on pause it clears those callbacks and unregisters the
 * receiver. Its ASR queries and commands go straight to the presenter, and broadcasts carrying a
 * RECEIVER_TYPE code become presenter calls that show, hide or reset the voice view. onResume and
 * onPause must alternate, because the receiver stored on resume is the one unregistered on pause.
 */
package com.tencent.wecarnavi.mainui.fragment.routeguide.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.tencent.wecarnavi.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.callback.asr.RgViewCallback;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.presenter.RgPresenter;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

public class RGAsrView extends BaseRgView<RgPresenter> implements AsrManager.AsrStateCallback,
        AsrManager.AsrVoiceCallback, AsrManager.AsrRecordCallback, AsrManager.AsrListenCallback,
        RgViewCallback {

    private BroadcastReceiver receiver;

    RGAsrView(RgFragment host, View contentView) {
        super(host, contentView);
    }

    @Override
    protected void bindViews(View contentView) {

    }

    @Override
    protected void onResume() {
        // 绑定ASR回调
        AsrManager.getInstance().setCallback((AsrManager.AsrRecordCallback) this);
        // Each cast picks one setCallback overload; since this class implements all four callback
        // interfaces, an uncast this would be ambiguous.
        AsrManager.getInstance().setCallback((AsrManager.AsrVoiceCallback) this);
        AsrManager.getInstance().setCallback((AsrManager.AsrListenCallback) this);
        AsrManager.getInstance().setCallback((AsrManager.AsrStateCallback) this);

        // A new receiver is built on every resume and kept in the field that onPause unregisters.
        registerRgReceiver();
    }

    @Override
    protected void onPause() {
        // 解绑ASR回调
        AsrManager.getInstance().setCallback((AsrManager.AsrRecordCallback) null);
        // Casting null selects which overload gets cleared; a bare null would match all four and
        // not compile.
        AsrManager.getInstance().setCallback((AsrManager.AsrVoiceCallback) null);
        AsrManager.getInstance().setCallback((AsrManager.AsrListenCallback) null);
        AsrManager.getInstance().setCallback((AsrManager.AsrStateCallback) null);

        unRegisterRgReceiver();
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    /**
     * The RgViewCallback methods from here down keep no state and pass each call unchanged to the
     * presenter.
     */
    @Override
    public void setAsrEnabled(boolean isEnabled) {
        getPresenter().setAsrEnabled(isEnabled);
    }

    @Override
    public boolean isAsrRunning() {
        return getPresenter().isAsrRunning();
    }

    @Override
    public boolean isVoiceEnabled() {
        return getPresenter().isVoiceEnabled();
    }

    @Override
    public boolean isPlaying() {
        return getPresenter().isPlaying();
    }

    @Override
    public boolean isRecording() {
        return getPresenter().isRecording();
    }

    @Override
    public boolean isListening() {
        return getPresenter().isListening();
    }

    @Override
    public void cancelAsr() {
        getPresenter().cancelAsr();
    }

    @Override
    public void startAsr() {
        getPresenter().startAsr();
    }

    @Override
    public void stopAsr() {
        getPresenter().stopAsr();
    }

    private void registerRgReceiver() {
        // 只接收持有该权限的发送方的广播
        receiver = new BroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.wecarnavi.rg.view");
        // onReceive is dispatched through the scheduler given as the last argument.
        getContext().registerReceiver(receiver, filter, "com.tencent.wecarnavi.permission.RG_ACTION",
                new TaskExecutor());
    }

    private void unRegisterRgReceiver() {
        // Must follow registerRgReceiver; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        getContext().unregisterReceiver(receiver);
    }

    class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!intent.hasExtra("RECEIVER_TYPE")) {
                return;
            }
            // If the extra is present but not an int, the -1 default lands in the ignored default
            // branch.
            int type = intent.getIntExtra("RECEIVER_TYPE", -1);
            // Codes 1, 3 and 4 show the voice view with flag pairs (false,false), (false,true) and
            // (true,false); 2 hides it, 5 resets it, any other code does nothing.
            switch (type) {
                case 1:
                    getPresenter().showVoiceView(false,false);
                    break;
                case 3:
                    getPresenter().showVoiceView(false,true);
                    break;
                case 4:
                    getPresenter().showVoiceView(true,false);
                    break;
                case 2:
                    getPresenter().hideVoiceView();
                    break;
                case 5:
                    getPresenter().resetVoiceView();
                    break;
                default:
                    break;
            }
        }
    }
}
