package com.tencent.wecarbase.speech;

/**
 * 唤醒场景
 */
public class AsrScene {
}
