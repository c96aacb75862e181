/*
 * Immutable name-and-number pair, set only by the constructor. toString prints both values as they
 * are, including null.
 */
package com.tencent.tai.pal.api.telephone;

import com.tencent.tai.pal.INoProguardClass;

/**
 * 通讯录联系人
 */
public class PhoneContact implements INoProguardClass {

    private final String name;
    private final String number;

    public PhoneContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "PhoneContact{name=" + name + ", number=" + number + "}";
    }
}
