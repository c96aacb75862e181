package com.didichuxing.doraemonkit.kit.core;

/**
 * The kit window layout params under the older spelling the kit views use; the fields and
 * constants are those of the served {@link DoKitViewLayoutParams}.
 */
public class DokitViewLayoutParams extends DoKitViewLayoutParams {
}
