/*
 * Read-only model of a recommended-questions reply: a code and message plus data holding titled
 * groups, each group listing question items.
 */
package com.tencent.tsdm.ai.bean.inner;

import java.util.List;

//推荐问题查询结果
public class RecommendQuestionsResult {
    private int code;
    private String message;
    private ResultData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultData getData() {
        return data;
    }

    /**
     * Wrapper whose only content is the list of question groups.
     */
    public static class ResultData {
        private List<QueryGroup> query_group_list;

        /**
         * The snake_case getter names match the field names, which keep the reply's key spelling.
         */
        public List<QueryGroup> getQuery_group_list() {
            return query_group_list;
        }
    }

    //一组推荐问题
    public static class QueryGroup {
        private String title;
        private List<QueryItem> query_list;

        public String getTitle() {
            return title;
        }

        public List<QueryItem> getQuery_list() {
            return query_list;
        }
    }

    //单个推荐问题
    public static class QueryItem {
        /**
         * Every field is read through its own getter; nothing here checks or converts a value.
         */
        private String uid;
        private int type;
        private String content;
        private String url;
        private String action;
        private int index;
        private long action_time;

        public String getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getAction() {
            return action;
        }

        public int getIndex() {
            return index;
        }

        public long getAction_time() {
            return action_time;
        }
    }
}
