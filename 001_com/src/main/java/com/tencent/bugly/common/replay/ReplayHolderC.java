/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.tencent.bugly.common.replay;

public final class ReplayHolderC {
}
