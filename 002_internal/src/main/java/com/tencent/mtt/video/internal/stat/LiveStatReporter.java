/*
 * Gathers statistics for one live-stream playback and sends them as a LiveStatData inside a WUP
 * request. startReport enables reporting only for live streams whose web URL is in domain list
 * 191, and reportStat stamps every send with a status from resolveReportType. scheduleReport
 * queues message 1 on a main-looper ReportHandler and starts CPU and player stat collection;
 * unscheduleReport undoes all three. onResume and onStop bracket play segments that add up in
 * playDuration. onFinish and onError send a last report and turn reporting off.
 */
package com.tencent.mtt.video.internal.stat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.tbs.common.wup.WUPTaskProxy;
import com.tencent.mtt.video.export.IH5VideoPlayer;
import com.tencent.mtt.video.internal.engine.CpuUsageMonitor;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.LiveStatListener;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.jce.livestat.LiveStatData;
import com.tencent.mtt.video.internal.jce.livestat.LiveStatRequest;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.tbs.common.baseinfo.DomainListDataProvider;
import com.tencent.tbs.common.wup.WUPRequest;

public class LiveStatReporter implements LiveStatListener {

    /**
     * Elapsed-realtime start of the open play segment, or 0 when no segment is open.
     */
    private long m_playSegmentStart;

    /**
     * Read by reportStat and onResume. It is set only in startReport and cleared by onFinish and
     * onError.
     */
    private boolean m_reportEnabled;

    public String containerFormat = "";
    public String codingFormat = "";
    public int resolutionX = 0;
    public int resolutionY = 0;
    public int decodeMode = 0;
    public int downloadMode = 0;
    public int netType = 0;
    public String buildDisplay = "";
    public int decType = 0;
    public long startTime = 0;
    public int globalCpuUsage = 0;
    public int downloadSpeed = 0;
    public int firstFrameTime = 0;
    public int bufferState = 0;
    public int playerErrorCode = 0;
    public int playDuration = 0;
    public long liveStartTime = 0;
    public String javaLog = "";
    public String errorInfo = "";
    public String webUrl = "";
    public String videoUrl = "";
    /**
     * Set only when reporting was enabled, so if startReport finds reporting disabled, a later
     * call evaluates again.
     */
    private boolean started = false;
    public String cdnNode = "";

    Handler reportHandler = null;

    H5VideoPlayer player = null;
    /**
     * Stays -1 until markBufferStart runs, which stops onBufferEnd from measuring without a start.
     */
    private long bufferStartTime = -1;

    /**
     * 300000 ms, five minutes, passed as the default when the constructor reads
     * VIDEO_LIVE_REPORT_TIME_INTERNAL.
     */
    int reportInterval = 5 * 60 * 1000;

    PlayerStatCollector statCollector = null;

    public LiveStatReporter(Context activity,H5VideoPlayer player) {
        this.player = player;

        reportInterval = VideoConfig.getInstance().getInt("VIDEO_LIVE_REPORT_TIME_INTERNAL", reportInterval);

        LogUtils.d("VideoLiveStatData","mReportInterval:"+reportInterval);

        reportHandler = new ReportHandler(this,Looper.getMainLooper());
        statCollector = new PlayerStatCollector(this.player);
    }

    private void scheduleReport(int delay) {
        // The check stops a second pending message from being queued when onResume repeats. The
        // listener and the collector are still started on every call.
        if(!reportHandler.hasMessages(1)) {
            reportHandler.sendEmptyMessageDelayed(1, delay);
        }

        CpuUsageMonitor.getInstance().addListener(this);
        statCollector.start();
    }

    private void logStatData(LiveStatData stData){
        LogUtils.d("VideoLiveStatData","iCacheFrameNumber:"+stData.iCacheFrameNumber);
        LogUtils.d("VideoLiveStatData","iDecFps:"+stData.iDecFps);
        LogUtils.d("VideoLiveStatData","iDecType:"+stData.iDecType);
        LogUtils.d("VideoLiveStatData","iDownloadSpeed:"+stData.iDownloadSpeed);
        LogUtils.d("VideoLiveStatData","iFirstFrameTime:"+stData.iFirstFrameTime);
        LogUtils.d("VideoLiveStatData","iLagTime:"+stData.iLagTime);
        LogUtils.d("VideoLiveStatData","iLiveStatus:"+stData.iLiveStatus);
        LogUtils.d("VideoLiveStatData","iLiveTime:"+stData.iLiveTime);
        LogUtils.d("VideoLiveStatData","iNetType:"+stData.iNetType);
        LogUtils.d("VideoLiveStatData","iPlayerErrorCode:"+stData.iPlayerErrorCode);
        LogUtils.d("VideoLiveStatData","iResolutionX:"+stData.iResolutionX);
        LogUtils.d("VideoLiveStatData","iResolutionY:"+stData.iResolutionY);
        LogUtils.d("VideoLiveStatData","iShowTime:"+stData.iShowTime);
        LogUtils.d("VideoLiveStatData","iStreamRate:"+stData.iStreamRate);
        LogUtils.d("VideoLiveStatData","sBuildDisplay:"+stData.sBuildDisplay);
        LogUtils.d("VideoLiveStatData","sErrorInfo:"+stData.sErrorInfo);

        LogUtils.d("VideoLiveStatData","sCodingFormat:"+stData.sCodingFormat);

        LogUtils.d("VideoLiveStatData","sJavaLog:"+stData.sJavaLog);
        LogUtils.d("VideoLiveStatData","sVideoUrl:"+stData.sVideoUrl);
        LogUtils.d("VideoLiveStatData","sWebUrl:"+stData.sWebUrl);
        LogUtils.d("VideoLiveStatData","sContainerFormat:"+stData.sContainerFormat);
        LogUtils.d("VideoLiveStatData","lStartTime:"+stData.lStartTime);
        LogUtils.d("VideoLiveStatData","sCdnNode:"+stData.sCdnNode);

        LogUtils.d("VideoLiveStatData","iAppCpu:"+stData.iAppCpu);
        LogUtils.d("VideoLiveStatData","iGlobalCpu:"+stData.iGlobalCpu);
        LogUtils.d("VideoLiveStatData","iEncFps:"+stData.iEncFps);

    }

