/*
 * Keeps the recommended videos for the current playback and shows them one at a time on the media
 * panel. startRecommend passes several guards and then sends one request through
 * VideoRecommendManager. setRecommendedVideos stores a non-empty result and calls
 * showRecommendPanel, which moves currentIndex forward, fills a Bundle for the panel and posts
 * message 1 on a main-looper handler 30 s later. While entries are shown, clicks and first-time
 * exposures are collected by vid. reportAndReset turns them into report objects, sends them and
 * empties all state, so the next playback starts fresh. The playback callbacks only refresh the
 * panel's feed buttons, and only after setPanel has given them a panel.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoRecommendManager;
import com.tencent.mtt.video.internal.bubble.UrlChecker;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.jce.MTT.RecommendedVideo;
import com.tencent.mtt.video.internal.jce.MTT.ReportTbsRecommendationVideo;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐控制器
 */
public class StaticRecommendController {

    // 所有的推荐视频信息
    private ArrayList<FeedsRecommendedVideo> recommendedVideos = new ArrayList<FeedsRecommendedVideo>();
    // 是否正在请求
    private boolean requesting = false;
    // 回调
    private H5VideoProductOperationController callback;
    // 视频面板
    private VideoMediaControllerView panel = null;
    // 切换索引
    private int currentIndex = -1;
    // 视频信息
    private PlayerController videoInfo;
    // 点击次数记录
    private ArrayList<Long> clickedVids = new ArrayList<Long>();
    // 曝光次数记录
    private ArrayList<Long> exposedVids = new ArrayList<Long>();
    // 处理更新ui线程
    Handler handler = null;

    public StaticRecommendController(PlayerController videoInfo, H5VideoProductOperationController callback) {
        this.videoInfo = videoInfo;
        this.callback = callback;
        // The handler is built on the main looper, so its messages run on the UI thread whichever
        // thread posts them, including the non-main thread that requestRecommend insists on.
        handler = new RecommendHandler(StaticRecommendController.this, Looper.getMainLooper());
    }

    /**
     * 设置推荐视频到内存里
     *
     * @param result 请求返回的推荐视频列表
     */
    void setRecommendedVideos(ArrayList<FeedsRecommendedVideo> result) {
        // An empty result is ignored: the previous list, index and panel stay as they were. A
        // non-empty list is stored by reference, so later changes to this field, including the
        // clear in reportAndReset, act on the caller's list object.
        if (result.size() > 0) {
            // 1.更新视频列表
            this.recommendedVideos = result;
            // 2.触发显示逻辑
            showRecommendPanel();
        }
    }

    /**
     * 请求推荐视频，请求过程中不重复请求
     *
     * @param params 请求参数
     */
    private void requestRecommend(HashMap<String, String> params) {
        // The guards run in this order, and the first one that holds returns without any request.
        // Local, restricted and live videos never get recommendations.
        if (videoInfo.isLocalVideo() || videoInfo.isRestrictedVideo() || videoInfo.isLiveStreaming()) {
            return;
        }

        // Once a list is held, no new request goes out until reportAndReset clears it, so each
        // playback fetches at most one list.
        if (recommendedVideos.size() > 0) {
            return;
        }

        // The request is only made off the main thread. A call from the UI thread returns silently
        // and does not set requesting.
        if (VideoUtils.isMainThread()) {
            return;
        }

        // A page URL for which UrlChecker.checkUrl returns true gets no request.
        if (UrlChecker.checkUrl(videoInfo.getWebUrl())) {
            return;
        }

        if (!videoInfo.canShowRecommend()) {
            return;
        }

        // requesting is set before the manager call, so a second startRecommend during the request
        // returns here. Within this class only reportAndReset sets it back to false.
        if (requesting) {
            return;
        }
        requesting = true;

        VideoRecommendManager.getInstance().requestFeedsWithParams(videoInfo.getVideoTitle(), videoInfo.getWebUrl(),
                params, new RecommendRequestCallback(this));
    }

