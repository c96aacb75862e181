package com.tencent.niolocationsignal;

public class LDType_Dash_Solid {
}
