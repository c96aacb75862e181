/*
 * Base class carrying a model name string. The no-argument constructor leaves it null, while
 * subclasses pass their own name to the other constructor.
 */
package com.tencent.wecarnavi.sdk.bean;

/**
 * SDK协议数据模型的基类，modelName为协议名，对外以JSON传递时一并带出.
 */
public class ProtocolBaseModel {
    private String modelName;

    public ProtocolBaseModel() {
    }

    public ProtocolBaseModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
