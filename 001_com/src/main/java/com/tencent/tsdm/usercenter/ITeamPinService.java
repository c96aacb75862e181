package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.callback.TeamPinCallback;
import com.tencent.tsdm.usercenter.callback.TeamUnpinCallback;
import com.tencent.tsdm.usercenter.teampin.TeamPinReq;
import com.tencent.tsdm.usercenter.teampin.TeamUnpinReq;

/**
 * 团队置顶消息服务接口
 *
 */
public interface ITeamPinService {

    /**
     * 置顶消息
     * @param req 置顶消息请求
     * @param callback 置顶消息回调
     */
    void pinMsg(TeamPinReq req, TeamPinCallback callback);

    /**
     * 取消置顶消息
     * @param req 取消置顶消息请求
     * @param callback 取消置顶消息回调
     */
    void unpinMsg(TeamUnpinReq req, TeamUnpinCallback callback);

    /**
     * 设置网络请求超时时间
     * @param timeout
     */
    void setNetworkTimeout(int timeout);

    /**
     * 设置测试环境
     *
     * @param isTest
     * @param environ
     */
    void setTestEnvironment(boolean isTest, String environ);
}
