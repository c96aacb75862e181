/*
 * Gson-serialized holder whose single string goes out under the key question_lane; it has only a
 * setter.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 问题车道信息
 */
public class QuestionLane {
    @SerializedName("question_lane")
    private String questionLane;

    public void setQuestionLane(String questionLane) {
        this.questionLane = questionLane;
    }
}
