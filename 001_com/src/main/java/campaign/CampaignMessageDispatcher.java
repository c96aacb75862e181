/*
 * Routes a batch of campaign messages to one of three handlers by each item's scene, then hands
 * each item on to app services. dispatchActivityMessage is the entry point: it rejects a null or
 * empty batch, skips null items and logs any scene other than "banner", "inbox" or "event". A
 * banner item goes to the main API for campaign tips. An event item can switch on the welfare
 * entry in the user message repository. An inbox item is saved by the share message manager and
 * then reported, and each handler drops an item whose matching content object is null.
 */
package campaign;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.BannerContent;
import com.tencent.tsdm.usercenter.constants.EventContent;
import com.tencent.tsdm.usercenter.constants.InboxContent;

import userassets.UserMessageRepository;

import java.util.HashMap;

import app.history2.UserShareMessageManager;

public final class CampaignMessageDispatcher {

    public static void dispatchActivityMessage(ActivityInfo activityInfo) {
        // The checks short-circuit left to right, so getItems() is only called on a non-null info,
        // and a null or empty list ends the call with a warning.
        if (activityInfo == null || activityInfo.getItems() == null || activityInfo.getItems().isEmpty()) {
            TLog.w("CampaignMessageDispatcher", "onNotifyActivityMessage: empty info");
            return;
        }
        for (ActivityInfo.MessageItem item : activityInfo.getItems()) {
            if (item == null) {
                continue;
            }
            String scene = item.getScene();
            // The literal is compared first, so a null scene matches no branch and is logged as
            // "null".
            if ("banner".equals(scene)) {
                handleBanner(item);
            } else if ("inbox".equals(scene)) {
                handleInbox(item);
            } else if ("event".equals(scene)) {
                handleEvent(item);
            } else {
                TLog.d("CampaignMessageDispatcher", "ignore unknown scene: " + scene);
            }
        }
    }

    /**
     * The item must be non-null, since only dispatchActivityMessage filters out null items before
     * calling.
     */
    public static void handleBanner(ActivityInfo.MessageItem item) {
        BannerContent bannerContent = item.getBannerContent();
        if (bannerContent == null) {
            TLog.w("CampaignMessageDispatcher", "handleBanner: content is null");
            return;
        }
        TLog.i("CampaignMessageDispatcher", "handleBanner: activityId=" + item.getActivityId()
                + ", msgType=" + item.getMsgType() + ", title=" + bannerContent.getTitle());
        ServiceManager.getInstance().getNaviBizService().getMainApiManager().showCampaignTips(item);
    }

    public static void handleEvent(ActivityInfo.MessageItem item) {
        EventContent eventContent = item.getEventContent();
        if (eventContent == null) {
            TLog.w("CampaignMessageDispatcher", "handleEvent: content is null, activityId=" + item.getActivityId());
            return;
        }
        String action = eventContent.getAction();
        TLog.i("CampaignMessageDispatcher", "handleEvent: activityId=" + item.getActivityId()
                + ", msgType=" + item.getMsgType() + ", action=" + action);
        // Only this action string does anything, and the entry is only ever set visible here,
        // never hidden; any other or null action is logged.
        if ("show_activity_entrance".equals(action)) {
            UserMessageRepository.getInstance().setWelfareEntryVisible(true);
        } else {
            TLog.w("CampaignMessageDispatcher", "handleEvent: unknown action=" + action);
        }
    }

    public static void handleInbox(ActivityInfo.MessageItem item) {
        InboxContent inboxContent = item.getInboxContent();
        if (inboxContent == null) {
            TLog.w("CampaignMessageDispatcher", "handleInbox: content is null");
            return;
        }
        TLog.i("CampaignMessageDispatcher", "handleInbox: activityId=" + item.getActivityId()
                + ", msgType=" + item.getMsgType() + ", title=" + inboxContent.getTitle()
                + ", link=" + inboxContent.getLinkUrl());
        // The item is stored before the report is sent, and the report carries
        // notify_type=message_box under the event name coupon_notify_show.
        UserShareMessageManager.getInstance().saveCampaign(item);
        HashMap<String, String> data = new HashMap<>();
        data.put("notify_type", "message_box");
        ServiceManager.getInstance().getPartnerService().onEventReport(false, "coupon_notify_show", data);
    }
}
