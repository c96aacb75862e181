/*
 * Names two string key constants, one for a wecar id and one for a user id.
 */
package com.tencent.navicommon.service.partner;

public class PartnerConstant {

    public static final String KEY_WECAR_ACCOUNT_WECARID = "key_wecar_account_wecar_id";
    public static final String KEY_WECAR_ACCOUNT_USERID = "key_wecar_account_user_id";

}
