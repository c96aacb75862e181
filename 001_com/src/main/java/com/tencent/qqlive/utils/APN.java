package com.tencent.qqlive.utils;

public class APN {
}
