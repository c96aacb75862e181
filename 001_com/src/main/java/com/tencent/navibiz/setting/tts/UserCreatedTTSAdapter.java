/*
 * Shows the user's custom voices from a VoiceUserCreatedConfigInfo as RecyclerView rows, and
 * drives each row's preview, download and selection. On bind, each row shows one of these states:
 * in production (taskStatus 1), not downloaded, downloaded, chosen or downloading. The downloading
 * state is rebuilt from the downloadingIds set, because holders are reused across positions. A
 * preview click plays the voice's remote audio through the audio preview manager; the play token
 * is kept on the holder and in previewTokens, so recycling a row can stop its audio. The action
 * button downloads the voice package with RangeDownloader and then selects it through
 * tryUpdateNewVoice, which pushes the speaker to the TTS manager and notifies a weakly held
 * listener.
 */
package com.tencent.navibiz.setting.tts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;
import app.http.RangeDownloader;
import app.util.AppUtils2;
import com.tencent.navibiz.R;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.navicommon.service.adapter.listener.IPlayListener;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.tsdm.usercenter.customvoice.VoiceData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.skin3.ResourceUtils2;
import org.json.JSONObject;
import tts.DownloadTtsManager;
import tts.TtsPathUtils;

/**
 * @description: 定制语音 适配器
 */
public class UserCreatedTTSAdapter extends RecyclerView.Adapter<UserCreatedTTSAdapter.VoiceItemViewHolder> {
    private static final String TAG = "UserCreatedTTSAdapter";

    public LayoutInflater inflater;

    /**
     * Rows are read from getVoiceInfos(), but the row count comes from itemCount, so
     * onBindViewHolder skips any position past the end of the list.
     */
    public VoiceUserCreatedConfigInfo configInfo; // 所有定制语音资源信息
    /**
     * All four listeners are held weakly, so the adapter does not keep its host alive; a callback
     * is skipped once its referent is cleared, and each setter replaces the previous reference.
     */
    public WeakReference<NetworkErrorListener> clickListener;
    public WeakReference<OnInProgressListener> inProgressListener;
    public WeakReference<OnItemDeleteListener> deleteListener;
    public WeakReference<OnDownloadSuccessListener> downloadSuccessListener;

    // 单个音色下载 大小
    public int downloadSizeLimit = 6 * 1024 * 1024;
    // 选择模式
    public int selectionMode = 1;

    /**
     * Maps a voiceId to the token of the preview playing for it, so onViewRecycled can stop the
     * audio of a row that scrolls away; entries are only added when the voiceId is non-empty.
     */
    public final Map<String, String> previewTokens = new HashMap<>();

    // 正在下载的音色 speakerId，仅在主线程访问
    private final Set<String> downloadingIds = new HashSet<>();

    public Context context;

    public UserCreatedTTSAdapter(Context context, VoiceUserCreatedConfigInfo configInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.configInfo = configInfo;
    }

    /**
     * Static wrapper around getVoiceType, used by the anonymous download listener in
     * onDownloadClick.
     */
    public static int resolveVoiceType(UserCreatedTTSAdapter adapter, VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data) {
        return adapter.getVoiceType(data);
    }

    public static void updateNewVoice(UserCreatedTTSAdapter adapter, String newVoiceId, String speakerName, String voiceBaseColor, String url, int voiceType) {
        adapter.tryUpdateNewVoice(newVoiceId, speakerName, voiceBaseColor, url, voiceType);
    }

    /**
     * The value read here is the fixed denominator for download percentages; it is not the length
     * the downloader reports.
     */
    public static int getDownloadSizeLimit(UserCreatedTTSAdapter adapter) {
        return adapter.downloadSizeLimit;
    }

