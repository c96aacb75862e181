/*
 * Response model that maps each service type to a Contract.
 */
package com.tencent.taes.account.bean;

import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.WeCarContract;

import java.util.Map;

/**
 * 车机服务签约检查的返回：按服务类型给出签约信息
 */
public class CheckResponse extends BaseModel {
    public Map<Integer, Contract> contractMap;

    public static class Contract {
        private int serviceType;
        private int status;

        /**
         * Copies serviceType and status into a new WeCarContract on each call. The Contract fields
         * have no setters here.
         */
        public WeCarContract toWeCarContract() {
            return new WeCarContract(serviceType, status);
        }

        @Override
        public String toString() {
            return "Contract{serviceType=" + serviceType + ", status=" + status + "}";
        }
    }
}
