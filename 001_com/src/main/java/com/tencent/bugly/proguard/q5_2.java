package com.tencent.bugly.proguard;

public class q5_2 {
}
