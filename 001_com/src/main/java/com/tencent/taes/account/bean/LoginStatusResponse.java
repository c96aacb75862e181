/*
 * Response model whose loginStatus field holds the queried status, on top of the fields of
 * BaseModel.
 */
package com.tencent.taes.account.bean;

import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.LoginStatus;

/**
 * 查询登录状态的返回
 */
public class LoginStatusResponse extends BaseModel {
    public LoginStatus loginStatus;
}
