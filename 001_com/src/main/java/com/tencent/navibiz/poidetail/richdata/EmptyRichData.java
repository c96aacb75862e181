package com.tencent.navibiz.poidetail.richdata;

/**
 * 空的占位类
 */
public final class EmptyRichData {
}
