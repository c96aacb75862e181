package com.tencent.wecarspeech.dmatomic.atomic;

/**
 * Runs the abilities of one module.
 */
public interface AbilityInvoker {
}
