/*
 * Runs as a background WorkManager job that refreshes travel recommendations through
 * TravelRecommendManager.refreshTravelRecommend(false). It first checks that a user id is set and
 * that the biz service, its API manager and the manager instance all exist. Each failed check ends
 * the work as successful, so the job is not retried. A NullPointerException also ends as success,
 * and only other exceptions end as failure.
 */
package com.tencent.naviusercenter.travel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import travel.TravelModel;

public class DayChangeWorker extends Worker {
    public DayChangeWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            TLog.d("DayChangeWorker", "跨天任务开始执行");
            // 检查用户登录状态
            if (TravelModel.getInstance().getUserId().isEmpty()) {
                TLog.w("DayChangeWorker", "用户未登录，跳过跨天刷新");
                return Result.success();
            }
            // 检查服务是否可用
            if (ServiceManager.getInstance().getNaviBizService() == null) {
                TLog.w("DayChangeWorker", "NaviBizService未初始化，跳过跨天刷新");
                return Result.success();
            }
            // The biz service is fetched again here, so the null check above must stay first;
            // otherwise this call would throw a NullPointerException, which the catch below turns
            // into success.
            if (ServiceManager.getInstance().getNaviBizService().getNaviApiManager() == null) {
                TLog.w("DayChangeWorker", "NaviApiManager未初始化，跳过跨天刷新");
                return Result.success();
            }
            // 获取TravelRecommendManager实例
            TravelRecommendManager manager = TravelRecommendManager.getInstance();
            if (manager == null) {
                TLog.w("DayChangeWorker", "TravelRecommendManager未初始化，跳过跨天刷新");
                return Result.success();
            }
            // 刷新数据
            manager.refreshTravelRecommend(false);
            TLog.d("DayChangeWorker", "跨天任务执行成功");
            return Result.success();
        } catch (NullPointerException e) {
            TLog.e("DayChangeWorker", "跨天任务执行失败(空指针): " + e.getMessage(), e);
            // 空指针异常不重试
            return Result.success();
        } catch (Exception e) {
            // Result.failure marks the work as failed without rescheduling it; only Result.retry
            // would ask WorkManager to run it again.
            TLog.e("DayChangeWorker", "跨天任务执行失败: " + e.getMessage(), e);
            // 任务失败
            return Result.failure();
        }
    }
}
