package com.tencent.wecarspeech.fusionsdk.sdk.text;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 录音申请结果集合。
 */
@Keep
public class AudioRecordResult implements Parcelable {

    public static final int SUCCESS = 0;
    /**
     * Failure codes are negative so callers can treat any ret below SUCCESS as failure.
     */
    public static final int FAIL_ARBITRATION = -1; // 仲裁未通过
    public static final int FAIL_REQUEST_MIC_FOCUS = -2; // 未获得MIC焦点
    public static final int FAIL_OTHERS = -3; // 其他异常情况

    /**
     * 创建结果 状态码
     * 0  创建成功
     * 其他 具体看参数定义
     */
    public int mRet;

    /**
     * 创建结果 TaskId
     */
    public String mTaskId;

    /**
     * 创建结果 消息备注。
     * 附加信息
     */
    public String mMsg;

    // 序列化相关实现
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order ret, taskId, msg must match the read order in the Parcel constructor.
        dest.writeInt(mRet);
        dest.writeString(mTaskId);
        dest.writeString(mMsg);
    }

    /**
     * 私有构造。请使用 Builder 进行参数设置
     */
    private AudioRecordResult() {
        // Defaults to FAIL_OTHERS, so a result built without setRet reports failure rather than
        // success.
        this.mRet = FAIL_OTHERS;
        // Empty strings rather than null by default; setTaskId and setMsg can still store null,
        // and null strings also survive the Parcel round trip.
        this.mTaskId = "";
        this.mMsg = "";
    }

    public AudioRecordResult(Parcel in) {
        this.mRet = in.readInt();
        this.mTaskId = in.readString();
        this.mMsg = in.readString();
    }

    public static final Creator<AudioRecordResult> CREATOR = new Creator<AudioRecordResult>() {
        @Override
        public AudioRecordResult createFromParcel(Parcel in) {
            return new AudioRecordResult(in);
        }

        @Override
        public AudioRecordResult[] newArray(int size) {
            return new AudioRecordResult[size];
        }
    };


    /**
     * AudioRecordResult的构建类
     */
    public static class Builder {

        private int bRet = FAIL_OTHERS;
        private String bTaskId = "";
        private String bMsg = "";

        /**
         * 设置 创建结果 状态码
         *
         * @param ret 状态码。0成功、其他具体看参数定义
         * @return 当前 Builder  支持连续调用
         */
        public Builder setRet(int ret) {
            this.bRet = ret;
            return this;
        }

        /**
         * 设置 创建结果 TaskId
         *
         * @param taskId 字符串。TaskId
         * @return 当前 Builder  支持连续调用
         */
        public Builder setTaskId(String taskId) {
            this.bTaskId = taskId;
            return this;
        }

        /**
         * 设置 创建结果 消息备注
         *
         * @param msg 字符串。消息备注。附加信息
         * @return 当前 Builder  支持连续调用
         */
        public Builder setMsg(String msg) {
            this.bMsg = msg;
            return this;
        }

        /**
         * 生成 AudioRecordResult 实例
         *
         * @return 返回 AudioRecordResult 类
         */
        public AudioRecordResult build() {
            final AudioRecordResult param = new AudioRecordResult();

            param.mRet = bRet;
            param.mTaskId = bTaskId;
            param.mMsg = bMsg;
            return param;
        }
    }
}
