package com.tencent.smtt.tbs.plus;

public class UiHandler {
}
