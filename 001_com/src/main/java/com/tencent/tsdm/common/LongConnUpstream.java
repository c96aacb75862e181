/*
 * Describes one message sent over the long connection: its kind, serialization format, command id,
 * business type and subtype, and the serialized bytes. All fields are public and mutable, and the
 * no-arg constructor leaves them null or zero.
 */
package com.tencent.tsdm.common;

public class LongConnUpstream {
    public enum ContentType {
        PB,
        JCE,
        JSON
    }

    public enum Type {
        USER_ACTION(1),
        APP_STATUS_CHANGE(2),
        AI_ANSWER(3),
        AI_NAVIGATION(4);

        private int value;

        Type(int i) {
            value = i;
        }

        /**
         * Returns the fixed code from 1 to 4 for each constant, not the ordinal, which runs from 0
         * to 3.
         */
        public int getValue() {
            return value;
        }
    }

    public Type type;
    public ContentType contentType; //这里如果强制了序列化方式PB/JCE，静音需要根据该值判断序列化方式
    public Long cmd;        //cmd 全局统一定义
    public int bizType;     //业务模块定义，如行程规划， 算路, tsdm 目前自增0,后续需要全局统一
    public int bizSubType;  //业务模块定义，如枚举 action（用户行为端上枚举，非必需）
    public byte[] bytes;

    public LongConnUpstream(Type type, ContentType contentType, Long cmd, int bizType, int bizSubType, byte[] bytes) {
        this.type = type;
        this.contentType = contentType;
        this.cmd = cmd;
        this.bizType = bizType;
        this.bizSubType = bizSubType;
        this.bytes = bytes;
    }

    public LongConnUpstream() {
    }
}
