/*
 * Plain holder with public boxed fields, so each field can be null independently of the others.
 */
package com.tencent.tai.pal.telephone;

/**
 * 服务端最近一次收到的电话状态（联系人为 JSON 字符串），新注册的监听器据此补发；null 表示尚未收到
 */
public class TelephoneData {
    public Boolean mTelEnable;
    public String mPhoneContactList;
    public Boolean mStartTtsTip;
    public Boolean mStartSpeechRecognition;
    public Integer mCallStatus;
    public String mCallContact;
}
