/*
 * Fetches and sends video barrage comments through WUP requests, and hands the parsed results to
 * one registered BarrageCallback. Each request method builds a request from the current account
 * and sends it through WUPTaskProxy with this object as the callback. The task type set on the
 * request (7 to get, 8 to send) decides how onWUPTaskSuccess handles the reply. Push data arrives
 * through onReceiveData, is decoded from JCE and forwarded with no range or heartbeat. A failed
 * task of type 2 is re-posted to a main-looper handler as message 3.
 */
package com.tencent.mtt.video.internal.player.danmu;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.qq.taf.jce.JceInputStream;
import com.tencent.common.utils.ByteUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.wup.IWUPRequestCallBack;
import com.tencent.common.wup.WUPRequestBase;
import com.tencent.common.wup.WUPResponseBase;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.jce.MTT.BarrageData;
import com.tencent.mtt.video.internal.jce.MTT.BarrageInfo;
import com.tencent.mtt.video.internal.jce.MTT.BarragePushData;
import com.tencent.mtt.video.internal.jce.MTT.BarrageRange;
import com.tencent.mtt.video.internal.jce.MTT.BarrageUserBase;
import com.tencent.mtt.video.internal.jce.MTT.GetBarrageReq;
import com.tencent.mtt.video.internal.jce.MTT.GetBarrageRsp;
import com.tencent.mtt.video.internal.jce.MTT.GetTrashTalkRsp;
import com.tencent.mtt.video.internal.jce.MTT.SendBarrageReq;
import com.tencent.mtt.video.internal.jce.MTT.TrashTalk;
import com.tencent.tbs.common.push.IPushResponseCallBack;
import com.tencent.tbs.common.push.PushResponse;
import com.tencent.tbs.common.wup.WUPRequest;
import com.tencent.tbs.common.wup.WUPTaskProxy;

import java.util.ArrayList;

public class BarrageController implements IWUPRequestCallBack, IPushResponseCallBack{
	Context context;

	private Handler handler = null;
	private String defaultText = "";

	private boolean running = false;

	public BarrageController(Context context) {
		this.context = context;
		// The handler is bound to the main looper, so messages queued by postRequestMessage are
		// dispatched on the main thread whatever thread reports the failure.
		handler = new BarrageHandler(this, Looper.getMainLooper());
	}

	/**
	 * Only task type 2 is acted on: its bind object is re-posted to the handler. Failures of any
	 * other type are dropped.
	 */
	private void handleFailedRequest(WUPRequestBase task) {
		task.getBindObject();
		int taskType = task.getType();
		switch(taskType){

		case 2:
			postRequestMessage(task);
			break;
		}
		return;
	}

	/**
	 * Reads the "stRsp" entry of a get-barrage reply and ignores anything that is not a
	 * GetBarrageRsp. The barrage list, range and heartbeat go to the listener in one call, and
	 * each entry is then logged.
	 */
	private void handleBarrageResponse(WUPResponseBase response) {
		final Object obj = response.get("stRsp");
		GetBarrageRsp rsp = null;
		if(obj != null && obj instanceof GetBarrageRsp){
			rsp = (GetBarrageRsp) obj;
		}
		if(rsp != null){
			ArrayList<BarrageInfo> infos = rsp.vBarrageInfo;
			BarrageRange range = rsp.stRange;
			if(listener != null){
				listener.onBarrageReceived(infos, range, rsp.iHeartBeat);
			}
			// Expects vBarrageInfo to be non-null. Each entry's content, show time and friend flag
			// are logged.
			for(int i = 0; i < infos.size(); i++){
				BarrageInfo info = infos.get(i);
				BarrageData data = info.stBarrageData;
				LogUtils.d("taoyong", "barrage content:" + data.sContent + ";barrage iShowTime:" + data.iShowTime + ";isfriend:" + info.isFriend);
			}
		}
	}

	/**
	 * Wraps the task's bind object in message 3 with arg1 set to 0 and queues it on the
	 * main-thread handler. BarrageHandler decides what message 3 does.
	 */
	private void postRequestMessage(WUPRequestBase task) {
		Message message = handler.obtainMessage(3);
		message.obj = task.getBindObject();
		message.arg1 = 0;
		handler.sendMessage(message);
	}

