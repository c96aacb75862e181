package com.tencent.niolocationsignal;

public class LDColor_Yellow_White {
}
