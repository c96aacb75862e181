/*
 * Singleton client for a video recommendation service over WUP. Each sender builds a request
 * object, tags its WUPRequest with a type byte and sends it with this object as callback.
 * onWUPTaskSuccess uses that byte to route the reply: 1 feeds, 2 CDN url, 3 feeds with parameters,
 * 4 click batch. Feed replies accumulate in recommendVideos and are passed to the feeds or
 * recommend listener. Clicked videos queue in reportVideos and leave the queue only when a batch
 * reply confirms them.
 */
package com.tencent.mtt.video.internal.engine;

import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.wup.IWUPRequestCallBack;
import com.tencent.common.wup.WUPRequestBase;
import com.tencent.common.wup.WUPResponseBase;
import com.tencent.tbs.common.wup.WUPTaskProxy;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.jce.MTT.GetCdnPlayUrlReq;
import com.tencent.mtt.video.internal.jce.MTT.GetCdnPlayUrlRsp;
import com.tencent.mtt.video.internal.jce.MTT.GetFeedsVideosReq;
import com.tencent.mtt.video.internal.jce.MTT.GetFeedsVideosRsp;
import com.tencent.mtt.video.internal.jce.MTT.ReportClickedVideosBatchReq;
import com.tencent.mtt.video.internal.jce.MTT.ReportClickedVideosBatchRsp;
import com.tencent.mtt.video.internal.jce.MTT.ReportClickedVideosReq;
import com.tencent.mtt.video.internal.jce.MTT.ReportTbsRecommendationReq;
import com.tencent.mtt.video.internal.jce.MTT.ReportTbsRecommendationVideo;
import com.tencent.tbs.common.baseinfo.GUIDFactory;
import com.tencent.tbs.common.utils.TbsInfoUtils;
import com.tencent.tbs.common.wup.WUPRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoRecommendManager implements IWUPRequestCallBack
{
	private static VideoRecommendManager instance = null;
	private ArrayList<FeedsRecommendedVideo> recommendVideos = new ArrayList<FeedsRecommendedVideo>();
	private FeedsDataListener feedsListener = null;
	private CdnUrlListener cdnListener = null;
	private RecommendListener recommendListener = null;
	
	/**
	 * Pending click records. addClickedVideo appends to it and handleReportResponse removes
	 * confirmed entries.
	 */
	ArrayList<ReportClickedVideosReq> reportVideos = new ArrayList<ReportClickedVideosReq>();
	/**
	 * Snapshot of the most recently sent batch. handleReportResponse matches its entries against
	 * the queue by identity.
	 */
	private ArrayList<ReportClickedVideosReq> sentReportVideos = new ArrayList<ReportClickedVideosReq>();
	
	private long lastRequestTime = -1;
	private String pendingKey = "";
	public String pageTitle = "";
	public String pageUrl = "";
	/**
	 * Parsed to an int on every feeds request. A non-numeric value leaves req.businessId at its
	 * default.
	 */
	public String businessId = "201";
	public String guidKey = "";
	/**
	 * Only its initial 0 is assigned in this class, so every queued click carries net type 0.
	 */
	private int networkType = 0;
	
	Object lock = new Object();
	
	/**
	 * A single map shared by all feeds requests and attached to each one. requestFeeds adds title
	 * and weburl without clearing it, so extra keys from an earlier requestFeedsWithParams call
	 * are sent again.
	 */
	HashMap<String, String> requestParams = new HashMap<String, String>();
	
	private VideoRecommendManager() {}
	
	public static synchronized VideoRecommendManager getInstance()
	{
		if (instance == null)
		{
			instance = new VideoRecommendManager();
		}
		return instance;
	}
	
	private void onRequestStart(WUPRequestBase request) {
	}
	
	/**
	 * The first non-empty reply replaces the cache with the reply's own list, and the listener
	 * gets a clone of that whole list. Later replies append, and the listener gets a clone of only
	 * the new videos. A missing or empty reply changes nothing and notifies no one.
	 */
	private void handleFeedsResponse(WUPResponseBase response) {
		ArrayList<FeedsRecommendedVideo> vTmp = new ArrayList<FeedsRecommendedVideo>();
		Object obj = response.get("rsp");
		GetFeedsVideosRsp rsp = obj instanceof GetFeedsVideosRsp ? (GetFeedsVideosRsp) obj : null;
		
		if (rsp != null && rsp.vFeedsRecommendedVideo != null && rsp.vFeedsRecommendedVideo.size() > 0) {
			if (recommendVideos.size() == 0) {
				recommendVideos = rsp.vFeedsRecommendedVideo;
				
				// This is the public pageUrl field. requestFeeds's parameters of the same name
				// only go into requestParams and never set it.
				recommendVideos.get(0).video.sPageUrl = pageUrl;
				// A shallow clone: the listener cannot change the cache list, but the video
				// objects are shared.
				vTmp = (ArrayList<FeedsRecommendedVideo>)recommendVideos.clone(); 
			}else {
				recommendVideos.addAll(rsp.vFeedsRecommendedVideo);
				vTmp = (ArrayList<FeedsRecommendedVideo>)rsp.vFeedsRecommendedVideo.clone(); 
			}
			
			if (feedsListener != null) {
				feedsListener.onFeedsVideoDataComplete(vTmp);
			}
		}
	}
    //<sCdnPlayUrl/>
    //<lCdnValidTime/>
    //<lVideoId/>
	private void handleCdnUrlResponse(WUPResponseBase response)
	{ 
		Object obj = response.get("rsp");
		GetCdnPlayUrlRsp rsp = obj instanceof GetCdnPlayUrlRsp ? (GetCdnPlayUrlRsp) obj : null;
		
		if (rsp != null && rsp.ret == 0) {
			if (cdnListener != null)
				cdnListener.onCdnUrlReceived(rsp.sCdnPlayUrl, rsp.lCdnValidTime, rsp.lVideoId);
		}else {
			if (cdnListener != null)
				cdnListener.onCdnUrlReceived(null, -1, -1);
			clearCdnListener();
		}
	}
	
	/**
	 * Unlike handleFeedsResponse, this always appends to the cache and never stamps the page url.
	 */
	private void handleRecommendResponse(WUPResponseBase response) {
		ArrayList<FeedsRecommendedVideo> vTmp = new ArrayList<FeedsRecommendedVideo>();
	    // <rsp EXTNAME="rsp"/>
		Object obj = response.get("rsp");
		GetFeedsVideosRsp rsp = obj instanceof GetFeedsVideosRsp ? (GetFeedsVideosRsp) obj : null;
		
		if (rsp != null && rsp.vFeedsRecommendedVideo != null && rsp.vFeedsRecommendedVideo.size() > 0) {
			recommendVideos.addAll(rsp.vFeedsRecommendedVideo);
			vTmp = (ArrayList<FeedsRecommendedVideo>)rsp.vFeedsRecommendedVideo.clone(); 
			
			if (recommendListener != null) {
				recommendListener.onRecommendListChanged(vTmp);
			}
			
		}
	}
	
	private void handleReportResponse(WUPResponseBase response) {
		Object obj = response.get("rsp");
		
		if (obj instanceof ReportClickedVideosBatchRsp && ((ReportClickedVideosBatchRsp) obj).ret == 0) {
			if (reportVideos != null) {
				// Sent clicks are removed only after the server confirms the batch. If the request
				// fails, the clicks stay queued for the next report.
				for (ReportClickedVideosReq sent : sentReportVideos) {
					for (int i = 0; i < reportVideos.size(); i++) {
						// Identity comparison, so only the exact objects copied in
						// reportClickedVideos are removed. Clicks queued after that copy stay,
						// even if their fields match.
						if (reportVideos.get(i) == sent) {
							reportVideos.remove(i);
							break;
						}
					}
				}
			}
			LogUtils.d("bubble", "doReportComplete");
		}
	}
	
	/**
	 * Sent as type 2. The reply goes to whichever cdnListener is set when it arrives.
	 */
	public void requestCdnPlayUrl(long lVideoId, String sFileId)
	{
		GetCdnPlayUrlReq req = new GetCdnPlayUrlReq();
		req.lVideoId = lVideoId;
		req.sFileId = sFileId;
		req.sGuid  = GUIDFactory.getInstance().getStrGuid();
		
		WUPRequest wr = new WUPRequest("videotagrecommender", "getCdnPlayUrl");
		wr.setClassLoader(VideoRecommendManager.class.getClassLoader()); 
		wr.setRequestCallBack(this);    
		wr.setType((byte)2);    
		wr.put("req", req);    
		
		WUPTaskProxy.send(wr);
	}
	
	public void setFeedsListener(FeedsDataListener feedsListener) {
		this.feedsListener = feedsListener;
	}
	
	public void setCdnListener(CdnUrlListener cdnListener) {
		this.cdnListener = cdnListener;
	}
	
	/**
	 * A null or empty extInfo is ignored. Action id 1 marks a click, and the time is in
	 * milliseconds since the epoch.
	 */
	public void addClickedVideo(String extInfo) {
		if (!TextUtils.isEmpty(extInfo)) {
			ReportClickedVideosReq bt = new ReportClickedVideosReq();
			bt.sGuid = GUIDFactory.getInstance().getStrGuid();
			bt.iActionId = 1;
			bt.iActionTime = System.currentTimeMillis();
			bt.sExtInfo = extInfo;
			bt.iNetType = networkType;
			reportVideos.add(bt);
		}
	}
	
	public void requestFeeds(String pageTitle,String pageUrl) 
	{
		requestFeeds(pageTitle,pageUrl,10);
	}
	
	/**
	 * The title and url arguments only feed requestParams; the public pageTitle and pageUrl fields
	 * are left unchanged.
	 */
	public void requestFeeds(String pageTitle, String pageUrl, int size) 
	{
		requestParams.put("title", pageTitle);
		requestParams.put("weburl", pageUrl);
		
		GetFeedsVideosReq req = new GetFeedsVideosReq();
		req.sQua = TbsInfoUtils.getQUA2();
		req.sGuid = GUIDFactory.getInstance().getStrGuid();
		req.sVideoId = "-1";
		req.nLimit = size;
		req.mParameters = requestParams;
		
		try {
			// If parsing fails, the exception is swallowed and the request is still sent.
			req.businessId = Integer.parseInt(businessId);
		}catch(Exception e) {
			
		}
			
		WUPRequest wr = new WUPRequest("videotagrecommender", "getFeedsVideos");
		wr.setClassLoader(VideoRecommendManager.class.getClassLoader());
		wr.setRequestCallBack(this);
		wr.setType((byte)1);
		wr.put("req", req);
		WUPTaskProxy.send(wr);
	}
	
	/**
	 * params must be non-null because isEmpty is called on it. The map is cleared first and params
	 * go in last, so a params key of "title" or "weburl" overrides the page arguments. Each call
	 * replaces recommendListener.
	 */
	public void requestFeedsWithParams(String pageTitle, String pageUlr, HashMap<String, String> params, RecommendListener listener) 
	{
		requestParams.clear();
		requestParams.put("title", pageTitle);
		requestParams.put("weburl", pageUlr);
		GetFeedsVideosReq req = new GetFeedsVideosReq();
		req.sQua = TbsInfoUtils.getQUA2();
		req.sGuid = GUIDFactory.getInstance().getStrGuid();
		req.sVideoId = "-1";
		req.nLimit = 10;
		if (!params.isEmpty()) {
			requestParams.putAll(params);
		}
		req.mParameters = requestParams;
		try {
			req.businessId = Integer.parseInt(businessId);
		}catch(Exception e) {
			
		}
		
		recommendListener = listener;
		
		WUPRequest wr = new WUPRequest("videotagrecommender", "getFeedsVideos");
		wr.setClassLoader(VideoRecommendManager.class.getClassLoader()); 
		wr.setRequestCallBack(this);    
		wr.setType((byte)3);    
		wr.put("req", req);    
		
		WUPTaskProxy.send(wr);
	}
	
	/**
	 * Exposure report with actionType 2, sent as type 5. A null or empty list sends nothing, and
	 * type 5 replies reach the default branch and are ignored.
	 */
	public void reportTbsExposure(ArrayList<ReportTbsRecommendationVideo> videos) {
		if (videos == null || videos.size() == 0)
			return;
		
		ReportTbsRecommendationReq req = new ReportTbsRecommendationReq();
		
		req.guid = GUIDFactory.getInstance().getStrGuid();
		req.qua = TbsInfoUtils.getQUA2();
		req.actionType = 2;
		req.scene = 1;
		req.videos = videos;
		
		WUPRequest wr = new WUPRequest("videostat", "reportTbsRecommendation");
		wr.setClassLoader(VideoRecommendManager.class.getClassLoader()); 
		wr.setRequestCallBack(this);    
		wr.setType((byte)5);    
		wr.put("req", req);    
		
		WUPTaskProxy.send(wr);
	}
	
	/**
	 * Each call replaces sentReportVideos. A confirmation therefore removes the entries of the
	 * latest snapshot, whichever batch it answers.
	 */
	public void reportClickedVideos() 
	{
		if (reportVideos.size() == 0)
			return;
			
		ReportClickedVideosBatchReq req = new ReportClickedVideosBatchReq();
		req.sGuid = GUIDFactory.getInstance().getStrGuid();
		// A copy is sent, so clicks added before the response arrives stay queued.
		sentReportVideos = new ArrayList<ReportClickedVideosReq>(reportVideos);
		req.vReportVideos = sentReportVideos;
		
		WUPRequest wr = new WUPRequest("videotagrecommender", "reportClickedVideosBatch");
		wr.setClassLoader(VideoRecommendManager.class.getClassLoader()); 
		wr.setRequestCallBack(this);    
		wr.setType((byte)4);    
		wr.put("req", req);    
		
		WUPTaskProxy.send(wr);
	}

	
	/**
	 * Same request as reportTbsExposure but with actionType 1 and request type 6. Its replies are
	 * also ignored.
	 */
	public void reportTbsClick(ArrayList<ReportTbsRecommendationVideo> videos) {
		if (videos == null || videos.size() == 0)
			return;
		
		ReportTbsRecommendationReq req = new ReportTbsRecommendationReq();
		
		req.guid = GUIDFactory.getInstance().getStrGuid();
		req.qua = TbsInfoUtils.getQUA2();
		req.actionType = 1;
		req.scene = 1;
		req.videos = videos;
		
		WUPRequest wr = new WUPRequest("videostat", "reportTbsRecommendation");
		wr.setClassLoader(VideoRecommendManager.class.getClassLoader()); 
		wr.setRequestCallBack(this);    
		wr.setType((byte)6);    
		wr.put("req", req);    
		
		WUPTaskProxy.send(wr);
	}
	
	 public void clearCdnListener() {
		 cdnListener = null;
	 }
	 
	/**
	 * Has no body. A failed click batch leaves reportVideos intact, and a failed CDN request does
	 * not notify cdnListener.
	 */
	public void onWUPTaskFail(WUPRequestBase request)
	{
		
	}
	
	/**
	 * Needs both request and response to be non-null. A null return code is handled like a
	 * non-zero one.
	 */
	public void onWUPTaskSuccess(WUPRequestBase request,
			WUPResponseBase response) {
	
		if (request != null && response != null)
		{
			Integer ret = response.getReturnCode();
			
			if (ret != null && ret.intValue() == 0)
			{
				switch (request.getType()) {
					case 1:
					{
						handleFeedsResponse(response);
						break;
					}
					case 2:
					{
						handleCdnUrlResponse(response);
						break;
					}
					case 3:
					{
						handleRecommendResponse(response);
					    break;
					}
					case 4:
					{
						handleReportResponse(response);
					    break;
					}
					// Types 5 and 6, the exposure and click reports, end here.
					default:
					    break;
				}
			}
			else
			{
				// A non-zero return code for a CDN url request is reported to the CDN listener.
				this.onRequestStart(request);
				if (request.getType() == 2) {
					if (cdnListener != null)
						cdnListener.onCdnUrlReceived(null, -1, -1);
					clearCdnListener();
				}
			}
		}
	}
}
