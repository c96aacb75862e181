/*
 * Reports the outcome of creating a map operator as a ResultInfo that holds a numeric code and a
 * message.
 */
package com.tencent.tsdm.map;

import androidx.annotation.Keep;

/**
 * 创建Operator结果回调
 *
 */
@Keep
public interface IOperatorCreateResultCallback {

    /**
     * 结果回调
     *
     * @param info 创建结果
     */
    void onCreatedResult(ResultInfo info);


    @Keep
    class ResultInfo {

        public int code;
        /**
         * Defaults to empty, so an unset message prints as '' in toString rather than null.
         */
        public String message = "";


        @Override
        public String toString() {
            return "ResultInfo{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

}
