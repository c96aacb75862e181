/*
 * Mutable holder for three string values: card id, serial number and code. The empty constructor
 * leaves all three null until the setters run, and nothing checks the values, so any field may be
 * null or empty.
 */
package com.tencent.navicommon.base.account;

public class AccountInfo {
    private String cardId;
    private String serialNum;
    private String code;

    public AccountInfo() {}

    public AccountInfo(String cardId, String serialNum, String code) {
        this.cardId = cardId;
        this.serialNum = serialNum;
        this.code = code;
    }

    public String getCardId() {
        return cardId;
    }
    public String getCode() {
        return code;
    }
    public String getSerialNum() {
        return serialNum;
    }
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

}
