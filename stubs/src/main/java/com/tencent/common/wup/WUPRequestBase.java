// Stand-in for the host browser's WUP request (com.tencent.common, absent here): servant, function and named JCE values.
package com.tencent.common.wup;

import com.qq.taf.jce.JceStruct;

import java.util.LinkedHashMap;

public class WUPRequestBase {
    protected final String servantName;
    protected final String funcName;
    protected final LinkedHashMap<String, JceStruct> params = new LinkedHashMap<>();
    protected IWUPRequestCallBack callBack;
    protected ClassLoader classLoader;
    private byte type;
    private Object bindObject;

    public WUPRequestBase(String servantName, String funcName) {
        this.servantName = servantName;
        this.funcName = funcName;
    }

    public String getServantName() {
        return servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public LinkedHashMap<String, JceStruct> getParams() {
        return params;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void put(String name, JceStruct value) {
        params.put(name, value);
    }

    public void setRequestCallBack(IWUPRequestCallBack callBack) {
        this.callBack = callBack;
    }

    public IWUPRequestCallBack getRequestCallBack() {
        return callBack;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public Object getBindObject() {
        return bindObject;
    }

    public void setBindObject(Object bindObject) {
        this.bindObject = bindObject;
    }
}