    /**
     * 显示推荐子面板
     */
    final void showRecommendPanel() {
        // 1.控制更新ui
        if (null != panel) {
            // This runs only when setPanel has supplied a panel. Without one nothing is shown, no
            // bundle is built, currentIndex does not move and no timer is posted.
            panel.setFeedsMode(3);
            panel.setBubbleMode(3);
            panel.attachPopupTip();
            panel.updateFeedsButtons();
            videoInfo.onRecommendShown();
            // 2.解析数据，构建bundle
            Bundle bundle = buildCurrentVideoBundle();
            // The bundle carries the vid, title and page URL of the entry that
            // buildCurrentVideoBundle has just selected.
            panel.updateFromBundle(bundle);
            // 3.开始自动倒计时
            handler.sendEmptyMessageDelayed(1, 30000L);
        }
    }

    /**
     * 解析数据，构建bundle
     */
    private Bundle buildCurrentVideoBundle() {
        // 1.切换索引向前移动一个，防止越界
        currentIndex++;
        // The index wraps to keep it in range. With 3 videos, successive calls give 0, 1, 2, then
        // 3 wraps to 0. The list must not be empty here, or get(0) throws; setRecommendedVideos
        // checks this before it shows the panel.
        if (currentIndex >= recommendedVideos.size()) {
            currentIndex = 0;
        }
        // 2.取出视频数据
        RecommendedVideo video = recommendedVideos.get(currentIndex).video;
        // When the entry's video is null, an empty bundle is returned and the index still
        // advances.
        Bundle bundle = new Bundle();
        if (null != video) {
            bundle.putLong("vid", video.vid);
            bundle.putString("title", video.sTitle);
            bundle.putString("webUrl", video.sPageUrl);
        }
        return bundle;
    }

    /**
     * 视频播放状态改变
     *
     * @param status 播放状态
     */
    public void onVideoStatusChanged(int status) {
        // Each playback callback below does the same thing: it refreshes the feed buttons when a
        // panel is set and does nothing otherwise.
        if (null != panel) {
            panel.updateFeedsButtons();
        }
    }

    /**
     * 处理面板事件
     *
     * @param screenMode  屏幕模式
     * @param eventAction 事件行为
     */
    public void onPanelEvent(int screenMode, int eventAction) {
        // Only event action 104 is handled, and the feeds are only shown when a list is held.
        // screenMode is not read.
        if (eventAction == 104) {
            if (recommendedVideos.size() > 0) {
                panel.showFeedsForMode();
            }
        }
    }

    /**
     * 记录用户的点击事件
     *
     * @param vid 点击的vid
     */
    public void recordClick(long vid) {
        // Clicks are not de-duplicated. Each click on the same vid is kept and becomes its own
        // click report.
        clickedVids.add(vid);
        LogUtils.d("VideoStaticRecommendController", "recommendClick 添加点击 vid = " + vid);
    }

    /**
     * 设置推荐子面板
     *
     * @param mediaPanel 视频面板
     */
    public void setPanel(VideoMediaControllerView mediaPanel) {
        panel = mediaPanel;
    }

    /**
     * 开始推荐
     *
     * @param params 请求推荐需要的参数
     */
    public void startRecommend(HashMap<String, String> params) {
        requestRecommend(params);
    }

    /**
     * 当前是否存在推荐视频
     *
     * @return true: 存在 | false: 不存在
     */
    public boolean hasRecommendations() {
        return recommendedVideos.size() > 0;
    }

    /**
     * 当播放结束/退出播放时回调
     */
    public void onStop() {

    }

    /**
     * 曝光记录
     *
     * @param vid 曝光的vid
     */
    public void recordExposure(long vid) {
        // Exposures are de-duplicated by vid, so each video yields at most one exposure report per
        // playback however often it is shown.
        if (exposedVids.contains(vid)) {
            LogUtils.d("VideoStaticRecommendController", "recommendExposure 已经记录 vid = " + vid);
        } else {
            exposedVids.add(vid);
            LogUtils.d("VideoStaticRecommendController", "recommendClick 添加曝光 vid = " + vid);
        }
    }

