package com.tencent.taes.util;

public class ContextHolder {
}