    /**
     * 绑定语音列表的每一项
     */
    @Override
    public void onBindViewHolder(@NonNull VoiceItemViewHolder holder, int position) {
        // Guards against a missing config and against positions past the list, which can occur
        // because getItemCount uses itemCount rather than the list size.
        if (configInfo == null || configInfo.getVoiceInfos().isEmpty() || position >= configInfo.getVoiceInfos().size()) {
            return;
        }
        VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data = configInfo.getVoiceInfos().get(position);
        TLog.d(TAG, "data " + position + ":" + data.getSpeakerId() + " " + data.isDownloaded() + " " + data.isChosen());
        VoiceData item = data.getVoiceData();
        if (item == null) {
            return;
        }
        // 设置item信息
        VoiceItemViewHolder.getNameText(holder).setText(item.title);
        VoiceItemViewHolder.getIntroText(holder).setText(item.introduce);
        applyVoiceBaseColor(VoiceItemViewHolder.getHeaderText(holder), item.voiceBaseColor); // 顶部半圆背景色
        // The holder may have last shown another voice, so its downloading flag is recomputed from
        // the shared set on every bind.
        holder.downloading = downloadingIds.contains(data.getSpeakerId());

        // 制作中
        if (item.taskStatus == 1) {
            holder.setInProgressStatus(item.productionTime);
            VoiceItemViewHolder.getTryIcon(holder).setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            if (inProgressListener != null && inProgressListener.get() != null) {
                inProgressListener.get().onInProgress();
            }
            return;
        }
        // 制作完成
        holder.setProCompletedStatus(data.isDownloaded(), data.isChosen());
        VoiceItemViewHolder.getHeaderText(holder).setText(item.title);
        // Also clears the holder's preview token, so after a rebind the next preview click starts
        // playback again; the previewTokens map entry is left as it was.
        holder.resetPlayIcon();

        // 试听图标点击
        VoiceItemViewHolder.getTryIcon(holder).setOnClickListener(view -> onPreviewClick(item, holder, view));
        // item点击
        holder.itemView.setOnClickListener(view -> onItemClick(data, item, view));

        // item中按钮点击
        VoiceItemViewHolder.getActionButton(holder).setOnClickListener(view -> onDownloadClick(holder, data, view));

    }

    /**
     * 列表复用/回收时触发
     */
    @Override
    public void onViewRecycled(@NonNull VoiceItemViewHolder holder) {
        super.onViewRecycled(holder);
        // voiceId is only set when the preview is clicked, so rows that were never previewed
        // return here without touching the player.
        String voiceId = holder.getVoiceId();
        if (TextUtils.isEmpty(voiceId)) {
            return;
        }
        String token = previewTokens.remove(voiceId);
        if (!TextUtils.isEmpty(token)) {
            ServiceManager.getInstance().getAdapterService().getAudioPreviewManager().stopPlay(token);
        }
        holder.clearPreviewToken();
    }


