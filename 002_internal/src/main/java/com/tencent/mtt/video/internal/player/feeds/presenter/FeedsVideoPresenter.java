/*
 * Loads recommended feeds videos, either as mock items or through VideoRecommendManager, and hands
 * them to a FeedsView; it also starts playback of a chosen item on a given player. A network
 * result is not applied here but posted to the main-thread executor as a FeedsDataTask. The
 * playback source is picked from a bare URL, a still-valid CDN URL or a fallback play URL. An
 * expired CDN URL triggers a refresh whose reply comes back through onCdnUrlReceived and is
 * matched by the position field. setView must run before any method that dereferences view. Other
 * entry points open the feeds page, or show a download hint, depending on
 * isMttVersionAtLeast541100, and report statistics.
 */
package com.tencent.mtt.video.internal.player.feeds.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.common.threadpool.BrowserExecutorSupplier;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.BroadcastReceiverManager;
import com.tencent.mtt.video.internal.engine.CdnUrlListener;
import com.tencent.mtt.video.internal.engine.FeedsDataListener;
import com.tencent.mtt.video.internal.engine.VideoRecommendManager;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.jce.MTT.RecommendedVideo;
import com.tencent.mtt.video.internal.player.H5VideoView;
import com.tencent.mtt.video.internal.player.feeds.DownloadHintHelper;
import com.tencent.mtt.video.internal.player.feeds.PlayerPool;
import com.tencent.mtt.video.internal.player.feeds.view.FeedsView;
import com.tencent.mtt.video.internal.player.ui.H5VideoSystemStatusController;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.util.ArrayList;

public class FeedsVideoPresenter implements FeedsDataListener, CdnUrlListener {

    private H5VideoSystemStatusController controlPanel;
	ArrayList<FeedsRecommendedVideo> videoList = new ArrayList<>();
	private String [] coverUrls = {
			"http://images.example/u=1917940822,2963714150&fm=58.jpg",
			"http://images.example/u=3162897738,1120399882&fm=58.jpg",
            "http://images.example/u=1888244659,1816784302&fm=58.jpg",
			"http://images.example/u=3083634915,917645830&fm=58.jpg",
			"http://images.example/u=2084223448,274157245&fm=58.jpg",
			"http://images.example/u=2873191133,1350685064&fm=58.jpg"};

    private String [] playUrls = {    "http://ips.ifeng.com/video19.ifeng.com/video09/2016/12/17/4420564-280-068-1359.mp4",
    		"http://ips.ifeng.com/video19.ifeng.com/video09/2016/12/21/4426517-280-100-0816.mp4",
    		"http://ips.ifeng.com/video19.ifeng.com/video09/2016/12/17/4420528-280-068-1333.mp4"
    };
	private String [] titles = new String[]{
			"测试标题1",
			"测试标题二",
			"测试标题3啊啊啊啊啊啊啊啊啊安东发送扥",
			};

	public static boolean mockEnabled = false;
	FeedsView view;

	/**
	 * Position given to the most recent startVideo call; onCdnUrlReceived reports against this
	 * value, not the position the CDN request was made for.
	 */
	private int position;
	/**
	 * Vid whose CDN URL was re-requested, keyed by pager position, so a reply can be matched to
	 * the item at the current position.
	 */
	private SparseArray<Long> vidByPosition = new SparseArray<>();

	/**
	 * Takes a player from PlayerPool for the view's context, routes its callbacks to this
	 * presenter through FeedsPlayerListener, and gives it to the view.
	 */
	public void bindPlayer() {
    	H5VideoView player = PlayerPool.getPlayer(view.getContext());

    	player.setListener(new FeedsPlayerListener(this));
    	view.setPlayer(player);
    }

