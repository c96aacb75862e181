/*
 * Response bean with an error code, an error message and a CosInfo payload.
 */
package com.tencent.taeslog;

public class CosInfoResp {

    public int errCode;
    public String errMsg;
    public CosInfo cosInfo;

    public CosInfoResp(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * Never returns null: a missing cosInfo is replaced by an empty CosInfo that is kept, so later
     * calls return the same object.
     */
    public CosInfo getCosInfo() {
        if (cosInfo == null) {
            cosInfo = new CosInfo();
        }

        return cosInfo;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public void setCosInfo(CosInfo cosInfo) {
        this.cosInfo = cosInfo;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Leaves errCode 0 and errMsg null; getErrMsg still returns "" for it.
     */
    public CosInfoResp() {
    }

}
