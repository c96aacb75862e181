/*
 * Plain public fields with no locking. The boxed types let each field hold its unset state on its
 * own.
 */
package com.tencent.tai.pal.client.cs.impl;

import com.tencent.tai.pal.api.telephone.PhoneContact;

import java.util.List;

/**
 * 最近一次收到的电话状态，新注册的监听器据此补发；null 表示尚未收到
 */
public class TelephoneData {

    public Boolean mTelEnable;
    public List<PhoneContact> mPhoneContactList;
    public Boolean mStartTtsTip;
    public Boolean mStartSpeechRecognition;
    public Integer mCallStatus;
    public PhoneContact mCallContact;
}
