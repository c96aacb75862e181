package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.callback.TrajectoryDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TrajectoryListCallback;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListReq;

/**
 * 路线轨迹服务接口
 *
 */
public interface ITrajectoryService {

    /**
     * 查询路线轨迹列表
     * @param req 路线轨迹列表查询请求
     * @param callback 路线轨迹列表查询回调
     */
    void queryTrajectoryList(TrajectoryListReq req, TrajectoryListCallback callback);

    /**
     * 删除路线轨迹
     * @param req 路线轨迹删除请求
     * @param callback 路线轨迹删除回调
     */
    void deleteTrajectory(TrajectoryDeleteReq req, TrajectoryDeleteCallback callback);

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