    public void onDownloadClick(int hintBtnType){
        //如果已经安装QB大版本则拉起QB
        if(BrowserPackageUtils.isMttVersionAtLeast541100(view.getContext())){
            onFeedsShown();
        }else{
            //如果没有安装或QB安装包不是大版本时，直接拉起QB大版本下载界面
            int buttonType = 15;

            if(hintBtnType == 2){
                buttonType = 18;
            }

            String url = "http://download.example/d/directdown.jsp?channel_id=10972";
            String pkgName = "";
            DownloadHintHelper.showDownloadHint(url,
                    ResourceUtils.getText("video_download_qb_hint").toString(),
                    pkgName,
                    buttonType,
                    "qb://home/feeds?tabId=6&from=1");

            // Registers a PackageReceiverListener bound to this presenter after the hint is shown;
            // every call that reaches this branch adds another listener.
            BroadcastReceiverManager.getInstance().addListener(new PackageReceiverListener(this));
        }
	}

    public void sendExtInfo(RecommendedVideo feedsRecommendedVideo) {
	    String extInfo = parseExtInfo(feedsRecommendedVideo.sPageUrl);
	    if (TextUtils.isEmpty(extInfo)) {
            return;
        }

        VideoRecommendManager.getInstance().addClickedVideo(extInfo);
	}

	/**
	 * Returns the extinfo query value of the URL, turning a null or empty result into "" so
	 * callers only need an emptiness test.
	 */
	public String parseExtInfo(String url){
	    String retExtInfo = UrlUtils.getUrlParamValue(url, "extinfo");
	    if (TextUtils.isEmpty(retExtInfo)) {
	        retExtInfo = "";
        }

	    return retExtInfo;
    }

    /**
     * A null player is ignored; otherwise playback is only paused and the view is told, while the
     * pool itself is released in release.
     */
    public void releasePlayer(H5VideoView player) {
    	if (player != null){
    		player.pausePlayback();
    		view.onPlayerReleased();
    	}
    }
    
    /**
     * Source priority is the bare URL, then a CDN URL whose lCdnValidTime (absolute ms) is still
     * in the future, then sPlayUrl only when there is no CDN URL. For example, with an empty bare
     * URL and a CDN URL that expired a minute ago, no source is set. The vid is remembered for
     * this position, a new CDN URL is requested, and the method returns before any header or
     * startPlayback.
     */
    public void startVideo(H5VideoView player, FeedsRecommendedVideo feedsRecommendedVideo, int position) {
    	this.position = position;

    	if (player != null) {

            view.onStartVideo();

    		RecommendedVideo realVideo = feedsRecommendedVideo.video;
    		{
                if (TextUtils.isEmpty(realVideo.sBarePlayUrl)) {
                    if (!TextUtils.isEmpty(realVideo.sCdnPlayUrl)) {
                        if (realVideo.lCdnValidTime > System.currentTimeMillis()) {
                            player.setVideoSource(realVideo.sCdnPlayUrl, false);
                        } else {
                            vidByPosition.put(position, realVideo.vid);
                            VideoRecommendManager.getInstance().setCdnListener(FeedsVideoPresenter.this);
                            //cdn地址过期
                            VideoRecommendManager.getInstance().requestCdnPlayUrl(realVideo.vid, realVideo.sCdnFileId);

                            return;
                        }
                    }

                    // A non-empty CDN URL only reaches here when it was still valid and already
                    // set, so this covers just the no-CDN case; only this fallback source passes
                    // true.
                    if (TextUtils.isEmpty(realVideo.sCdnPlayUrl)) {
                        player.setVideoSource(realVideo.sPlayUrl, true);
                    }

                } else {
                    player.setVideoSource(realVideo.sBarePlayUrl, false);
                }

                LogUtils.d("VideoFeedsPresenter", String.format("startVideo bareUrl = %s, cdnUrl = %s, playUrl = %s",
                        realVideo.sBarePlayUrl, realVideo.sCdnPlayUrl, realVideo.sPlayUrl));
            }

            // Headers are set after the source and before startPlayback; the CDN headers are added
            // only when a CDN URL exists.
            player.setHeader("isFeedsVideo", "true");
            player.setHeader("isFeedsVideosMode", "true");
            player.setHeader("videoPageUrl", realVideo.sPageUrl);
            player.setHeader("videoTitle", realVideo.sTitle);
            player.setHeader("videoid", String.valueOf(realVideo.vid));
            player.setHeader("videoIType", String.valueOf(realVideo.iType));

            if (!TextUtils.isEmpty(realVideo.sCdnPlayUrl)) {
                player.setHeader("videoCdnUrl", realVideo.sCdnPlayUrl);
                player.setHeader("videoSniffTime", String.valueOf(realVideo.iSniffTimeOut));
            }

    		player.startPlayback();
    		sendExtInfo(realVideo);
    	}
    }

