package com.tencent.tsdm.ai.listener;

import com.tencent.tsdm.ai.bean.RecommendQuestions;

import java.util.List;

/**
 * 推荐问题回调接口
 */
public interface IRecommendQuestionListener {

    /**
     * 推荐问题结果回调
     * @param questions 问题列表
     */
    void onRecommendQuestionResult(List<RecommendQuestions> questions);

    /**
     * 推荐问题错误回调
     * @param statusCode 状态码
     * @param message 信息
     */
    void onError(int statusCode, String message);

    /**
     * 推荐问题取消回调
     * @param jobId 请求id
     * @param isImmediateCancel 是否立即关闭
     * @param errId 错误码
     * @param errMsg 错误信息
     */
    void onCanceled(int jobId, boolean isImmediateCancel, int errId, String errMsg);

}