    /**
     * 根据vid查找推荐视频
     *
     * @param vid vid
     * @return videoItem
     */
    public RecommendedVideo findRecommendedVideo(long vid) {
        // This is a linear scan that returns the first entry with a matching non-null video. It
        // returns null when nothing matches, so callers must check.
        RecommendedVideo video = null;
        for (FeedsRecommendedVideo item : recommendedVideos) {
            if (item.video != null && item.video.vid == vid) {
                video = item.video;
                break;
            }
        }
        return video;
    }

    /**
     * 上报，重置参数
     */
    public void reportAndReset() {
        // 1.移除定时器
        handler.removeMessages(1);

        // 2.重置参数
        requesting = false;
        // Resetting the index to -1 makes the next showRecommendPanel start at index 0.
        currentIndex = -1;

        // 3.上传曝光
        ArrayList<ReportTbsRecommendationVideo> exposedList = new ArrayList<ReportTbsRecommendationVideo>();
        // findRecommendedVideo searches the current list, so the reports must be built before that
        // list is cleared. Recorded vids that are not in the list are dropped without a report.
        for (Long vid : exposedVids) {
            // 找到对应的item
            RecommendedVideo item = findRecommendedVideo(vid);
            if (null != item) {
                // 日志
                LogUtils.d("VideoStaticRecommendController", "resetParams 曝光上报 [vid = " + vid + ", src = " +
                        item.iSrc + ", type = " + item.iType + "]");
                // 构建上报的数据
                ReportTbsRecommendationVideo report = new ReportTbsRecommendationVideo();
                report.vid = vid;
                report.src = item.iSrc;
                report.type = item.iType;
                report.url = item.sPageUrl;
                // strategyId and modelId are always sent as 0 from this class.
                report.strategyId = 0;
                report.modelId = 0;
                exposedList.add(report);
            }
        }
        // The exposure report is sent even when it is empty.
        VideoRecommendManager.getInstance().reportTbsExposure(exposedList);

        ArrayList<ReportTbsRecommendationVideo> clickList = new ArrayList<ReportTbsRecommendationVideo>();
        for (Long vid : clickedVids) {
            // 找到对应的item
            RecommendedVideo item = findRecommendedVideo(vid);
            if (null != item) {
                // 日志
                LogUtils.d("VideoStaticRecommendController", "resetParams 点击上报 [vid = " + vid + ", src = " +
                        item.iSrc + ", type = " + item.iType + "]");
                // 构建上报的数据
                ReportTbsRecommendationVideo report = new ReportTbsRecommendationVideo();
                report.vid = vid;
                report.src = item.iSrc;
                report.type = item.iType;
                report.url = item.sPageUrl;
                report.strategyId = 0;
                report.modelId = 0;
                clickList.add(report);
            }
        }
        VideoRecommendManager.getInstance().reportTbsClick(clickList);

        // 4.清理数据
        recommendedVideos.clear();
        // The recommended list, clicks and exposures are cleared only after both reports are sent,
        // because building the reports needed them.
        clickedVids.clear();
        exposedVids.clear();
    }

    /**
     * 播放开始
     */
    public void onPlayStart() {
        if (null != panel) {
            panel.updateFeedsButtons();
        }
    }

    /**
     * 播放暂停
     */
    public void onPlayPause() {
        if (null != panel) {
            panel.updateFeedsButtons();
        }
    }

    /**
     * 快进拖动开始
     */
    public void onSeekStart() {
        if (null != panel) {
            panel.updateFeedsButtons();
        }
    }

    /**
     * 视频播放结束
     */
    public void onVideoComplete() {
        if (null != panel) {
            panel.updateFeedsButtons();
        }
    }

    /**
     * 屏幕模式切换
     */
    public void onScreenChange() {
        if (null != panel) {
            panel.updateFeedsButtons();
        }
    }
}
