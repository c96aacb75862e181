package com.tencent.niolocationsignal;

public class LDType_Solid {
}