	public void setView(FeedsView view) {
		this.view = view;
	}

	@Override
	public void onCdnUrlReceived(String playUrl, long validSec, long vid) {
    	if(Long.valueOf(vid).equals(vidByPosition.get(position))){
			view.updatePlayingCdnUrl(position, vid, playUrl, System.currentTimeMillis() + validSec * 1000);
		}else{
			view.updateCdnUrl(position, vid, playUrl, System.currentTimeMillis() + validSec * 1000);
		}

    	VideoRecommendManager.getInstance().clearCdnListener();
	}

    /**
     * In mock mode, three items are built from the local arrays, indexed i % 3 so every array
     * needs at least three entries. setVideos runs once after the loop, and the adapter appends
     * each list it is given.
     */
    public void loadFeedsVideos(String url, String guidKey) {
    	// Mock items set the bare URL to the play URL, so startVideo plays them directly without
    	// the CDN path.
    	if (mockEnabled){
			for (int i = 0; i < 3; i++) {
				//构造数据来显示feeds视频界面
				FeedsRecommendedVideo feedsVideo = new FeedsRecommendedVideo();
				feedsVideo.video = new RecommendedVideo();
				feedsVideo.video.sTitle = titles[i % 3];
				feedsVideo.video.sImgUrl = coverUrls[i % 3];
				feedsVideo.video.sPlayUrl = playUrls[i % 3];
				feedsVideo.video.sBarePlayUrl = playUrls[i % 3];
				videoList.add(feedsVideo);
			}
			view.setVideos(videoList);
		}else{
			VideoRecommendManager.getInstance().setFeedsListener(FeedsVideoPresenter.this);
			VideoRecommendManager.getInstance().requestFeeds(url, guidKey);
		}

    }

	@Override
	public void onFeedsVideoDataComplete(final ArrayList<FeedsRecommendedVideo> data) {
		LogUtils.d("VideoFeedsPresenter", "onFeedsVideoDataComplete  " + data);
		BrowserExecutorSupplier.forMainThreadTasks().execute(new FeedsDataTask(this, data));
	}

    public void onFeedsShown() {
        // Acts only when isMttVersionAtLeast541100 passes; versions at or above 7012775 get the
        // in-app feeds URL, and older ones get a web page. The statistic and the 200 ms delayed
        // close happen only if the launch reports success.
        if(BrowserPackageUtils.isMttVersionAtLeast541100(view.getContext())){
            boolean isNewVersion = BrowserPackageUtils.isMttVersionAtLeast(view.getContext(),7012775);
            final String url = isNewVersion?"qb://home/feeds?tabId=6&from=1":"http://video.example";

            if(BrowserPackageUtils.startMttMainActivity(url,view.getContext(),"3005")){
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT106");
                view.closeDelayed(200L);
            }
        }
    }

    public void release(){
        if(controlPanel != null){
            controlPanel.unregister();
            controlPanel = null;
        }

    	PlayerPool.release();
    }

    /**
     * No source is set here, so this relies on one set earlier by startVideo on the pooled player.
     */
    public void resumePlayer() {
        H5VideoView player = PlayerPool.getPlayer(view.getContext());
        player.startPlayback();
    }

    /**
     * The statistics key follows the same version check used by onDownloadClick and onFeedsShown.
     */
    public void reportLoginStat(){
        if(BrowserPackageUtils.isMttVersionAtLeast541100(view.getContext())){
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT104");
        }else{
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT101");
        }
    }
}
