package com.tencent.niolocationsignal;

public class LDColor_White_Yellow {
}