    @NonNull
    @Override
    public VoiceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.layout_item_user_created_tts_item, parent, false);
        return new VoiceItemViewHolder(view);
    }

    /**
     * Replaces the data source and rebinds every row.
     */
    public void setConfigInfo(VoiceUserCreatedConfigInfo configInfo) {
        this.configInfo = configInfo;
        notifyDataSetChanged();
    }

    // 刷新列表
    private void refreshList() {
        // Posted to the UI thread by tryUpdateNewVoice, which can run on a download callback
        // thread, because RecyclerView notifications must run on the main thread.
        notifyDataSetChanged();
    }

    public void setClickListener(NetworkErrorListener clickListener) {
        this.clickListener = new WeakReference<>(clickListener);
    }

    public void setInProgressListener(OnInProgressListener inProgressListener) {
        this.inProgressListener = new WeakReference<>(inProgressListener);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = new WeakReference<>(deleteListener);
    }


    public void setOnDownloadSuccessListener(OnDownloadSuccessListener downloadSuccessListener) {
        this.downloadSuccessListener = new WeakReference<>(downloadSuccessListener);
    }

    @Override
    public int getItemCount() {
        // Can differ from getVoiceInfos().size(); binding tolerates the gap.
        return configInfo.itemCount;
    }

    /**
     * 应用 /定制语音返回的 voiceBaseColor
     */
    public final void applyVoiceBaseColor(TextView headerText, String voiceBaseColor) {
        // Only header views whose background is a GradientDrawable are recolored; any other
        // background is left unchanged.
        if (headerText == null || !(headerText.getBackground() instanceof GradientDrawable)) {
            return;
        }
        GradientDrawable drawable = (GradientDrawable) headerText.getBackground();
        // An empty color falls back to the default blue. A string that Color.parseColor rejects,
        // such as "#12345" (five hex digits), throws and falls back to the same default.
        if (TextUtils.isEmpty(voiceBaseColor)) {
            voiceBaseColor = "#1D73FB";
        }
        try {
            drawable.setColor(Color.parseColor(voiceBaseColor));
        } catch (Exception e) {
            TLog.e(TAG, "applyVoiceBaseColor parse error: " + voiceBaseColor + ", fallback to default");
            drawable.setColor(Color.parseColor("#1D73FB"));
        }
    }

    /**
     * 点击头像的试听按钮回调, 播放网络资源
     */
    private void onPreviewClick(VoiceData item, VoiceItemViewHolder holder, View view) {
        // Rapid repeat taps are dropped by the throttle keyed on TAG.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        String previewUrl = item.audioTest;
        if (TextUtils.isEmpty(previewUrl)) {
            return;
        }
        // 诊断日志：试听tts包
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRY_LISTENING_TTS);

        TLog.d(TAG, "getTryListenToken=" + holder.getPreviewToken());
        final INaviAdapterService naviAdapterService = ServiceManager.getInstance().getAdapterService();
        // The network check only runs when the adapter service exists; a null service skips both
        // the check and the play call below.
        if (naviAdapterService != null && !naviAdapterService.isNetworkAvailable()) {
            TLog.e(TAG, "无网络");
            if (clickListener != null && clickListener.get() != null) {
                clickListener.get().onNetworkUnavailable2();
            }
            return;
        }
        // Records the voice on the holder so onViewRecycled can look up its token in
        // previewTokens.
        holder.setVoiceId(item.voiceId);
        // An empty token means this row is not playing, so the click starts playback; otherwise
        // the click stops it, which makes the icon a play/stop toggle.
        if (TextUtils.isEmpty(holder.getPreviewToken())) {
            // 开始播放
            holder.showPausedIcon();
            // 播放
            if (naviAdapterService != null) {
                // PreviewPlayListener restores the play icon when playback completes, stops or
                // fails.
                String playToken = naviAdapterService.getAudioPreviewManager().playByUrl(previewUrl, new PreviewPlayListener(holder));
                holder.setPreviewToken(playToken);
                if (!TextUtils.isEmpty(item.voiceId)) {
                    previewTokens.put(item.voiceId, playToken);
                }
            }
        } else {
            // 停止播放
            TLog.d(TAG, "stop play. Token=" + holder.getPreviewToken());
            ServiceManager.getInstance().getAdapterService().getAudioPreviewManager()
                    .stopPlay(holder.getPreviewToken());
            holder.resetPlayIcon();
            if (!TextUtils.isEmpty(item.voiceId)) {
                previewTokens.remove(item.voiceId);
            }
        }
    }

    /**
     * 点击item的回调，通知删除监听
     */
    private void onItemClick(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data, VoiceData item, View view) {
        if (data == null || data.getVoiceData() == null) {
            return;
        }
        // 制作中不响应点击
        if (item.taskStatus == 1) {
            return;
        }
        // Item clicks use a separate 1000 ms interval check rather than the TAG throttle used by
        // the buttons.
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            return;
        }
        // A click on a finished row only reports the row to the delete listener; selecting is done
        // by the action button.
        if (deleteListener != null && deleteListener.get() != null) {
            deleteListener.get().onItemDelete(data);
        }
    }

    /**
     * 点击item中的按钮，下载包
     */
    private void onDownloadClick(VoiceItemViewHolder holder, VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data, View view) {
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        // 诊断日志：选中tts包
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_TTS_PACKAGE);

        // The downloading flag lives on the holder and is restored from the downloading voices on
        // each bind.
        if (VoiceItemViewHolder.isDownloading(holder)) {
            TLog.e(TAG, "已经在下载状态了 不用重新点击");
            return;
        }

        // 未下载时 下载
        if (!data.isDownloaded()) {
            INaviAdapterService service = ServiceManager.getInstance().getAdapterService();
            // Offline taps report to the network listener and leave the row unchanged.
            if (!service.isNetworkAvailable()) {
                TLog.e(TAG, "无网络");
                if (clickListener != null && clickListener.get() != null) {
                    clickListener.get().onNetworkUnavailable2();
                }
                return;
            }
            // Progress shows at 0% and the speaker id is recorded before the download starts, so a
            // rebind during the download keeps the downloading state.
            holder.setDownloadingStatus(0);
            downloadingIds.add(data.getSpeakerId());
            downloadVoiceRes(data, new RangeDownloader.DownloadListener2() {
                @Override
                public void onDownloadStart(String fileName) {

                }

                @Override
                public void onDownloadSuccess(String fileName) {
                    // This may run off the main thread; downloadingIds and the views are only
                    // changed inside runOnUiThread, while the downloaded flag on the data object
                    // is set directly.
                    TLog.d(TAG, "onDownloadSuccess fileName=" + fileName);
                    data.setDownloaded(true);
                    ThreadUtils.runOnUiThread(() -> {
                        downloadingIds.remove(data.getSpeakerId());
                        if (isBoundTo(holder, data)) {
                            holder.setDownloadSuccessStatus();
                        }
                    });
                    // Selects the new voice right after the download; the chosen state is then
                    // posted separately and applied only if the holder still shows this voice.
                    updateNewVoice(UserCreatedTTSAdapter.this, data.getSpeakerId(), data.getVoiceData().title, data.getVoiceData().voiceBaseColor, data.getVoiceData().audioTest, resolveVoiceType(UserCreatedTTSAdapter.this, data));
                    ThreadUtils.runOnUiThread(() -> {
                        if (isBoundTo(holder, data)) {
                            holder.setChosenStatus();
                        }
                    });
                }

                @Override
                public void onDownloadFailed(String fileName, Exception e) {
                    // On failure the id is removed from the set, and a still-bound row falls back
                    // to the state given by its data flags.
                    TLog.e(TAG, "onDownloadFailed fileName=" + fileName, e);
                    ThreadUtils.runOnUiThread(() -> {
                        downloadingIds.remove(data.getSpeakerId());
                        if (isBoundTo(holder, data)) {
                            holder.downloading = false;
                            holder.setProCompletedStatus(data.isDownloaded(), data.isChosen());
                        }
                    });
                }

                @Override
                public void onDownloadProgress(String fileName, long currentProgress, long length) {
                    // The percentage is taken against the fixed size limit, not against length.
                    // For example, 3,145,728 bytes of a 6,291,456-byte limit gives 50. Values of
                    // 100 or more are not shown, so a file larger than the limit stops updating
                    // the bar until success.
                    int downloadedProgress = (int) (100.0f * currentProgress / getDownloadSizeLimit(UserCreatedTTSAdapter.this));
                    if (downloadedProgress < 100) {
                        ThreadUtils.runOnUiThread(() -> {
                            if (isBoundTo(holder, data)) {
                                updateDownloadProgress(holder, downloadedProgress);
                            }
                        });
                    }
                }
            });
        } else {
            // 选中
            tryUpdateNewVoice(data.getSpeakerId(), data.getVoiceData().title, data.getVoiceData().voiceBaseColor, data.getVoiceData().audioTest, getVoiceType(data));
            // An already downloaded voice is selected at once, with no download.
            holder.setChosenStatus();
        }
    }

    private void updateDownloadProgress(VoiceItemViewHolder holder, int downloadProgress) {
        holder.setDownloadingStatus(downloadProgress);
    }

    private boolean isBoundTo(VoiceItemViewHolder holder, VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data) {
        // Async callbacks must check that the holder still sits at a position whose row is the
        // same object (compared by identity). A recycled holder, a pending layout (NO_POSITION) or
        // a replaced config all make this false.
        int position = holder.getAdapterPosition();
        return configInfo != null && position != RecyclerView.NO_POSITION
                && position < configInfo.getVoiceInfos().size() && configInfo.getVoiceInfos().get(position) == data;
    }

    public final void downloadVoiceRes(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data, RangeDownloader.DownloadListener2 downloadListener) {
        // The file name and target folder both depend on the speaker id and engine type; the range
        // download starts at offset 0 into that folder.
        int voiceType = getVoiceType(data);
        String fileName = TtsPathUtils.getSpeakerFileName(data.getSpeakerId(), voiceType);
        String resDir = TtsPathUtils.getResourceDir(voiceType).getAbsolutePath();
        TLog.d(TAG, "downloadVoiceRes voiceType=" + voiceType + ", folder=" + resDir);
        RangeDownloader.getInstance().downloadRange(data.getVoiceData().audio, 0L, resDir, fileName, downloadListener);
    }

    /**
     * voiceSourceType 0 maps to ZHIPING_CLASSIC; any other source type, or missing data, maps to
     * XF_HD.
     */
    public final int getVoiceType(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data) {
        if (data != null && data.getVoiceData() != null) {
            int voiceSourceType = data.getVoiceData().voiceSourceType;
            if (voiceSourceType == 0) {
                return TtsEngineType.ZHIPING_CLASSIC.getValue();
            }
        }
        return TtsEngineType.XF_HD.getValue();
    }

    public final void tryUpdateNewVoice(String newVoiceId, String speakerName, String voiceBaseColor, String url, int voiceType) {
        TLog.w(TAG, "tryUpdateNewVoiceObj newVoiceId=" + newVoiceId + ", voiceType=" + voiceType);
        // Selecting the voice that is already chosen does nothing. newVoiceId and configInfo must
        // be non-null here.
        if (newVoiceId.equals(configInfo.getChoosedId())) {
            return;
        }
        configInfo.setChoosedId(newVoiceId);

        VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo obj = null;
        // 修改选中状态
        for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info : configInfo.getVoiceInfos()) {
            if (Objects.equals(info.getSpeakerId(), newVoiceId)) {
                info.setChosen(true);
                obj = info;
                TLog.d(TAG, "选中的：" + newVoiceId + " 下载状态：" + info.isDownloaded());
                ServiceManager.getInstance().getAdapterService().getTtsManager().setUserCreatedVoiceEggsInfo(info);
            } else {
                info.setChosen(false);
            }
        }

        ServiceManager.getInstance().getAdapterService().getTtsManager().setSpeakerVoiceIdAndType(newVoiceId, true);
        // A payload exists only for XF_HD voices with a usable resource file. Otherwise the stored
        // payload is cleared, so a previous voice's payload does not carry over.
        String replicationPayload = tryBuildReplicationPayload(voiceType, obj);
        if (!TextUtils.isEmpty(replicationPayload)) {
            ServiceManager.getInstance().getAdapterService().getTtsManager().setXfReplicationPayload(replicationPayload);
        } else {
            ServiceManager.getInstance().getAdapterService().getTtsManager().clearXfReplicationPayload();
        }
        DownloadTtsManager.doSetTtsSpeaker(newVoiceId, newVoiceId, true, voiceType, replicationPayload);
        // Speaks a confirmation with the voice's name after the speaker is set.
        DownloadTtsManager.speakText(speakerName + "设置成功");

        // 通知列表更新
        if (downloadSuccessListener != null && downloadSuccessListener.get() != null && configInfo != null) {
            downloadSuccessListener.get().onVoiceListUpdated(configInfo);
        }

        // Posted to the UI thread because this method is also called from the download success
        // callback.
        ThreadUtils.runOnUiThread(this::refreshList);
    }

    /**
     * 尝试构造讯飞复刻语音的 replicationPayload。
     * 若信息缺失则返回 null。
     */
    public final String tryBuildReplicationPayload(int voiceType, VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info) {
        // Yields JSON of the form {"resPath":"<absolute file path>","extIfly":{...},"voiceId":0}.
        // extIfly must be JSON object text; anything else throws inside the try, and the method
        // yields null.
        if (voiceType != TtsEngineType.XF_HD.getValue()) {
            return null;
        }
        if (info == null || info.getVoiceData() == null) {
            return null;
        }
        String extIfly = info.getVoiceData().extIfly;
        if (extIfly == null) {
            TLog.w(TAG, "tryBuildReplicationPayload: extIfly is null, speakerId=" + info.getSpeakerId());
            return null;
        }

        File resFile = TtsPathUtils.findSpeakerFile(info.getSpeakerId());
        // A missing, non-regular or zero-length resource file all count as not found.
        if (resFile == null || !resFile.exists() || !resFile.isFile() || resFile.length() <= 0) {
            TLog.e(TAG, "tryBuildReplicationPayload: irf file not found, speakerId=" + info.getSpeakerId()
                    + ", expected=" + (resFile == null ? "null" : resFile.getAbsolutePath()));
            return null;
        }

        try {
            JSONObject root = new JSONObject();
            root.put("resPath", resFile.getAbsolutePath());
            root.put("extIfly", new JSONObject(extIfly));
            root.put("voiceId", 0L);
            return root.toString();
        } catch (Exception e) {
            TLog.e(TAG, "tryBuildReplicationPayload: build payload failed, extIfly=" + extIfly, e);
            return null;
        }
    }

    // Holder
    public static class VoiceItemViewHolder extends RecyclerView.ViewHolder {
        // 资源下载按钮
        public TextView actionButton;
        // 试听按钮
        public ImageView tryIcon;
        // title
        public TextView nameText;
        // 简介
        public TextView introText;
        // 头像
        public TextView headerText;
        // 进度条
        public ProgressBar downloadProgressBar;
        // 下载进度文字
        public TextView progressText;
        // 选中边框View
        public View selectBorder;

        /**
         * The last drawn percentage, compared in setDownloadingStatus to skip redundant redraws.
         */
        public int downloadProgress = 0;
        /**
         * Set while this row is downloading; onDownloadClick ignores taps while it is true.
         */
        public boolean downloading = false;
        /**
         * An empty token means no preview is playing for this row.
         */
        public String previewToken = "";
        /**
         * Set when the preview is clicked; onViewRecycled uses it as the key into previewTokens.
         */
        public String voiceId = "";

        public VoiceItemViewHolder(@NonNull View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.view_item_btn);
            selectBorder = itemView.findViewById(R.id.view_select_border);
            headerText = itemView.findViewById(R.id.ari_item_setting_tts_head);
            tryIcon = itemView.findViewById(R.id.item_setting_tts_try_iv);
            nameText = itemView.findViewById(R.id.tv_item_user_tts_name);
            introText = itemView.findViewById(R.id.tv_user_tts_intr);
            downloadProgressBar = itemView.findViewById(R.id.progressBar_item_setting_tts_download);
            progressText = itemView.findViewById(R.id.tv_item_setting_tts_progress);
        }

        public static TextView getNameText(VoiceItemViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getIntroText(VoiceItemViewHolder holder) {
            return holder.introText;
        }

        public static TextView getHeaderText(VoiceItemViewHolder holder) {
            return holder.headerText;
        }

        public static ImageView getTryIcon(VoiceItemViewHolder holder) {
            return holder.tryIcon;
        }

        public static TextView getActionButton(VoiceItemViewHolder holder) {
            return holder.actionButton;
        }

        public static boolean isDownloading(VoiceItemViewHolder holder) {
            return holder.downloading;
        }

        public String getPreviewToken() {
            return previewToken;
        }

        public String getVoiceId() {
            return voiceId;
        }

        /**
         * A null window token means the view is detached, so preview callbacks skip the icon reset
         * for such rows.
         */
        public boolean isAttached() {
            return itemView != null && itemView.getWindowToken() != null;
        }



        public void clearPreviewToken() {
            previewToken = "";
        }

        /**
         * Shows the "in use" label and the selected border, and clears the downloading flag.
         */
        public void setChosenStatus() {
            TLog.d(TAG, "setChoosedStatus");
            downloading = false;
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("使用中");
            actionButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
            actionButton.setSelected(true);
            actionButton.setClickable(false); // 选中后不能点击
            selectBorder.setSelected(true);
        }

        /**
         * Null-tolerant, so a layout without the progress views does not fail here.
         */
        public void setProgressVisible(int visible) {
            if (downloadProgressBar != null) {
                downloadProgressBar.setVisibility(visible);
            }
            if (progressText != null) {
                progressText.setVisibility(visible);
            }
        }

        /**
         * Hides the progress views and shows the button again; the chosen state is applied
         * separately afterwards.
         */
        public void setDownloadSuccessStatus() {
            TLog.d(TAG, "setDownloadSuccessStatus");
            downloading = false;
            // 隐藏 进度
            setProgressVisible(View.GONE);
            // 显示 按钮
            actionButton.setVisibility(View.VISIBLE);
            selectBorder.setSelected(false);
        }

        /**
         * The flag is always set. Redrawing is skipped only when the percentage is unchanged and
         * the button is already hidden. The first call with 0 still draws, because the button is
         * visible then.
         */
        public void setDownloadingStatus(int downloadProgress) {
            downloading = true;
            if (this.downloadProgress == downloadProgress && actionButton.getVisibility() == View.GONE) {
                return;
            }
            TLog.d(TAG, "setDownloadingStatus " + downloadProgress);
            this.downloadProgress = downloadProgress;
            // 隐藏 按钮
            actionButton.setVisibility(View.GONE);
            // 显示 进度
            setProgressVisible(View.VISIBLE);
            downloadProgressBar.setProgress(downloadProgress);
            progressText.setText(downloadProgress + "%");
        }

        /**
         * Shows the estimated production time in minutes in the intro text, and greys out and
         * disables the button.
         */
        public void setInProgressStatus(int time) {
            TLog.d(TAG, "setInProgressStatus");
            // 隐藏 进度条和进度文字，显示 头部标识tv 、介绍tv、头像用于制作中、按钮并置灰显示
            setProgressVisible(View.GONE);
            // 显示 按钮
            actionButton.setVisibility(View.VISIBLE);
            headerText.setText("制作中");
            actionButton.setText("制作中"); // 设置text
            actionButton.setClickable(false); // 制作中禁止点击
            // 颜色置灰
            actionButton.setTextColor(ResourceUtils2.getColor(R.color.btn_minor_text_color));
            introText.setText("预计" + time + "分钟，喝杯茶再回来看看吧");
            actionButton.setEnabled(false);
            selectBorder.setSelected(false);
        }

        /**
         * Turns back on the clickable and enabled flags that setInProgressStatus turned off. A
         * downloaded, selected voice goes to setChosenStatus; otherwise the button reads "选择TA" if
         * downloaded or "下载" if not.
         */
        public void setProCompletedStatus(boolean downloaded, boolean selected) {
            TLog.d(TAG, "setProCompletedStatus");
            setProgressVisible(View.GONE);
            // 显示 试听按钮，再根据是否下载、是否使用中设置显示
            tryIcon.setVisibility(View.VISIBLE);
            // 显示 按钮
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setClickable(true);
            actionButton.setEnabled(true);
            if (downloaded) {
                if (selected) {
                    setChosenStatus();
                    return;
                } else {
                    actionButton.setText("选择TA");
                }
            } else {
                actionButton.setText("下载");
            }
            actionButton.setTextColor(ResourceUtils2.getColor(R.color.btn_minor_text_color));
            actionButton.setSelected(false);
            selectBorder.setSelected(false);
        }

        public void setPreviewToken(String playToken) {
            previewToken = playToken;
        }

        /**
         * Clearing the token here is what makes the next preview click start playback rather than
         * stop it.
         */
        public void resetPlayIcon() {
            tryIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_setting_voice_list_item_try));
            clearPreviewToken();
        }

        public void showPausedIcon() {
            tryIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_setting_voice_list_item_try_pause));
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }
    }

    public interface NetworkErrorListener {
        void onNetworkUnavailable2();
    }

    public interface OnInProgressListener {
        void onInProgress();
    }

    public interface OnItemDeleteListener {
        void onItemDelete(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo data);
    }

    public interface OnDownloadSuccessListener {
        void onVoiceListUpdated(VoiceUserCreatedConfigInfo data);
    }

    /**
     * Holds the holder weakly so playback does not keep a row alive. Each of the three callbacks
     * resets the icon on the UI thread, and only while the holder is still attached.
     */
    public static class PreviewPlayListener implements IPlayListener {
        public final WeakReference<VoiceItemViewHolder> viewHolderRef;

        public PreviewPlayListener(VoiceItemViewHolder holder) {
            this.viewHolderRef = new WeakReference<>(holder);
        }

        @Override
        public void onComplete() {
            VoiceItemViewHolder holder = viewHolderRef.get();
            if (holder != null && holder.isAttached()) {
                ThreadUtils.runOnUiThread(holder::resetPlayIcon);
            }
        }

        @Override
        public void onStop() {
            VoiceItemViewHolder holder = viewHolderRef.get();
            if (holder != null && holder.isAttached()) {
                ThreadUtils.runOnUiThread(holder::resetPlayIcon);
            }
        }

        @Override
        public void onError(Throwable e) {
            VoiceItemViewHolder holder = viewHolderRef.get();
            if (holder != null && holder.isAttached()) {
                ThreadUtils.runOnUiThread(holder::resetPlayIcon);
            }
        }
    }
}
