/*
 * Immutable pair of a service type and a status, set only through the constructor;
 * ITAIContractCallback.onSuccess delivers one.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 车机服务的签约信息
 */
public class WeCarContract {
    private int serviceType;
    private int status;

    public WeCarContract(int serviceType, int status) {
        this.serviceType = serviceType;
        this.status = status;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Example: serviceType 3 and status 1 print as WeCarContract{serviceType=3, status=1}.
        return "WeCarContract{serviceType=" + serviceType + ", status=" + status + "}";
    }
}
