/*
 * Requests recommended questions from the sug-search interface and turns the JSON reply into
 * RecommendQuestions groups for an IRecommendQuestionListener. It reuses the secure HTTP client
 * and configs held by BaseRequestImpl. sendSugSearchRequest refreshes the app config, builds and
 * sends the body, and returns the job id, or -1 when that throws. The callback reports an empty
 * reply through onError and otherwise hands the text to parseSugSearchResponse, which ends in
 * onRecommendQuestionResult.
 */
package com.tencent.tsdm.ai.impl;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.RecommendQuestions;
import com.tencent.tsdm.ai.bean.inner.RecommendQuestionsResult;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;
import com.tencent.tsdm.ai.util.AiLog;
import com.tencent.tsdm.ai.util.RequestUtil;
import com.tencent.tsdm.common.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AiSugSearchImpl extends BaseRequestImpl {

    private static final String TAG = "AiSugSearchImpl";

    public AiSugSearchImpl(HttpInterface httpClient) {
        this.mNetworkClient = httpClient;
        if (null != mNetworkClient) {
            // updateHttpClient calls getUrl, which dispatches to the getInterface override below,
            // so the client is built for the sug-search interface. With a null client none is
            // built, and a later send throws inside its try and is reported through onError with
            // -1.
            updateHttpClient();
        }
        // mServiceConfig is passed to RequestUtil on each send, so these values are in place
        // before any request body is built even though they are set after the client.
        mServiceConfig.signVersion = 3;
        mServiceConfig.source = "carai";
    }

    /**
     * Each group with a non-empty query list becomes one RecommendQuestions with the title and a
     * copy of every item's fields, in order; groups with a null or empty list are dropped, so
     * three groups where one is empty give two entries. resultList must be non-null, which the
     * only caller checks first.
     */
    private List<RecommendQuestions> parseQuestion(List<RecommendQuestionsResult.QueryGroup> resultList){
        List<RecommendQuestions> questionGroupList = new ArrayList<>();
        for (RecommendQuestionsResult.QueryGroup group : resultList) {
            if(group.getQuery_list() == null || group.getQuery_list().isEmpty()) {
                continue;
            }
            RecommendQuestions recommendQuestions = new RecommendQuestions();
            recommendQuestions.introduceInfo = group.getTitle();
            List<RecommendQuestionsResult.QueryItem> queryItems = group.getQuery_list();
            if(null != queryItems && !queryItems.isEmpty()) {
                recommendQuestions.questionList = new ArrayList<>();
                for (RecommendQuestionsResult.QueryItem item : queryItems) {
                    RecommendQuestions.Question question = new RecommendQuestions.Question();
                    question.action = item.getAction();
                    question.content = item.getContent();
                    question.url = item.getUrl();
                    question.actionTime = item.getAction_time();
                    question.type = item.getType();
                    question.uid = item.getUid();
                    question.index = item.getIndex();
                    recommendQuestions.questionList.add(question);
                }
            }
            questionGroupList.add(recommendQuestions);
        }
        return questionGroupList;
    }

    /**
     * Returns without calling the listener when the listener is null or the response is null or
     * empty; every other path ends in an onRecommendQuestionResult call.
     */
    private void parseSugSearchResponse(String response, IRecommendQuestionListener recommendQuestionListener) {
        if(null == recommendQuestionListener) {
            AiLog.e(TAG, "parseSugSearchResponse failed, resourceListener is null");
            return;
        }

        if (null == response || response.isEmpty()) {
            AiLog.e(TAG, "parseSugSearchResponse failed, response is null or empty");
            return;
        }

        // questionList is replaced only after parseQuestion returns, so a null result, a non-zero
        // code, missing data or a parsing exception all deliver this empty list.
        List<RecommendQuestions> questionList = new ArrayList<>();
        try {
            RecommendQuestionsResult recommendQuestionsResult = GsonUtils.fromJson(response, RecommendQuestionsResult.class);
            if(null == recommendQuestionsResult){
                AiLog.d(TAG, "parseSugSearchResponse, result is null");
                // The return keeps the listener from also receiving the call after the try block.
                recommendQuestionListener.onRecommendQuestionResult(questionList);
                return;
            }
            // Code 0 is the only code that is parsed; any other code is logged with its message
            // and the empty list is delivered.
            if (recommendQuestionsResult.getCode() == 0) {
                if (recommendQuestionsResult.getData() != null  && recommendQuestionsResult.getData().getQuery_group_list() != null){
                    questionList = parseQuestion(recommendQuestionsResult.getData().getQuery_group_list());
                    AiLog.d(TAG, "parseSugSearchResponse success, questions count: " + questionList.size());
                }
            } else {
                AiLog.e(TAG, "parseSugSearchResponse failed, code: " + recommendQuestionsResult.getCode()
                    + ", msg: " + recommendQuestionsResult.getMessage());
            }
        } catch (Exception e) {
            AiLog.e(TAG, "parseSugSearchResponse error", e);
        }
        recommendQuestionListener.onRecommendQuestionResult(questionList);
    }

    /**
     * 取消问题推荐查询请求
     * @param jobId 请求id
     */
    public boolean cancelSugSearchRequest(int jobId) {
        // Returns the client's cancel result; any onCanceled notice reaches the listener through
        // the callback set up in sendSugSearchRequest.
        return mSecureHttpClient.cancel(jobId);
    }

    @Override
    public String getInterface(){
        return mServiceConfig.sugSearchInterface;
    }

    /**
     * 发出问题推荐查询请求
     */
    public int sendSugSearchRequest(AiSugSearchParam aiSugSearchParam, IRecommendQuestionListener recommendQuestionListener) {
        // Refreshes user id, device id and OS from the global ServiceConfig so the body built next
        // carries current values.
        updateAppConfig();

        int jobId = -1;
        try {
            byte[] reqBody = RequestUtil.paramsToBytes(RequestUtil.buildRecommendQuestion(aiSugSearchParam, mServiceConfig, mAppConfig));
            jobId = mSecureHttpClient.requestData(reqBody, new DataCallback() {
                @Override
                public void onCanceled(int jobId, boolean isImmediateCancel, ReturnMessage retMsg) {
                    AiLog.d(TAG, "onCanceled jobId: " + jobId + ", success: " + isImmediateCancel + ", msg: " + retMsg);
                    recommendQuestionListener.onCanceled(jobId, isImmediateCancel, retMsg.errorCode, retMsg.message);
                }

                @Override
                public void onResult(ReturnMessage retMsg, int jobId, byte[] sendData, byte[] rspData) {
                    AiLog.d(TAG, "onResult sendSugSearchRequest: " + jobId);
                    AiLog.d(TAG, "[sendSugSearchRequest] onResult req:" + new String(sendData));
                    // An empty reply becomes onError with retMsg's code and message, or -1 and a
                    // fixed text when retMsg is null.
                    if (null == rspData || rspData.length == 0) {
                        AiLog.e(TAG, "[sendSugSearchRequest] onResult rsp is null or empty, msg: " + retMsg);
                        if (null != recommendQuestionListener) {
                            recommendQuestionListener.onError(null != retMsg ? retMsg.errorCode : -1,
                                null != retMsg ? retMsg.message : "response is null or empty");
                        }
                        return;
                    }
                    AiLog.d(TAG, "[sendSugSearchRequest] onResult rsp:" + new String(rspData));
                    parseSugSearchResponse(new String(rspData), recommendQuestionListener);
                }
            });
        } catch (Exception e) {
            AiLog.e(TAG, "sendChatRequest error", e);
            recommendQuestionListener.onError(-1, e.getMessage());
            jobId = -1;
        }

        AiLog.d(TAG, "sendSugSearchRequest jobId = " + jobId);
        return jobId;
    }
}
