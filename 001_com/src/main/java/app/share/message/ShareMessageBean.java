/*
 * Holds one shared message for display, with subclasses adding fields for specific kinds.
 * compareTo orders by shareTimestamp descending, so sorting puts the newest first, and
 * getDescription builds a display line from type and source.
 */
package app.share.message;

import com.tencent.navicommon.log.TLog;
import com.tencent.naviusercenter.share.bean.Message.MessageSource;
import com.tencent.naviusercenter.share.bean.Message.MessageType;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareMessageBean implements Comparable<ShareMessageBean> {
    public String id;
    public String key;
    public int iconRes;
    public long shareTimestamp;
    public String messageTitle;
    public String planId;
    public MessageSource source;
    public MessageType type;
    public TravelGuide travelGuide;
    /**
     * May be null; toString prints an empty string for a null list or map.
     */
    public ArrayList<Long> sameTipsTimestampList;
    public HashMap<Long, Boolean> deleteStatusMap;

    @Override
    public int compareTo(ShareMessageBean newBean) {
        return Long.compare(newBean.shareTimestamp, shareTimestamp);
    }

    public String getDescription() {
        // A null type is logged and yields an empty string, while CAMPAIGN yields one without
        // logging.
        if(type == null) {
            TLog.e("ShareMessageBean", "type is null");
            return "";
        }
        if(type == MessageType.CAMPAIGN){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Any source other than FROM_WECHAT, null included, gets the phone prefix; a type with no
        // case below keeps only this prefix.
        sb.append(source == MessageSource.FROM_WECHAT ? "来自微信" : "来自手机").append("发送的");
        switch (type) {
            case LOCATION:
                sb.append("地点");
                break;
            case ROUTE:
                sb.append("路线");
                break;
            case TRIP_GUIDE:
                sb.append("行程指南");
                break;
            // The group cases replace the builder, dropping the source prefix, so their text never
            // depends on source.
            case GROUP_MEET:
                // 组队成功
                sb = new StringBuilder("手机端已组队成功");
                break;
            case GROUP_UPDATE:
                sb = new StringBuilder("组队行程已更新");
                break;
            case GROUP_FINISH:
                sb = new StringBuilder("您参与的组队已解散");
                break;
            case GROUP_DEST_CHANGED:
                sb = new StringBuilder("您参与的组队，目的地已变更");
                break;
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // planId and travelGuide are left out, and source is printed under the label from.
        return "ShareMessageBean{" +
                "key='" + key + '\'' +
                ", iconRes=" + iconRes +
                ", id=" + id +
                ", messageTitle='" + messageTitle + '\'' +
                ", shareTimestamp=" + shareTimestamp +
                ", from=" + source +
                ", type=" + type +
                ", sameTipsTimestampList=" + (sameTipsTimestampList == null ? "" : sameTipsTimestampList.toString()) +
                ", deleteStatus=" + (deleteStatusMap != null ? deleteStatusMap.toString() : "") +
                '}';
    }

}
