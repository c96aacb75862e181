/*
 * A contact built from a name and a number, both passed to the API base class.
 */
package com.tencent.tai.pal.telephone;

/**
 * 平台适配层提供的联系人
 */
public class PhoneContact extends com.tencent.tai.pal.api.telephone.PhoneContact {

    public PhoneContact(String name, String number) {
        super(name, number);
    }
}
