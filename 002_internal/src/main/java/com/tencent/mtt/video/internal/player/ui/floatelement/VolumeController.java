/*
 * Adjusts the system music volume from player gestures and shows the related float tips. At
 * construction it reads the stream's current level into volumePercent. Drag distances are handed
 * to VolumeGestureTask on BackgroundExecutor. setVolumePercent writes the chosen level to
 * AudioManager, then posts a VolumeApplyTask with the mute flag and percent to the main-thread
 * handler. Tip dialogs are created lazily from the player's activity context: one VolumeDialog is
 * reused, while each showTip replaces the previous TipDialog.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

public class VolumeController implements DialogInterface.OnDismissListener{
    /**
     * Bound to the main looper, so posted tasks and delayed messages run on the UI thread
     * whichever thread posts them.
     */
    Handler handler = new VolumeHandler(VolumeController.this, Looper.getMainLooper());

    private Context context;

    AudioManager audioManager;
    VolumeDialog volumeDialog;
    private TipDialog tipDialog;

    protected int volumePercent;     //音量百分比

    int screenShortSide;
    private int screenLongSide;
    protected float pixelToPercent;  //每个像素代表多少的音量

    boolean gestureActive = false;

    public static final String className = VolumeController.class.getName();

    PlayerController playerUi;

    public VolumeController(PlayerController playerUi, Context context) {
        this.context = context;
        this.playerUi = playerUi;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        initScreenMetrics();
    }

    /**
     * 根据y轴的移动距离变换  系统 声音
     */
    private void changeVolumeFromGesture(float y) {
        LogUtils.d("taoyong", "changeVolumnFromGesture distanceY:" + y);
        BackgroundExecutor.getInstance().execute(new VolumeGestureTask(VolumeController.this, y));
    }

    /**
     * 初始化
     */
    private void initScreenMetrics() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int width = wm.getDefaultDisplay().getWidth();
        final int height = wm.getDefaultDisplay().getHeight();
        screenLongSide = Math.max(width, height);
        screenShortSide = Math.min(width, height);
        // After this swap screenLongSide holds the smaller display dimension. For 1080x1920 it
        // holds 1080, so pixelToPercent becomes 100 / 1080, about 0.093 percent per pixel.
        if (screenShortSide < screenLongSide) {
            int previousShortSide = screenShortSide;
            screenShortSide = screenLongSide;
            screenLongSide = previousShortSide;
        }

        // A zero side falls back to 0.125 percent per pixel.
        if (screenLongSide != 0) {
            pixelToPercent = 100.00f / (screenLongSide);
        } else {
            pixelToPercent = 0.125f;
        }


        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Uses integer math, e.g. level 7 of 15 gives 46; a stream reporting a maximum of 0 starts
        // at 50.
        if (maxVolume != 0) {
            volumePercent = (currentVolume * 100 / maxVolume);
        } else {
            volumePercent = 50;
        }

    }

    /**
     * 计算声音条距底部的位置
     */
    public void computeDialogOffset() {
        final int width = playerUi.getPlayerWidth();
        final int height = playerUi.getPlayerHeight();
        if (width < height) {
            // Portrait uses 18% of the player height rounded up, e.g. 1920 gives 346; landscape
            // uses a fixed dimension.
            int offset = (int) Math.ceil(playerUi.getPlayerHeight() * 0.18);
        } else {
            int offset = ResourceUtils.getDimension("video_dp_80");
        }
    }

    public void adjustVolumeByDistance(float dist) {
        BackgroundExecutor.getInstance().execute(new VolumeGestureTask(VolumeController.this, dist));
    }

    public void scheduleMessage(int time) {
        // Removing any pending message 9 first keeps at most one queued, so repeated calls move
        // the deadline to time ms after the latest call.
        handler.removeMessages(9);
        handler.sendEmptyMessageDelayed(9, time);
    }

    /**
     * 显示 手势相关的音量条
     */
    public void showVolumeTip(int mode, String content, boolean isForward) {
        // Needs non-empty text and float tips enabled. Without an activity context no dialog is
        // made and nothing shows. The dialog is built once with the first mode, and later modes
        // only change its text.
        if (!TextUtils.isEmpty(content) && playerUi.isFloatTipEnabled()) {
            if (volumeDialog == null) {
                final Context context = playerUi.getActivityContext();
                if (context == null) {
                    return;
                }
                volumeDialog = new VolumeDialog(playerUi, context, mode);
            }
            if (!volumeDialog.isDialogShowing()) {
                volumeDialog.show2();

            }
            volumeDialog.showGestureTip(content, mode, isForward);
        }
    }

    public void showTip(String content) {
        // A showing tip is dismissed first, and a new TipDialog is made on every call.
        if (tipDialog != null && tipDialog.isDialogShowing()) {
            tipDialog.dismiss();
        }

        Context context = playerUi.getActivityContext();
        if (context != null) {
            tipDialog = new TipDialog(playerUi, context, content);
            tipDialog.show2();
        }
    }

    /**
     * 设置静音
     */
    public void setMuted(boolean muted) {
        BackgroundExecutor.getInstance().execute(new MuteTask(VolumeController.this, muted));
    }

    /**
     * 隐藏音量调节面板
     */
    public void dismissVolumeDialog(){
        if (volumeDialog != null && volumeDialog.isDialogShowing()) {
            volumeDialog.dismiss();
        }
    }

    /**
     * 设置系统音量
     *
     * @param percent 音量百分比
     */
    public void setVolumePercent(int percent) {
        // Clamps the percent to 0 to 100, so 150 becomes 100. Percents 1 to 7 map to level 1, so a
        // small nonzero request is not rounded down to level 0. Otherwise the level is max *
        // percent / 100, e.g. 50 percent of 15 gives 7.
        int volPercent = percent;
        if (percent > 100) {
            volPercent = 100;
        }
        if (percent < 0) {
            volPercent = 0;
        }

        int systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int volume = 0;
        if (volPercent > 0 && volPercent < 8) {
            volume = 1;
        } else {
            volume = systemMaxVolume*volPercent / 100;
        }

        volumePercent = volPercent;
        // A failing platform call is only logged, and volumePercent already holds the new value.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Set to 1 when the percent is 0, and passed with the percent to VolumeApplyTask on the
        // main thread.
        final int isMute = (volumePercent <= 0) ? 1 : 0;
        handler.post(new VolumeApplyTask(VolumeController.this, isMute,volPercent));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only the current tip dialog is forgotten; dismissals reported by other dialogs are
        // ignored.
        if (dialogInterface == tipDialog) {
            tipDialog = null;
        }
    }
}
