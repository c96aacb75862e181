package com.tencent.taes.account.bean;

public class LoginStatusParams {
}