	/**
	 * Unpacks the reply the same way as handleBarrageResponse, but for GetTrashTalkRsp. The
	 * segment list goes to the listener, and each segment's start and end are logged.
	 */
	private void handleTrashTalkResponse(WUPResponseBase response) {
		final Object obj = response.get("stRsp");
		GetTrashTalkRsp rsp = null;
		if(obj != null && obj instanceof GetTrashTalkRsp){
			rsp = (GetTrashTalkRsp) obj;
		}

		if(rsp != null){
			ArrayList<TrashTalk> trashTalks = rsp.vTrashTalk;
			if(listener != null){
				listener.onTrashTalkReceived(trashTalks);
			}

			for(int i = 0; i < trashTalks.size(); i++){
				TrashTalk trashTalk = trashTalks.get(i);
				LogUtils.d("taoyong", "TrashTalk: 第" + i +"段;trashTalk iStart:" + trashTalk.stRange.iStart + ";trashTalk iEnd:" + trashTalk.stRange.iEnd);
			}
		}
	}

	public void clearListener(){
		listener = null;
	}
	
	/**
	 * Pushed barrage carries no range or heartbeat, so null and 0 are passed in their place.
	 * Listeners must accept a null range.
	 */
	public void handlePushData(BarragePushData rsp){
		if(listener != null){
			listener.onBarrageReceived(rsp.vBarrageInfo, null, 0);
		}
		LogUtils.d("taoyong", "sendPushDanmu!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}
    
    /**
     * The single receiver for all results. While it is null, replies are still parsed and logged
     * but nobody receives them.
     */
    private BarrageCallback listener;
    
    /**
     * Replaces any previous listener. Passing null has the same effect as calling clearListener.
     */
    public void setListener(BarrageCallback l){
    	if(l == null){
    		clearListener();
    	}
    	listener = l;
    }
    
    /**
     * Receives parsed results. onBarrageReceived gets a null range and a heartBeat of 0 when the
     * data came from a push.
     */
    public interface BarrageCallback{
    	public void onTrashTalkReceived(ArrayList<TrashTalk> talks);
    	public void onBarrageReceived(ArrayList<BarrageInfo> infos, BarrageRange range, int heartBeat);
    }

    /**
     * The four wrappers differ only in the iFlag value they place in the request: 9 for first, 2
     * for end, 4 for heartbeat and 12 for update.
     */
    public void requestFirstBarrage(String url, int showTime, int playTime){
    	LogUtils.d("taoyong", "requestFirstBarrage");
    	this.requestBarrage(url, showTime, playTime, 9);
    }
    
    public void requestEndBarrage(String url, int showTime, int playTime){
    	LogUtils.d("taoyong", "requestEndBarrage");
    	this.requestBarrage(url, showTime, playTime, 2);
    }
    
    public void requestHeartBeat(String url, int showTime, int playTime){
    	LogUtils.d("taoyong", "requestheartBeat");
    	this.requestBarrage(url, showTime, playTime, 4);
    }

    public void requestBarrageUpdate(String url, int showTime, int playTime){
    	this.requestBarrage(url, showTime, playTime, 12);
    }
    
    /**
     * Times are divided by 1000 with truncation, so a showTime of 12999 is sent as 12.
     */
    public void requestBarrage(String url, int showTime, int playTime, int iFlag){
    	final BarrageUserProvider.UserInfo current = getCurrentUser();
    	GetBarrageReq req = new GetBarrageReq();
    	BarrageUserBase us = new BarrageUserBase();
    	us.sUID = current.uid;
    	// eType keeps its default unless the user is logged in and matches the primary type (1) or
    	// the secondary type (2).
    	if(current.isLoggedIn()){
    		if(current.isPrimaryType()){
    			us.eType = 1;
    		}else if(current.isSecondaryType()){
    			us.eType = 2;
    		}
    	}
    	
    	if(current.isLoggedIn()){
    		if(current.isPrimaryType()){
    			us.eType = 1;
    		}else if(current.isSecondaryType()){
    			us.eType = 2;
    		}
    	}
    	
    	// A null url is sent as an empty string.
    	req.sWebUrl = url == null ? "" : url;
    	req.stUb = us;
    	req.iShowTime = showTime/1000;
    	req.iPlayTime = playTime/1000;
    	// Token and QBID are filled only for logged-in users; otherwise they are an empty string
    	// and an empty byte array. The QBID hex string is converted to raw bytes.
    	req.sToken = current.isLoggedIn() ? current.token : "";
    	req.iFlag = iFlag;
    	req.sQBID = current.isLoggedIn() ? ByteUtils.hexStringToByte(current.qbId) : new byte[0];;
    	
    	WUPRequest request = null;
    	request = new WUPRequest("videobarrage", "getBarrage");
    	request.setRequestCallBack(this);
    	// onWUPTaskSuccess matches type 7 to route the reply to handleBarrageResponse.
    	request.setType((byte) 7);
    	request.put("stReq", req);
    	request.setClassLoader(this.getClass().getClassLoader());
    	WUPTaskProxy.send(request);
    }
    
    /**
     * dont_save set to true sends isNeedStore as false; false sends it as true.
     */
    public void sendBarrage(String sWebUrl, String content, int ishowTime, int iPlayTime, boolean dont_save){
    	LogUtils.d("taoyong", "sendBarrage");
		SendBarrageReq req = new SendBarrageReq();
		final BarrageUserProvider.UserInfo current = getCurrentUser();

        BarrageUserBase userbase = new BarrageUserBase();
        userbase.sUID = current.isLoggedIn() ? current.token : "";
        if(current.isLoggedIn()){
    		if(current.isPrimaryType()){
    			userbase.eType = 1;
    		}else if(current.isSecondaryType()){
    			userbase.eType = 2;
    		}
    	}
        req.stUb = userbase;
        req.sWebUrl = sWebUrl;
        BarrageData data = new BarrageData();
        // The show time and play time are truncated to seconds the same way as in requestBarrage.
        data.iShowTime = ishowTime/1000;
        data.sContent = content;
    	// The QBID is set both on the barrage data and on the request itself.
    	data.sQBID = current.isLoggedIn() ? ByteUtils.hexStringToByte(current.qbId) : new byte[0];
        req.stBarrageData = data;
        req.sQBID = current.isLoggedIn() ? ByteUtils.hexStringToByte(current.qbId) : new byte[0];
        req.sToken = current.isLoggedIn() ? current.token : "";
        req.iPlayTime = iPlayTime/1000;
        if(dont_save){
        	req.isNeedStore = false;
        }else{
        	req.isNeedStore = true;
        }

    	WUPRequest request = null;
    	request = new WUPRequest("videobarrage", "sendBarrage");
    	request.setRequestCallBack(this);
    	// When a type 8 task succeeds it is only logged, so no listener is told about a sent
    	// barrage.
    	request.setType((byte) 8);
    	request.put("stReq", req);
    	request.setClassLoader(this.getClass().getClassLoader());
    	WUPTaskProxy.send(request);
    	LogUtils.d("taoyong", "sendBarrage request, qbid:" + current.qbId);
    	return;
    }
    
    /**
     * Builds a fresh UserInfo from the host's account info on each call, so the next request picks
     * up any login change.
     */
    public BarrageUserProvider.UserInfo getCurrentUser(){
		BarrageUserProvider.UserInfo current = BarrageUserProvider.onCreate(VideoManager.getInstance().getVideoHost().getAccountInfo());
		return current;
	}
    
    /**
     * Returns null, so this callback exposes no binder of its own.
     */
    @Override
    public IBinder asBinder() {
    	return null;
    }

	/**
	 * Decodes the push payload as a UTF-8 JCE BarragePushData. Any exception during decoding drops
	 * the push, and it never reaches the listener.
	 */
	@Override
	public void onReceiveData(PushResponse response) throws RemoteException {
		BarragePushData rsp = null;
		try {
			rsp = new BarragePushData();
			JceInputStream stream = new JceInputStream(response.data);
			stream.setServerEncoding("UTF-8");
			rsp.readFrom(stream);
		} catch (Exception e) {
			rsp = null;
		} 
		if(rsp != null){
			handlePushData(rsp);
		}
	}
	
	@Override
	public void onWUPTaskFail(WUPRequestBase task) {
		// A null task is only logged; any other task goes to handleFailedRequest.
		if (task != null){
			handleFailedRequest(task);
		}
		LogUtils.d("riceWup", "onWUPTaskFail");
		return;
	}
	
	public void onWUPTaskSuccess(WUPRequestBase task, WUPResponseBase response){
		if (task != null) {
			LogUtils.d("taoyong", "doOnWUPTaskSuccess: " + task.getType());	
		}
		// A null task or response returns without taking the failure path.
		if (task == null || response == null){
            return;
        }

		Integer iRet = response.getReturnCode();
		// Only a return code of exactly 0 counts as success. A null or non-zero code is handled
		// like a task failure. Replies of type 7 reach the listener, type 9 replies go to the
		// trash-talk handler, and type 8 is only logged.
		if (iRet != null && iRet.intValue() == 0){
			int type = task.getType();
			switch(type){

			//获取弹幕事件
			case 7:
				LogUtils.d("taoyong", "TASK_TYPE_GET_BARRAGE success");
				handleBarrageResponse(response);
				break;

			//发送弹幕事件
			case 8:
				LogUtils.d("taoyong", "TASK_TYPE_SEND_BARRAGE success");
				break;
				
			//获取TrashTalk数据
			case 9:
				handleTrashTalkResponse(response);
				LogUtils.d("taoyong", "TASK_TYPE_GET_TRASHTALK success");
				break;
			}
		}else{
			handleFailedRequest(task);
		}
		return;
	}
}
