package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Hot words of one kind, sent to the speech service in JSON.
 */
@Keep
public class HotWordModel {
    public List<HotContact> contactList;
    public List<HotMusic> music_list;
    public List<HotWechat> wechat_list;
}
