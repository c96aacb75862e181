/*
 * Holds a recommendation reply: an intro text for display and a list of questions. Each question
 * has an id, a type, a text or an image URL, an action, an index and an action time.
 */
package com.tencent.tsdm.ai.bean;

import java.util.List;

/**
 * 推荐问题
 *
 */
public class RecommendQuestions {

    public static class Question{
        public String uid;
        public int type;        // 0 = 文本; 1=图片
        public String content;  // 文本体
        public String url;      // 图片地址
        public String action;   // 点击动作
        public int index;
        public long actionTime;
    }

    public String introduceInfo; //推荐问题的自然语言展示话术
    public List<Question> questionList;

}
