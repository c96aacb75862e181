package com.tencent.niolocationsignal;

public class LDREType_Road_Fence {
}
