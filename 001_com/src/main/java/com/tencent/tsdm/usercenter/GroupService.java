/*
 * Binds group-trip requests to a native implementation. The private constructor passes an
 * HttpInterface to nativeNew, and every other method is a native call that takes a request object.
 * Most of these calls report their result through a matching callback, while getGroupList and
 * getPlanDetail return it directly. Environment, host and timeout setters pass their values
 * straight to the native side.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.callback.ClosePlanCallback;
import com.tencent.tsdm.usercenter.callback.GroupListCallback;
import com.tencent.tsdm.usercenter.callback.InviteCodeCallback;
import com.tencent.tsdm.usercenter.callback.LatestPlanCallback;
import com.tencent.tsdm.usercenter.callback.PlanDetailCallback;
import com.tencent.tsdm.usercenter.callback.PlanInfoCallback;
import com.tencent.tsdm.usercenter.callback.QueryPlanCallback;
import com.tencent.tsdm.usercenter.callback.ReportUserActionCallback;
import com.tencent.tsdm.usercenter.callback.SavePlanCallback;
import com.tencent.tsdm.usercenter.callback.UpdateMemberInfoCallback;
import com.tencent.tsdm.usercenter.group.ClosePlanReq;
import com.tencent.tsdm.usercenter.group.GroupListReq;
import com.tencent.tsdm.usercenter.group.GroupListRsp;
import com.tencent.tsdm.usercenter.group.InviteCodeReq;
import com.tencent.tsdm.usercenter.group.LatestPlanReq;
import com.tencent.tsdm.usercenter.group.PlanDetailReq;
import com.tencent.tsdm.usercenter.group.PlanDetailRsp;
import com.tencent.tsdm.usercenter.group.QryPlanInfoReq;
import com.tencent.tsdm.usercenter.group.QueryPlanReq;
import com.tencent.tsdm.usercenter.group.ReportUserActionReq;
import com.tencent.tsdm.usercenter.group.SavePlanReq;
import com.tencent.tsdm.usercenter.group.UpdateMemberReq;

import java.util.ArrayList;

/**
 * Extends NativeClassBase; apart from the constructor, all behavior lives in native code.
 */
public class GroupService extends NativeClassBase {

    /**
     * Private, so instances can be created only from inside this class.
     */
    private GroupService(HttpInterface httpInterface) {
        // nativeNew runs first, binding the given HttpInterface before any other native method can
        // be called on the instance.
        nativeNew(httpInterface);
    }

    /**
     * Public native entry point that the constructor calls with the same HttpInterface.
     */
    public native void nativeNew(HttpInterface httpInterface);

    /**
     * Passes the timeout straight to native code; the Java side applies no unit conversion or
     * range check.
     */
    public native void setNetworkTimeout(int timeout);

    // 设置线上、测试环境
    public native void setTestEnvironment(boolean isTest, String testHost);

    // 设置保存行程接口的线上、测试环境
    public native void setSavePlanTestEnvironment(boolean isTest, String testHost);

    // 拉取行程列表
    public native void requestGroupList(GroupListReq req, GroupListCallback callback);

    // 拉取行程列表（同步）
    public native ArrayList<GroupListRsp> getGroupList(GroupListReq req);

    // 拉取行程详情
    public native void requestPlanDetail(PlanDetailReq req, PlanDetailCallback callback);

    // 拉取行程详情（同步）
    public native PlanDetailRsp getPlanDetail(PlanDetailReq req);

    // 查询行程信息
    public native void qryPlanInfo(QryPlanInfoReq req, PlanInfoCallback callback);

    // 请求邀请码
    public native void requestInviteCode(InviteCodeReq req, InviteCodeCallback callback);

    // 保存行程
    public native void savePlan(SavePlanReq req, SavePlanCallback callback);

    // 关闭组
    public native void closePlan(ClosePlanReq req, ClosePlanCallback callback);

    // 修改成员信息
    public native void updateMemberInfo(UpdateMemberReq req, UpdateMemberInfoCallback callback);

    // 上报用户行为
    public native void reportUserAction(ReportUserActionReq req, ReportUserActionCallback callback);

    // 拉取最新行程
    public native void requestLatestPlan(LatestPlanReq req, LatestPlanCallback callback);

    // 拉取行程信息
    public native void queryPlan(QueryPlanReq req, QueryPlanCallback callback);
}
