/*
 * Mutable bean of three strings, each read and written through its own getter and setter.
 */
package com.tencent.tsdm.usercenter.im;

/**
 * A member of an IM group: id, name and avatar.
 */
public class IMUserInfo {
    /**
     * Every field stays null until its setter is called.
     */
    private String userId;
    private String name;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
