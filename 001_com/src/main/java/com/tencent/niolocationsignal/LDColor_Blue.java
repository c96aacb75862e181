package com.tencent.niolocationsignal;

public class LDColor_Blue {
}
