package com.tencent.aai;

public class AAIClient {
}
