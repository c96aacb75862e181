package com.tencent.tsdm.usercenter;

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
 * 跟车相关的服务
 */
public interface IGroupService {
    /**
     * 设置行程规划的测试环境
     * @param isTest 是否测试环境
     * @param xo_test_token 测试环境token
     */
    void setTestEnvironment(boolean isTest, String xo_test_token);

    /**
     * 设置保存行程规划的测试环境
     * @param isTest 是否测试环境
     * @param xo_test_token 测试环境token
     */
    void setSavePlanTestEnvironment(boolean isTest, String xo_test_token);

    /**
     * 设置网络请求的超时时间
     * @param timeout 网络请求的超时时间
     */
    void setNetworkTimeout(int timeout);

    /**
     * 分享状态定时查询（0未产生分享（游客态）1生成了分享（游客态）2微信授权失败3微信授权成功 ）
     * @param callback
     */
    void qryPlanInfo(QryPlanInfoReq req, PlanInfoCallback callback);

    /**
     * 查询当前用户在线状态的跟车组队列表
     * @param req
     * @return
     */
    ArrayList<GroupListRsp> getGroupList(GroupListReq req);

    /**
     * 获取目前自驾车规划结果
     * @param req
     * @return
     */
    PlanDetailRsp getPlanDetail(PlanDetailReq req);

    /**
     * 轮询查询我正在跟的/或者我发起组队的列表状态
     * @param req
     * @param callback
     */
    void requestGroupList(GroupListReq req, GroupListCallback callback);

    /**
     * 自驾车规划查询结果
     * @param req
     * @param callback
     */
    void requestPlanDetail(PlanDetailReq req, PlanDetailCallback callback);

    /**
     * 获取最近一次组队信息，包括上次的目的地等相关信息
     * @param req
     * @param callback
     */
    void requestLatestPlan(LatestPlanReq req, LatestPlanCallback callback);

    /**
     * 生成邀请码
     * @param req
     * @param callback
     */
    void requestInviteCode(InviteCodeReq req, InviteCodeCallback callback);

    /**
     * 下发自驾规划，扩展信息传递给服务端进行规划查询
     * @param req
     * @param callback
     */
    void savePlan(SavePlanReq req, SavePlanCallback callback);

    /**
     * 查询当前用户进行中的行程
     * @param req
     * @param callback
     */
    void queryPlan(QueryPlanReq req, QueryPlanCallback callback);

    /**
     * 上报地图交互的动作，例如导航预览时修改途径点
     * @param req
     * @param callback
     */
    void reportUserAction(ReportUserActionReq req, ReportUserActionCallback callback);

    /**
     * 用户结束行程
     * @param req
     * @param callback
     */
    void closePlan(ClosePlanReq req, ClosePlanCallback callback);

    /**
     * 更新组队中用户的的状态
     * @param req
     * @param callback
     */
    void updateMemberInfo(UpdateMemberReq req, UpdateMemberInfoCallback callback);

}
