/*
 * Holds one piece of user feedback as public, mutable fields with plain accessors: title, content,
 * location, address, contact and remark strings, an ordered string map of extras, an integer score
 * and an anonymity flag. The getters and setters only read or assign the field, with no
 * validation, copying or null checks. Direct field access and accessor calls therefore act on the
 * same state.
 */
package com.tencent.navibiz.userfeedback.bean;

import java.util.LinkedHashMap;

/**
 * 反馈详情封装类
 */
public class FeedbackDetail {

    /**
     * 反馈的标题
     */
    public String title;
    /**
     * 反馈的内容
     */
    public String content;

    /**
     * 反馈的定位信息
     */
    public String location;

    /**
     * 反馈的定位地址
     */
    public String address;

    /**
     * 反馈的联系方式
     */
    public String contact;

    /**
     * 反馈的备注
     */
    public String remark;

    /**
     * 反馈的附加信息
     */
    public LinkedHashMap<String, String> extras = new LinkedHashMap<>();
    /**
     * 反馈的评分
     */
    public int score;
    /**
     * 是否匿名反馈
     */
    public boolean anonymous;

    public String getLocation() {
        return location;
    }

    /**
     * Defaults to 0; there is no setter, so the value changes only through the public field.
     */
    public int getScore() {
        return score;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the live map, so a caller's put or remove changes this object; it starts empty and
     * keeps insertion order.
     */
    public LinkedHashMap<String, String> getExtras() {
        return extras;
    }

    public String getContact() {
        return contact;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
