package com.tencent.halley;

public class HalleyAgent {
}