    private void unscheduleReport() {
        reportHandler.removeMessages(1);
        CpuUsageMonitor.getInstance().removeListener(this);
        statCollector.stop();
    }

    /**
     * Status 2 passes through, 3 becomes 4, and 4 becomes 3. Any other command reports 4 if
     * playerErrorCode is set, otherwise 1 while playing and 0 when not. For example, cmdType 1
     * with error code 0 on a paused player gives 0.
     */
    public int resolveReportType(boolean islive, int cmdType) {
        int reportStatus = cmdType;

        if(cmdType != 2) {
            if(cmdType == 3) {
                reportStatus = 4;
            }else if(cmdType == 4) {
                reportStatus = 3;
            }else if(this.playerErrorCode != 0) {
                reportStatus = 4;
            }else {
                reportStatus = islive? 1 : 0;
            }
        }
        return reportStatus;
    }

    /**
     * The segment that ends here is added to playDuration after the report is sent. It only counts
     * toward the show time of a later finish report.
     */
    public void onStop() {
        reportStat(this.player, 2);
        this.unscheduleReport();

        this.accumulatePlayTime();
    }


    /**
     * Only this.player decides whether reporting is enabled. Width and height become the reported
     * resolution, and the first report is queued 5000 ms later.
     */
    public void startReport(IH5VideoPlayer player,
                                                          IMediaPlayerInter playerInter,
                                                          int width, int height,
                                                          IMediaPlayer.DecodeType dt) {

        if(started) return;

        m_reportEnabled = this.player.isLiveStream()
            && DomainListDataProvider.getVideoInstance().isUrlInDomainList(191, this.player.getWebUrl());

        if(m_reportEnabled) {
            started = true;
            resolutionX = width;
            resolutionY = height;
            initPlayerInfo(playerInter,dt);
            scheduleReport(5000);
        }
    }

    /**
     * On WONDER_PLAYER, video/avc gives 5 for hardware decode, 2 for fallback decode, else 1.
     * video/hevc gives 5 only with hardware decode and otherwise keeps the initial 1, as does any
     * other non-empty format. An empty format, other player types and a null playerInter all give
     * 0. decodeType must be non-null for avc or hevc on WONDER_PLAYER.
     */
    public void initPlayerInfo(IMediaPlayerInter playerInter, IMediaPlayer.DecodeType decodeType){
        int iDecoderType = 1;
        if (playerInter != null) {
            // 1: container format, 2: video format
            containerFormat = playerInter.getData(1);

            codingFormat = playerInter.getData(2);

            switch (playerInter.getPlayerType()) {
                case WONDER_PLAYER:
                    if(!TextUtils.isEmpty(codingFormat)){
                        if(codingFormat.equals("video/avc")){
                            if(decodeType.isAvcHardwareDecode()){
                                iDecoderType = 5;
                            }else if(decodeType.isAvcFallbackDecode()){
                                iDecoderType = 2;
                            }else{
                                iDecoderType = 1;
                            }
                        }else if(codingFormat.equals("video/hevc")){
                            if(decodeType.isHevcHardwareDecode()){
                                iDecoderType = 5;
                            }
                        }
                    }else{
                        iDecoderType = 0;
                    }
                    break;
                case SYSTEM_PLAYER:
                    iDecoderType = 3;
                    break;
                default:
                    iDecoderType = 0;
                    break;
            }
        } else {
            iDecoderType = 0;
        }
        this.decType = iDecoderType;
    }

