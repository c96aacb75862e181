/*
 * Records one login session as plain public fields: the session and device identifiers, client
 * platform and app details, and counters and times for creation, verification, logout and logoff.
 * It is a data holder with no logic beyond a toString that prints every field.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class UserLoginSession {

    public String    sessionId      = "";
    public String    imei           = "";
    public String    qimei          = "";
    public String    clientPlat     = "";
    public String    appType        = "";
    public String    appVer         = "";
    public String    installId      = "";
    /**
     * The time fields and the counter all start at 0, so 0 is what a field reads when it was never
     * set. The code gives them no unit.
     */
    public long      createTime     = 0;
    public long      verifyTime     = 0;
    public long      verifyCount    = 0;
    public long      logoutTime     = 0;
    /**
     * The failure code starts at 0, and the logout and logoff flags start false.
     */
    public int       failCode       = 0;
    public boolean   logout         = false;
    public boolean   logoff         = false;
    public long      logoffTime     = 0;

    @Override
    public String toString() {
        // Each value is quoted, including numbers and booleans. Unset strings print as empty, not
        // null, because of the field initializers.
        return "UserLoginSession{" +
                "sessionId='" + sessionId + '\'' +
                ", imei='" + imei + '\'' +
                ", qimei='" + qimei + '\'' +
                ", clientPlat='" + clientPlat + '\'' +
                ", appType='" + appType + '\'' +
                ", appVer='" + appVer + '\'' +
                ", installId='" + installId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", verifyTime='" + verifyTime + '\'' +
                ", verifyCount='" + verifyCount + '\'' +
                ", logoutTime='" + logoutTime + '\'' +
                ", failCode='" + failCode + '\'' +
                ", logout='" + logout + '\'' +
                ", logoff='" + logoff + '\'' +
                ", logoffTime='" + logoffTime + '\'' +
                '}';
    }
}
