package com.tencent.niolocationsignal;

public class LDREType_Cone {
}
