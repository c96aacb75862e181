/*
 * Holds one travel group event: the group's id and name, its travel guide, group info, plan
 * detail, a timestamp and an action string naming what happened. The ACTION_ constants list the
 * known actions. getEffectiveAction returns the stored action, or, when none is set, derives one
 * from the deprecated groupType field.
 */
package com.tencent.navicommon.service.usercenter.bean.message;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.tsdm.usercenter.constants.GroupInfo;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;

public class GroupInfoBean {
    public static final String ACTION_TEAMS_SUCC = "action_teams_succ";
    public static final String ACTION_PLAN_FINISH = "action_plan_finish";
    public static final String ACTION_SET_DESTINATION = "action_set_destination";
    public static final String ACTION_DEL_DESTINATION = "action_del_destination";
    public static final String ACTION_UPDATE_PLAN = "action_update_plan";

    private String groupId;
    private String groupName;
    private TravelGuide travelGuide;
    private GroupInfo groupInfo;
    private PlanDetailData planDetailData;
    /**
     * Read only by getEffectiveAction, and only when action is null or empty, so it matters just
     * for beans with no action set.
     */
    @Deprecated
    private UserCenterConstant.FragmentType groupType;
    private long timeStamp;

    /**
     * 群行为 see {@link GroupInfoBean#ACTION_TEAMS_SUCC} ...
     */
    private String action;

    public String getAction() {
        return action;
    }

    /**
     * 群行为
     * @return 没行为的话使用groupType映射行为
     */
    public String getEffectiveAction() {
        // An empty string counts as missing, like null, so setAction("") also falls back to the
        // groupType mapping.
        if (action != null && !action.isEmpty()) {
            return action;
        } else {
            // Example: with no action and groupType GROUP_MEET_DETAIL the result is
            // "action_teams_succ". With no action and groupType null or any other value, it is
            // "action_update_plan".
            if (groupType == UserCenterConstant.FragmentType.GROUP_MEET_DETAIL) {
                // mapping GROUP_MEET_DETAIL
                return ACTION_TEAMS_SUCC;
            } else {
                // mapping other types
                return ACTION_UPDATE_PLAN;
            }
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public PlanDetailData getPlanDetailData() {
        return planDetailData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public TravelGuide getTravelGuide() {
        return travelGuide;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPlanDetailData(PlanDetailData planDetailData) {
        this.planDetailData = planDetailData;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTravelGuide(TravelGuide travelGuide) {
        this.travelGuide = travelGuide;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the id and name are printed, so the guide, plan detail, action and timestamp never
        // show in log output.
        return "GroupInfoBean{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }


}