    void reportStat(H5VideoPlayer player, int cmdType) {
        if(!m_reportEnabled)
            return;

        String functionName = "reportPlayerLogInfo";
        String iFName = "circleLiveStat";
        LiveStatRequest pReq = new LiveStatRequest();
        WUPRequest wupReq = new WUPRequest(iFName, functionName);
        LiveStatData stData = new LiveStatData();
        stData.iDecType = this.decType;
        stData.iFirstFrameTime = this.firstFrameTime;
        stData.iLiveStatus = resolveReportType(player.isPlayingNow(), cmdType);
        stData.iNetType = this.netType;
        stData.iPlayerErrorCode = this.playerErrorCode;

        stData.iResolutionX = this.resolutionX;
        stData.iResolutionY = this.resolutionY;

        // Only the finish command closes the open segment first and fills show time and live time
        // in whole seconds. For example, playDuration 90500 gives iShowTime 90, and a
        // liveStartTime 125000 ms in the past gives iLiveTime 125.
        if(cmdType == 4) {
            accumulatePlayTime();

            stData.iShowTime = (this.playDuration / 1000);

            if(this.liveStartTime > 0) {
                long currentTime = SystemClock.elapsedRealtime();
                stData.iLiveTime = (int)( ((currentTime - this.liveStartTime) / 1000) );
            }
        }

        stData.sBuildDisplay = this.buildDisplay;

        stData.sErrorInfo = this.errorInfo;

        stData.sCodingFormat = this.codingFormat;
        stData.sJavaLog = this.javaLog;
        stData.sVideoUrl = this.videoUrl;
        stData.sWebUrl = this.webUrl;

        stData.sContainerFormat = this.containerFormat;
        stData.lStartTime = this.startTime;

        stData.sCdnNode = this.cdnNode;

        int[] iCpuUsage = {0,0}; //global, app
        CpuUsageMonitor.getInstance().getCpuUsage(iCpuUsage);

        stData.iGlobalCpu = iCpuUsage[0];
        stData.iAppCpu = iCpuUsage[1];

        stData.iCacheFrameNumber = this.statCollector.getStat(11);
        stData.iDecFps = this.statCollector.getStat(22);
        // Speed is divided by 1024 and the encode figure by 1000; the other collector values go
        // out unscaled.
        stData.iDownloadSpeed = this.statCollector.getStat(23) / 1024;
        stData.iStreamRate = 0;
        stData.iEncFps = this.statCollector.getStat(4) / 1000;

        stData.iLagTime = this.statCollector.getStat(21);

        logStatData(stData);


        pReq.stData = stData;

        wupReq.put("stReq", pReq);
        ClassLoader classLoader = getClass().getClassLoader();
        wupReq.setClassLoader(classLoader);


        WUPTaskProxy.send(wupReq);
    }

    /**
     * Opens a new play segment and queues the next report one reportInterval later. It does
     * nothing while reporting is off.
     */
    public void onResume() {
        if(m_reportEnabled) {
            this.markPlaying();
            this.scheduleReport(reportInterval);
        }
        return;
    }

    /**
     * The first positive value is kept for good. For example, markBufferStart at 10000 ms and this
     * call at 12300 ms give 2300. A non-positive result is clamped to 0, so a later buffer end can
     * try again.
     */
    public void computeBufferTime() {
        if(this.firstFrameTime > 0)
            return;

        if(bufferStartTime > 0) {
            long bufferLag = SystemClock.elapsedRealtime() - bufferStartTime;
            this.firstFrameTime = (int)bufferLag;
        }

        if(this.firstFrameTime <= 0) {
            this.firstFrameTime = 0;
        }
    }

    /**
     * liveStartTime is set only once, so iLiveTime measures from the first play, while the segment
     * start restarts on every call.
     */
    public void markPlaying() {
        m_playSegmentStart = SystemClock.elapsedRealtime();
        if(liveStartTime <= 0) {
            liveStartTime = SystemClock.elapsedRealtime();
        }
    }


    /**
     * Zeroing the start makes a second call in a row add nothing. The compound assignment narrows
     * the long difference into the int.
     */
    public void accumulatePlayTime() {
        if(m_playSegmentStart > 0) {
            long time = SystemClock.elapsedRealtime() - m_playSegmentStart;
            m_playSegmentStart = 0;
            this.playDuration += time;
        }
    }

    /**
     * Maps EngineConfig's state to report codes: 0 with no network, 1 on wifi, 4 or 3 for a last
     * mobile type of 4G or 3G, otherwise 2. Wifi is tested first because is4G and is3G keep
     * describing the old mobile link while on wifi.
     */
    public void updateNetType() {
        this.netType = EngineConfig.getInstance().isNetAvailable()
            ? (
            EngineConfig.getInstance().isWifi() ? 1
                : EngineConfig.getInstance().is4G() ? 4
                : EngineConfig.getInstance().is3G() ? 3
                : 2
        )
            : 0;
    }

    /**
     * Clearing the gate after the final report makes later reportStat and onResume calls return at
     * once. started stays true, so startReport cannot enable reporting again.
     */
    public void onFinish() {
        reportStat(this.player, 4);
        this.unscheduleReport();

        m_reportEnabled = false;
        return;
    }

    /**
     * Same teardown as onFinish, but with command 3, which resolveReportType turns into status 4.
     */
    public void onError() {
        reportStat(this.player, 3);
        unscheduleReport();

        m_reportEnabled = false;
    }

    public void markBufferStart() {
        this.bufferStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Does nothing until markBufferStart has run at least once.
     */
    public void onBufferEnd() {
        if(this.bufferStartTime > 0) {
           computeBufferTime();
        }
    }
}
