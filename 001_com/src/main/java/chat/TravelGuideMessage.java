/*
 * Picks the primary and secondary action texts for a travel guide reply, tracks TTS playback
 * through ITtsPlayListener callbacks, and saves or unsaves the guide through the itinerary
 * service. The action texts depend on whether the session is stopped or finished. Playback and
 * save results update fields, then ask the attached invalidator to redraw this message. The text
 * it shows and uploads comes from the session. A held travelGuideId marks the guide as saved and
 * turns the next save call into a delete.
 */
package chat;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IItineraryService;
import com.tencent.tsdm.usercenter.callback.TravelGuideDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideSaveCallback;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideSaveReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideSaveRsp;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

public class TravelGuideMessage extends ChatMessage implements ITtsPlayListener {
    // 是否正在播报
    public boolean playing = false;
    // 是否已经播报
    public boolean hasPlayed = false;
    public String travelGuideId;
    public IIntentRecognitionEngine.IntentResultCallback callback;

    public IIntentRecognitionEngine.IntentResultCallback getCallback() {
        return callback;
    }

    /**
     * Stopped sessions offer to continue, with wording split on whether the session has display
     * text yet. Unfinished sessions offer to stop, split the same way. Finished sessions get an
     * empty string.
     */
    @NonNull
    public String getPrimaryActionText() {
        if (isSessionThinking()) {
            if (session != null && !TextUtils.isEmpty(session.getDisplayText())) {
                return "继续回答";
            }
            return "继续思考";
        }
        if (!isSessionGenerating()) {
            if (session != null && !TextUtils.isEmpty(session.getDisplayText())) {
                return "停止生成";
            }
            return "停止思考";
        }
        return "";
    }

    /**
     * 是否支持保存攻略
     */
    public boolean canSaveGuide() {
        // Delegates to the session's DayPlanMessage; no session or no such message yields false.
        if (session != null) {
            DayPlanMessage dayPlanMessage = session.findElement(DayPlanMessage.class);
            if (dayPlanMessage != null) {
                return dayPlanMessage.isSaveSupported();
            }
        }
        return false;
    }

    @NonNull
    public String getSecondaryActionText() {
        // Empty until playback has begun once, and also while the session is stopped. Otherwise
        // the text switches between closing an ongoing playback and replaying.
        if (!hasPlayed) {
            return "";
        }
        if (!isSessionThinking()) {
            if (playing) {
                return "关闭播报";
            }
            return "重新播报";
        }
        return "";
    }

    public boolean isPlaying() {
        return playing;
    }

    @Nullable
    public String getDisplayText() {
        // When the session has a route element the RouteMessage content is used, otherwise the
        // AiMultiDataMessage summary. There is no fallback between the two: a missing session or
        // chosen message yields null.
        if (session != null) {
            if (isSessionSpeaking()) {
                RouteMessage routeMessage = session.findElement(RouteMessage.class);
                if (routeMessage != null) {
                    return routeMessage.getContent();
                }
            } else {
                AiMultiDataMessage aiMultiDataMessage = session.findElement(AiMultiDataMessage.class);
                if (aiMultiDataMessage != null) {
                    return aiMultiDataMessage.getSummary();
                }
            }
        }
        return null;
    }

    public void setCallback(IIntentRecognitionEngine.IntentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPlayBegin() {
        // hasPlayed stays true after playback ends, which keeps the secondary action text
        // non-empty.
        playing = true;
        hasPlayed = true;
        if (invalidator != null) {
            invalidator.invalidate(TravelGuideMessage.this);
        }
    }

    @Override
    public void onPlayCancelled() {
        // Besides clearing playing, cancellation stops auto-save on the session's
        // AiMultiDataMessage and turns loading off, so later render events cannot switch loading
        // back on through autoSaveIfNeeded.
        playing = false;
        if (session != null) {
            AiMultiDataMessage msg = session.findElement(AiMultiDataMessage.class);
            if (msg != null) {
                msg.stopAutoSave();
            }
            session.setLoading(false);
        }
        if (invalidator != null) {
            invalidator.invalidate(TravelGuideMessage.this);
        }
    }

    @Override
    public void onPlayCompleted() {
        // Unlike cancellation, completion leaves auto-save and loading untouched.
        playing = false;
        if (invalidator != null) {
            invalidator.invalidate(TravelGuideMessage.this);
        }
    }


    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    public boolean hasTravelGuideId() {
        return !TextUtils.isEmpty(travelGuideId);
    }

    public void saveOrDeleteTravelGuide() {
        // 获取userId
        String json = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository()
                .getUserLoginInfo();
        // Nothing happens when no login JSON is stored. The userId goes out as an int cast for
        // delete and as a string for save.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        UserAccountInfo info = GsonUtils.fromJson(json, UserAccountInfo.class);
        if (hasTravelGuideId()) {
            TravelGuideDeleteReq req = new TravelGuideDeleteReq();
            req.userId = (int) info.userId;
            req.travelGuideId = travelGuideId;
            TSDM.getInstance().getService(IItineraryService.class).requestTravelGuideDelete(req, new TravelGuideDeleteCallback() {
                @Override
                public void OnTravelGuideDeleteResult(ReturnMessage returnMessage, TravelGuideDeleteRsp rsp) {
                    TLog.i("AgentActionMessage", "OnTravelGuideDeleteResult: " + returnMessage.errorCode + ", "
                            + (rsp == null ? "null" : String.valueOf(rsp.code)));
                    // Both the returned errorCode and rsp.code must be 0. On any other result only
                    // the log line above is written, and travelGuideId is kept.
                    if (returnMessage.errorCode == 0 && rsp != null && rsp.code == 0) {
                        travelGuideId = null;
                        if (invalidator != null) {
                            invalidator.invalidate(TravelGuideMessage.this);
                        }
                        ToastUtil.show(AppUtils.getContext(), "已取消收藏");
                    }
                }
            });
        } else {
            TravelGuideSaveReq req = new TravelGuideSaveReq();
            req.userId = String.valueOf(info.userId);
            // The session's display text is encoded with the platform default charset and sent as
            // single-line Base64.
            req.markdownContent = Base64.encodeToString(session.getDisplayText().getBytes(), Base64.NO_WRAP);
            TSDM.getInstance().getService(IItineraryService.class).requestSaveTravelGuideAi(req, new TravelGuideSaveCallback() {
                @Override
                public void OnTravelGuideSaveResult(ReturnMessage returnMessage, TravelGuideSaveRsp rsp) {
                    // Success also needs rsp.data, whose travelGuideId is stored so the next call
                    // takes the delete branch; any other outcome shows a retry toast.
                    if (returnMessage.errorCode == 0 && rsp != null && rsp.code == 0 && rsp.data != null) {
                        travelGuideId = rsp.data.travelGuideId;
                        if (invalidator != null) {
                            invalidator.invalidate(TravelGuideMessage.this);
                        }
                        ToastUtil.show(AppUtils.getContext(), "保存成功");
                        TLog.d("AgentActionMessage", "save success");
                    } else {
                        ToastUtil.show(AppUtils.getContext(), "无法保存，请重试");
                        TLog.d("AgentActionMessage", "save failed: " + returnMessage.message);
                    }
                }
            });
        }
    }
}
