package com.tencent.bugly.proguard;

public class c5_2 {
}
