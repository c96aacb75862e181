package com.tencent.lib.taacc;

public class ContextHolder {
}
