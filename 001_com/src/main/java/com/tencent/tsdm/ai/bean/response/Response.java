/*
 * Reply envelope holding a return code, a return message, a trace id and a nested Data that pairs
 * a string payload with the MetaData describing it.
 */
package com.tencent.tsdm.ai.bean.response;

/**
 * 接口返回数据
 */
public class Response {
    /**
     * Null until set, so callers must check it before reading the payload or its metadata.
     */
    private Response.Data data;

    /**
     * Reads 0 when never set, so a missing code cannot be told apart from a code of 0.
     */
    private int retcode;

    private String retmsg;

    private String traceId;


    public Response.Data getData() {
        return this.data;
    }

    public int getRetCode() {
        return this.retcode;
    }

    public String getRetMsg() {
        return this.retmsg;
    }

    public void setData(Response.Data data) {
        this.data = data;
    }

    public void setRetCode(int retcode) {
        this.retcode = retcode;
    }

    public void setRetMsg(String retmsg) {
        this.retmsg = retmsg;
    }

    /**
     * Static nested, so it can be created without a Response instance; meta_data stays null when
     * no metadata is set.
     */
    public static class Data {
        private String data;

        private MetaData meta_data;

        public String getData() {
            return this.data;
        }

        public MetaData getMetaData() {
            return this.meta_data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setMetaData(MetaData meta_data) {
            this.meta_data = meta_data;
        }
    }
}
