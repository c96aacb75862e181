/*
 * Carries the user identity sent with a sync: a user type that starts at 0 and an id that starts
 * non-null, with a log form that quotes both values.
 */
package com.tencent.tsdm.usercenter.userassets;

/**
 * description：同步用户身份数据对象；
 *
 */
public class UserCommon {
    // 用户类型
    public int userType = 0;

    // 用户 id
    public String userId = "";

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserCommon{")
                .append("userType='").append(this.userType).append("', ")
                .append("userId='").append(this.userId).append("'")
                .append('}');
        return sb.toString();
    }
}
