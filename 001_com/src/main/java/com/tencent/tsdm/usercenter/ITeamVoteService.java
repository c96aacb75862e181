package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.callback.TeamVoteCreateCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteQueryCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteSubmitCallback;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteCreateReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteQueryReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitReq;

/**
 * 团队投票服务接口
 *
 */
public interface ITeamVoteService {

    /**
     * 创建投票
     * @param req 创建投票请求
     * @param callback 创建投票回调
     */
    void createVote(TeamVoteCreateReq req, TeamVoteCreateCallback callback);

    /**
     * 提交投票
     * @param req 提交投票请求
     * @param callback 提交投票回调
     */
    void submitVote(TeamVoteSubmitReq req, TeamVoteSubmitCallback callback);

    /**
     * 查询投票结果
     * @param req 查询投票请求
     * @param callback 查询投票回调
     */
    void queryVote(TeamVoteQueryReq req, TeamVoteQueryCallback callback);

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
