package com.tencent.taes.account.bean;

import android.content.Context;

/**
 * Login status query parameters: the common account fields only.
 */
public class LoginStatusParams extends BaseAccountParams {

    public LoginStatusParams(Context context) {
        super(context);
    }
}
