/*
 * Forwards every group-travel call to the IGroupService returned by
 * UserCenter.getInstance().getGroupService(). These calls cover group lists, plan details, invite
 * codes, saving, querying and closing plans, user action reports, member updates, and the
 * test-environment and timeout settings. Each method first checks that service for null. If it is
 * null, the method logs a warning and returns null or nothing, so any callback passed in is not
 * invoked. Otherwise it logs the method name and passes its arguments through unchanged. No state
 * is kept between calls, so whichever service UserCenter holds at the moment of a call receives
 * it.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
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

public class GroupServiceImpl extends BaseService implements IGroupService {
  private static final String TAG = "GroupServiceImpl";

  /**
   * The constructor only logs. The delegate is looked up on every call rather than captured here,
   * so building this object does not depend on UserCenter already having a group service.
   */
  public GroupServiceImpl(){
    getLogger().i(TAG, "GroupServiceImpl() GroupServiceImpl");
  }

  /**
   * This is a synchronous lookup that returns the delegate's list as is. It returns null when no
   * group service is registered, so callers must handle null as well as whatever the delegate
   * itself returns.
   */
  @Override
  public ArrayList<GroupListRsp> getGroupList (GroupListReq req) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return null;
    }
    getLogger().i(TAG, "GroupServiceImpl getGroupList()");
    return UserCenter.getInstance().getGroupService().getGroupList(req);
  }

  /**
   * Like getGroupList, this returns null when no group service is registered, and otherwise
   * returns the delegate's PlanDetailRsp directly.
   */
  @Override
  public PlanDetailRsp getPlanDetail(PlanDetailReq req) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return null;
    }
    getLogger().i(TAG, "GroupServiceImpl getPlanDetail()");
    return UserCenter.getInstance().getGroupService().getPlanDetail(req);
  }

  /**
   * In this asynchronous form, the result arrives only through the callback. When no group service
   * is registered the method returns without ever calling the callback, so a caller waiting on it
   * gets no answer and no error.
   */
  @Override
  public void requestGroupList(GroupListReq req, GroupListCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl requestGroupList()");
    UserCenter.getInstance().getGroupService().requestGroupList(req, callback);
  }

  @Override
  public void requestPlanDetail(PlanDetailReq req, PlanDetailCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl requestPlanDetail()");
    UserCenter.getInstance().getGroupService().requestPlanDetail(req, callback);
  }

  @Override
  public void requestInviteCode(InviteCodeReq req, InviteCodeCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl requestInviteCode()");
    UserCenter.getInstance().getGroupService().requestInviteCode(req, callback);
  }
  @Override
  public void requestLatestPlan(LatestPlanReq req, LatestPlanCallback callback){
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl requestLatestPlan()");
    UserCenter.getInstance().getGroupService().requestLatestPlan(req, callback);
  }

  /**
   * This class does no checking of the request or the callback; both are handed over exactly as
   * given.
   */
  @Override
  public void savePlan(SavePlanReq req, SavePlanCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl savePlan()");
    UserCenter.getInstance().getGroupService().savePlan(req, callback);
  }

  @Override
  public void queryPlan(QueryPlanReq req, QueryPlanCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl queryPlan()");
    UserCenter.getInstance().getGroupService().queryPlan(req, callback);
  }

  @Override
  public void reportUserAction(ReportUserActionReq req, ReportUserActionCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl reportUserAction()");
    UserCenter.getInstance().getGroupService().reportUserAction(req, callback);
  }

  @Override
  public void closePlan(ClosePlanReq req, ClosePlanCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl closePlan()");
    UserCenter.getInstance().getGroupService().closePlan(req, callback);
  }

  @Override
  public void updateMemberInfo(UpdateMemberReq req, UpdateMemberInfoCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl updateMemberInfo()");
    UserCenter.getInstance().getGroupService().updateMemberInfo(req, callback);
  }

  /**
   * The test-environment setting is forwarded like the requests. With no group service it is
   * dropped with only a warning, and it is not remembered for a service registered later.
   */
  @Override
  public void setTestEnvironment(boolean isTest, String xo_token) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl setTestEnvironment()");
    UserCenter.getInstance().getGroupService().setTestEnvironment(isTest, xo_token);
  }

  /**
   * This setting is kept apart from setTestEnvironment and is forwarded the same way, with the
   * same drop when no service is present.
   */
  @Override
  public void setSavePlanTestEnvironment(boolean isTest, String xo_token) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl setSavePlanTestEnvironment()");
    UserCenter.getInstance().getGroupService().setSavePlanTestEnvironment(isTest, xo_token);
  }

  @Override
  public void qryPlanInfo(QryPlanInfoReq req, PlanInfoCallback callback) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl qryPlanInfo()");
    UserCenter.getInstance().getGroupService().qryPlanInfo(req, callback);
  }

  /**
   * The timeout is passed through with no range check; its unit is whatever the delegate expects.
   */
  @Override
  public void setNetworkTimeout(int timeout) {
    if(UserCenter.getInstance().getGroupService() == null) {
      getLogger().w(TAG, "GroupServiceImpl is null. ");
      return;
    }
    getLogger().i(TAG, "GroupServiceImpl setNetworkTimeout()");
    UserCenter.getInstance().getGroupService().setNetworkTimeout(timeout);
  }

  /**
   * The lifecycle hooks are empty because this class holds no state of its own to set up or
   * release.
   */
  @Override
  public void onCreate() {

  }

  @Override
  public void onDestroy() {

  }
}
