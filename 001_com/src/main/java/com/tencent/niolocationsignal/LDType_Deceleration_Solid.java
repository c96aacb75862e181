package com.tencent.niolocationsignal;

public class LDType_Deceleration_Solid {
}
